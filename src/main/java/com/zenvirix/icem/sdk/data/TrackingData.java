/*
 * Plain mutable holder for a tracking record: account, device, coordinates, carrier, network,
 * activity, encoding, parameter and a random value. It has no URL or serialization logic. Unlike
 * BasicData, which keeps a Location object, it stores latitude and longitude as two separate
 * strings, and its carrier field is named telecommunication instead of teleCo.
 */
package com.zenvirix.icem.sdk.data;

public class TrackingData {
	
	private String accountId;
	private String deviceId;
	/**
	 * Held as text, so no numeric range is checked when it is set.
	 */
	private String latitude;
	private String longitude;
	private String telecommunication;
	private String network;
	private String activityName;
	private String encoding;
	private String paramter;
	/**
	 * Boxed Double, so an unset value is null rather than 0.
	 */
	private Double random;
	
	public String getAccountId() {
		return accountId;
	}
	public String getActivityName() {
		return activityName;
	}
	public String getDeviceId() {
		return deviceId;
	}
	public String getEncoding() {
		return encoding;
	}
	public String getLatitude() {
		return latitude;
	}
	public String getLongitude() {
		return longitude;
	}
	public String getNetwork() {
		return network;
	}
	public String getParamter() {
		return paramter;
	}
	public Double getRandom() {
		return random;
	}
	public String getTelecommunication() {
		return telecommunication;
	}
	public void setAccountId(String accountId) {
		this.accountId = accountId;
	}
	public void setActivityName(String activityName) {
		this.activityName = activityName;
	}
	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}
	public void setEncoding(String encoding) {
		this.encoding = encoding;
	}
	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}
	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}
	public void setNetwork(String network) {
		this.network = network;
	}
	public void setParamter(String paramter) {
		this.paramter = paramter;
	}
	public void setRandom(Double random) {
		this.random = random;
	}
	public void setTelecommunication(String telecommunication) {
		this.telecommunication = telecommunication;
	}

}

/*
 * Plain mutable holder for a recommendation tracking record, with account, device, activity,
 * encoding, parameter, element, random value and tracking time. It has no URL or serialization
 * logic, so every field stays null until its setter is called.
 */
package com.zenvirix.icem.sdk.data;

public class RecData {
	
	private String accountId;
	private String deviceId;
	private String activityName;
	private String encoding;
	private String paramter;
	private String elementId;
	/**
	 * Boxed Double, so an unset value is null rather than 0.
	 */
	private Double random;
	private String trackingTime;
	public String getAccountId() {
		return accountId;
	}
	public String getActivityName() {
		return activityName;
	}
	public String getDeviceId() {
		return deviceId;
	}
	public String getElementId() {
		return elementId;
	}
	public String getEncoding() {
		return encoding;
	}
	public String getParamter() {
		return paramter;
	}
	public Double getRandom() {
		return random;
	}
	public String getTrackingTime() {
		return trackingTime;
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
	public void setElementId(String elementId) {
		this.elementId = elementId;
	}
	public void setEncoding(String encoding) {
		this.encoding = encoding;
	}
	public void setParamter(String paramter) {
		this.paramter = paramter;
	}
	public void setRandom(Double random) {
		this.random = random;
	}
	public void setTrackingTime(String trackingTime) {
		this.trackingTime = trackingTime;
	}	

}

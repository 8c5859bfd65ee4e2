/*
 * Holds one position fix for a device, mapped by Gson: direction, latitude, longitude and speed as
 * Double, a timeDisplay string, and an Integer tstamp.
 */
package com.velmevex.object;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GPSInfoModel implements Serializable {
	private static final long serialVersionUID = -1900357737897072080L;

	@SerializedName("deviceId")
	private String deviceId;
	/**
	 * The numeric fields are boxed, so any missing key leaves null rather than 0.0, and arithmetic
	 * on an unboxed null throws NullPointerException.
	 */
	@SerializedName("direction")
	private Double direction;
	@SerializedName("latitude")
	private Double latitude;
	@SerializedName("longitude")
	private Double longitude;
	@SerializedName("speed")
	private Double speed;
	@SerializedName("timeDisplay")
	private String timeDisplay;
	/**
	 * tstamp is a 32-bit Integer, so Gson rejects a JSON number above 2147483647 with a
	 * JsonSyntaxException instead of storing it.
	 */
	@SerializedName("tstamp")
	private Integer tstamp;

	public String getDeviceId() {
		return deviceId;
	}

	public Double getDirection() {
		return direction;
	}

	public Double getLatitude() {
		return latitude;
	}

	public Double getLongitude() {
		return longitude;
	}

	public Double getSpeed() {
		return speed;
	}

	public String getTimeDisplay() {
		return timeDisplay;
	}

	public Integer getTstamp() {
		return tstamp;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public void setDirection(Double direction) {
		this.direction = direction;
	}

	public void setLatitude(Double latitude) {
		this.latitude = latitude;
	}

	public void setLongitude(Double longitude) {
		this.longitude = longitude;
	}

	public void setSpeed(Double speed) {
		this.speed = speed;
	}

	public void setTimeDisplay(String timeDisplay) {
		this.timeDisplay = timeDisplay;
	}

	public void setTstamp(Integer tstamp) {
		this.tstamp = tstamp;
	}
}

/*
 * Holds the request fields shared by every logging payload, such as certificate, site, app,
 * session, device, carrier, network and location. toBasicUrlParam turns these fields into the
 * opening of a query string. Subclasses call it first and then append their own pairs through
 * combineUrlParam, so every pair, including the last, ends with "&".
 */
package com.zenvirix.icem.sdk.data;

import android.location.Location;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Date;

public class BasicData {
	private String retCert;          // 申請者憑證
	private String retSiteId;        // 網站代碼
	private String retAppName;       // 應用程式名稱
	private String sessionId;        // 唯一的使用者瀏覽者鍵值
	private String deviceId;
	private String teleCo;           // 電信業者
	private String network;
	private Location location;       // 經緯度
	private Long timestamp;          // 時間戳記

	/**
	 * Emits "key=value&" with both parts inserted exactly as given; a null value becomes the text
	 * "null". Callers guard against null before calling.
	 */
	protected String combineUrlParam(String key, String value) {
		StringBuilder sb = new StringBuilder();
		return sb.append(key).append("=").append(value).append("&").toString();
	}
	
	public String getDeviceId() {
		return deviceId;
	}
	public Location getLocation() {
		return location;
	}
	public String getNetwork() {
		return network;
	}
	public String getRetAppName() {
		return retAppName;
	}
	public String getRetCert() {
		return retCert;
	}
	public String getRetSiteId() {
		return retSiteId;
	}
	public String getSessionId() {
		return sessionId;
	}
	public String getTeleCo() {
		return teleCo;
	}
	public Long getTimestamp() {
		return timestamp;
	}
	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}
	public void setLocation(Location location) {
		this.location = location;
	}
	public void setNetwork(String network) {
		this.network = network;
	}
	public void setRetAppName(String retAppName) {
		this.retAppName = retAppName;
	}
	public void setRetCert(String retCert) {
		this.retCert = retCert;
	}
	public void setRetSiteId(String retSiteId) {
		this.retSiteId = retSiteId;
	}
	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}
	public void setTeleCo(String teleCo) {
		this.teleCo = teleCo;
	}
	public void setTimestamp(Long timestamp) {
		this.timestamp = timestamp;
	}
	
	/**
	 * Always starts with "?" and always includes t and v; every other pair appears only when its
	 * field is non-null. For example, with only deviceId "d1" set, the result is
	 * "?t=<ms>&retUid=d1&dId=d1&v=3.0&".
	 */
	protected String toBasicUrlParam() {
		StringBuffer sb = new StringBuffer();
		// t is the current clock time in milliseconds, read fresh on each call.
		Long timestamp = new Date().getTime();
		sb.append("?");
		sb.append(combineUrlParam("t", timestamp.toString()));
		// The same device id is sent under two keys, retUid and dId.
		if (getDeviceId() != null) {
			sb.append(combineUrlParam("retUid", getDeviceId()));
			sb.append(combineUrlParam("dId", getDeviceId()));
		}
		if (getRetCert() != null) {
			sb.append(combineUrlParam("retCrt", getRetCert()));
		}
		if (getRetSiteId() != null) {
			sb.append(combineUrlParam("siteId", getRetSiteId()));
		}
		// The app name is the only value here that is URL-encoded as UTF-8. If the encoding is
		// unsupported, the stack trace is printed and the app pair is left out.
		if (getRetAppName() != null) {
			try {
				sb.append(combineUrlParam("app", URLEncoder.encode(getRetAppName(), "UTF-8")));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		if (getSessionId() != null) {
			sb.append(combineUrlParam("sessionId", getSessionId()));
		}
		
		if (getTeleCo() != null) {
			sb.append(combineUrlParam("teleco", getTeleCo()));
		}
		
		if (getNetwork() != null) {
			sb.append(combineUrlParam("net", getNetwork()));
		}
		
		if (getLocation() != null) {
			// Sent as "latitude,longitude" in the default string form of the two doubles.
			sb.append(combineUrlParam("currentCoordinate", String.valueOf(getLocation().getLatitude()) + "," + String.valueOf(getLocation().getLongitude())));
		}
		sb.append(combineUrlParam("v", "3.0"));
		return sb.toString();
	}
	

}

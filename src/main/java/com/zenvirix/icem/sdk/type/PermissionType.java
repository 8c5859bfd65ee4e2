/*
 * Lists Android permissions, each paired with the full manifest permission string returned by
 * getType. Code can compare or check permissions through a constant rather than a literal.
 */
package com.zenvirix.icem.sdk.type;

public enum PermissionType {

	INTERNET("android.permission.INTERNET"),
	ACCESS_NETWORK_STATE("android.permission.ACCESS_NETWORK_STATE"),
	ACCESS_FINE_LOCATION("android.permission.ACCESS_FINE_LOCATION"),
	ACCESS_WIFI_STATE("android.permission.ACCESS_WIFI_STATE"),
	READ_PHONE_STATE("android.permission.READ_PHONE_STATE"),
	READ_PRIVILEGED_PHONE_STATE("android.permission.READ_PRIVILEGED_PHONE_STATE");
	
	private final String type;
	
	private PermissionType(String type) {
		this.type = type;
	}
	
	public String getType() {
		return this.type;
	}
	
}

/*
 * Enumerates connection kinds, each carrying the lowercase string that getType returns.
 */
package com.zenvirix.icem.sdk.type;

public enum NetworkType {
	NONE("none"),
	THREEG("3g"),
	WIFI("wifi");
	
	private final String type;

	private NetworkType(String type) {
		this.type = type;
	}
	
	public String getType() {
		return this.type;
	}

}

/*
 * Maps the tag on/off state to a string code returned by value(), while Gson uses the annotated
 * names in JSON.
 */
package com.zenvirix.icem.sdk.common.tag;

import com.google.gson.annotations.SerializedName;

/**
 * 標籤狀態
 * 
 *
 */
public enum TagStatus {

	/** 關閉 [0]*/
	@SerializedName("OFF")
	OFF("0"),
	/** 開啟 [1]*/
	@SerializedName("ON")
	ON("1");
	
	private String value;
	
	/**
	 * Prints "ON: 1".
	 */
	public static void main(String[] args) {
		System.out.println(TagStatus.ON + ": " + ON.value);
	}
	
	TagStatus(String value) {
		this.value = value;
	}
	
	public String value() {
		return this.value;
	}
	
}

/*
 * Names the custom cookies a tag reads. Each constant's value() is identical to its own name and
 * to its Gson serialized name.
 */
package com.zenvirix.icem.sdk.common.tag;

import com.google.gson.annotations.SerializedName;

/**
 * 標籤需要取得的自定義Cookie名稱
 * 
 *
 */
public enum TagUserDefineCookie {
	
	/** 會員編號Cookie [MEMBER_ID] */
	@SerializedName("MEMBER_ID")
	MEMBER_ID("MEMBER_ID"),
	/** Google編號Cookie [GOOGLE_ID] */
	@SerializedName("GOOGLE_ID")
	GOOGLE_ID("GOOGLE_ID");
	
	private String value;
	
	/**
	 * Prints "MEMBER_ID: MEMBER_ID".
	 */
	public static void main(String[] args) {
		System.out.println(TagUserDefineCookie.MEMBER_ID + ": " + MEMBER_ID.value);
	}
	
	TagUserDefineCookie(String value) {
		this.value = value;
	}
	
	public String value() {
		return this.value;
	}
}

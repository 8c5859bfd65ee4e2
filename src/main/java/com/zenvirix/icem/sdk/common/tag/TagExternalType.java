/*
 * Maps each external tagging platform to a string code returned by value(), while Gson uses the
 * annotated constant names in JSON.
 */
package com.zenvirix.icem.sdk.common.tag;

import com.google.gson.annotations.SerializedName;

/**
 * 外部歸因標籤化平台類型
 * 
 *
 */
public enum TagExternalType {

	/** 其他網站 [0] */
	@SerializedName("OTHER")
	OTHER("0"),
	/** GooleAnalytics [1] */
	@SerializedName("GOOGLE_ANALYTICS")
	GOOGLE_ANALYTICS("1"),
	/** FACEBOOK [2] */
	@SerializedName("FACEBOOK")
	FACEBOOK("2");
	
	private String value;
	
	TagExternalType(String value) {
		this.value = value;
	}
	public String value() {
		return this.value;
	}
}

/*
 * Maps each retargeting pixel target to a string code returned by value(), while Gson reads and
 * writes the annotated constant names.
 */
package com.zenvirix.icem.sdk.common.tag;

import com.google.gson.annotations.SerializedName;

/**
 * 標籤再行銷目標類型
 *
 */
public enum PixelType {

	/** 在站內 [0] */
	@SerializedName("ON_SITE")
	ON_SITE("0"),
	/** 不在站內 [1] */
	@SerializedName("OFF_SITE")
	OFF_SITE("1");
	private final String value;
	
	PixelType(String value) {
		this.value = value;
	}

	public String value() {
		return this.value;
	}
	
}

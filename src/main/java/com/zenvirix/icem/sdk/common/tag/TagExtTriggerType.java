/*
 * Gives each external attribution trigger two strings: a numeric code returned by value() and a
 * display name returned by getName(). getValue converts a display name back to its code. Gson
 * serializes the annotated constant names, not either string.
 */
package com.zenvirix.icem.sdk.common.tag;

import com.google.gson.annotations.SerializedName;

/**
 * 標籤外部歸因觸發點類型
 * 
 *
 */
public enum TagExtTriggerType {
	
	/** 瀏覽網頁時觸發 [0]*/
	@SerializedName("PAGE_VIEW")
	PAGE_VIEW("0", "PageView"),
	/** 點擊網站時觸發 [1]*/
	@SerializedName("CLICK")
	CLICK("1", "Click"),
	/** 網頁觸發再行銷 [2] */
	@SerializedName("PAGE_VIEW_PIXEL_TRACK")
	PAGE_VIEW_PIXEL_TRACK("2", "Pixel_Track"),
	/** 網頁觸發轉換 [3] */
	@SerializedName("PAGE_VIEW_PIXEL_CONVERT")
	PAGE_VIEW_PIXEL_CONVERT("3", "pixel_Convert"),
	/** 點擊觸發再行銷 [4]*/
	@SerializedName("PAGE_VIEW_PIXEL_CLICK")
	PAGE_VIEW_PIXEL_CLICK("4", "Pixel_Click");

	private String value;
	private String name;
	
	/**
	 * Scans every constant and compares getName() with exact, case-sensitive equals. It returns
	 * the first match's code, or null for a null or unmatched name; for example "Click" gives "1",
	 * but "click" gives null.
	 */
	public static String getValue(String name) {
		if (name == null) {
			return null;
		}
		
		TagExtTriggerType[] types = values();
		for (TagExtTriggerType type : types) {
			if (type.getName().equals(name)) {
				return type.value;
			}
		}
		return null;
	}
	
	private TagExtTriggerType(String value, String name) {
		this.value = value;
		this.name = name;
	}

	public String getName() {
		return this.name;
	}
	
	public String value() {
		return this.value;
	}
	
}

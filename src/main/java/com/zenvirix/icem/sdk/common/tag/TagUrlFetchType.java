/*
 * Maps each kind of URL value a tag extracts to a string code returned by value(), while Gson uses
 * the annotated names in JSON.
 */
package com.zenvirix.icem.sdk.common.tag;

import com.google.gson.annotations.SerializedName;

/**
 * 
 * 標籤需要取得的URL參數種類
 * 
 *
 */
public enum TagUrlFetchType {
	/** URL 後段文字 [0]*/
	@SerializedName("URL_LAST_PATH")
	URL_LAST_PATH("0"),
	/** URL 特定參數值 [1]*/
	@SerializedName("URL_PARAM")
	URL_PARAM("1");
	
	private String value;
	
	/**
	 * Prints the constant followed by its code, giving "URL_LAST_PATH: 0".
	 */
	public static void main(String[] args) {
		System.out.println(TagUrlFetchType.URL_LAST_PATH + ": " + URL_LAST_PATH.value);
	}
	
	TagUrlFetchType(String value) {
		this.value = value;
	}
	
	public String value() {
		return this.value;
	}
}

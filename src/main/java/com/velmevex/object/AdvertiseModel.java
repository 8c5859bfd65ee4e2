/*
 * Holds one advertisement, either read by Gson from the keys ImageUrl, CtaUrl and ButtonText or
 * built in code through the getInstance factory. It can be passed between components through Java
 * serialization.
 */
package com.velmevex.object;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AdvertiseModel implements Serializable {

	private static final long serialVersionUID = -8262217305697752550L;
	@SerializedName("ImageUrl")
	private String imgUrl;
	@SerializedName("CtaUrl")
	private String linkUrl;
	@SerializedName("ButtonText")
	private String displayButtonText;

	public String getDisplayButtonText() {
		return displayButtonText;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public String getLinkUrl() {
		return linkUrl;
	}
	
	/**
	 * Returns false for a null, empty or whitespace-only link, since isBlank is true for the last
	 * two; a link of three spaces is rejected.
	 */
	public boolean isValidLinkUrl() {
		return linkUrl != null && !linkUrl.isBlank();
	}

	public void setDisplayButtonText(String displayButtonText) { this.displayButtonText = displayButtonText; }

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public void setLinkUrl(String linkUrl) {
		this.linkUrl = linkUrl;
	}
	/**
	 * Builds the object through the setters, so every argument, including null, is stored as
	 * given.
	 */
	public static AdvertiseModel getInstance(String imgUrl, String linkUrl, String displayButtonText) {
		AdvertiseModel advertiseModel = new AdvertiseModel();
		advertiseModel.setImgUrl(imgUrl);
		advertiseModel.setLinkUrl(linkUrl);
		advertiseModel.setDisplayButtonText(displayButtonText);
		return advertiseModel;
	}

}

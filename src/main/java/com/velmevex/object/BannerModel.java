/*
 * Describes one banner entry, with a title, a link URL, a picture URL, a category and an sno
 * number, each mapped by Gson from the key of the same name.
 */
package com.velmevex.object;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BannerModel implements Serializable {
	
	private static final long serialVersionUID = 8785702792990189534L;
	@SerializedName("cdpCategory")
	private String cdpCategory;
	@SerializedName("title")
	private String title;
	@SerializedName("linkUrl")
	private String linkUrl;
	@SerializedName("picUrl")
	private String picUrl;
	/**
	 * A boxed Integer rather than an int, so a missing or null sno stays null, and unboxing it
	 * without a check throws NullPointerException.
	 */
	@SerializedName("sno")
	private Integer sno;

	public String getCdpCategory() {
		return cdpCategory;
	}

	public String getLinkUrl() {
		return linkUrl;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public Integer getSno() {
		return sno;
	}

	public String getTitle() {
		return title;
	}

	public void setCdpCategory(String cdpCategory) {
		this.cdpCategory = cdpCategory;
	}

	public void setLinkUrl(String linkUrl) {
		this.linkUrl = linkUrl;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}

	public void setSno(Integer sno) {
		this.sno = sno;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}

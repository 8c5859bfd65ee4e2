package com.velmevex.object;

import Q3.c_2;

import java.io.Serializable;

/**
 * Every field may be null, and no value is checked on set.
 */
public class BannerModel implements Serializable {
	
	private static final long serialVersionUID = 8785702792990189534L;
	@c_2("cdpCategory")
	private String cdpCategory;
	@c_2("title")
	private String title;
	@c_2("linkUrl")
	private String linkUrl;
	@c_2("picUrl")
	private String picUrl;
	/**
	 * sno is a boxed Integer and may be null. Unboxing it into an int throws NullPointerException.
	 */
	@c_2("sno")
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

/*
 * Holds one news entry as Gson maps it: a title, brief, display date, image URL, link and an
 * integer sno. All accessors pass values through unchanged.
 */
package com.velmevex.object;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GetNewsItemModel implements Serializable {
	private static final long serialVersionUID = 8327193298753281244L;

	@SerializedName("brief")
	private String brief;
	@SerializedName("displayDate")
	private String displayDate;
	@SerializedName("imgUrl")
	private String imgUrl;
	@SerializedName("link")
	private String link;
	/**
	 * sno is a primitive int, so an entry without that key reads as 0, and a JSON value outside
	 * the int range makes Gson fail the parse.
	 */
	@SerializedName("sno")
	private int sno;
	@SerializedName("title")
	private String title;

	public String getBrief() {
		return brief;
	}

	public String getDisplayDate() {
		return displayDate;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public String getLink() {
		return link;
	}

	public int getSno() {
		return sno;
	}

	public String getTitle() {
		return title;
	}

	public void setBrief(String brief) {
		this.brief = brief;
	}

	public void setDisplayDate(String displayDate) {
		this.displayDate = displayDate;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public void setSno(int sno) {
		this.sno = sno;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}

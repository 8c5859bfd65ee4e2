/*
 * Response-side form of a pixel tag, serialized through its @Expose fields and built from a
 * TagPixelVO by toRes. toRes copies the three HTML snippets, the name and the status. It converts
 * each trigger VO with ResTagExternalTrigger.toRes into a new list, so pixels reuse the
 * external-tag trigger type.
 */
package com.zenvirix.icem.sdk.vo;

import com.zenvirix.icem.sdk.common.tag.PixelType;
import com.zenvirix.icem.sdk.common.tag.TagStatus;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.Expose;

public class ResTagPixel {

	@Expose
	private String htmlCodeClick;
	@Expose
	private String htmlCodeConversion;
	@Expose
	private String htmlCodeTrack;
	@Expose
	private String name;
	@Expose
	private TagStatus status;
	@Expose
	private List<ResTagExternalTrigger> triggerList;
	@Expose
	private PixelType type;

	public static ResTagPixel toRes(TagPixelVO vo) {
		ResTagPixel res = new ResTagPixel();

		// The VO getter names differ from the field names: getHtmlConversion feeds
		// htmlCodeConversion, getHtmlTracking feeds htmlCodeTrack and getHtmlClick feeds
		// htmlCodeClick.
		res.setHtmlCodeConversion(vo.getHtmlConversion());
		res.setHtmlCodeTrack(vo.getHtmlTracking());
		res.setHtmlCodeClick(vo.getHtmlClick());
		res.setTriggerList(new ArrayList<ResTagExternalTrigger>());

		res.setName(vo.getName());
		res.setStatus(vo.getStatus());
		// vo.getTriggerVOList() must be non-null, and an empty list leaves triggerList empty but
		// not null.
		for (TagExternalTriggerVO triggerVO : vo.getTriggerVOList()) {
			ResTagExternalTrigger resTrigger = ResTagExternalTrigger.toRes(triggerVO);
			res.getTriggerList().add(resTrigger);
		}

		return res;
	}

	public String getHtmlCodeClick() {
		return this.htmlCodeClick;
	}

	public String getHtmlCodeConversion() {
		return this.htmlCodeConversion;
	}

	public String getHtmlCodeTrack() {
		return this.htmlCodeTrack;
	}

	public String getName() {
		return this.name;
	}

	public TagStatus getStatus() {
		return this.status;
	}

	public List<ResTagExternalTrigger> getTriggerList() {
		return this.triggerList;
	}

	public PixelType getType() {
		return this.type;
	}

	public void setHtmlCodeClick(String htmlCodeClick) {
		this.htmlCodeClick = htmlCodeClick;
	}

	public void setHtmlCodeConversion(String htmlCodeConversion) {
		this.htmlCodeConversion = htmlCodeConversion;
	}

	public void setHtmlCodeTrack(String htmlCodeTrack) {
		this.htmlCodeTrack = htmlCodeTrack;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setStatus(TagStatus status) {
		this.status = status;
	}

	public void setTriggerList(List<ResTagExternalTrigger> triggerList) {
		this.triggerList = triggerList;
	}

	public void setType(PixelType type) {
		this.type = type;
	}
}

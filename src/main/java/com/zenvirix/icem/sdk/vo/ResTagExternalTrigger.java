/*
 * Response-side form of an external tag trigger, whose @Expose fields give its serialized shape.
 * toRes copies the trigger type, the DOM list and the URL pattern list from a
 * TagExternalTriggerVO.
 */
package com.zenvirix.icem.sdk.vo;

import com.zenvirix.icem.sdk.common.tag.TagExtTriggerType;

import java.util.List;

import com.google.gson.annotations.Expose;

public class ResTagExternalTrigger {
	@Expose
	private List<String> triggerDomList;
	@Expose
	private TagExtTriggerType type;
	@Expose
	private List<String> urlPatternList;

	public static ResTagExternalTrigger toRes(TagExternalTriggerVO vo) {
		ResTagExternalTrigger res = new ResTagExternalTrigger();

		res.setType(vo.getType());
		// toRes makes no copies of its own: whatever list objects the VO getters return are stored
		// as they are.
		res.setTriggerDomList(vo.getTriggerDomList());
		res.setUrlPatternList(vo.getUrlPatternList());

		return res;
	}

	public List<String> getTriggerDomList() {
		return this.triggerDomList;
	}

	public TagExtTriggerType getType() {
		return this.type;
	}

	public List<String> getUrlPatternList() {
		return this.urlPatternList;
	}

	public void setTriggerDomList(List<String> triggerDomList) {
		this.triggerDomList = triggerDomList;
	}

	public void setType(TagExtTriggerType type) {
		this.type = type;
	}

	public void setUrlPatternList(List<String> urlPatternList) {
		this.urlPatternList = urlPatternList;
	}

}

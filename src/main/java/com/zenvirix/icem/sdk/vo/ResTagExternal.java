/*
 * Response-side copy of an external tag, built from a TagExternalVO by toRes, with @Expose marking
 * the fields written by a Gson instance that requires that annotation. toRes copies the name,
 * type, status and code snippet directly. It converts each trigger VO through
 * ResTagExternalTrigger.toRes into a freshly created list.
 */
package com.zenvirix.icem.sdk.vo;

import com.zenvirix.icem.sdk.common.tag.TagExternalType;
import com.zenvirix.icem.sdk.common.tag.TagStatus;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.Expose;

public class ResTagExternal {

	@Expose
	private List<ResTagExternalTrigger> triggerList;
	@Expose
	private TagExternalType type;
	@Expose
	private TagStatus status;
	@Expose
	private String name;
	@Expose
	private String codeSnippet;

	public static ResTagExternal toRes(TagExternalVO vo) {
		ResTagExternal res = new ResTagExternal();

		res.setName(vo.getName());
		res.setType(vo.getType());
		res.setStatus(vo.getStatus());
		res.setCodeSnippet(vo.getCodeSnippet());
		// The list is created before the loop so that getTriggerList can be appended to.
		// vo.getTriggerVOList() must be non-null, and an empty one leaves an empty list rather
		// than null.
		res.setTriggerList(new ArrayList<ResTagExternalTrigger>());

		for (TagExternalTriggerVO triggerVO : vo.getTriggerVOList()) {
			ResTagExternalTrigger triggerList = ResTagExternalTrigger.toRes(triggerVO);
			res.getTriggerList().add(triggerList);
		}

		return res;
	}

	public String getCodeSnippet() {
		return this.codeSnippet;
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

	public TagExternalType getType() {
		return this.type;
	}

	public void setCodeSnippet(String codeSnippet) {
		this.codeSnippet = codeSnippet;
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

	public void setType(TagExternalType type) {
		this.type = type;
	}
}

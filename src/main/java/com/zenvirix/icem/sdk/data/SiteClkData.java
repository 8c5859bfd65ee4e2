/*
 * Builds the query string for a site click event. After the BasicData prefix it appends the event
 * type, member, item id, click label and extension bundle. Unlike the other event classes, the
 * type here is set through a setter rather than the constructor.
 */
package com.zenvirix.icem.sdk.data;

import com.zenvirix.icem.sdk.common.RetLogType;
import com.zenvirix.icem.sdk.vo.RetBundle;

public class SiteClkData extends BasicData {
	
	/**
	 * Mutable and null by default. toUrlParam dereferences it, so setRetType must be called before
	 * toUrlParam.
	 */
	private RetLogType retType;
	private String siteMember;
	private String vItemId;
	private String label;
	private RetBundle bundle;

	public static void main(String[] args) {
	}

	public RetBundle getBundle() {
		return bundle;
	}

	public String getLabel() {
		return label;
	}
	public RetLogType getRetType() {
		return retType;
	}
	public String getSiteMember() {
		return siteMember;
	}	
	public String getvItemId() {
		return vItemId;
	}
	public void setBundle(RetBundle bundle) {
		this.bundle = bundle;
	}
	
	public void setLabel(String label) {
		this.label = label;
	}
	
	public void setRetType(RetLogType retType) {
		this.retType = retType;
	}
	
	public void setSiteMember(String siteMember) {
		this.siteMember = siteMember;
	}
	
	public void setvItemId(String vItemId) {
		this.vItemId = vItemId;
	}

	/**
	 * The result is the base prefix followed by retType and then, only when non-null, siteMember,
	 * vItemId, clkLabel and ext.
	 */
	public String toUrlParam() {
    	StringBuffer sb = new StringBuffer();
    	sb.append(toBasicUrlParam());
    	sb.append(combineUrlParam("retType", retType.value()));
    	if (getSiteMember() != null) {
    		sb.append(combineUrlParam("siteMember", getSiteMember()));
    	}
		if (getvItemId() != null) {
			sb.append(combineUrlParam("vItemId", getvItemId()));
		}
		if (getLabel() != null) {
			// The label field is sent under the key clkLabel.
			sb.append(combineUrlParam("clkLabel", getLabel()));
		}
	    if (getBundle() != null) {
	    	sb.append(combineUrlParam("ext", getBundle().toEncodeJsonString()));
		}
    	return sb.toString();
	}
}

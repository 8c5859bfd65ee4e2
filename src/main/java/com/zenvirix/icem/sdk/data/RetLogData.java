/*
 * Builds the query string for one logged event. It extends the shared BasicData fields with an
 * event type fixed at construction, plus an optional site member, item id, recommendation id and
 * extension bundle. toUrlParam first writes the base pairs, then the event pairs.
 */
package com.zenvirix.icem.sdk.data;

import com.zenvirix.icem.sdk.common.RetLogType;
import com.zenvirix.icem.sdk.vo.RetBundle;

public class RetLogData extends BasicData {
	/**
	 * Final and set only by the constructor. toUrlParam calls value() on it unconditionally, so it
	 * must be non-null.
	 */
	private final RetLogType retType;
	private String siteMember;
	private String vItemId;
	private Long recommendId;
	private RetBundle bundle;
	
	public RetLogData(RetLogType type) {
		this.retType = type;
	}

	public RetBundle getBundle() {
		return bundle;
	}

	public Long getRecommendId() {
		return recommendId;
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

	public void setRecommendId(Long recommendId) {
		this.recommendId = recommendId;
	}

	public void setSiteMember(String siteMember) {
		this.siteMember = siteMember;
	}

	public void setvItemId(String vItemId) {
		this.vItemId = vItemId;
	}
	

    /**
     * The result starts with the "?..." prefix from toBasicUrlParam. After that come retType,
     * which is always present, and then siteMember, vItemId, recommendId and ext, each only when
     * non-null.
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
		if (getRecommendId() != null) {
			sb.append(combineUrlParam("recommendId", getRecommendId().toString()));
		}
	    if (getBundle() != null) {
	    	// ext carries the bundle's toEncodeJsonString result, inserted without further
	    	// encoding.
	    	sb.append(combineUrlParam("ext", getBundle().toEncodeJsonString()));
		}
    	return sb.toString();
    }

}

/*
 * Carries the device, site, tag and DOM element ids for a recommendation request. toUrlParam
 * serializes them into a query string beginning with "?", where every pair ends with "&".
 */
package com.zenvirix.icem.sdk.data;

import java.util.List;

public class RecommendData {
	
	private String deviceId;
	
	private String retSiteId;
	
	/**
	 * Element ids that toUrlParam joins with commas into domIdListStr.
	 */
	private List<String> elementList;
	/**
	 * 標籤編號
	 */
	private String tagRecId;
	
	protected String combineUrlParam(String key, String value) {
		StringBuilder sb = new StringBuilder();
		return sb.append(key).append("=").append(value).append("&").toString();
	}
	
	public String getDeviceId() {
		return deviceId;
	}
	public List<String> getElementList() {
		return elementList;
	}
	public String getRetSiteId() {
		return retSiteId;
	}
	public String getTagRecId() {
		return tagRecId;
	}
	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}
	public void setElementList(List<String> elementList) {
		this.elementList = elementList;
	}
	public void setRetSiteId(String retSiteId) {
		this.retSiteId = retSiteId;
	}
	public void setTagRecId(String tagRecId) {
		this.tagRecId = tagRecId;
	}
    /**
     * Adds only the non-null fields, in this order: device, site, tag, element list. With nothing
     * set, the result is "?".
     */
    public String toUrlParam() {
    	StringBuffer sb = new StringBuffer();
    	sb.append("?");
    	if (getDeviceId() != null) {
    		// The device id is written twice, under retUid and under dId.
    		sb.append(combineUrlParam("retUid", getDeviceId()));
    		sb.append(combineUrlParam("dId", getDeviceId()));
    	}
    	if (getRetSiteId() != null) {
    		sb.append(combineUrlParam("siteId", getRetSiteId()));
    	}
    	if (getTagRecId() != null) {
    		sb.append(combineUrlParam("tagRecId", getTagRecId()));
    	}
    	// Joins the ids with commas and inserts no separator before the first. For example,
    	// ["a","b"] gives "domIdListStr=a,b&", and an empty list still emits "domIdListStr=&".
    	if (getElementList() != null) {
    		StringBuffer idSb = new StringBuffer();
        	for (String id: getElementList()) {
        		if (idSb.length() > 0) {
        			idSb.append(",");
        		}
        		idSb.append(id);
        	}
        	sb.append(combineUrlParam("domIdListStr", idSb.toString()));
    	}
    	return sb.toString();
    }

}

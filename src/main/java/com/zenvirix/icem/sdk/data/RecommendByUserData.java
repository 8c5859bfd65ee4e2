/*
 * Holds the parameters for requesting recommendations for a given member and turns them into a
 * query string. Its setters fill the fields, and toUrlParam emits only the non-null ones as
 * "key=value&" pairs after a leading "?".
 */
package com.zenvirix.icem.sdk.data;

public class RecommendByUserData {
	/**
	 * These fields have package access, so classes in this package can read and write them
	 * directly without the setters.
	 */
	String retCrt;                // 申請者憑證
	String siteId;                // 網站代碼
	String userId;                // 會員識別碼
	String userType;              // 會員識別碼欄位名稱
	String retUid;                // deviceId
	String recommend;

	/**
	 * Emits "key=value&" with no encoding of the key or value.
	 */
	protected String combineUrlParam(String key, String value) {
		StringBuilder sb = new StringBuilder();
		return sb.append(key).append("=").append(value).append("&").toString();
	}
	
	public String getRecommend() {
		return recommend;
	}
	
	public String getRetCrt() {
		return retCrt;
	}
	
	public String getRetUid() {
		return retUid;
	}
	
	public String getSiteId() {
		return siteId;
	}
	
	public String getUserId() {
		return userId;
	}
	
	public String getUserType() {
		return userType;
	}
	
	public void setRecommend(String recommend) {
		this.recommend = recommend;
	}
	
	public void setRetCrt(String retCrt) {
		this.retCrt = retCrt;
	}
	
	public void setRetUid(String retUid) {
		this.retUid = retUid;
	}
	
	public void setSiteId(String siteId) {
		this.siteId = siteId;
	}
	
	public void setUserId(String userId) {
		this.userId = userId;
	}
	
	public void setUserType(String userType) {
		this.userType = userType;
	}
	
    /**
     * Emits fields in a fixed order: retCrt, siteId, recommend, userId, userType, retUid. For
     * example, with only siteId "s1" and userId "u9" set, the result is "?siteId=s1&userId=u9&".
     * With nothing set, the result is just "?".
     */
    public String toUrlParam() {
    	StringBuffer sb = new StringBuffer();
    	sb.append("?");
    	if (getRetCrt() != null) {
    		sb.append(combineUrlParam("retCrt", getRetCrt()));
    	}
    	if (getSiteId() != null) {
    		sb.append(combineUrlParam("siteId", getSiteId()));
    	}
    	if (getRecommend() != null) {
    		sb.append(combineUrlParam("recommend", getRecommend()));
    	}
    	if (getUserId() != null) {
    		sb.append(combineUrlParam("userId", getUserId()));
    	}
    	if (getUserType() != null) {
    		sb.append(combineUrlParam("userType", getUserType()));
    	}
    	if (getRetUid() != null) {
    		sb.append(combineUrlParam("retUid", getRetUid()));
    	}
    	return sb.toString();
    	
    }
	

}

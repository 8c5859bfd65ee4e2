/*
 * Holds a cached session id, stored with the fSes- prefix, together with a millisecond timestamp
 * that updateSessionLife resets to the current time.
 */
package com.zenvirix.icem.sdk.vo;

import java.util.Date;

public class CacheSessionVO {
	
	private Long createTime;
	private final String sessionId;
	private static String SESSION_PREFIX = "fSes-";
	
	public CacheSessionVO(String sessionId, Long createTime) {
		// The prefix is added here, so "abc" is read back as "fSes-abc".
		this.sessionId = SESSION_PREFIX + sessionId;
		this.createTime = createTime;
	}
	
	public Long getCreateTime() {
		return createTime;
	}
	
	public String getSessionId() {
		return sessionId;
	}

	//更新紀錄中的Session到now , 即時的Session生命週期狀態
	public void updateSessionLife() {
		this.createTime = new Date().getTime();
	}
	
}

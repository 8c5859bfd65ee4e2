/*
 * Pairs a ResTagInfoVO with a creation time. Both fields can be replaced through the setters, and
 * createTime holds whatever Long the caller passes, with no unit enforced here.
 */
package com.zenvirix.icem.sdk.vo;

public class CacheTagInfoVO {
	
	private ResTagInfoVO resTagInfoVO;
	private Long createTime;
	
	public CacheTagInfoVO(ResTagInfoVO resTagInfoVO, Long createTime) {
		this.resTagInfoVO = resTagInfoVO;
		this.createTime = createTime;
	}

	public Long getCreateTime() {
		return createTime;
	}

	public ResTagInfoVO getResTagInfoVO() {
		return resTagInfoVO;
	}

	public void setCreateTime(Long createTime) {
		this.createTime = createTime;
	}

	public void setResTagInfoVO(ResTagInfoVO resTagInfoVO) {
		this.resTagInfoVO = resTagInfoVO;
	}
	
}

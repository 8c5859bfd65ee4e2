/*
 * Groups the values attached to a log call: a site member, a RetBundle of extra parameters, and a
 * single item id or a list of them.
 */
package com.zenvirix.icem.sdk.vo;

import java.util.List;

public class RetLogParamVO {

	private String siteMember;
	private RetBundle bundle;
	private String vItemId;
	private List<String> vItemIdList;

	/**
	 * Creates an empty RetBundle on first access, so callers can putString on the result without a
	 * null check. setBundle(null) just restores this lazy creation.
	 */
	public RetBundle getBundle() {
		if (bundle == null) {
			bundle = new RetBundle();
		}
		return bundle;
	}

	public String getSiteMember() {
		return siteMember;
	}

	public String getvItemId() {
		return vItemId;
	}

	public List<String> getvItemIdList() {
		return vItemIdList;
	}

	public void setBundle(RetBundle bundle) {
		this.bundle = bundle;
	}

	public void setSiteMember(String siteMember) {
		this.siteMember = siteMember;
	}

	public void setvItemId(String vItemId) {
		this.vItemId = vItemId;
	}

	public void setvItemIdList(List<String> vItemIdList) {
		this.vItemIdList = vItemIdList;
	}

}

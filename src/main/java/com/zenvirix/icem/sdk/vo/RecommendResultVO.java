/*
 * Carries one recommendation result: a recommend id, a DOM id and a list of Item entries, each of
 * which pairs an item id with a result string. The outer object is mutable through setters.
 */
package com.zenvirix.icem.sdk.vo;

import java.util.List;

public class RecommendResultVO {

	private List<Item> recResult;
	private Long recommendId;
	private String domId;

	public String getDomId() {
		return domId;
	}

	public List<Item> getRecResult() {
		return recResult;
	}

	public Long getRecommendId() {
		return recommendId;
	}

	public void setDomId(String domId) {
		this.domId = domId;
	}

	public void setRecResult(List<Item> recResult) {
		this.recResult = recResult;
	}

	public void setRecommendId(Long recommendId) {
		this.recommendId = recommendId;
	}

	/**
	 * Immutable once built, since both fields are final and set only in the constructor.
	 */
	public static class Item {
		public Item(String itemId, String result) {
			this.itemId = itemId;
			this.result = result;
		}

		private final String itemId;
		private final String result;

		public String getItemId() {
			return itemId;
		}

		public String getResult() {
			return result;
		}
	}
}

/*
 * Groups GetNewsItemModel entries under one category id and name, with Gson filling the list from
 * the items JSON array.
 */
package com.velmevex.object;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class GetNewsModel implements Serializable {
	private static final long serialVersionUID = -4711626442421066118L;

	@SerializedName("categoryId")
	private String categoryId;
	@SerializedName("name")
	private String name;

	/**
	 * The list starts null and stays null when items is absent, so callers must check it before
	 * iterating.
	 */
	@SerializedName("items")
	private List<GetNewsItemModel> items = null;

	public String getCategoryId() {
		return categoryId;
	}

	public List<GetNewsItemModel> getItems() {
		return items;
	}

	public String getName() {
		return name;
	}

	public void setCategoryId(String categoryId) {
		this.categoryId = categoryId;
	}

	public void setItems(List<GetNewsItemModel> items) {
		this.items = items;
	}

	public void setName(String name) {
		this.name = name;
	}
}

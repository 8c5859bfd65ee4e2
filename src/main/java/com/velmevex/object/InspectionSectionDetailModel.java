/*
 * Describes a single inspection item mapped from JSON: its category, template, item name, date,
 * display order and value, all strings except the int order.
 */
package com.velmevex.object;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class InspectionSectionDetailModel implements Serializable {
	
    private static final long serialVersionUID = 6476284101122774412L;
	
    /**
     * Keys are pinned by SerializedName, so renaming a Java field keeps the JSON key unchanged.
     */
    @SerializedName("categoryId")
	private String categoryId;
    
    /**
     * date and value stay as raw strings; no parsing or validation happens here.
     */
    @SerializedName("date")
	private String date;
    
    @SerializedName("itemName")
	private String itemName;
    
    /**
     * Primitive int: a response without this key yields 0, indistinguishable from an explicit 0.
     */
    @SerializedName("order")
	private int order;
    
    @SerializedName("templateId")
	private String templateId;
    
    @SerializedName("value")
	private String value;

	public String getCategoryId() {
		return categoryId;
	}

	public String getDate() {
		return date;
	}

	public String getItemName() {
		return itemName;
	}

	public int getOrder() {
		return order;
	}

	public String getTemplateId() {
		return templateId;
	}

	public String getValue() {
		return value;
	}

	public void setCategoryId(String categoryId) {
		this.categoryId = categoryId;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setItemName(String itemName) {
		this.itemName = itemName;
	}

	public void setOrder(int order) {
		this.order = order;
	}

	public void setTemplateId(String templateId) {
		this.templateId = templateId;
	}

	public void setValue(String value) {
		this.value = value;
	}
    
	
    
}

/*
 * Holds one coupon requisition entry as Gson maps it from JSON. It pairs the coupon's id, name and
 * category with the dealer name and code, a quantity, a display status, a candidates string and an
 * acquirable flag. The accessors only read or write their fields.
 */
package com.velmevex.object;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CouponRequisitionItemModel implements Serializable {
	private static final long serialVersionUID = -6597230096490307587L;

	/**
	 * acquirable is a primitive boolean, so a missing key reads as false; its getter is named
	 * isAcquirable, following the JavaBean convention for boolean properties.
	 */
	@SerializedName("acquirable")
	private boolean acquirable;
	@SerializedName("candidates")
	private String candidates;
	@SerializedName("category")
	private String category;
	@SerializedName("couponId")
	private String couponId;
	@SerializedName("couponName")
	private String couponName;
	@SerializedName("dealer")
	private String dealer;
	@SerializedName("dealerCode")
	private String dealerCode;
	/**
	 * qty is a primitive int, so an absent key gives 0 rather than null.
	 */
	@SerializedName("qty")
	private int qty;
	@SerializedName("statusDisplay")
	private String statusDisplay;

	public String getCandidates() {
		return candidates;
	}

	public String getCategory() {
		return category;
	}

	public String getCouponId() {
		return couponId;
	}

	public String getCouponName() {
		return couponName;
	}

	public String getDealer() {
		return dealer;
	}

	public String getDealerCode() {
		return dealerCode;
	}

	public int getQty() {
		return qty;
	}

	public String getStatusDisplay() {
		return statusDisplay;
	}

	public boolean isAcquirable() {
		return acquirable;
	}

	public void setAcquirable(boolean acquirable) {
		this.acquirable = acquirable;
	}

	public void setCandidates(String candidates) {
		this.candidates = candidates;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public void setCouponId(String couponId) {
		this.couponId = couponId;
	}

	public void setCouponName(String couponName) {
		this.couponName = couponName;
	}

	public void setDealer(String dealer) {
		this.dealer = dealer;
	}

	public void setDealerCode(String dealerCode) {
		this.dealerCode = dealerCode;
	}

	public void setQty(int qty) {
		this.qty = qty;
	}

	public void setStatusDisplay(String statusDisplay) {
		this.statusDisplay = statusDisplay;
	}

}

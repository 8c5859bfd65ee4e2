/*
 * Groups a list of CouponModel entries under one contract name and number, with Gson filling the
 * coupons list from a JSON array.
 */
package com.velmevex.object;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CategorizedModel implements Serializable {
	private static final long serialVersionUID = -2511740656005063210L;

	@SerializedName("contractName")
	private String contractName;
	@SerializedName("contractNo")
	private String contractNo;
	/**
	 * getCoupons returns this same list reference, so a caller that modifies it changes this
	 * object's contents; the field is null when the coupons key is missing.
	 */
	@SerializedName("coupons")
	private List<CouponModel> coupons;

	public String getContractName() {
		return contractName;
	}

	public String getContractNo() {
		return contractNo;
	}

	public List<CouponModel> getCoupons() {
		return coupons;
	}

	public void setContractName(String contractName) {
		this.contractName = contractName;
	}

	public void setContractNo(String contractNo) {
		this.contractNo = contractNo;
	}

	public void setCoupons(List<CouponModel> coupons) {
		this.coupons = coupons;
	}
}

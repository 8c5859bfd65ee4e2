/*
 * Describes one coupon as Gson maps it from JSON, with string fields for names, conditions and
 * dates, a string list of limitations, and boxed Integer amounts that may be null. The only logic
 * is getValueString, which builds a short display label from parValue and qty; every other member
 * only reads or writes its field.
 */
package com.velmevex.object;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CouponModel implements Serializable {
	private static final long serialVersionUID = 8822726150351287498L;

	@SerializedName("condition")
	private String condition;
	@SerializedName("contractName")
	private String contractName;
	@SerializedName("contractNo")
	private String contractNo;
	@SerializedName("couponName")
	private String couponName;
	@SerializedName("expiredAfter")
	private String expiredAfter;
	@SerializedName("issuer")
	private String issuer;
	/**
	 * getLimitations returns the list reference Gson built without copying it, so changes made by
	 * a caller show up here.
	 */
	@SerializedName("limitations")
	private List<String> limitations;
	/**
	 * minBill, parValue, qty and qtyPer are Integer rather than int, so a missing JSON key leaves
	 * null instead of 0, and callers that unbox them must handle null.
	 */
	@SerializedName("minBill")
	private Integer minBill;
	@SerializedName("otherLimitation")
	private String otherLimitation;
	@SerializedName("parValue")
	private Integer parValue;
	@SerializedName("qty")
	private Integer qty;
	@SerializedName("qtyPer")
	private Integer qtyPer;
	@SerializedName("roOnly")
	private String roOnly;
	@SerializedName("v2Condition")
	private String v2Condition;
	@SerializedName("validFrom")
	private String validFrom;

	public String getCondition() {
		return condition;
	}

	public String getContractName() {
		return contractName;
	}

	public String getContractNo() {
		return contractNo;
	}

	public String getCouponName() {
		return couponName;
	}

	public String getExpiredAfter() {
		return expiredAfter;
	}

	public String getIssuer() {
		return issuer;
	}

	public List<String> getLimitations() {
		return limitations;
	}

	public Integer getMinBill() {
		return minBill;
	}

	public String getOtherLimitation() {
		return otherLimitation;
	}

	public Integer getParValue() {
		return parValue;
	}

	public Integer getQty() {
		return qty;
	}

	public Integer getQtyPer() {
		return qtyPer;
	}

	public String getRoOnly() {
		return roOnly;
	}

	public String getV2Condition() {
		return v2Condition;
	}

	public String getValidFrom() {
		return validFrom;
	}

	/**
	 * Builds the label by string concatenation, putting 元 after a positive parValue and then 張
	 * after qty. For example, parValue 100 and qty 2 give 100元2張. A parValue of 0 or below takes
	 * the else branch, so 0 with qty 3 gives 3張.
	 */
	public String getValueString(){
		// parValue is unboxed here only when it is not null; a null parValue gives the qty-only text.
		// A null qty is concatenated as the text "null".
		if(parValue != null && parValue > 0){
			return parValue + "元" + qty + "張";
		}
		else{
			return qty + "張";
		}
	}

	public void setCondition(String condition) {
		this.condition = condition;
	}

	public void setContractName(String contractName) {
		this.contractName = contractName;
	}

	public void setContractNo(String contractNo) {
		this.contractNo = contractNo;
	}

	public void setCouponName(String couponName) {
		this.couponName = couponName;
	}

	public void setExpiredAfter(String expiredAfter) {
		this.expiredAfter = expiredAfter;
	}

	public void setIssuer(String issuer) {
		this.issuer = issuer;
	}

	public void setLimitations(List<String> limitations) {
		this.limitations = limitations;
	}

	public void setMinBill(Integer minBill) {
		this.minBill = minBill;
	}

	public void setOtherLimitation(String otherLimitation) {
		this.otherLimitation = otherLimitation;
	}

	public void setParValue(Integer parValue) {
		this.parValue = parValue;
	}

	public void setQty(Integer qty) {
		this.qty = qty;
	}

	public void setQtyPer(Integer qtyPer) {
		this.qtyPer = qtyPer;
	}

	public void setRoOnly(String roOnly) {
		this.roOnly = roOnly;
	}

	public void setV2Condition(String v2ondition) {
		this.v2Condition = v2ondition;
	}

	public void setValidFrom(String validFrom) {
		this.validFrom = validFrom;
	}
}

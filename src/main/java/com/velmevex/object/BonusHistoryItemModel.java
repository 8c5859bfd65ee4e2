/*
 * Represents one row of a bonus history: a transaction date in two string forms, an integer bonus
 * amount, contract, issue, status, plate and dealer details, and a flag that marks summary rows.
 * Gson fills each field from the key named in its annotation. BonusHistoryModel holds these rows
 * as its history list.
 */
package com.velmevex.object;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BonusHistoryItemModel implements Serializable {
	private static final long serialVersionUID = 6078101295038462054L;
	/**
	 * A primitive boolean, so a row without this key reads as false. Gson matches the isSummary
	 * key through the annotation, not through the accessor names.
	 */
	@SerializedName("isSummary")
	private boolean isSummary;
	@SerializedName("transDate")
	private String transDate;
	/**
	 * A primitive int, so a missing bonusTrans key reads as 0 and cannot be told apart from a real
	 * zero.
	 */
	@SerializedName("bonusTrans")
	private int bonusTrans;
	@SerializedName("contractName")
	private String contractName;
	@SerializedName("contractType")
	private String contractType;
	/**
	 * A second date field beside transDate, filled from its own key; neither date is parsed here.
	 */
	@SerializedName("dtTransDate")
	private String dtTransDate;
	@SerializedName("issueName")
	private String issueName;
	@SerializedName("status")
	private String status;
	@SerializedName("plateNo")
	private String plateNo;
	@SerializedName("dealer")
	private String dealer;
	@SerializedName("dealerDept")
	private String dealerDept;

	public int getBonusTrans() {
		return bonusTrans;
	}

	public void setBonusTrans(int bonusTrans) {
		this.bonusTrans = bonusTrans;
	}

	public String getContractName() {
		return contractName;
	}

	public void setContractName(String contractName) {
		this.contractName = contractName;
	}

	public String getContractType() {
		return contractType;
	}

	public void setContractType(String contractType) {
		this.contractType = contractType;
	}

	public String getDtTransDate() {
		return dtTransDate;
	}

	public void setDtTransDate(String dtTransDate) {
		this.dtTransDate = dtTransDate;
	}

	public String getIssueName() {
		return issueName;
	}

	public void setIssueName(String issueName) {
		this.issueName = issueName;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getPlateNo() {
		return plateNo;
	}

	public void setPlateNo(String plateNo) {
		this.plateNo = plateNo;
	}

	public String getDealer() {
		return dealer;
	}

	public void setDealer(String dealer) {
		this.dealer = dealer;
	}

	public String getDealerDept() {
		return dealerDept;
	}

	public void setDealerDept(String dealerDept) {
		this.dealerDept = dealerDept;
	}

	public String getTransDate() {
		return transDate;
	}

	public void setTransDate(String transDate) {
		this.transDate = transDate;
	}

	public boolean isSummary() {
		return isSummary;
	}

	/**
	 * Writes the isSummary field. The parameter name differs from the field name, so the
	 * assignment needs no this qualifier.
	 */
	public void setSummary(boolean summary) {
		isSummary = summary;
	}
}

package com.velmevex.object;

import Q3.c_2;

import java.io.Serializable;

/**
 * transDate and dtTransDate are both kept as raw strings, and neither is parsed here.
 */
public class BonusHistoryItemModel implements Serializable {
	private static final long serialVersionUID = 6078101295038462054L;
	/**
	 * The field is named isSummary but its accessors are isSummary() and setSummary(). As a
	 * primitive it reads false until set.
	 */
	@c_2("isSummary")
	private boolean isSummary;
	@c_2("transDate")
	private String transDate;
	/**
	 * bonusTrans is a primitive int, so it reads 0 rather than null until set.
	 */
	@c_2("bonusTrans")
	private int bonusTrans;
	@c_2("contractName")
	private String contractName;
	@c_2("contractType")
	private String contractType;
	@c_2("dtTransDate")
	private String dtTransDate;
	@c_2("issueName")
	private String issueName;
	@c_2("status")
	private String status;
	@c_2("plateNo")
	private String plateNo;
	@c_2("dealer")
	private String dealer;
	@c_2("dealerDept")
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

	public void setSummary(boolean summary) {
		isSummary = summary;
	}
}

/*
 * One maintenance entry mapped from JSON: plate, dealer and department, location id, mechanic and
 * advisor names, repair number, two date strings, fee and two odometer figures.
 */
package com.velmevex.object;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MaintenanceModel implements Serializable {
	
    private static final long serialVersionUID = 1710916970315923877L;
	
    /**
     * date and dtDate arrive as two separate string keys; nothing here converts or reconciles
     * them.
     */
    @SerializedName("date")
	private String date;
    
    @SerializedName("dealer")
	private String dealer;
    
    @SerializedName("dealerDept")
	private String dealerDept;
    
    @SerializedName("dtDate")
	private String dtDate;
    
    /**
     * fee, odoMeters and regularOdo are boxed Integers, so each is null when its key is missing.
     * Auto-unboxing such a value, for example in arithmetic or when passing it to an int
     * parameter, throws NullPointerException.
     */
    @SerializedName("fee")
	private Integer fee;
    
    @SerializedName("locationId")
	private String locationId;
    
    @SerializedName("mechanic")
	private String mechanic;
    
    /**
     * With Gson, a JSON number outside int range, such as 3000000000, makes parsing fail instead
     * of being truncated.
     */
    @SerializedName("odoMeters")
	private Integer odoMeters;
    
    @SerializedName("plateNo")
	private String plateNo;
    
    @SerializedName("regularOdo")
	private Integer regularOdo;
    
    /**
     * repairNo is a string, so leading zeros or letters in it survive unchanged.
     */
    @SerializedName("repairNo")
	private String repairNo;
    
    /**
     * Keys are pinned by SerializedName, so renaming a Java field leaves the JSON names as they
     * are.
     */
    @SerializedName("svcAdvisor")
	private String svcAdvisor;

	public String getDate() {
		return date;
	}

	public String getDealer() {
		return dealer;
	}

	public String getDealerDept() {
		return dealerDept;
	}

	public String getDtDate() {
		return dtDate;
	}

	public Integer getFee() {
		return fee;
	}

	public String getLocationId() {
		return locationId;
	}

	public String getMechanic() {
		return mechanic;
	}

	public Integer getOdoMeters() {
		return odoMeters;
	}

	public String getPlateNo() {
		return plateNo;
	}

	public Integer getRegularOdo() {
		return regularOdo;
	}

	public String getRepairNo() {
		return repairNo;
	}

	public String getSvcAdvisor() {
		return svcAdvisor;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setDealer(String dealer) {
		this.dealer = dealer;
	}

	public void setDealerDept(String dealerDept) {
		this.dealerDept = dealerDept;
	}

	public void setDtDate(String dtDate) {
		this.dtDate = dtDate;
	}

	public void setFee(Integer fee) {
		this.fee = fee;
	}

	public void setLocationId(String locationId) {
		this.locationId = locationId;
	}

	public void setMechanic(String mechanic) {
		this.mechanic = mechanic;
	}

	public void setOdoMeters(Integer odoMeters) {
		this.odoMeters = odoMeters;
	}

	public void setPlateNo(String plateNo) {
		this.plateNo = plateNo;
	}

	public void setRegularOdo(Integer regularOdo) {
		this.regularOdo = regularOdo;
	}

	public void setRepairNo(String repairNo) {
		this.repairNo = repairNo;
	}

	public void setSvcAdvisor(String svcAdvisor) {
		this.svcAdvisor = svcAdvisor;
	}

	

}

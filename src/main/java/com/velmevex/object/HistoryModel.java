/*
 * Records one service booking as read by Gson, including booking times, dealer and department,
 * mechanic and advisor with their codes, member id, plate number, odometer text, type, status and
 * free-text fields. Every field is a string except an attached PreferredLocationIdModel. The only
 * derived value is isAvailable, which tests the status text.
 */
package com.velmevex.object;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class HistoryModel implements Serializable {
	private static final long serialVersionUID = 2710430329112614854L;

	@SerializedName("bookedTime")
	private String bookedTime;
	@SerializedName("dealer")
	private String dealer;
	@SerializedName("dealerDept")
	private String dealerDept;
	@SerializedName("description")
	private String description;
	/**
	 * bookedTime and dtBookedTime are separate strings filled from separate keys; nothing here
	 * derives one from the other or keeps them in step.
	 */
	@SerializedName("dtBookedTime")
	private String dtBookedTime;
	@SerializedName("entryId")
	private String entryId;
	@SerializedName("locationId")
	private String locationId;
	@SerializedName("mechanic")
	private String mechanic;
	@SerializedName("mechanicCode")
	private String mechanicCode;
	@SerializedName("memberId")
	private String memberId;
	@SerializedName("misc")
	private String misc;
	/**
	 * odo is a string, so any numeric use requires the caller to parse it.
	 */
	@SerializedName("odo")
	private String odo;
	@SerializedName("plateNo")
	private String plateNo;
	private PreferredLocationIdModel preferredLocationIdModel;
	@SerializedName("status")
	private String status;
	@SerializedName("svcAdvisor")
	private String svcAdvisor;
	@SerializedName("svcAdvisorCode")
	private String svcAdvisorCode;
	@SerializedName("type")
	private String type;

	public String getBookedTime() {
		return bookedTime;
	}

	public String getDealer() {
		return dealer;
	}

	public String getDealerDept() {
		return dealerDept;
	}

	public String getDescription() {
		return description;
	}

	public String getDtBookedTime() {
		return dtBookedTime;
	}

	public String getEntryId() {
		return entryId;
	}

	public String getLocationId() {
		return locationId;
	}

	public String getMechanic() {
		return mechanic;
	}

	public String getMechanicCode() {
		return mechanicCode;
	}

	public String getMemberId() {
		return memberId;
	}

	public String getMisc() {
		return misc;
	}

	public String getOdo() {
		return odo;
	}

	public String getPlateNo() {
		return plateNo;
	}

	public PreferredLocationIdModel getPreferredLocationIdModel() {
		return preferredLocationIdModel;
	}

	public String getStatus() {
		return status;
	}

	public String getSvcAdvisor() {
		return svcAdvisor;
	}

	public String getSvcAdvisorCode() {
		return svcAdvisorCode;
	}

	public String getType() {
		return type;
	}

	/**
	 * Returns true only when status equals 有效 exactly, character for character; any other text,
	 * including extra spaces, gives false. status must be non-null, because calling equals on a
	 * null status throws NullPointerException, and an absent status key leaves it null.
	 */
	public boolean isAvailable() {
		return status.equals("有效");
	}

	public void setBookedTime(String bookedTime) {
		this.bookedTime = bookedTime;
	}

	public void setDealer(String dealer) {
		this.dealer = dealer;
	}

	public void setDealerDept(String dealerDept) {
		this.dealerDept = dealerDept;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setDtBookedTime(String dtBookedTime) {
		this.dtBookedTime = dtBookedTime;
	}

	public void setEntryId(String entryId) {
		this.entryId = entryId;
	}

	public void setLocationId(String locationId) {
		this.locationId = locationId;
	}

	public void setMechanic(String mechanic) {
		this.mechanic = mechanic;
	}

	public void setMechanicCode(String mechanicCode) {
		this.mechanicCode = mechanicCode;
	}

	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}

	public void setMisc(String misc) {
		this.misc = misc;
	}

	public void setOdo(String odo) {
		this.odo = odo;
	}

	public void setPlateNo(String plateNo) {
		this.plateNo = plateNo;
	}

	public void setPreferredLocationIdModel(PreferredLocationIdModel preferredLocationIdModel) {
		this.preferredLocationIdModel = preferredLocationIdModel;
	}

	/**
	 * Changing status here directly changes what isAvailable reports next.
	 */
	public void setStatus(String status) {
		this.status = status;
	}

	public void setSvcAdvisor(String svcAdvisor) {
		this.svcAdvisor = svcAdvisor;
	}

	public void setSvcAdvisorCode(String svcAdvisorCode) {
		this.svcAdvisorCode = svcAdvisorCode;
	}

	public void setType(String type) {
		this.type = type;
	}
}

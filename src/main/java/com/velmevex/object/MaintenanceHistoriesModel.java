/*
 * Maintenance history for one plate number, mapped from JSON: a list of MaintenanceModel records
 * plus start and end date strings, each present in two separate fields.
 */
package com.velmevex.object;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class MaintenanceHistoriesModel implements Serializable {
	
    private static final long serialVersionUID = 412011734936049011L;


    /**
     * dtStartDate/dtEndDate and startDate/endDate are separate keys; this class neither derives
     * one pair from the other nor checks that they agree.
     */
    @SerializedName("dtEndDate")
	private String dtEndDate;

    @SerializedName("dtStartDate")
	private String dtStartDate;

    @SerializedName("endDate")
	private String endDate;

    /**
     * The explicit null initializer equals the default. With no history key, the getter returns
     * null, not an empty list.
     */
    @SerializedName("history")
	private List<MaintenanceModel> history = null;

    @SerializedName("plateNo")
	private String plateNo;

    @SerializedName("startDate")
	private String startDate;

	public String getDtEndDate() {
		return dtEndDate;
	}

	public String getDtStartDate() {
		return dtStartDate;
	}

	public String getEndDate() {
		return endDate;
	}

	public List<MaintenanceModel> getHistory() {
		return history;
	}

	public String getPlateNo() {
		return plateNo;
	}

	public String getStartDate() {
		return startDate;
	}

	public void setDtEndDate(String dtEndDate) {
		this.dtEndDate = dtEndDate;
	}

	public void setDtStartDate(String dtStartDate) {
		this.dtStartDate = dtStartDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public void setHistory(List<MaintenanceModel> history) {
		this.history = history;
	}

	public void setPlateNo(String plateNo) {
		this.plateNo = plateNo;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	
    
}

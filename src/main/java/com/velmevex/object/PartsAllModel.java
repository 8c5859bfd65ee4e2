package com.velmevex.object;

import Q3.JsonName;

import java.io.Serializable;
import java.util.List;

public class PartsAllModel implements Serializable {

    private static final long serialVersionUID = 476970149129662976L;

    @JsonName("engineNo")
    private String engineNo;

	/**
	 * Held by reference. Serializing this object also writes it and every element of the lists
	 * below, so those classes must be Serializable too.
	 */
	@JsonName("inspectionSection")
    private InspectionSectionModel inspectionSection;

    @JsonName("maintenanceSuggestions")
	private List<MaintenanceSuggestionModel> maintenanceSuggestions;

    @JsonName("plateNo")
	private String plateNo;

    @JsonName("replaceRecords")
	private List<ReplaceRecordModel> replaceRecords;

	public String getEngineNo() {
		return engineNo;
	}

	public InspectionSectionModel getInspectionSection() {
		return inspectionSection;
	}

	/**
	 * Each list getter returns the stored list, not a copy, and each list is null until set.
	 */
	public List<MaintenanceSuggestionModel> getMaintenanceSuggestions() {
		return maintenanceSuggestions;
	}

	public String getPlateNo() {
		return plateNo;
	}

	public List<ReplaceRecordModel> getReplaceRecords() {
		return replaceRecords;
	}

	public void setEngineNo(String engineNo) {
		this.engineNo = engineNo;
	}

	public void setInspectionSection(InspectionSectionModel inspectionSection) {
		this.inspectionSection = inspectionSection;
	}

	public void setMaintenanceSuggestions(List<MaintenanceSuggestionModel> maintenanceSuggestions) {
		this.maintenanceSuggestions = maintenanceSuggestions;
	}

	public void setPlateNo(String plateNo) {
		this.plateNo = plateNo;
	}

	public void setReplaceRecords(List<ReplaceRecordModel> replaceRecords) {
		this.replaceRecords = replaceRecords;
	}


}

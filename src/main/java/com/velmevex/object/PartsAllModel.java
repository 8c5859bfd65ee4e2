/*
 * Parts data mapped from JSON: plate and engine numbers, a nested InspectionSectionModel, and
 * lists of MaintenanceSuggestionModel and ReplaceRecordModel entries.
 */
package com.velmevex.object;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PartsAllModel implements Serializable {

    private static final long serialVersionUID = 476970149129662976L;

    @SerializedName("engineNo")
    private String engineNo;

	/**
	 * Nested object holding detail and summary lists. It is null when the key is absent, so
	 * reaching its lists takes two null checks, one for this field and one for the list.
	 */
	@SerializedName("inspectionSection")
    private InspectionSectionModel inspectionSection;

    /**
     * List fields keep whatever reference is parsed or set. An absent key leaves null, while an
     * empty JSON array gives an empty list.
     */
    @SerializedName("maintenanceSuggestions")
	private List<MaintenanceSuggestionModel> maintenanceSuggestions;

    @SerializedName("plateNo")
	private String plateNo;

    @SerializedName("replaceRecords")
	private List<ReplaceRecordModel> replaceRecords;

	public String getEngineNo() {
		return engineNo;
	}

	public InspectionSectionModel getInspectionSection() {
		return inspectionSection;
	}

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

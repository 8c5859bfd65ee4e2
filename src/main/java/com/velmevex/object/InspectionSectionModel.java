/*
 * Container mapped from JSON that pairs a list of InspectionSectionDetailModel items with a list
 * of InspectionSectionSummaryModel items.
 */
package com.velmevex.object;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class InspectionSectionModel implements Serializable {
	
    private static final long serialVersionUID = 7502618765077434844L;
	
    /**
     * The setters store the list references they are given. A key absent from the JSON leaves a
     * list null, not empty, so callers must check before iterating.
     */
    @SerializedName("details")
	private List<InspectionSectionDetailModel> details;
	
    @SerializedName("summaries")
	private List<InspectionSectionSummaryModel> summaries;

	public List<InspectionSectionDetailModel> getDetails() {
		return details;
	}

	public List<InspectionSectionSummaryModel> getSummaries() {
		return summaries;
	}

	public void setDetails(List<InspectionSectionDetailModel> details) {
		this.details = details;
	}

	public void setSummaries(List<InspectionSectionSummaryModel> summaries) {
		this.summaries = summaries;
	}
    
	
}

/*
 * Wraps the newest CarStatusModel, which Gson reads from the nested lastStatus object, together
 * with a separate timeDisplay string; both stay null when their keys are absent.
 */
package com.velmevex.object;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CarStatusResultModel implements Serializable {
	private static final long serialVersionUID = -5987386987828885177L;

	@SerializedName("lastStatus")
	private CarStatusModel lastStatus;
	@SerializedName("timeDisplay")
	private String timeDisplay;

	public CarStatusModel getLastStatus() {
		return lastStatus;
	}

	public String getTimeDisplay() {
		return timeDisplay;
	}

	public void setLastStatus(CarStatusModel lastStatus) {
		this.lastStatus = lastStatus;
	}

	public void setTimeDisplay(String timeDisplay) {
		this.timeDisplay = timeDisplay;
	}
}

/*
 * Holds a list of service history entries and finds the first entry that is available and has one
 * of two booking types. getFirstAvailable searches every entry, and getFirstAvailableForPlate also
 * requires the entry's plate to match. Both searches walk the list in order, stop at the first
 * match and return null when nothing matches.
 */
package com.velmevex.object;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CarHistoryModel implements Serializable {
	private static final long serialVersionUID = -8262217305697752550L;
	@SerializedName("history")
	private List<HistoryModel> histories = null;
	@SerializedName("plateNo")
	private String plateNo;

	public HistoryModel getFirstAvailable() {
		HistoryModel hisModel = null;
		for (HistoryModel model : histories) {
			// An entry with a null type is skipped before any string comparison.
			String serviceType = model.getType();
			if (serviceType != null) {
				// App booking or web booking
				if ((serviceType.equals("APP\u9810\u7d04") || serviceType.equals("\u7db2\u8def\u9810\u7d04")) && model.isAvailable()) {
					hisModel = model;
					break;
				}
			}
		}

		return hisModel;
	}

	public HistoryModel getFirstAvailableForPlate(String plateNo) {
		HistoryModel hisModel = null;
		for (HistoryModel model : histories) {
			String serviceType = model.getType();
			if (serviceType != null) {
				// App booking or web booking
				if ((serviceType.equals("APP\u9810\u7d04") || serviceType.equals("\u7db2\u8def\u9810\u7d04")) && model.isAvailable() && plateNo.equals(model.getPlateNo())) {
					hisModel = model;
					break;
				}
			}
		}

		return hisModel;
	}

	public List<HistoryModel> getHistories() {
		return histories;
	}

	public void setHistories(List<HistoryModel> histories) {
		this.histories = histories;
	}

	public String getPlateNo() {
		return plateNo;
	}

	public void setPlateNo(String plateNo) {
		this.plateNo = plateNo;
	}
}

/*
 * Pairs a plate number with its list of BonusHistoryItemModel rows, read by Gson from the plateNo
 * and history keys. The list stays null when history is absent.
 */
package com.velmevex.object;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class BonusHistoryModel implements Serializable {

	private static final long serialVersionUID = 1354641453969526967L;
	@SerializedName("plateNo")
	private String plateNo;
	@SerializedName("history")
	private List<BonusHistoryItemModel> history;

	public String getPlateNo() {
		return plateNo;
	}

	public void setPlateNo(String plateNo) {
		this.plateNo = plateNo;
	}

	public List<BonusHistoryItemModel> getHistory() {
		return history;
	}

	public void setHistory(List<BonusHistoryItemModel> history) {
		this.history = history;
	}
}

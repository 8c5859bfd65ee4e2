package com.velmevex.object;

import Q3.c_2;

import java.io.Serializable;
import java.util.List;

public class BonusHistoryModel implements Serializable {

	private static final long serialVersionUID = 1354641453969526967L;
	@c_2("plateNo")
	private String plateNo;
	/**
	 * history stays null until set, and the getter returns the stored list itself rather than a
	 * copy.
	 */
	@c_2("history")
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

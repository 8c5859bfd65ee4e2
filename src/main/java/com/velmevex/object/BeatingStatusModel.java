/*
 * Groups the status entries for one vehicle, identified by engine number and plate number. The
 * entries are a list of BeatingStatusItemModel that Gson reads from the status key.
 */
package com.velmevex.object;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class BeatingStatusModel implements Serializable {
	private static final long serialVersionUID = 2302664973507135723L;
	@SerializedName("engineNo")
	private String engineNo;
	@SerializedName("plateNo")
	private String plateNo;
	/**
	 * Stays null until it is set or filled by Gson, so callers must check it before iterating.
	 */
	@SerializedName("status")
	private List<BeatingStatusItemModel> status = null;

	public String getEngineNo() {
		return engineNo;
	}

	public void setEngineNo(String engineNo) {
		this.engineNo = engineNo;
	}

	public String getPlateNo() {
		return plateNo;
	}

	public void setPlateNo(String plateNo) {
		this.plateNo = plateNo;
	}

	public List<BeatingStatusItemModel> getStatus() {
		return status;
	}

	public void setStatus(List<BeatingStatusItemModel> status) {
		this.status = status;
	}
}

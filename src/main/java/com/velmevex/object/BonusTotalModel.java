/*
 * Holds a plate number and its point total as read by Gson. point is a primitive int, so an absent
 * key gives 0.
 */
package com.velmevex.object;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BonusTotalModel implements Serializable {
	private static final long serialVersionUID = 6946071372054446347L;
	@SerializedName("plateNo")
	private String plateNo;
	@SerializedName("point")
	private int point;

	public String getPlateNo() {
		return plateNo;
	}

	public void setPlateNo(String plateNo) {
		this.plateNo = plateNo;
	}

	public int getPoint() {
		return point;
	}

	public void setPoint(int point) {
		this.point = point;
	}
}

/*
 * Holds one data series for a graph: a field name, a time string, a device ID string and a list of
 * Points, each filled by Gson from its key.
 */
package com.velmevex.object;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CarDataForGraphModel implements Serializable {

	private static final long serialVersionUID = 3147181364912090074L;
	@SerializedName("field")
	private String field;
	/**
	 * Null when the points key is absent, and nothing here sorts or checks the entries.
	 */
	@SerializedName("points")
	private List<Points> points = null;
	@SerializedName("time")
	private String time;
	@SerializedName("tobeDeviceId")
	private String tobeDeviceId;

	public String getField() {
		return field;
	}

	public void setField(String field) {
		this.field = field;
	}

	public List<Points> getPoints() {
		return points;
	}

	public void setPoints(List<Points> points) {
		this.points = points;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getTobeDeviceId() {
		return tobeDeviceId;
	}

	public void setTobeDeviceId(String tobeDeviceId) {
		this.tobeDeviceId = tobeDeviceId;
	}

}

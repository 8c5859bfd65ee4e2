package com.velmevex.object;

import Q3.c_2;

import java.io.Serializable;
import java.util.List;

/**
 * Every field may be null. time is a raw string and is not parsed here.
 */
public class CarDataForGraphModel implements Serializable {

	private static final long serialVersionUID = 3147181364912090074L;
	@c_2("field")
	private String field;
	/**
	 * points starts as null, not an empty list, so callers must check before iterating.
	 */
	@c_2("points")
	private List<Points> points = null;
	@c_2("time")
	private String time;
	@c_2("tobeDeviceId")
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

/*
 * Holds one date as the server sends it, in four string forms: a display text, an ISO form, a tick
 * value and a weekday.
 */
package com.velmevex.object;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BirthDateModel implements Serializable {
	
	private static final long serialVersionUID = -3924115377575966523L;
	@SerializedName("dateDisplay")
	private String dateDisplay;
	@SerializedName("iso")
	private String iso;
	/**
	 * The tick is kept as a String and not a number, so any arithmetic on it needs an explicit
	 * parse first.
	 */
	@SerializedName("tick")
	private String tick;
	@SerializedName("weekday")
	private String weekday;

	public String getDateDisplay() {
		return dateDisplay;
	}

	public String getIso() {
		return iso;
	}

	public String getTick() {
		return tick;
	}

	public String getWeekday() {
		return weekday;
	}
	
	public void setDateDisplay(String dateDisplay) {
		this.dateDisplay = dateDisplay;
	}

	public void setIso(String iso) {
		this.iso = iso;
	}

	public void setTick(String tick) {
		this.tick = tick;
	}

	public void setWeekday(String weekday) {
		this.weekday = weekday;
	}
}

/*
 * Holds one date in several forms as strings filled by Gson: a display text, an iso text, a tick
 * value and a weekday. Nothing here parses them or checks that the four agree.
 */
package com.velmevex.object;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DateModel implements Serializable {
	private static final long serialVersionUID = 4420548937126903790L;

	@SerializedName("dateDisplay")
	private String dateDisplay;
	@SerializedName("iso")
	private String iso;
	/**
	 * tick is kept as a String, so converting it to a number is left to whoever reads it.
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

/*
 * Describes one time slot with its date, start time, open and availability flags and remaining
 * seats, as Gson maps them from the annotated keys.
 */
package com.velmevex.object;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TimeSlotsModel implements Serializable {

    private static final long serialVersionUID = 4577604231891428239L;

    /**
     * Both flags are Boolean wrappers, so an absent key gives null, and using the getter result
     * directly in an if test then throws NullPointerException.
     */
    @SerializedName("available")
    private Boolean available; //가능여부 판단

    @SerializedName("date")
    private DateModel date; //날짜

    /**
     * The JSON key is isOpened while the accessors are getOpened and setOpened; the annotation
     * keeps the key mapped whatever the accessors are named.
     */
    @SerializedName("isOpened")
    private Boolean isOpened;

    @SerializedName("seatsLeft")
    private Integer seatsLeft; //남은 갯수.

    @SerializedName("startTime")
    private String startTime; //시작값.

    public Boolean getAvailable() {
        return available;
    }

    public DateModel getDate() {
        return date;
    }

    public Boolean getOpened() {
        return isOpened;
    }

    public Integer getSeatsLeft() {
        return seatsLeft;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setAvailable(Boolean available) {
        this.available = available;
    }

    public void setDate(DateModel date) {
        this.date = date;
    }

    public void setOpened(Boolean opened) {
        isOpened = opened;
    }

    public void setSeatsLeft(Integer seatsLeft) {
        this.seatsLeft = seatsLeft;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }
}

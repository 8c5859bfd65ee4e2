/*
 * Represents one entry of a schedule list, which Gson maps from the annotated keys and exposes
 * through plain accessors.
 */
package com.velmevex.object;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ScheduleItemModel implements Serializable {

    private static final long serialVersionUID = -7559472111743979554L;

    @SerializedName("display")
    private String display;

    @SerializedName("id")
    private String id;

    @SerializedName("timeName")
    private String timeName;

    /**
     * weekday is an Integer taken as sent: no range is checked, and a missing key leaves null,
     * which throws NullPointerException when unboxed to int.
     */
    @SerializedName("weekday")
    private Integer weekday;

    public String getDisplay() {
        return display;
    }

    public String getId() {
        return id;
    }

    public String getTimeName() {
        return timeName;
    }

    public Integer getWeekday() {
        return weekday;
    }

    public void setDisplay(String display) {
        this.display = display;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTimeName(String timeName) {
        this.timeName = timeName;
    }

    public void setWeekday(Integer weekday) {
        this.weekday = weekday;
    }
}

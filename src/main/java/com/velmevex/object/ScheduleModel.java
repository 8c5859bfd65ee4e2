/*
 * Collects a location's schedule: day and night start and end times as strings, free notes and a
 * list of ScheduleItemModel entries, all filled by Gson from the annotated keys.
 */
package com.velmevex.object;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ScheduleModel implements Serializable {

    private static final long serialVersionUID = 4673447759337612426L;

    /**
     * The four time bounds are stored unparsed, and nothing here checks that a start comes before
     * its end.
     */
    @SerializedName("dayEnd")
    private String dayEnd;

    @SerializedName("dayStart")
    private String dayStart;

    /**
     * Null when the key is absent, and getItems hands back this same list object, not a copy.
     */
    @SerializedName("items")
    private List<ScheduleItemModel> items = null;

    /**
     * locationId is plain text and is not checked against any list of locations.
     */
    @SerializedName("locationId")
    private String locationId;

    @SerializedName("nightEnd")
    private String nightEnd;

    @SerializedName("nightStart")
    private String nightStart;

    @SerializedName("notes")
    private String notes;

    public String getDayEnd() {
        return dayEnd;
    }

    public String getDayStart() {
        return dayStart;
    }

    public List<ScheduleItemModel> getItems() {
        return items;
    }

    public String getLocationId() {
        return locationId;
    }

    public String getNightEnd() {
        return nightEnd;
    }

    public String getNightStart() {
        return nightStart;
    }

    public String getNotes() {
        return notes;
    }

    public void setDayEnd(String dayEnd) {
        this.dayEnd = dayEnd;
    }

    public void setDayStart(String dayStart) {
        this.dayStart = dayStart;
    }

    public void setItems(List<ScheduleItemModel> items) {
        this.items = items;
    }

    public void setLocationId(String locationId) {
        this.locationId = locationId;
    }

    public void setNightEnd(String nightEnd) {
        this.nightEnd = nightEnd;
    }

    public void setNightStart(String nightStart) {
        this.nightStart = nightStart;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }
}

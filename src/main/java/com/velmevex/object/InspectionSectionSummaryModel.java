/*
 * Holds one name and date pair as Gson reads it; the date stays the raw string sent, and a missing
 * key leaves its field null.
 */
package com.velmevex.object;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One summary line of an inspection section.
 */
public class InspectionSectionSummaryModel implements Serializable {

    @SerializedName("name")
    private String name;

    @SerializedName("date")
    private String date;

    public String getName() {
        return name;
    }

    public String getDate() {
        return date;
    }
}

package com.velmevex.object;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Suggested maintenance: its date and the items to do.
 */
public class MaintenanceSuggestionModel implements Serializable {

    @SerializedName("date")
    private String date;

    @SerializedName("items")
    private String items;

    public String getDate() {
        return date;
    }

    public String getItems() {
        return items;
    }
}

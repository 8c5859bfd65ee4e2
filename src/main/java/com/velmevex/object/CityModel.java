/*
 * Holds one city as Gson reads it: the "id" and "name" keys fill the two fields, and either stays
 * null when its key is absent.
 */
package com.velmevex.object;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A city with serviced locations.
 */
public class CityModel implements Serializable {

    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}

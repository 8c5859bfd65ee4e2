/*
 * Holds one location as Gson fills it from the JSON keys matching each field, with getters
 * returning the values unchanged.
 */
package com.velmevex.object;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A service location (branch) as the member's preferred locations and the location lists carry it.
 */
public class PreferredLocationIdModel implements Serializable {

    @SerializedName("id")
    private String id;

    /**
     * fullName, fullAddress and address are kept apart as the JSON sends them; nothing here
     * derives one from another.
     */
    @SerializedName("fullName")
    private String fullName;

    @SerializedName("fullAddress")
    private String fullAddress;

    @SerializedName("address")
    private String address;

    @SerializedName("city")
    private String city;

    @SerializedName("district")
    private String district;

    @SerializedName("phone")
    private String phone;

    /**
     * Latitude and longitude are boxed, so an absent key gives null, and unboxing that into a
     * double throws.
     */
    @SerializedName("latitude")
    private Double latitude;

    @SerializedName("longitude")
    private Double longitude;

    /**
     * The three flags are primitives, so an absent key reads as false, the same as an explicit
     * false.
     */
    @SerializedName("payByTravel")
    private boolean payByTravel;

    @SerializedName("withCarSpa")
    private boolean withCarSpa;

    @SerializedName("withSales")
    private boolean withSales;

    public String getId() {
        return id;
    }

    public String getFullName() {
        return fullName;
    }

    public String getFullAddress() {
        return fullAddress;
    }

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getPhone() {
        return phone;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public boolean getPayByTravel() {
        return payByTravel;
    }

    public boolean getWithCarSpa() {
        return withCarSpa;
    }

    public boolean getWithSales() {
        return withSales;
    }
}

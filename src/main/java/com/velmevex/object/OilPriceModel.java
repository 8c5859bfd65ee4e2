package com.velmevex.object;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One fuel price from getOilPrices: the grade code ("92", "95", "98") and its price.
 */
public class OilPriceModel implements Serializable {

    @SerializedName("code")
    public String code;

    @SerializedName("price")
    public String price;
}

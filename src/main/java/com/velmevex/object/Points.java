/*
 * Single data point mapped from JSON, pairing a dateNo string with a Double value.
 */
package com.velmevex.object;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Points implements Serializable {
	
    private static final long serialVersionUID = -3263712710050443955L;

    @SerializedName("dateNo")
	private String dateNo;
    
    /**
     * Boxed Double, null when the key is absent, and unboxing it in arithmetic then throws
     * NullPointerException.
     */
    @SerializedName("value")
	private Double value;

	public String getDateNo() {
		return dateNo;
	}

	public Double getValue() {
		return value;
	}

	public void setDateNo(String dateNo) {
		this.dateNo = dateNo;
	}

	public void setValue(Double value) {
		this.value = value;
	}

	
}

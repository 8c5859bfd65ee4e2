package com.velmevex.object;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Result of RepairOrder/setOrder: the message to show.
 */
public class RepairOrderSetOrderModel implements Serializable {

    @SerializedName("message")
    private String message;

    public String getMessage() {
        return message;
    }
}

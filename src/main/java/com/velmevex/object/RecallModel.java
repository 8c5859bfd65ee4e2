/*
 * Holds one recall as Gson reads it: a name and its content text, each null when its key is
 * missing.
 */
package com.velmevex.object;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One recall project of a car.
 */
public class RecallModel implements Serializable {

    @SerializedName("name")
    private String name;

    @SerializedName("content")
    private String content;

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }
}

/*
 * Holds one vehicle's recall list, with its engine and plate numbers, as Gson maps them from the
 * JSON keys named in each annotation; the getters and setters only read and write the fields.
 */
package com.velmevex.object;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class RecallProjectsModel implements Serializable {

    private static final long serialVersionUID = 2901862531645423850L;

    @SerializedName("engineNo")
    private String engineNo;

    @SerializedName("plateNo")
    private String plateNo;

    /**
     * Starts as null, so a response without a recalls key gives callers a null list, not an empty
     * one.
     */
    @SerializedName("recalls")
    private List<RecallModel> recalls = null;

    public String getEngineNo() {
        return engineNo;
    }

    public String getPlateNo() {
        return plateNo;
    }

    public List<RecallModel> getRecalls() {
        return recalls;
    }

    public void setEngineNo(String engineNo) {
        this.engineNo = engineNo;
    }

    public void setPlateNo(String plateNo) {
        this.plateNo = plateNo;
    }

    public void setRecalls(List<RecallModel> recalls) {
        this.recalls = recalls;
    }
}

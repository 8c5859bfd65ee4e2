/*
 * Map update record mapped from JSON, tying a plate number and an engine number to an update
 * status string.
 */
package com.velmevex.object;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MapUpdateModel implements Serializable {

    private static final long serialVersionUID = -5620496466602729645L;

    @SerializedName("plateNo")
    private String plateNo;

    /**
     * engineNo and updateStatus start as empty strings while plateNo starts as null, so a new
     * instance reports "" for the first two until they are set. A setter can still store null.
     */
    @SerializedName("engineNo")
    private String engineNo = "";

    @SerializedName("updateStatus")
    private String updateStatus = "";

    public String getEngineNo() {
        return engineNo;
    }

    public String getPlateNo() {
        return plateNo;
    }

    public String getUpdateStatus() {
        return updateStatus;
    }

    public void setEngineNo(String engineNo) {
        this.engineNo = engineNo;
    }

    public void setPlateNo(String plateNo) {
        this.plateNo = plateNo;
    }

    public void setUpdateStatus(String updateStatus) {
        this.updateStatus = updateStatus;
    }
}

/*
 * Gson wrapper that reads the JSON array under key Infos into SpeedInfo objects; the list stays
 * null when the key is absent.
 */
package com.velmevex.object.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SpeedInfoList {

    @SerializedName("Infos")
    List<SpeedInfo> speedInfos;

    public List<SpeedInfo> getSpeedInfos() {
        return speedInfos;
    }

    public void setSpeedInfos(List<SpeedInfo> speedInfos) {
        this.speedInfos = speedInfos;
    }
}

/*
 * Gson wrapper that reads the JSON array under key Infos into a list of DataInfo; a missing key
 * leaves the list null.
 */
package com.velmevex.object.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RoadDataList {

    @SerializedName("Infos")
    List<DataInfo> RoadDatas;

    public List<DataInfo> getRoadDatas() {
        return RoadDatas;
    }

    public void setRoadDatas(List<DataInfo> roadDatas) {
        RoadDatas = roadDatas;
    }
}

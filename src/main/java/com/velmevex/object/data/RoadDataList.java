package com.velmevex.object.data;

import Q3.c_2;

import java.util.List;

public class RoadDataList {

    @c_2("Infos")
    List<DataInfo> RoadDatas;

    /**
     * Returns the stored list itself, or null if it was never set.
     */
    public List<DataInfo> getRoadDatas() {
        return RoadDatas;
    }

    public void setRoadDatas(List<DataInfo> roadDatas) {
        RoadDatas = roadDatas;
    }
}

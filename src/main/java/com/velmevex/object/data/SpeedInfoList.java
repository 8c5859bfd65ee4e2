package com.velmevex.object.data;

import Q3.c_2;

import java.util.List;

public class SpeedInfoList {

    @c_2("Infos")
    List<SpeedInfo> speedInfos;

    /**
     * Returns the stored list itself; it is null until setSpeedInfos is called.
     */
    public List<SpeedInfo> getSpeedInfos() {
        return speedInfos;
    }

    public void setSpeedInfos(List<SpeedInfo> speedInfos) {
        this.speedInfos = speedInfos;
    }
}

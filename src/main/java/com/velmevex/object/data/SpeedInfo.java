/*
 * Speed entry parsed by Gson: a level, a route ID and a speed, read from the '@level', '@routeid'
 * and '@value' keys.
 */
package com.velmevex.object.data;

import com.google.gson.annotations.SerializedName;

public class SpeedInfo {

    @SerializedName("@level")
    int level;

    @SerializedName("@routeid")
    String routeid;

    @SerializedName("@value")
    int speed;

    public int getLevel() {
        return level;
    }

    public String getRouteid() {
        return routeid;
    }

    public int getSpeed() {
        return speed;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setRouteid(String routeid) {
        this.routeid = routeid;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }
}

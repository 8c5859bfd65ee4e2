/*
 * Describes one road section as Gson reads it from JSON: the from and to kilometre marks, section
 * name, road type, route ID and speed limit, all kept as raw strings.
 */
package com.velmevex.object.data;

import com.google.gson.annotations.SerializedName;

public class DataInfo {

    @SerializedName("@fromkm")
    String fromkm;

    @SerializedName("@roadsection")
    String roadsection;

    @SerializedName("@roadtype")
    String roadtype;

    @SerializedName("@routeid")
    String routeid;

    /**
     * Kept as text, so callers must parse it before comparing speeds; a missing key leaves it
     * null.
     */
    @SerializedName("@speedlimit")
    String speedlimit;

    @SerializedName("@tokm")
    String tokm;

    public String getFromkm() {
        return fromkm;
    }

    public String getRoadsection() {
        return roadsection;
    }

    public String getRoadtype() {
        return roadtype;
    }

    public String getRouteid() {
        return routeid;
    }

    public String getSpeedlimit() {
        return speedlimit;
    }

    public String getTokm() {
        return tokm;
    }

    public void setFromkm(String fromkm) {
        this.fromkm = fromkm;
    }

    public void setRoadsection(String roadsection) {
        this.roadsection = roadsection;
    }

    public void setRoadtype(String roadtype) {
        this.roadtype = roadtype;
    }

    public void setRouteid(String routeid) {
        this.routeid = routeid;
    }

    public void setSpeedlimit(String speedlimit) {
        this.speedlimit = speedlimit;
    }

    public void setTokm(String tokm) {
        this.tokm = tokm;
    }
}

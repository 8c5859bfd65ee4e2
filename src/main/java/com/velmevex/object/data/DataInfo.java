package com.velmevex.object.data;

import Q3.c_2;

/**
 * Every field is kept as a String, including the kilometre bounds and the speed limit. Callers
 * parse them before any arithmetic. The fields are package-private, so code in this package can
 * set them without the setters.
 */
public class DataInfo {

    @c_2("@fromkm")
    String fromkm;

    @c_2("@roadsection")
    String roadsection;

    @c_2("@roadtype")
    String roadtype;

    @c_2("@routeid")
    String routeid;

    @c_2("@speedlimit")
    String speedlimit;

    @c_2("@tokm")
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

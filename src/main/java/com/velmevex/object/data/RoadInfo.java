/*
 * Pairs a road name with an icon resource int; the public id is left null by the constructor.
 */
package com.velmevex.object.data;

public class RoadInfo {
    public String id;
    public String roadname;
    public int road_icon_res;

    public RoadInfo(String roadname, int road_icon_res){
        this.road_icon_res = road_icon_res;
        this.roadname = roadname;
    }
}

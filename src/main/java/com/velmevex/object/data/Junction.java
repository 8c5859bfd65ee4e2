/*
 * Mutable holder of a road ID string and two int fields, road_res and point.
 */
package com.velmevex.object.data;

public class Junction {
    public String road_id;
    public int road_res;
    public int point;

}

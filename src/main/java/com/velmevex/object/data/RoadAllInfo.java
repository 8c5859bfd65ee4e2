/*
 * Aggregates what is known about one road stretch: its start and end names, kilometre marks and
 * int IDs, a Junction at each end, and a route ID, speed, level and camera list for each of the
 * left and right sides. Fields are package-private and reached through plain getters and setters
 * with no validation, so any field not set stays null or zero.
 */
package com.velmevex.object.data;

import java.util.ArrayList;

public class RoadAllInfo {
    String road_id;
    String From;
    String To;
    /**
     * Kilometre marks as doubles, unlike the string forms in DataInfo; nothing here checks that
     * FromKm is below ToKm.
     */
    double FromKm;
    double ToKm;
    /**
     * Left and right fields come in matching sets of route ID, speed, level and camera list, one
     * set per side, and each side is set independently.
     */
    String routeIdLeft;
    String routeIdRight;
    int left_speed;
    int right_speed;
    int left_level;
    int right_level;
    int FromId;
    int ToId;
    /**
     * Lists are held by reference: the getter returns the same ArrayList that was passed to the
     * setter, so later changes by a caller show up here.
     */
    ArrayList<TVSCam> leftCamera;
   ArrayList<TVSCam> rightCamera;
    /**
     * Endpoint junctions are also stored by reference and stay null until set.
     */
    Junction FromJuction;
    Junction ToJuction;


    public String getFrom() {
        return From;
    }

    public int getFromId() {
        return FromId;
    }

    public Junction getFromJuction() {
        return FromJuction;
    }

    public double getFromKm() {
        return FromKm;
    }

    public ArrayList<TVSCam> getLeftCamera() {
        return leftCamera;
    }

    public int getLeft_level() {
        return left_level;
    }

    public int getLeft_speed() {
        return left_speed;
    }

    public ArrayList<TVSCam> getRightCamera() {
        return rightCamera;
    }

    public int getRight_level() {
        return right_level;
    }

    public int getRight_speed() {
        return right_speed;
    }

    public String getRoad_id() {
        return road_id;
    }

    public String getRouteIdLeft() {
        return routeIdLeft;
    }

    public String getRouteIdRight() {
        return routeIdRight;
    }

    public String getTo() {
        return To;
    }

    public int getToId() {
        return ToId;
    }

    public Junction getToJuction() {
        return ToJuction;
    }

    public double getToKm() {
        return ToKm;
    }

    public void setFrom(String from) {
        From = from;
    }

    public void setFromId(int fromId) {
        FromId = fromId;
    }

    public void setFromJuction(Junction fromJuction) {
        FromJuction = fromJuction;
    }

    public void setFromKm(double fromKm) {
        FromKm = fromKm;
    }

    public void setLeftCamera(ArrayList<TVSCam> leftCamera) {
        this.leftCamera = leftCamera;
    }

    public void setLeft_level(int left_level) {
        this.left_level = left_level;
    }

    public void setLeft_speed(int left_speed) {
        this.left_speed = left_speed;
    }

    public void setRightCamera(ArrayList<TVSCam> rightCamera) {
        this.rightCamera = rightCamera;
    }

    public void setRight_level(int right_level) {
        this.right_level = right_level;
    }

    public void setRight_speed(int right_speed) {
        this.right_speed = right_speed;
    }

    public void setRoad_id(String road_id) {
        this.road_id = road_id;
    }

    public void setRouteIdLeft(String routeIdLeft) {
        this.routeIdLeft = routeIdLeft;
    }

    public void setRouteIdRight(String routeIdRight) {
        this.routeIdRight = routeIdRight;
    }

    public void setTo(String to) {
        To = to;
    }

    public void setToId(int toId) {
        ToId = toId;
    }

    public void setToJuction(Junction toJuction) {
        ToJuction = toJuction;
    }

    public void setToKm(double toKm) {
        ToKm = toKm;
    }
}

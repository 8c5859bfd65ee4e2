/*
 * Dashboard entry made of an image resource int, a title, a sub-detail text and an optional list
 * of DashBoardDetail entries, all held in public fields.
 */
package com.velmevex.object.model;

import java.io.Serializable;
import java.util.List;

public class DashboardItem implements Serializable {
    public int img_resouce;
    public String title;
    public String sub_detail;
    public List<DashBoardDetail> detail;

    /**
     * Short form for entries without details; detail stays null, so readers must check it before
     * iterating.
     */
    public DashboardItem(int img_resource, String title, String sub_detail){
        this.img_resouce = img_resource;
        this.title = title;
        this.sub_detail = sub_detail;
        this.detail = null;
    }

    public DashboardItem(int img_resource, String title, String sub_detail, List<DashBoardDetail> detail){
        this.img_resouce = img_resource;
        this.title = title;
        this.sub_detail = sub_detail;
        this.detail = detail;
    }
}

/*
 * Title and description pair held in public fields and listed inside DashboardItem.
 */
package com.velmevex.object.model;

public class DashBoardDetail {
    public String title;
    public String desc;
    public DashBoardDetail(String title, String desc){
        this.title = title;
        this.desc = desc;
    }

}

/*
 * Holds a pixel tag under a tag manager: the pixel id, a label, three HTML snippets for tracking,
 * conversion and click, and a list of TagExternalTriggerVO triggers. Unlike TagExternalVO it
 * declares no id field of its own and leaves getId and setId to BaseTagVO.
 */
package com.zenvirix.icem.sdk.vo;

import java.util.List;

import com.google.gson.annotations.Expose;

/**
 * @description: 标签像素
 */
public class TagPixelVO extends BaseTagVO {

    /**
     * Like every field below, this one is Expose-marked so that a Gson requiring the mark includes
     * it.
     */
    @Expose
    private Long tagManagerId;
    /**
     * 像素ID
     */
    @Expose
    private String pixelid;
    /**
     * 标签名称
     */
    @Expose
    private String label;
    /**
     * 跟踪像素的代码
     */
    @Expose
    private String htmlTracking;
    /**
     * 转化像素代码
     */
    @Expose
    private String htmlConversion;
    /**
     * 点击像素代码
     */
    @Expose
    private String htmlClick;
    /**
     * 触发器数组
     */
    @Expose
    private List<TagExternalTriggerVO> triggerVOList;


    /**
     * All three HTML getters return the stored strings unchanged, and nothing here checks or
     * escapes the markup.
     */
    public String getHtmlClick() {
        return htmlClick;
    }
    public String getHtmlConversion() {
        return htmlConversion;
    }
    public String getHtmlTracking() {
        return htmlTracking;
    }
    public String getLabel() {
        return label;
    }
    public String getPixelid() {
        return pixelid;
    }
    public Long getTagManagerId() {
        return tagManagerId;
    }
    public List<TagExternalTriggerVO> getTriggerVOList() {
        return triggerVOList;
    }

    public void setHtmlClick(String htmlClick) {
        this.htmlClick = htmlClick;
    }
    public void setHtmlConversion(String htmlConversion) {
        this.htmlConversion = htmlConversion;
    }
    public void setHtmlTracking(String htmlTracking) {
        this.htmlTracking = htmlTracking;
    }
    public void setLabel(String label) {
        this.label = label;
    }
    /**
     * The field is spelled pixelid in lower case, so Gson's default naming writes a JSON key with
     * that exact spelling.
     */
    public void setPixelid(String pixelid) {
        this.pixelid = pixelid;
    }
    public void setTagManagerId(Long tagManagerId) {
        this.tagManagerId = tagManagerId;
    }
    /**
     * Stores the caller's list as is, so changes the caller makes afterwards are seen through
     * getTriggerVOList.
     */
    public void setTriggerVOList(List<TagExternalTriggerVO> triggerVOList) {
        this.triggerVOList = triggerVOList;
    }
}

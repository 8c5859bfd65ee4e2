/*
 * Carries one trigger: its own id, two owner ids, a trigger type, a list of URL pattern strings
 * and a list of domain strings. All six fields carry Gson's Expose annotation, so a Gson built to
 * require that mark still reads and writes each of them through the field values behind these
 * getters and setters.
 */
package com.zenvirix.icem.sdk.vo;

import com.zenvirix.icem.sdk.common.tag.TagExtTriggerType;

import java.util.List;

import com.google.gson.annotations.Expose;

/**
 * @description: 外部标签触发器
 */
public class TagExternalTriggerVO {
   @Expose
    private Long id;

    /**
     * Neither owner id is checked against the other here, so either one or both may be null.
     */
    @Expose
    private Long tagExternalId;

    /**
     * 是像素标签的ID
     */
    @Expose
    private Long tagPixelId;

    /**
     * 触发类型
     */
    @Expose
    private TagExtTriggerType type;

    /**
     * 匹配规则表达式
     */
    @Expose
    private List<String> urlPatternList;

    /**
     * 触发的域名
     */
    @Expose
    private List<String> triggerDomList;

    public Long getId() {
        return id;
    }

    public Long getTagExternalId() {
        return tagExternalId;
    }

    public Long getTagPixelId() {
        return tagPixelId;
    }

    public List<String> getTriggerDomList() {
        return triggerDomList;
    }

    public TagExtTriggerType getType() {
        return type;
    }

    public List<String> getUrlPatternList() {
        return urlPatternList;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setTagExternalId(Long tagExternalId) {
        this.tagExternalId = tagExternalId;
    }

    public void setTagPixelId(Long tagPixelId) {
        this.tagPixelId = tagPixelId;
    }

    /**
     * Keeps the caller's list reference as given, so later changes to that list show through
     * getTriggerDomList.
     */
    public void setTriggerDomList(List<String> triggerDomList) {
        this.triggerDomList = triggerDomList;
    }

    public void setType(TagExtTriggerType type) {
        this.type = type;
    }

    /**
     * Stores the list reference without copying, and passing null makes getUrlPatternList return
     * null.
     */
    public void setUrlPatternList(List<String> urlPatternList) {
        this.urlPatternList = urlPatternList;
    }
}

/*
 * Holds an external tag: its id, the id of its tag manager, a code snippet, a type and a list of
 * TagExternalTriggerVO triggers. It extends BaseTagVO and replaces the inherited id accessors with
 * its own Expose-marked field.
 */
package com.zenvirix.icem.sdk.vo;

import com.zenvirix.icem.sdk.common.tag.TagExternalType;

import java.util.List;

import com.google.gson.annotations.Expose;

/**
 * @description: 外部标签
 */
public class TagExternalVO extends BaseTagVO {
   @Expose
    private Long id;

    /**
     * 标签管理器的ID
     */
    @Expose
    private Long tagManagerId;



    /**
     * 外部代码
     */
    @Expose
    private String codeSnippet;

    /**
     * 外部标签类型
     */
    @Expose
    private TagExternalType type;

    /**
     * 触发器数组
     */
    @Expose
    private List<TagExternalTriggerVO> triggerVOList;


    public String getCodeSnippet() {
        return codeSnippet;
    }

    /**
     * Reads this class's private id field rather than anything kept in BaseTagVO, and setId writes
     * that same field, so the two stay paired.
     */
    @Override
    public Long getId() {
        return id;
    }

    public Long getTagManagerId() {
        return tagManagerId;
    }

    public List<TagExternalTriggerVO> getTriggerVOList() {
        return triggerVOList;
    }

    public TagExternalType getType() {
        return type;
    }


    public void setCodeSnippet(String codeSnippet) {
        this.codeSnippet = codeSnippet;
    }

    @Override
    public void setId(Long id) {
        this.id = id;
    }

    public void setTagManagerId(Long tagManagerId) {
        this.tagManagerId = tagManagerId;
    }

    /**
     * Keeps the given list reference, so setting null leaves getTriggerVOList returning null.
     */
    public void setTriggerVOList(List<TagExternalTriggerVO> triggerVOList) {
        this.triggerVOList = triggerVOList;
    }

    public void setType(TagExternalType type) {
        this.type = type;
    }
}

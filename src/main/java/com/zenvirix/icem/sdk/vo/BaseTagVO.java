/*
 * A plain Gson data holder; the setters store values without checks or defaults.
 */
package com.zenvirix.icem.sdk.vo;

import com.zenvirix.icem.sdk.common.tag.TagStatus;

import com.google.gson.annotations.Expose;

/**
 * Fields every tag shares: its id, name and on/off status.
 */
public class BaseTagVO {

    @Expose
    private Long id;

    @Expose
    private String name;

    @Expose
    private TagStatus status;

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public TagStatus getStatus() {
        return status;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStatus(TagStatus status) {
        this.status = status;
    }
}

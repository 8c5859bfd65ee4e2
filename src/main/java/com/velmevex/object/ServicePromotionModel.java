/*
 * Holds a service promotion tied to a plate and engine number: title, brief, type, rate, expiry, a
 * branch, and a set of easyPrompt text parts with a number, all filled by Gson from the annotated
 * keys. Each accessor reads or writes a single field with no conversion.
 */
package com.velmevex.object;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ServicePromotionModel implements Serializable {

    private static final long serialVersionUID = 5566440950492746748L;

    /**
     * branch, easyPromptNo and promotionRate are Integer, so a missing key leaves null, and
     * unboxing a getter result into int throws NullPointerException.
     */
    @SerializedName("branch")
    private Integer branch;

    @SerializedName("brief")
    private String brief;

    /**
     * The three easyPrompt strings are separate fields with separate keys, and nothing here joins
     * them, so callers decide any display order.
     */
    @SerializedName("easyPromptBottom")
    private String easyPromptBottom;

    @SerializedName("easyPromptLeading")
    private String easyPromptLeading;

    @SerializedName("easyPromptNo")
    private Integer easyPromptNo;

    @SerializedName("easyPromptTrailing")
    private String easyPromptTrailing;

    @SerializedName("engineNo")
    private String engineNo;

    /**
     * indexDisplay is a string, unlike the numeric fields, and is passed through unchanged.
     */
    @SerializedName("indexDisplay")
    private String indexDisplay;

    @SerializedName("plateNo")
    private String plateNo;

    /**
     * promotionRate is stored as the integer sent, and no scale or range is applied here.
     */
    @SerializedName("promotionRate")
    private Integer promotionRate;

    @SerializedName("promotionTitle")
    private String promotionTitle;

    /**
     * type is free text, and no fixed set of values is checked here.
     */
    @SerializedName("type")
    private String type;

    /**
     * validBefore is text, not a parsed date, so any expiry comparison has to parse it first.
     */
    @SerializedName("validBefore")
    private String validBefore;

    public Integer getBranch() {
        return branch;
    }

    public String getBrief() {
        return brief;
    }

    public String getEasyPromptBottom() {
        return easyPromptBottom;
    }

    public String getEasyPromptLeading() {
        return easyPromptLeading;
    }

    public Integer getEasyPromptNo() {
        return easyPromptNo;
    }

    public String getEasyPromptTrailing() {
        return easyPromptTrailing;
    }

    public String getEngineNo() {
        return engineNo;
    }

    public String getIndexDisplay() {
        return indexDisplay;
    }

    public String getPlateNo() {
        return plateNo;
    }

    public Integer getPromotionRate() {
        return promotionRate;
    }

    public String getPromotionTitle() {
        return promotionTitle;
    }

    public String getType() {
        return type;
    }

    public String getValidBefore() {
        return validBefore;
    }

    public void setBranch(Integer branch) {
        this.branch = branch;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public void setEasyPromptBottom(String easyPromptBottom) {
        this.easyPromptBottom = easyPromptBottom;
    }

    public void setEasyPromptLeading(String easyPromptLeading) {
        this.easyPromptLeading = easyPromptLeading;
    }

    public void setEasyPromptNo(Integer easyPromptNo) {
        this.easyPromptNo = easyPromptNo;
    }

    public void setEasyPromptTrailing(String easyPromptTrailing) {
        this.easyPromptTrailing = easyPromptTrailing;
    }

    public void setEngineNo(String engineNo) {
        this.engineNo = engineNo;
    }

    public void setIndexDisplay(String indexDisplay) {
        this.indexDisplay = indexDisplay;
    }

    public void setPlateNo(String plateNo) {
        this.plateNo = plateNo;
    }

    public void setPromotionRate(Integer promotionRate) {
        this.promotionRate = promotionRate;
    }

    public void setPromotionTitle(String promotionTitle) {
        this.promotionTitle = promotionTitle;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setValidBefore(String validBefore) {
        this.validBefore = validBefore;
    }
}

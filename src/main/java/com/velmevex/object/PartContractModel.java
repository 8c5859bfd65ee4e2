/*
 * Parts contract mapped from JSON, linking a plate and engine number to a contract code, a
 * discount and a validBefore value, all strings.
 */
package com.velmevex.object;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PartContractModel implements Serializable {

    private static final long serialVersionUID = -1126237401584114911L;

    /**
     * Every field except plateNo starts as an empty string, so a fresh instance returns "" for
     * those fields and null only for plateNo.
     */
    @SerializedName("contractCode")
    private String contractCode = "";

    /**
     * discount is a string, so any arithmetic needs parsing first, and nothing here validates its
     * format.
     */
    @SerializedName("discount")
    private String discount = "";

    @SerializedName("engineNo")
    private String engineNo = "";

    @SerializedName("plateNo")
    private String plateNo;

    /**
     * validBefore is stored unparsed.
     */
    @SerializedName("validBefore")
    private String validBefore = "";

    public String getContractCode() {
        return contractCode;
    }

    public String getDiscount() {
        return discount;
    }

    public String getEngineNo() {
        return engineNo;
    }

    public String getPlateNo() {
        return plateNo;
    }

    public String getValidBefore() {
        return validBefore;
    }

    public void setContractCode(String contractCode) {
        this.contractCode = contractCode;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public void setEngineNo(String engineNo) {
        this.engineNo = engineNo;
    }

    public void setPlateNo(String plateNo) {
        this.plateNo = plateNo;
    }

    public void setValidBefore(String validBefore) {
        this.validBefore = validBefore;
    }
}

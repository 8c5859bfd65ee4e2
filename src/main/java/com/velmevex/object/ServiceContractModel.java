/*
 * Describes one vehicle's service contract through plate, engine, code, name, expiry and status
 * text; Gson fills the public fields from the annotated keys, and the getters and setters wrap the
 * same fields.
 */
package com.velmevex.object;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ServiceContractModel implements Serializable {

    private static final long serialVersionUID = 1124172345500778201L;

    /** Car Plate Number. */
    @SerializedName("plateNo")
    public String plateNo = "";

    /** Car Engine Number. */
    @SerializedName("engineNo")
    public String engineNo = "";

    /** 서비스 담보타입. */
    @SerializedName("contractCode")
    public String contractCode = "";

    /** 서비스 담보타입이름. */
    @SerializedName("contractName")
    public String contractName = "";

    /** 서비스 담보 만료일. */
    @SerializedName("validBefore")
    public String validBefore = "";

    /** 서비스 담보 현재 상태. */
    @SerializedName("status")
    public String status = "";

    /**
     * Getters return an empty string when a key was absent, because every field starts as "", but
     * an explicit JSON null still leaves null.
     */
    public String getContractCode() {
        return contractCode;
    }

    public String getContractName() {
        return contractName;
    }

    public String getEngineNo() {
        return engineNo;
    }

    public String getPlateNo() {
        return plateNo;
    }

    public String getStatus() {
        return status;
    }

    public String getValidBefore() {
        return validBefore;
    }

    /**
     * The fields are public, so code can set them directly as well as through these setters, and
     * both paths write the same field.
     */
    public void setContractCode(String contractCode) {
        this.contractCode = contractCode;
    }

    public void setContractName(String contractName) {
        this.contractName = contractName;
    }

    public void setEngineNo(String engineNo) {
        this.engineNo = engineNo;
    }

    public void setPlateNo(String plateNo) {
        this.plateNo = plateNo;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setValidBefore(String validBefore) {
        this.validBefore = validBefore;
    }
}

package com.velmevex.object;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SaltModel implements Serializable {

    private static final long serialVersionUID = 4046069670842360767L;

    @SerializedName("salt")
    private String salt;

    /**
     * Kept as the received string. No expiry check happens here, so comparing it with the current
     * time is left to callers.
     */
    @SerializedName("validBefore")
    private String validBefore;

    /**
     * @return salt값을 리턴한다.
     */
    public String getSalt() {
        return salt;
    }

    /**
     * @return 만료일을 리턴한다.
     */
    public String getValidBefore() {
        return validBefore;
    }

    /**
     * salt값을 저장한다.
     *
     * @param salt the salt to set
     */
    public void setSalt(String salt) {
        this.salt = salt;
    }

    /**
     * 만료일을 저장한다.
     *
     * @param validBefore the valid before to set
     */
    public void setValidBefore(String validBefore) {
        this.validBefore = validBefore;
    }
}

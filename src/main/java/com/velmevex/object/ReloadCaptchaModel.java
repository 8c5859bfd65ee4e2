/*
 * Carries the two text values of a captcha reload reply; Gson fills each from the JSON key named
 * in its annotation, and the getters pass them out unchanged.
 */
package com.velmevex.object;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ReloadCaptchaModel implements Serializable {

    private static final long serialVersionUID = -8030954709756583986L;

    @SerializedName("beep")

    private String beep;
    @SerializedName("dataUri")

    private String dataUri;

    public String getBeep() {
        return beep;
    }

    public String getDataUri() {
        return dataUri;
    }

    public void setBeep(String beep) {
        this.beep = beep;
    }

    public void setDataUri(String dataUri) {
        this.dataUri = dataUri;
    }
}

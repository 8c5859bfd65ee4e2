package com.velmevex.object;

import Q3.JsonName;

import java.io.Serializable;

/**
 * Both values are kept as received strings. Nothing here decodes dataUri or checks its form.
 */
public class ReloadCaptchaModel implements Serializable {

    private static final long serialVersionUID = -8030954709756583986L;

    @JsonName("beep")

    private String beep;
    @JsonName("dataUri")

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

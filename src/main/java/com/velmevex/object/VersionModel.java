/*
 * Carries an API version and a version string, which Gson fills from the JSON keys apiVersion and
 * version; instances can also be written with Java serialization.
 */
package com.velmevex.object;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VersionModel implements Serializable {

    @SerializedName("apiVersion")
    private String apiVersion;

    @SerializedName("version")
    private String version;

    /**
     * Fixed so serialized forms stay compatible across compatible changes to the class.
     */
    private static final long serialVersionUID = 3305903032069344944L;

    public String getApiVersion() {
        return apiVersion;
    }

    public String getVersion() {
        return version;
    }

    public void setApiVersion(String apiVersion) {
        this.apiVersion = apiVersion;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}

/*
 * Gson-mapped settings payload carrying two integer intervals and a version string.
 */
package com.velmevex.object;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class IalarmSettingModel implements Serializable {

    private static final long serialVersionUID = 2152197368303581882L;
    
    /**
     * Each SerializedName repeats the field name and pins the JSON key, so renaming a Java field
     * does not change the wire format.
     */
    @SerializedName("carDataGetInterval")
    private int carDataGetInterval;
    
    @SerializedName("carDataPutInterval")
    private int carDataPutInterval;
    
    @SerializedName("version")
    private String version;

	public int getCarDataGetInterval() {
		return carDataGetInterval;
	}

	public int getCarDataPutInterval() {
		return carDataPutInterval;
	}

	public String getVersion() {
		return version;
	}

	public void setCarDataGetInterval(int carDataGetInterval) {
		this.carDataGetInterval = carDataGetInterval;
	}

	public void setCarDataPutInterval(int carDataPutInterval) {
		this.carDataPutInterval = carDataPutInterval;
	}

	public void setVersion(String version) {
		this.version = version;
	}
}

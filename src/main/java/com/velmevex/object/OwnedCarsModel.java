/*
 * One owned car mapped from JSON: plate, model name and number, engine number, the identifier
 * strings dcmImei, ialarmNo and tobeDeviceId, a security id and a default flag.
 */
package com.velmevex.object;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OwnedCarsModel implements Serializable {
	
    private static final long serialVersionUID = -6891618172383350078L;

    @SerializedName("dcmImei")
	private String dcmImei;
    
    @SerializedName("engineNo")
	private String engineNo;
    
    @SerializedName("ialarmNo")
	private String ialarmNo;
    
    /**
     * The JSON key stays isDefault while the accessors are getDefault and setDefault. Tools that
     * map by bean property see the name default, so only the annotation keeps the wire key.
     */
    @SerializedName("isDefault")
	private Boolean isDefault;
    
    @SerializedName("modelName")
	private String modelName;
    
    @SerializedName("modelNo")
	private String modelNo;
    
    @SerializedName("plateNo")
	private String plateNo;
    
    /**
     * securityId is held as a plain string; nothing here masks it or checks its format.
     */
    @SerializedName("securityId")
	private String securityId;
    
    @SerializedName("tobeDeviceId")
	private String tobeDeviceId;

	public String getDcmImei() {
		return dcmImei;
	}

	/**
	 * Returns the boxed value, which is null if the key was absent. Unboxing it directly, as in if
	 * (car.getDefault()), then throws NullPointerException.
	 */
	public Boolean getDefault() {
		return isDefault;
	}

	public String getEngineNo() {
		return engineNo;
	}

	public String getIalarmNo() {
		return ialarmNo;
	}

	public String getModelName() {
		return modelName;
	}

	public String getModelNo() {
		return modelNo;
	}

	public String getPlateNo() {
		return plateNo;
	}

	public String getSecurityId() {
		return securityId;
	}

	public String getTobeDeviceId() {
		return tobeDeviceId;
	}

	public void setDcmImei(String dcmImei) {
		this.dcmImei = dcmImei;
	}

	public void setDefault(Boolean isDefault) {
		this.isDefault = isDefault;
	}

	public void setEngineNo(String engineNo) {
		this.engineNo = engineNo;
	}

	public void setIalarmNo(String ialarmNo) {
		this.ialarmNo = ialarmNo;
	}

	public void setModelName(String modelName) {
		this.modelName = modelName;
	}

	public void setModelNo(String modelNo) {
		this.modelNo = modelNo;
	}

	public void setPlateNo(String plateNo) {
		this.plateNo = plateNo;
	}

	public void setSecurityId(String securityId) {
		this.securityId = securityId;
	}

	public void setTobeDeviceId(String tobeDeviceId) {
		this.tobeDeviceId = tobeDeviceId;
	}

	
}

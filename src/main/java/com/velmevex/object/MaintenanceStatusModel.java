/*
 * Status of one service job, mapped from JSON: plate and service id, a status string, the advisor
 * name, a delivery time string and a nested PreferredLocationIdModel for the location.
 */
package com.velmevex.object;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MaintenanceStatusModel implements Serializable {

    private static final long serialVersionUID = 3364530087872260907L;
    
    /**
     * Nested object parsed from a JSON object under this key. It is null when the key is absent,
     * so callers must null-check it before reading through it.
     */
    @SerializedName("location")
	private PreferredLocationIdModel location;
    
    @SerializedName("plateNo")
	private String plateNo;

    @SerializedName("serviceId")
	private String serviceId;
    
    /**
     * status and timeToDeliver are raw strings; this class neither limits status to known values
     * nor parses the time.
     */
    @SerializedName("status")
	private String status;
    
    @SerializedName("svcAdvisor")
	private String svcAdvisor;
    
    @SerializedName("timeToDeliver")
	private String timeToDeliver;

	public PreferredLocationIdModel getLocation() {
		return location;
	}

	public String getPlateNo() {
		return plateNo;
	}

	public String getServiceId() {
		return serviceId;
	}

	public String getStatus() {
		return status;
	}

	public String getSvcAdvisor() {
		return svcAdvisor;
	}

	public String getTimeToDeliver() {
		return timeToDeliver;
	}

	public void setLocation(PreferredLocationIdModel location) {
		this.location = location;
	}

	public void setPlateNo(String plateNo) {
		this.plateNo = plateNo;
	}

	public void setServiceId(String serviceId) {
		this.serviceId = serviceId;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setSvcAdvisor(String svcAdvisor) {
		this.svcAdvisor = svcAdvisor;
	}

	public void setTimeToDeliver(String timeToDeliver) {
		this.timeToDeliver = timeToDeliver;
	}
	
}

/*
 * Holds one status entry for an order as parsed by Gson: order and service IDs, a status text, an
 * advisor string, a delivery time string and a nested location object. BeatingStatusModel holds
 * these entries in the list under its status key.
 */
package com.velmevex.object;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BeatingStatusItemModel implements Serializable  {
	private static final long serialVersionUID = 2302664973507135723L;
	/**
	 * Gson builds a PreferredLocationIdModel from the JSON object under location and leaves this
	 * field null when the key is absent.
	 */
	@SerializedName("location")
	private PreferredLocationIdModel location;
	@SerializedName("orderId")
	private String orderId;
	@SerializedName("serviceId")
	private String serviceId;
	@SerializedName("status")
	private String status;
	@SerializedName("svcAdvisor")
	private String svcAdvisor;
	/**
	 * Kept as raw text, because nothing here parses it into a time.
	 */
	@SerializedName("timeToDeliver")
	private String timeToDeliver;

	public PreferredLocationIdModel getLocation() {
		return location;
	}

	public void setLocation(PreferredLocationIdModel location) {
		this.location = location;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getServiceId() {
		return serviceId;
	}

	public void setServiceId(String serviceId) {
		this.serviceId = serviceId;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getSvcAdvisor() {
		return svcAdvisor;
	}

	public void setSvcAdvisor(String svcAdvisor) {
		this.svcAdvisor = svcAdvisor;
	}

	public String getTimeToDeliver() {
		return timeToDeliver;
	}

	public void setTimeToDeliver(String timeToDeliver) {
		this.timeToDeliver = timeToDeliver;
	}
}

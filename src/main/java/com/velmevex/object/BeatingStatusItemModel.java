package com.velmevex.object;

import Q3.c_2;

import java.io.Serializable;

/**
 * Every field may stay null and is not checked on set. timeToDeliver is kept as text and is not
 * parsed here.
 */
public class BeatingStatusItemModel implements Serializable  {
	/**
	 * BeatingStatusModel uses the same serialVersionUID. This is harmless, since UIDs are compared
	 * per class.
	 */
	private static final long serialVersionUID = 2302664973507135723L;
	@c_2("location")
	private PreferredLocationIdModel location;
	@c_2("orderId")
	private String orderId;
	@c_2("serviceId")
	private String serviceId;
	@c_2("status")
	private String status;
	@c_2("svcAdvisor")
	private String svcAdvisor;
	@c_2("timeToDeliver")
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

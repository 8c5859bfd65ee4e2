/*
 * Order summary mapped from JSON: ids for the order, company, dealer and uid, the order type,
 * entry and last-reply times, the last reply text, order and contract PDF links, a location object
 * and a contract flag.
 */
package com.velmevex.object;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OrderModel implements Serializable {

    /**
     * A negative serialVersionUID is as valid as a positive one; only equality with the value in
     * the serialized form matters.
     */
    private static final long serialVersionUID = -8861699766641244355L;

    @SerializedName("companyId")
    private String companyId;

    /**
     * contractPdfUrl and orderPdfUrl are stored as strings; this class does not check that they
     * are well-formed URLs.
     */
    @SerializedName("contractPdfUrl")
    private String contractPdfUrl;

    @SerializedName("dealerId")
    private String dealerId;

    /**
     * entryTime and lastReplyTime are kept as raw strings, so ordering or comparing them requires
     * parsing first.
     */
    @SerializedName("entryTime")
    private String entryTime;

    @SerializedName("lastReply")
    private String lastReply;

    @SerializedName("lastReplyTime")
    private String lastReplyTime;

    @SerializedName("location")
    private PreferredLocationIdModel location = null;

    @SerializedName("orderId")
    private String orderId;

    @SerializedName("orderPdfUrl")
    private String orderPdfUrl;

    @SerializedName("orderType")
    private String orderType;

    /**
     * The JSON key is exactly serviceNo6, and because of the annotation, renaming the field leaves
     * that key in place.
     */
    @SerializedName("serviceNo6")
    private String serviceNo6;

    @SerializedName("uid")
    private String uid;

    /**
     * Primitive boolean: a missing key leaves false, the same as an explicit false.
     */
    @SerializedName("withContract")
    private boolean withContract;

	public String getCompanyId() {
		return companyId;
	}

	public String getContractPdfUrl() {
		return contractPdfUrl;
	}

	public String getDealerId() {
		return dealerId;
	}

	public String getEntryTime() {
		return entryTime;
	}

	public String getLastReply() {
		return lastReply;
	}

	public String getLastReplyTime() {
		return lastReplyTime;
	}

	public PreferredLocationIdModel getLocation() {
		return location;
	}

	public String getOrderId() {
		return orderId;
	}

	public String getOrderPdfUrl() {
		return orderPdfUrl;
	}

	public String getOrderType() {
		return orderType;
	}

	public String getServiceNo6() {
		return serviceNo6;
	}

	public String getUid() {
		return uid;
	}

	/**
	 * The boolean getter uses the is prefix, so bean-style tools expose it as the property
	 * withContract.
	 */
	public boolean isWithContract() {
		return withContract;
	}

	public void setCompanyId(String companyId) {
		this.companyId = companyId;
	}

	public void setContractPdfUrl(String contractPdfUrl) {
		this.contractPdfUrl = contractPdfUrl;
	}

	public void setDealerId(String dealerId) {
		this.dealerId = dealerId;
	}

	public void setEntryTime(String entryTime) {
		this.entryTime = entryTime;
	}

	public void setLastReply(String lastReply) {
		this.lastReply = lastReply;
	}

	public void setLastReplyTime(String lastReplyTime) {
		this.lastReplyTime = lastReplyTime;
	}

	public void setLocation(PreferredLocationIdModel location) {
		this.location = location;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public void setOrderPdfUrl(String orderPdfUrl) {
		this.orderPdfUrl = orderPdfUrl;
	}

	public void setOrderType(String orderType) {
		this.orderType = orderType;
	}

	public void setServiceNo6(String serviceNo6) {
		this.serviceNo6 = serviceNo6;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public void setWithContract(boolean withContract) {
		this.withContract = withContract;
	}
    
	
    
}

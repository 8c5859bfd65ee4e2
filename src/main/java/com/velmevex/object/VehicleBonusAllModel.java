/*
 * Gathers one vehicle's bonus summary: plate and engine numbers, a bonus total, and nested coupon,
 * last maintenance, map status, part contract, service contract and service promotion objects,
 * each read by Gson from the annotated keys. The JSON keys match those of VehicleSummaryModel, so
 * one response body maps onto either class.
 */
package com.velmevex.object;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 차량 보너스 종합 리스트를 관리하는 클래스이다.
 * 정비 이력, PART 계약, 서비스 계약, 현재 서비스 프로모션,
 * coupon의 리스트, 지도 정보.
 */
public class VehicleBonusAllModel implements Serializable {

    private static final long serialVersionUID = 6894874785722521904L;

    /**
     * A primitive int starting at 0, so an absent or null bonusTotal key reads back as 0, not
     * null.
     */
    @SerializedName("bonusTotal")
    private int bonusTotal = 0;

    /**
     * Each nested object is null when its key is absent, so callers check it before reading
     * through it, for example before calling getServiceContract().getStatus().
     */
    @SerializedName("coupons")
    private CarCouponModel coupons = null;

    @SerializedName("engineNo")
    private String engineNo;

    @SerializedName("lastMaintenance")
    private MaintenanceModel lastMaintenance;

    @SerializedName("mapStatus")
    private MapStatusModel mapStatus;

    @SerializedName("partContract")
    private PartContractModel partContract;

    @SerializedName("plateNo")
    private String plateNo;

    /**
     * Reuses ServiceContractModel, whose own fields default to empty strings when a key inside the
     * nested object is missing.
     */
    @SerializedName("serviceContract")
    private ServiceContractModel serviceContract;

    @SerializedName("servicePromotion")
    private ServicePromotionModel servicePromotion;

    public int getBonusTotal() {
        return bonusTotal;
    }

    public CarCouponModel getCoupons() {
        return coupons;
    }

    public String getEngineNo() {
        return engineNo;
    }

    public MaintenanceModel getLastMaintenance() {
        return lastMaintenance;
    }

    public MapStatusModel getMapStatus() {
        return mapStatus;
    }

    public PartContractModel getPartContract() {
        return partContract;
    }

    public String getPlateNo() {
        return plateNo;
    }

    public ServiceContractModel getServiceContract() {
        return serviceContract;
    }

    public ServicePromotionModel getServicePromotion() {
        return servicePromotion;
    }

    /**
     * Setters store the given object itself, so later changes to that object show through this
     * model.
     */
    public void setBonusTotal(int bonusTotal) {
        this.bonusTotal = bonusTotal;
    }

    public void setCoupons(CarCouponModel coupons) {
        this.coupons = coupons;
    }

    public void setEngineNo(String engineNo) {
        this.engineNo = engineNo;
    }

    public void setLastMaintenance(MaintenanceModel lastMaintenance) {
        this.lastMaintenance = lastMaintenance;
    }

    public void setMapStatus(MapStatusModel mapStatus) {
        this.mapStatus = mapStatus;
    }

    public void setPartContract(PartContractModel partContract) {
        this.partContract = partContract;
    }

    public void setPlateNo(String plateNo) {
        this.plateNo = plateNo;
    }

    public void setServiceContract(ServiceContractModel serviceContract) {
        this.serviceContract = serviceContract;
    }

    public void setServicePromotion(ServicePromotionModel servicePromotion) {
        this.servicePromotion = servicePromotion;
    }
}

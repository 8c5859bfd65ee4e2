/*
 * Holds a vehicle summary with the same fields and JSON keys as VehicleBonusAllModel: plate and
 * engine numbers, a bonus total, and nested coupon, maintenance, map status, part contract,
 * service contract and service promotion objects, all filled by Gson.
 */
package com.velmevex.object;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VehicleSummaryModel implements Serializable {

    private static final long serialVersionUID = -2211293784960627092L;

    /**
     * A primitive int with initializer 0, and a missing or null key keeps 0, so a zero here cannot
     * tell an absent total from a real one.
     */
    @SerializedName("bonusTotal")
    private int bonusTotal = 0;

    /**
     * Initialized to null like the other nested objects, which stay null when their keys are
     * absent.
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

    @SerializedName("serviceContract")
    private ServiceContractModel serviceContract;

    /**
     * ServicePromotionModel carries boxed Integer fields, so unboxing its rate or number after
     * reading it from here can throw when those keys were missing.
     */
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
     * Plain setters with no checks, so negative totals and null objects are stored as given.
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

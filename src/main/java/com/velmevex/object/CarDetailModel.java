/*
 * Gathers a car's details as parsed by Gson: plate, engine and model numbers, first dealer, next
 * service mileage and date, insurance due date, a nested CarModelModel and the last maintenance
 * record as a MaintenanceModel. Every field is a reference type, so any key missing from the JSON
 * leaves its field null.
 */
package com.velmevex.object;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CarDetailModel implements Serializable {
	private static final long serialVersionUID = 1836299276047210320L;
	@SerializedName("plateNo")
	private String plateNo;
	/**
	 * A nested object under the model key, separate from modelNo, which is a plain string under
	 * its own key.
	 */
	@SerializedName("model")
	private CarModelModel model;
	@SerializedName("firstDealer")
	private String firstDealer;
	/**
	 * Kept as text, so comparing it as a number needs an explicit parse.
	 */
	@SerializedName("nextOdo")
	private String nextOdo;
	@SerializedName("nextSvcDate")
	private String nextSvcDate;
	@SerializedName("insuranceDue")
	private String insuranceDue;
	@SerializedName("engineNo")
	private String engineNo;
	@SerializedName("modelNo")
	private String modelNo;
	/**
	 * A nested object that stays null when the JSON has no lastMaintenance entry.
	 */
	@SerializedName("lastMaintenance")
	private MaintenanceModel lastMaintenance;

	public String getEngineNo() {
		return engineNo;
	}

	public void setEngineNo(String engineNo) {
		this.engineNo = engineNo;
	}

	public String getFirstDealer() {
		return firstDealer;
	}

	public void setFirstDealer(String firstDealer) {
		this.firstDealer = firstDealer;
	}

	public String getInsuranceDue() {
		return insuranceDue;
	}

	public void setInsuranceDue(String insuranceDue) {
		this.insuranceDue = insuranceDue;
	}

	public MaintenanceModel getLastMaintenance() {
		return lastMaintenance;
	}

	public void setLastMaintenance(MaintenanceModel lastMaintenance) {
		this.lastMaintenance = lastMaintenance;
	}

	public CarModelModel getModel() {
		return model;
	}

	public void setModel(CarModelModel model) {
		this.model = model;
	}

	public String getModelNo() {
		return modelNo;
	}

	public void setModelNo(String modelNo) {
		this.modelNo = modelNo;
	}

	public String getNextOdo() {
		return nextOdo;
	}

	public void setNextOdo(String nextOdo) {
		this.nextOdo = nextOdo;
	}

	public String getNextSvcDate() {
		return nextSvcDate;
	}

	public void setNextSvcDate(String nextSvcDate) {
		this.nextSvcDate = nextSvcDate;
	}

	public String getPlateNo() {
		return plateNo;
	}

	public void setPlateNo(String plateNo) {
		this.plateNo = plateNo;
	}
}

package com.velmevex.object;

import Q3.c_2;

import java.io.Serializable;

/**
 * nextOdo, nextSvcDate and insuranceDue are all kept as strings. Nothing here parses or compares
 * them.
 */
public class CarDetailModel implements Serializable {
	private static final long serialVersionUID = 1836299276047210320L;
	@c_2("plateNo")
	private String plateNo;
	/**
	 * model and lastMaintenance are nested objects that stay null until set. Callers must check
	 * them before reading through them.
	 */
	@c_2("model")
	private CarModelModel model;
	@c_2("firstDealer")
	private String firstDealer;
	@c_2("nextOdo")
	private String nextOdo;
	@c_2("nextSvcDate")
	private String nextSvcDate;
	@c_2("insuranceDue")
	private String insuranceDue;
	@c_2("engineNo")
	private String engineNo;
	/**
	 * modelNo is a string separate from model, and nothing here keeps the two in step.
	 */
	@c_2("modelNo")
	private String modelNo;
	@c_2("lastMaintenance")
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

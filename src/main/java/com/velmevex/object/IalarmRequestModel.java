/*
 * Holds one request's device readings, keyed by deviceid, in a mutable object with plain getters
 * and setters. clear() resets every field, so one instance can be filled again. No field carries a
 * SerializedName annotation, so any field-based serializer uses the Java field names themselves,
 * and renaming a field changes the name it sees.
 */
package com.velmevex.object;

import java.io.Serializable;

public class IalarmRequestModel implements Serializable {

    /**
     * Fixed serialization version; changing it makes previously serialized instances fail to
     * deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 3046616269116234390L;
    
	private String deviceid;
	/**
	 * Only tstamp and lobat are primitive ints: they default to 0 and can never be null, while
	 * every other field is a String that starts as null.
	 */
	private int tstamp;
	private String feco;
	private String diste;
	private String mile;
	private int lobat;
	private String woilp;
	private String wtpms;
	private String tpfr;
	private String tpfl;
	private String tprr;
	private String tprl;
	private String battv;
	private String wtmp;
	private String wcvt;
	private String erpm;
	private String speed;
	private String model;

    
	public IalarmRequestModel() { }
	
	/**
	 * Resets all eighteen fields to their defaults, 0 for the two ints and null for the Strings,
	 * which matches a freshly constructed object. A field added to the class must also be reset
	 * here, or its old value carries into the next reuse.
	 */
	public void clear() {
		
		deviceid = null;
		tstamp = 0;
		feco = null;
		diste = null;
		mile = null;
		lobat = 0;
		woilp = null;
		wtpms = null;
		tpfr = null;
		tpfl = null;
		tprr = null;
		tprl = null;
		battv = null;
		wtmp = null;
		wcvt = null;
		erpm = null;
		speed = null;
		model = null;
	}
	
	public String getBattv() {
		return battv;
	}

	public String getDeviceid() {
		return deviceid;
	}

	public String getDiste() {
		return diste;
	}

	public String getErpm() {
		return erpm;
	}

	public String getFeco() {
		return feco;
	}

	public int getLobat() {
		return lobat;
	}

	public String getMile() {
		return mile;
	}

	public String getModel() {
		return model;
	}

	public String getSpeed() {
		return speed;
	}

	public String getTpfl() {
		return tpfl;
	}

	public String getTpfr() {
		return tpfr;
	}

	public String getTprl() {
		return tprl;
	}

	public String getTprr() {
		return tprr;
	}

	public int getTstamp() {
		return tstamp;
	}

	public String getWcvt() {
		return wcvt;
	}

	public String getWoilp() {
		return woilp;
	}

	public String getWtmp() {
		return wtmp;
	}

	public String getWtpms() {
		return wtpms;
	}

	public void setBattv(String battv) {
		this.battv = battv;
	}

	public void setDeviceid(String deviceid) {
		this.deviceid = deviceid;
	}

	public void setDiste(String diste) {
		this.diste = diste;
	}

	public void setErpm(String erpm) {
		this.erpm = erpm;
	}

	public void setFeco(String feco) {
		this.feco = feco;
	}

	public void setLobat(int lobat) {
		this.lobat = lobat;
	}

	public void setMile(String mile) {
		this.mile = mile;
	}

	public void setModel(String model) {
		this.model = model;
	}

	public void setSpeed(String speed) {
		this.speed = speed;
	}

	public void setTpfl(String tpfl) {
		this.tpfl = tpfl;
	}

	public void setTpfr(String tpfr) {
		this.tpfr = tpfr;
	}

	public void setTprl(String tprl) {
		this.tprl = tprl;
	}

	public void setTprr(String tprr) {
		this.tprr = tprr;
	}

	public void setTstamp(int tstamp) {
		this.tstamp = tstamp;
	}

	public void setWcvt(String wcvt) {
		this.wcvt = wcvt;
	}

	public void setWoilp(String woilp) {
		this.woilp = woilp;
	}

	public void setWtmp(String wtmp) {
		this.wtmp = wtmp;
	}

	public void setWtpms(String wtpms) {
		this.wtpms = wtpms;
	}
	
}

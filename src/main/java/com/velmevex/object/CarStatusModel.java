/*
 * Carries one status snapshot that Gson maps from a flat JSON object whose keys match the field
 * names. Most readings are kept as strings, three as int and four as Boolean. Every accessor only
 * returns or stores its field without conversion, so turning any string reading into a number is
 * left to the caller.
 */
package com.velmevex.object;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CarStatusModel implements Serializable {
	/**
	 * The fixed serialVersionUID keeps Java-serialized instances readable after recompiling;
	 * changing it makes older serialized copies fail with InvalidClassException.
	 */
	private static final long serialVersionUID = -2758764312843387575L;

	@SerializedName("battv")
	private String battv;
	@SerializedName("deviceid")
	private String deviceid;
	@SerializedName("diste")
	private String diste;
	/**
	 * echrm, echrt and efcrt are primitive int, so a JSON object that omits one of these keys
	 * leaves it at 0, which cannot be told apart from a zero that was actually sent.
	 */
	@SerializedName("echrm")
	private int echrm;
	@SerializedName("echrt")
	private int echrt;
	@SerializedName("efcrt")
	private int efcrt;
	@SerializedName("erpm")
	private String erpm;
	@SerializedName("evolt")
	private String evolt;
	@SerializedName("evsoc")
	private String evsoc;
	@SerializedName("feco")
	private String feco;
	@SerializedName("lobat")
	private String lobat;
	@SerializedName("mile")
	private String mile;
	@SerializedName("model")
	private String model;
	@SerializedName("speed")
	private String speed;
	@SerializedName("tpfl")
	private String tpfl;
	@SerializedName("tpfr")
	private String tpfr;
	@SerializedName("tprl")
	private String tprl;
	@SerializedName("tprr")
	private String tprr;
	/**
	 * tstamp is held as a String here, unlike the Integer tstamp in GPSInfoModel, so no numeric
	 * range applies and whatever text the JSON carries is kept as is.
	 */
	@SerializedName("tstamp")
	private String tstamp;
	/**
	 * The four flags are boxed Boolean, so each has three states: true, false, and null when the
	 * key is missing or JSON null; unboxing a null one into a boolean throws NullPointerException.
	 */
	@SerializedName("wcvt")
	private Boolean wcvt;
	@SerializedName("woilp")
	private Boolean woilp;
	@SerializedName("wtmp")
	private Boolean wtmp;
	@SerializedName("wtpms")
	private Boolean wtpms;

	public String getBattv()
	{
		return battv;
	}

	public String getDeviceid()
	{
		return deviceid;
	}

	public String getDiste()
	{
		return diste;
	}

	public int getEchrm()
	{
		return echrm;
	}

	public int getEchrt()
	{
		return echrt;
	}

	public int getEfcrt()
	{
		return efcrt;
	}

	public String getErpm()
	{
		return erpm;
	}

	public String getEvolt()
	{
		return evolt;
	}

	public String getEvsoc()
	{
		return evsoc;
	}

	public String getFeco()
	{
		return feco;
	}

	public String getLobat()
	{
		return lobat;
	}

	public String getMile()
	{
		return mile;
	}

	public String getModel()
	{
		return model;
	}

	public String getSpeed()
	{
		return speed;
	}

	public String getTpfl()
	{
		return tpfl;
	}

	public String getTpfr()
	{
		return tpfr;
	}

	public String getTprl()
	{
		return tprl;
	}

	public String getTprr()
	{
		return tprr;
	}

	public String getTstamp()
	{
		return tstamp;
	}

	public Boolean getWcvt()
	{
		return wcvt;
	}

	public Boolean getWoilp()
	{
		return woilp;
	}

	public Boolean getWtmp()
	{
		return wtmp;
	}

	public Boolean getWtpms()
	{
		return wtpms;
	}

	public void setBattv(String battv) {
		this.battv = battv;
	}

	public void setDeviceid(String deviceid)
	{
		this.deviceid = deviceid;
	}

	public void setDiste(String diste) {
		this.diste = diste;
	}

	public void setEchrm(int echrm) {
		this.echrm = echrm;
	}

	public void setEchrt(int echrt) {
		this.echrt = echrt;
	}

	public void setEfcrt(int efcrt) {
		this.efcrt = efcrt;
	}

	public void setErpm(String erpm) {
		this.erpm = erpm;
	}

	public void setEvolt(String evolt) {
		this.evolt = evolt;
	}

	public void setEvsoc(String evsoc) {
		this.evsoc = evsoc;
	}

	public void setFeco(String feco) {
		this.feco = feco;
	}

	public void setLobat(String lobat) {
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

	public void setTstamp(String tstamp) {
		this.tstamp = tstamp;
	}

	public void setWcvt(Boolean wcvt)
	{
		this.wcvt = wcvt;
	}

	public void setWoilp(Boolean woilp) {
		this.woilp = woilp;
	}

	public void setWtmp(Boolean wtmp) {
		this.wtmp = wtmp;
	}

	public void setWtpms(Boolean wtpms) {
		this.wtpms = wtpms;
	}
}

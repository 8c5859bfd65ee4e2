/*
 * Bundle mapped from JSON that groups a city list and selected city id, serviced districts, a
 * location object with its id, a schedule and a zip code.
 */
package com.velmevex.object;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class OnePackageModel implements Serializable {
	
    private static final long serialVersionUID = 6753518641195472752L;

    @SerializedName("cities")
	private List<CityModel> cities;

    /**
     * cityId and locationId are plain id strings kept beside the cities list and the location
     * object; nothing here checks that an id matches a list entry or the nested object.
     */
    @SerializedName("cityId")
	private String cityId;
	
    /**
     * The explicit null initializers match the default, so absent keys leave these fields null
     * rather than empty.
     */
    @SerializedName("districts")
	private List<DistrictsServicedModel> districts = null;
	
    @SerializedName("location")
	private PreferredLocationIdModel location = null;

    @SerializedName("locationId")
	private String locationId;
    
    /**
     * ScheduleModel is nested as a single object and is null when the key is missing.
     */
    @SerializedName("schedule")
	private ScheduleModel schedule;
    
    @SerializedName("zipCode")
	private String zipCode;

	public List<CityModel> getCities() {
		return cities;
	}

	public String getCityId() {
		return cityId;
	}

	public List<DistrictsServicedModel> getDistricts() {
		return districts;
	}

	public PreferredLocationIdModel getLocation() {
		return location;
	}

	public String getLocationId() {
		return locationId;
	}

	public ScheduleModel getSchedule() {
		return schedule;
	}

	public String getZipCode() {
		return zipCode;
	}

	public void setCities(List<CityModel> cities) {
		this.cities = cities;
	}

	public void setCityId(String cityId) {
		this.cityId = cityId;
	}

	public void setDistricts(List<DistrictsServicedModel> districts) {
		this.districts = districts;
	}

	public void setLocation(PreferredLocationIdModel location) {
		this.location = location;
	}

	public void setLocationId(String locationId) {
		this.locationId = locationId;
	}

	public void setSchedule(ScheduleModel schedule) {
		this.schedule = schedule;
	}

	public void setZipCode(String zipCode) {
		this.zipCode = zipCode;
	}

	
}

/*
 * Describes one serviced district as read by Gson: a city id, name and zip code, sales and service
 * counts, and a list of PreferredLocationIdModel entries.
 */
package com.velmevex.object;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class DistrictsServicedModel implements Serializable {
	private static final long serialVersionUID = 4084916082472196215L;

	@SerializedName("cityId")
	private String cityId;
	/**
	 * Both counts are Integer, so they are null, not 0, when the JSON leaves them out.
	 */
	@SerializedName("countOfSales")
	private Integer countOfSales;
	@SerializedName("countOfService")
	private Integer countOfService;
	@SerializedName("name")
	private String name;
	@SerializedName("zipCode")
	private String zipCode;

	/**
	 * The JSON key locations is mapped onto this differently named field, so renaming the field is
	 * harmless but changing the annotation breaks the mapping. The list stays null when the key is
	 * absent.
	 */
	@SerializedName("locations")
	private List<PreferredLocationIdModel> preferredLocationIdModels = null;

	public String getCityId() {
		return cityId;
	}

	public Integer getCountOfSales() {
		return countOfSales;
	}

	public Integer getCountOfService() {
		return countOfService;
	}

	public String getName() {
		return name;
	}

	public List<PreferredLocationIdModel> getPreferredLocationIdModels() {
		return preferredLocationIdModels;
	}

	public String getZipCode() {
		return zipCode;
	}

	public void setCityId(String cityId) {
		this.cityId = cityId;
	}

	public void setCountOfSales(Integer countOfSales) {
		this.countOfSales = countOfSales;
	}

	public void setCountOfService(Integer countOfService) {
		this.countOfService = countOfService;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPreferredLocationIdModels(List<PreferredLocationIdModel> preferredLocationIdModels) {
		this.preferredLocationIdModels = preferredLocationIdModels;
	}

	public void setZipCode(String zipCode) {
		this.zipCode = zipCode;
	}
}

/*
 * Holds one employee's code and name plus an availability flag, all mapped by Gson from JSON keys
 * with the same names.
 */
package com.velmevex.object;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class EmployeeModel implements Serializable {
	private static final long serialVersionUID = -7776899038653212239L;

	/**
	 * available is a boxed Boolean, so it can be null as well as true or false; unboxing a null
	 * value throws NullPointerException.
	 */
	@SerializedName("available")
	private Boolean available;
	@SerializedName("code")
	private String code;
	@SerializedName("name")
	private String name;

	public Boolean getAvailable() {
		return available;
	}

	public String getCode() {
		return code;
	}

	public String getName() {
		return name;
	}

	public void setAvailable(Boolean available) {
		this.available = available;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setName(String name) {
		this.name = name;
	}

}

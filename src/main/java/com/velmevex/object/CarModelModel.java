/*
 * Holds one car model record as four strings that Gson fills from JSON keys named exactly as the
 * fields. Each getter and setter only reads or writes its own field with no checks, so any key
 * absent from the JSON leaves its field null.
 */
package com.velmevex.object;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CarModelModel implements Serializable {
	private static final long serialVersionUID = 3381993700485596472L;

	@SerializedName("code")
	private String code;
	@SerializedName("lineArtName")
	private String lineArtName;
	@SerializedName("modelName")
	private String modelName;
	@SerializedName("pathManuals")
	private String pathManuals;

	public String getCode()
	{
		return code;
	}

	public String getLineArtName()
	{
		return lineArtName;
	}

	public String getModelName()
	{
		return modelName;
	}

	public String getPathManuals()
	{
		return pathManuals;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setLineArtName(String lineArtName) {
		this.lineArtName = lineArtName;
	}

	public void setModelName(String modelName) {
		this.modelName = modelName;
	}

	public void setPathManuals(String pathManuals)
	{
		this.pathManuals = pathManuals;
	}
}

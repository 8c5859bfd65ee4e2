package com.velmevex.object;

import Q3.JsonName;

import java.io.Serializable;

/**
 * All four values are Strings with no parsing or validation here. Changing serialVersionUID makes
 * instances serialized earlier fail to deserialize.
 */
public class CarModelModel implements Serializable {
	private static final long serialVersionUID = 3381993700485596472L;

	@JsonName("code")
	private String code;
	@JsonName("lineArtName")
	private String lineArtName;
	@JsonName("modelName")
	private String modelName;
	@JsonName("pathManuals")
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

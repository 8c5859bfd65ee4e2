/*
 * Holds three connection settings mapped by Gson from JSON: an API key, a base URI and a JWT
 * secret. All three are plain strings, and the setters overwrite them without any validation or
 * format check.
 */
package com.velmevex.object;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GateKeeperModel implements Serializable {
	private static final long serialVersionUID = -1252241425202242438L;

	@SerializedName("apiKey")
	private String apiKey;
	@SerializedName("baseUri")
	private String baseUri;
	@SerializedName("jwtSecret")
	private String jwtSecret;

	public String getApiKey() {
		return apiKey;
	}

	public String getBaseUri() {
		return baseUri;
	}

	public String getJwtSecret() {
		return jwtSecret;
	}

	public void setApiKey(String apiKey) {
		this.apiKey = apiKey;
	}

	public void setBaseUri(String baseUri) {
		this.baseUri = baseUri;
	}

	public void setJwtSecret(String jwtSecret) {
		this.jwtSecret = jwtSecret;
	}
}

/*
 * Note option strings mapped from JSON, together with a lastUpdated string.
 */
package com.velmevex.object;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class NotesOptionsModel implements Serializable {
	
    private static final long serialVersionUID = -6672013974362183589L;

    @SerializedName("lastUpdated")
    private String lastUpdated;
    
    /**
     * Holds the list reference that was parsed or set. An absent key means null, while an empty
     * JSON array gives an empty list.
     */
    @SerializedName("options")
    private List<String> options;

	public String getLastUpdated() {
		return lastUpdated;
	}

	public List<String> getOptions() {
		return options;
	}

	public void setLastUpdated(String lastUpdated) {
		this.lastUpdated = lastUpdated;
	}

	public void setOptions(List<String> options) {
		this.options = options;
	}
	
    
}

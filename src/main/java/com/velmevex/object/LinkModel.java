/*
 * Link entry mapped from JSON, holding an id, display text, a target link string and an authorized
 * flag.
 */
package com.velmevex.object;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LinkModel implements Serializable {

    private static final long serialVersionUID = 1090464133042261659L;
    
    /**
     * Boxed Boolean, so it is null when the key is absent, and unboxing it in a condition then
     * throws NullPointerException.
     */
    @SerializedName("authorized")
	private Boolean authorized;
    
    @SerializedName("id")
	private String id;
    
    /**
     * Kept as a plain string; nothing here checks its format.
     */
    @SerializedName("link")
	private String link;
    
    @SerializedName("text")
	private String text;

	public Boolean getAuthorized() {
		return authorized;
	}

	public String getId() {
		return id;
	}

	public String getLink() {
		return link;
	}

	public String getText() {
		return text;
	}

	public void setAuthorized(Boolean authorized) {
		this.authorized = authorized;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public void setText(String text) {
		this.text = text;
	}

	
}

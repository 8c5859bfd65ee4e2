/*
 * Holds one replacement record that Gson reads from the annotated JSON keys; each accessor reads
 * or writes a single field.
 */
package com.velmevex.object;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ReplaceRecordModel implements Serializable {

    private static final long serialVersionUID = -4325809166877149233L;

    /**
     * Kept as the text the server sends, and not checked to be a well-formed URL.
     */
    @SerializedName("descriptionUrl")
    private String descriptionUrl;

    @SerializedName("id")
    private String id;

    /**
     * Both replacement times are plain strings, and no parsing or ordering between lastReplaced
     * and nextReplace is done here.
     */
    @SerializedName("lastReplaced")
    private String lastReplaced;

    @SerializedName("name")
    private String name;

    @SerializedName("nextReplace")
    private String nextReplace;

    /**
     * A primitive boolean, so a response without toCheck, or with null for it, leaves false; its
     * getter uses the isX form.
     */
    @SerializedName("toCheck")
    private boolean toCheck;

    public String getDescriptionUrl() {
        return descriptionUrl;
    }

    public String getId() {
        return id;
    }

    public String getLastReplaced() {
        return lastReplaced;
    }

    public String getName() {
        return name;
    }

    public String getNextReplace() {
        return nextReplace;
    }

    public boolean isToCheck() {
        return toCheck;
    }

    public void setDescriptionUrl(String descriptionUrl) {
        this.descriptionUrl = descriptionUrl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLastReplaced(String lastReplaced) {
        this.lastReplaced = lastReplaced;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNextReplace(String nextReplace) {
        this.nextReplace = nextReplace;
    }

    public void setToCheck(boolean toCheck) {
        this.toCheck = toCheck;
    }
}

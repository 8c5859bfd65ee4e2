/*
 * Gson fills a list of StatesModel entries and a validTo string from the annotated keys, and the
 * accessors pass them through.
 */
package com.velmevex.object;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 시스템 상태 정보를 가지고 있는 클래스이다.
 */
public class SystemStatesModel implements Serializable {

    private static final long serialVersionUID = 1408331663565731511L;

    /**
     * Has no initializer, so the list is null when the key is absent, and the getter returns that
     * same list.
     */
    @SerializedName("states")
    private List<StatesModel> states;

    @SerializedName("validTo")
    private String validTo;

    public List<StatesModel> getStates() {
        return states;
    }

    public String getValidTo() {
        return validTo;
    }

    public void setStates(List<StatesModel> states) {
        this.states = states;
    }

    public void setValidTo(String validTo) {
        this.validTo = validTo;
    }
}

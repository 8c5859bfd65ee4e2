/*
 * Carries one system state entry, made up of a code, a message and start and end bounds, which
 * Gson reads and SystemStatesModel holds as an element of its states list.
 */
package com.velmevex.object;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class StatesModel implements Serializable {

    private static final long serialVersionUID = -4014278634758819390L;

    /**
     * code is kept as text, not as a number, and start and end are never parsed or compared here.
     */
    @SerializedName("code")
    private String code;

    @SerializedName("end")
    private String end;

    @SerializedName("message")
    private String message;

    @SerializedName("start")
    private String start;

    public String getCode() {
        return code;
    }

    public String getEnd() {
        return end;
    }

    public String getMessage() {
        return message;
    }

    public String getStart() {
        return start;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStart(String start) {
        this.start = start;
    }
}

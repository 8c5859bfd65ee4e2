package com.velmevex.object;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Result of Login: the session token.
 */
public class LoginModel implements Serializable {

    @SerializedName("token")
    private String token;

    public String getToken() {
        return token;
    }
}

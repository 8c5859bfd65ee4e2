/*
 * Creates an account from an account name, a country code, a code and a password typed twice, and
 * returns a token in result.
 */
package com.velmevex.nissancar.models

import com.google.gson.annotations.SerializedName

class RegisterModel {
    class Request : BaseModel.ApiRequest() {
        @SerializedName("password")
        var password: String? = null

        @SerializedName("passwordConfirm")
        var passwordConfirm: String? = null

        @SerializedName("account")
        var account: String? = null

        /**
         * Spelled countryCode here, but country_code in UpdatePhoneModel.
         */
        @SerializedName("countryCode")
        var countryCode: String? = null

        @SerializedName("code")
        var code: String? = null

        /**
         * This is a non-null Boolean, so Gson always writes it, and it is false unless set.
         */
        @SerializedName("marketingAllowed")
        var marketingAllowed: Boolean = false

        @SerializedName("signPolicyDate")
        var signPolicyDate: String? = null
    }

    class Response : BaseModel.ApiResponse() {
        @SerializedName("result")
        var result: AppData? = null

        class AppData {
            @SerializedName("token")
            var token: String? = null
        }
    }
}

/*
 * Changes the account's phone using a country code and a code; the response adds no fields.
 */
package com.velmevex.nissancar.models

import com.google.gson.annotations.SerializedName

class UpdatePhoneModel {
    class Request : BaseModel.ApiRequest() {
        @SerializedName("account")
        var account: String? = null

        /**
         * Written in snake case as country_code here, unlike countryCode in RegisterModel.
         */
        @SerializedName("country_code")
        var country_code: String? = null

        @SerializedName("code")
        var code: String? = null
    }

    class Response : BaseModel.ApiResponse()
}

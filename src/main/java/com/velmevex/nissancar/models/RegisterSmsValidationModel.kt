/*
 * Sends an account with its country_code and reads a single code string from the result's AppData.
 * The property name country_code is the same as its JSON key.
 */
package com.velmevex.nissancar.models

import com.google.gson.annotations.SerializedName

class RegisterSmsValidationModel {
    class Request : BaseModel.ApiRequest() {
        @SerializedName("account")
        var account: String? = null

        @SerializedName("country_code")
        var country_code: String? = null
    }

    class Response: BaseModel.ApiResponse() {
        @SerializedName("result")
        var result: AppData? = null

        class AppData {
            @SerializedName("code")
            var code: String? = null
        }
    }

}

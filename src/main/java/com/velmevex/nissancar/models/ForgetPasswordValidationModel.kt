/*
 * Sends an account and gets a code back in result; ForgetPasswordModel.Request also takes an
 * account and a code.
 */
package com.velmevex.nissancar.models

import com.google.gson.annotations.SerializedName

class ForgetPasswordValidationModel {
    class Request : BaseModel.ApiRequest() {
        @SerializedName("account")
        var account: String? = null
    }

    class Response : BaseModel.ApiResponse() {
        @SerializedName("result")
        var result: AppData? = null

        class AppData {
            @SerializedName("code")
            var code: String? = null
        }
    }
}

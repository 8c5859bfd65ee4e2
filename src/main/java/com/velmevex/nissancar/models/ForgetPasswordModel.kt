/*
 * Request for resetting a password: the account, a code, and the new password typed twice; the
 * response adds no fields.
 */
package com.velmevex.nissancar.models

import com.google.gson.annotations.SerializedName

class ForgetPasswordModel {
    class Request : BaseModel.ApiRequest() {
        @SerializedName("account")
        var account: String? = null

        @SerializedName("code")
        var code: String? = null

        @SerializedName("password")
        var password: String? = null

        @SerializedName("passwordConfirm")
        var passwordConfirm: String? = null
    }

    class Response : BaseModel.ApiResponse()
}

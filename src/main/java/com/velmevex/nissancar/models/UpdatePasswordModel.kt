/*
 * Changes the password using the old one, the new one typed twice, and a code; the response adds
 * no fields.
 */
package com.velmevex.nissancar.models

import com.google.gson.annotations.SerializedName

class UpdatePasswordModel {
    class Request : BaseModel.ApiRequest() {
        @SerializedName("oldPassword")
        var oldPassword: String? = null

        @SerializedName("password")
        var password: String? = null

        @SerializedName("passwordConfirm")
        var passwordConfirm: String? = null

        @SerializedName("code")
        var code: String? = null
    }

    class Response : BaseModel.ApiResponse()
}

/*
 * Sends one email address to be checked; the response carries nothing beyond
 * BaseModel.ApiResponse.
 */
package com.velmevex.nissancar.models

import com.google.gson.annotations.SerializedName

class EmailValidationModel {
    class Request : BaseModel.ApiRequest() {
        @SerializedName("email")
        var email: String? = null
    }

    class Response : BaseModel.ApiResponse()
}

package com.velmevex.nissancar.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The bases of every request and response model. A request is Serializable because screens pass
 * it on through their arguments; a response carries the app API's envelope fields.
 */
class BaseModel {
    open class ApiRequest : Serializable

    open class ApiResponse {
        @SerializedName("code")
        var code: String? = null

        @SerializedName("message")
        var message: String? = null

        @SerializedName("service")
        var service: String? = null

        @SerializedName("titleMessage")
        var titleMessage: String? = null
    }
}

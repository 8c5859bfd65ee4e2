/*
 * Fetches the member's points; every field of AppData is nullable, so a missing number reads as
 * null, not zero.
 */
package com.velmevex.nissancar.models

import com.google.gson.annotations.SerializedName

class GetPointsModel {
    class Request : BaseModel.ApiRequest()

    class Response : BaseModel.ApiResponse() {
        @SerializedName("result")
        var result: AppData? = null

        /** The valid balance, and how many points expire on which day. */
        class AppData {
            @SerializedName("validPoint")
            var validPoint: Int? = null

            /**
             * expireDate and expireDay stay as strings and are never parsed here.
             */
            @SerializedName("expireDate")
            var expireDate: String? = null

            @SerializedName("expireDay")
            var expireDay: String? = null

            @SerializedName("expirePoint")
            var expirePoint: Int? = null
        }
    }
}

/*
 * Sends fcmCode with a device id; both fields are non-null, so both keys always appear in the
 * body.
 */
package com.velmevex.nissancar.models

import com.google.gson.annotations.SerializedName

class UpdateFcmCodeModel {
    class Request : BaseModel.ApiRequest() {
        @SerializedName("fcmCode")
        var fcmCode: String = ""

        @SerializedName("deviceId")
        var deviceId: String = ""
    }

    class Response : BaseModel.ApiResponse()
}

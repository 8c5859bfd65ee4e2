/*
 * Sends a targetApp and deviceId pair. The response's AppData declares no fields, so Gson skips
 * any keys inside result and only its presence remains.
 */
package com.velmevex.nissancar.models

import com.google.gson.annotations.SerializedName

class SetNotificationReadModel {
    class Request : BaseModel.ApiRequest() {
        @SerializedName("targetApp")
        var targetApp: String? = null

        @SerializedName("deviceId")
        var deviceId: String? = null

    }

    class Response : BaseModel.ApiResponse() {
        @SerializedName("result")
        var result: AppData? = null

        class AppData {

        }
    }
}

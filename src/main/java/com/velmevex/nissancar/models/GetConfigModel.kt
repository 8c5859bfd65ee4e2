package com.velmevex.nissancar.models

import com.google.gson.annotations.SerializedName

class GetConfigModel {
    class Request : BaseModel.ApiRequest()

    class Response : BaseModel.ApiResponse() {
        @SerializedName("result")
        var result: AppData? = null

        /** staticWebview maps a page key ("privacy-policy", "winners", "68", ...) to its URL. */
        class AppData {
            @SerializedName("staticWebview")
            var staticWebview: Map<String, Any?>? = null
        }
    }
}

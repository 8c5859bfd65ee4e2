package com.velmevex.nissancar.models

import com.google.gson.annotations.SerializedName

class VersionInfoModel {
    class Request : BaseModel.ApiRequest() {
        @SerializedName("appVersion")
        var appVersion: String = ""
    }

    class Response : BaseModel.ApiResponse() {
        @SerializedName("result")
        var result: AppData? = null

        /** status: 0 up to date, 1 an update is suggested, 2 the update is forced. */
        class AppData {
            @SerializedName("status")
            var status: Int? = null
        }
    }
}

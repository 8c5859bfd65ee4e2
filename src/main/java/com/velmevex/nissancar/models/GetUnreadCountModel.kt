/*
 * Asks how many messages are unread for one app and device; count is an Int? and stays null when
 * absent.
 */
package com.velmevex.nissancar.models

import com.google.gson.annotations.SerializedName

class GetUnreadCountModel {
    /** Signed as the call's query, in its order. */
    class Request : BaseModel.ApiRequest() {
        /**
         * targetApp uses a lowercase t, while UpdateMemberNotificationStatusModel sends TargetApp.
         */
        @SerializedName("targetApp") var targetApp: String? = null
        @SerializedName("deviceId") var deviceId: String? = null
    }

    class Response : BaseModel.ApiResponse() {
        @SerializedName("result")
        var result: AppData? = null

        class AppData {
            @SerializedName("count")
            var count: Int? = null
        }
    }
}

/*
 * Defines the JSON shapes that Gson maps for one API call. The request sends TargetApp and
 * deviceId strings. The response's result carries a single optional integer read from
 * notificationStatus.
 */
package com.velmevex.nissancar.models

import com.google.gson.annotations.SerializedName

class GetMemberNotificationStatusModel {

    //================================================================================
    //  Request Class
    //================================================================================

    class Request : BaseModel.ApiRequest() {
        @SerializedName("TargetApp")
        var TargetApp: String? = null

        @SerializedName("deviceId")
        var deviceId: String? = null
    }

    //================================================================================
    //  Response Classes
    //================================================================================

    class Response : BaseModel.ApiResponse() {

        @SerializedName("result")
        var result: AppData? = null

        class AppData {
            /**
             * A nullable Int, so a missing or null value stays null instead of becoming 0, and
             * callers can tell absence apart from a zero status.
             */
            @SerializedName("notificationStatus")
            var notificationStatus: Int? = null
        }
    }
}

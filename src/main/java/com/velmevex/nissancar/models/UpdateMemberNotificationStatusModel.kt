/*
 * Sets the notification status of one app on one device and parses the result as
 * GetMemberNotificationStatusModel.Response.AppData.
 */
package com.velmevex.nissancar.models

import com.google.gson.annotations.SerializedName

class UpdateMemberNotificationStatusModel {
    class Request : BaseModel.ApiRequest() {
        /**
         * The JSON key is TargetApp with a capital T, unlike targetApp in GetUnreadCountModel.
         */
        @SerializedName("TargetApp")
        var TargetApp: String? = null

        @SerializedName("deviceId")
        var deviceId: String? = null

        @SerializedName("notificationStatus")
        var notificationStatus: Int? = null
    }

    class Response : BaseModel.ApiResponse() {
        @SerializedName("result")
        var result: GetMemberNotificationStatusModel.Response.AppData? = null
    }
}

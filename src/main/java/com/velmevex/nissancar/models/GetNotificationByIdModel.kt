package com.velmevex.nissancar.models

import com.google.gson.annotations.SerializedName

class GetNotificationByIdModel {
    class Request : BaseModel.ApiRequest()

    class Response : BaseModel.ApiResponse() {
        @SerializedName("result")
        var result: AppData? = null

        class AppData {
            /** One message with its sections and up to three buttons. */
            @SerializedName("notification")
            var notification: GetNotificationsModel.Notification? = null
        }
    }
}

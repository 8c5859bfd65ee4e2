/*
 * Shapes the feedback calls: the request carries the contact details and text of one feedback, all
 * as optional strings, and the response carries only whether sending is allowed right now.
 */
package com.velmevex.nissancar.models

import com.google.gson.annotations.SerializedName

/** misc/checkFeedbackStatus (may the member send one now) and misc/setFeedback (the form). */
class FeedbackModel {
    class Request : BaseModel.ApiRequest() {
        @SerializedName("category")
        var category: String? = null
        @SerializedName("name")
        var name: String? = null
        @SerializedName("phone")
        var phone: String? = null
        @SerializedName("otherPhone")
        var otherPhone: String? = null
        @SerializedName("email")
        var email: String? = null
        @SerializedName("plateNo")
        var plateNo: String? = null
        @SerializedName("address")
        var address: String? = null
        @SerializedName("contactMethod")
        var contactMethod: String? = null
        @SerializedName("contactTime")
        var contactTime: String? = null
        @SerializedName("description")
        var description: String? = null
    }

    class Response : BaseModel.ApiResponse() {
        /**
         * result is null when the key is absent, so reach canSend only after a null check.
         */
        @SerializedName("result")
        var result: AppData? = null

        /**
         * canSend is a Boolean?, so a missing flag reads as null, which callers must tell apart
         * from false.
         */
        class AppData {
            /** Whether the member may send a feedback now. */
            @SerializedName("canSend")
            var canSend: Boolean? = null
        }
    }
}

/*
 * Books a test drive: the person (name, gender, mobile), the model, schedule and location, plus a
 * contact category and an optional promotion code.
 */
package com.velmevex.nissancar.models

import com.google.gson.annotations.SerializedName

class SetBookingTestdriveModel {

    class Request : BaseModel.ApiRequest() {
        @SerializedName("name")
        var name: String? = null
        @SerializedName("modelId")
        var modelId: String? = null
        @SerializedName("gender")
        var gender: String? = null
        @SerializedName("scheduleId")
        var scheduleId: String? = null
        @SerializedName("mobile")
        var mobile: String? = null
        /**
         * This is non-null, so it is always sent and is false unless set; RegisterModel names its
         * consent field marketingAllowed instead.
         */
        @SerializedName("remarketingAllowed")
        var remarketingAllowed: Boolean = false
        @SerializedName("locationId")
        var locationId: String? = null
        @SerializedName("contactCategory")
        var contactCategory: String? = null
        @SerializedName("promotionCode")
        var promotionCode: String? = null
    }

    class Response : BaseModel.ApiResponse()
}

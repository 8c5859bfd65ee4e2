package com.velmevex.nissancar.models

import com.google.gson.annotations.SerializedName

class GetInsuranceQueryTypeModel {
    class Request : BaseModel.ApiRequest()

    class Response : BaseModel.ApiResponse() {
        @SerializedName("result") var result: AppData? = null

        /** What a member may ask about, and when the member may be called. */
        class AppData {
            @SerializedName("queryTypes") var queryTypes: List<Option> = listOf()
            @SerializedName("contactTimes") var contactTimes: List<Option> = listOf()
        }
    }

    /** One spinner choice, shown by its name. */
    class Option {
        @SerializedName("id") var id: String? = null
        @SerializedName("name") var name: String? = null

        override fun toString(): String = name ?: ""
    }
}

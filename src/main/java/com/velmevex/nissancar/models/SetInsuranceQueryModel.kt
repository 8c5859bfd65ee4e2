/*
 * Sends one car's insurance query with its query type and contact time as plain strings; the
 * response adds no fields.
 */
package com.velmevex.nissancar.models

import com.google.gson.annotations.SerializedName

class SetInsuranceQueryModel {
    class Request : BaseModel.ApiRequest() {
        @SerializedName("plateNo") var plateNo: String? = null
        @SerializedName("queryType") var queryType: String? = null
        @SerializedName("contactTime") var contactTime: String? = null
    }

    class Response : BaseModel.ApiResponse()
}

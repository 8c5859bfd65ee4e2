/*
 * Gson-mapped request with dealer, department, registration, ID and repair-order codes plus two
 * reply statuses; the response's result object declares no fields.
 */
package com.velmevex.nissancar.models

import com.google.gson.annotations.SerializedName

class AgreeBookingRepairOrderModel {

    class Request : BaseModel.ApiRequest() {
        @SerializedName("dealerCode")
        var dealerCode: String? = null

        @SerializedName("deptCode")
        var deptCode: String? = null

        @SerializedName("regoNo")
        var regoNo: String? = null

        @SerializedName("idNo")
        var idNo: String? = null

        @SerializedName("roNo")
        var roNo: String? = null

        @SerializedName("replyStatus")
        var replyStatus: String? = null

        /**
         * Unlike `replyStatus`, this one is an `Int`.
         */
        @SerializedName("contractReplyStatus")
        var contractReplyStatus: Int? = null
    }

    class Response : BaseModel.ApiResponse() {
        @SerializedName("result")
        var result: AppData? = null

        class AppData
    }
}

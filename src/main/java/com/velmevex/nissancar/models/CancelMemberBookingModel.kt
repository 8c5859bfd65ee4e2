/*
 * Gson request body for cancelling a booking, keyed by regoNo, bookingNo, dealerCode and deptCode;
 * the response carries only the shared envelope fields from BaseModel.ApiResponse.
 */
package com.velmevex.nissancar.models

import com.google.gson.annotations.SerializedName

class CancelMemberBookingModel {

    class Request : BaseModel.ApiRequest() {
        @SerializedName("regoNo")
        var regoNo: String? = null
        @SerializedName("bookingNo")
        var bookingNo: String? = null
        @SerializedName("dealerCode")
        var dealerCode: String? = null
        @SerializedName("deptCode")
        var deptCode: String? = null
    }

    class Response : BaseModel.ApiResponse()
}

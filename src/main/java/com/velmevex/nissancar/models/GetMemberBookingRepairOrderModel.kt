/*
 * Gson-mapped request and response shapes for looking up repair orders by vehicle registration
 * number. A Request carries RegoNo, and the Response nests the orders under result.repairOrders.
 * Each RepairOrder is Parcelable, so it can pass between Android components in a Bundle or Intent.
 */
package com.velmevex.nissancar.models

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

import kotlinx.parcelize.Parcelize

class GetMemberBookingRepairOrderModel {
    class Request : BaseModel.ApiRequest() {
        @SerializedName("RegoNo")
        var RegoNo: String? = null
    }

    class Response : BaseModel.ApiResponse() {
        @SerializedName("result")
        var result: AppData? = null

        /**
         * repairOrders starts as an empty list, so a reply whose JSON leaves out the key still
         * gives a list, not null.
         */
        class AppData {
            @SerializedName("repairOrders")
            var repairOrders: ArrayList<RepairOrder> = ArrayList()
        }
    }

    /**
     * Every server field is a nullable String, including entryMileage and hasRepairContract, so
     * callers must null-check and parse them. The three isAgree flags have no SerializedName and
     * default to false. They are parcelled along with the order.
     */
    @Parcelize
    data class RepairOrder(
        @SerializedName("dealer")
        var dealer: String? = null,
        @SerializedName("dealerName")
        var dealerName: String? = null,
        @SerializedName("deptName")
        var deptName: String? = null,
        @SerializedName("branch")
        var branch: String? = null,
        @SerializedName("entryTime")
        var entryTime: String? = null,
        @SerializedName("orderNo")
        var orderNo: String? = null,
        @SerializedName("orderType")
        var orderType: String? = null,
        @SerializedName("entryMileage")
        var entryMileage: String? = null,
        @SerializedName("orderStatusDesc")
        var orderStatusDesc: String? = null,
        @SerializedName("transmitTime")
        var transmitTime: String? = null,
        @SerializedName("fileUrl")
        var fileUrl: String? = null,
        @SerializedName("customerReplyStatus")
        var customerReplyStatus: String? = null,
        @SerializedName("customerReplyTime")
        var customerReplyTime: String? = null,
        @SerializedName("hasRepairContract")
        var hasRepairContract: String? = null,
        @SerializedName("contractPdfUrl")
        var contractPdfUrl: String? = null,
        var isAgreeWorkContent: Boolean = false,
        var isAgreeWorkContract: Boolean = false,
        var isAgreeAgreement: Boolean = false
    ): Parcelable
}

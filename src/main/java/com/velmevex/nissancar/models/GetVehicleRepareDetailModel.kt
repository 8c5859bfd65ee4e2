/*
 * Gson-mapped request and response types for fetching repair line items. The request sends both a
 * plate number and roNo, and the response lists Detail rows inside result. Each Detail is
 * Parcelable, and all of its fields are nullable, so any value missing from the JSON stays null.
 */
package com.velmevex.nissancar.models

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

import java.util.ArrayList

class GetVehicleRepareDetailModel {
    class Request: BaseModel.ApiRequest() {
        @SerializedName("plateNo")
        var plateNo: String? = null
        /**
         * Second key sent with plateNo; both are nullable strings.
         */
        @SerializedName("roNo")
        var roNo: String? = null
    }

    class Response: BaseModel.ApiResponse() {
        @SerializedName("result")
        var result: AppData? = null

        class AppData {
            /**
             * Stays an empty list when the detail key is absent.
             */
            @SerializedName("detail")
            var details = ArrayList<Detail>()
        }
    }

    /**
     * qty and discount are Float while price and amount are Int, so a fractional price such as
     * 12.5 makes Gson throw instead of truncating.
     */
    @Parcelize
    data class Detail(
            @SerializedName("articleType")
            var articleType: String? = null,
            @SerializedName("itemNo")
            var itemNo: String? = null,
            @SerializedName("item")
            var item: String? = null,
            @SerializedName("svcBelongTo")
            var svcBelongTo: String? = null,
            @SerializedName("qty")
            var qty: Float ?= null,
            @SerializedName("price")
            var price: Int ?= null,
            @SerializedName("discount")
            var discount: Float ?= null,
            @SerializedName("amount")
            var amount: Int ?= null,
            @SerializedName("mechanic")
            var mechanic: String? = null,
            @SerializedName("statusRo")
            var statusRo: String? = null
    ) : Parcelable
}

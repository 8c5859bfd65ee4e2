/*
 * Fetches the member's coupons as a list of Coupon objects, each with its name, validity dates,
 * discount and usage limits.
 */
package com.velmevex.nissancar.models

import com.google.gson.annotations.SerializedName

/** The coupons the member holds. */
class GetOneIdCouponsModel {
    class Request : BaseModel.ApiRequest()

    class Response : BaseModel.ApiResponse() {
        @SerializedName("result")
        var result: AppData? = null

        class AppData {
            /**
             * projectCoupons falls back to an empty list when its key is missing.
             */
            @SerializedName("projectCoupons")
            var projectCoupons: ArrayList<Coupon> = arrayListOf()
        }
    }

    /** Field names as in GetClaimableOneidCouponsModel.Coupons. */
    class Coupon {
        @SerializedName("name") var name: String? = null
        @SerializedName("description") var description: String? = null
        @SerializedName("startDate") var startDate: String? = null
        @SerializedName("endDate") var endDate: String? = null
        @SerializedName("discountType") var discountType: String? = null
        /**
         * discountValue is a string, so any arithmetic on it needs a parse first.
         */
        @SerializedName("discountValue") var discountValue: String? = null
        @SerializedName("issueBuName") var issueBuName: String? = null
        /**
         * minSpendAmount and maxCouponsPerUse are Int?; Gson fails the whole parse if either
         * arrives as a fractional number.
         */
        @SerializedName("minSpendAmount") var minSpendAmount: Int? = null
        @SerializedName("maxCouponsPerUse") var maxCouponsPerUse: Int? = null
        @SerializedName("usageConditions") var usageConditions: String? = null
    }
}

/*
 * Submits a coupon code for one car and brand, and reads back its outcome from
 * result.couponStatus.status.
 */
package com.velmevex.nissancar.models

import com.google.gson.annotations.SerializedName

class SetVehicleDmsCouponModel {
    class Request : BaseModel.ApiRequest() {
        @SerializedName("plateNo") var plateNo: String? = null
        @SerializedName("brand") var brand: String? = null
        @SerializedName("couponCode") var couponCode: String? = null
    }

    class Response : BaseModel.ApiResponse() {
        @SerializedName("result") var result: AppData? = null

        class AppData {
            @SerializedName("couponStatus") var couponStatus: CouponStatus? = null
        }
    }

    /** How the claim of the code ended, as the member is told. */
    class CouponStatus {
        /**
         * status is a free string, and result, couponStatus and status may each be null, so read
         * it with safe calls.
         */
        @SerializedName("status") var status: String? = null
    }
}

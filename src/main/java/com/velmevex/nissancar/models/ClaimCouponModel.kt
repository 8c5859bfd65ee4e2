/*
 * Request and response for claiming a coupon: the request names one project, and the response adds
 * no fields to BaseModel.ApiResponse.
 */
package com.velmevex.nissancar.models

import com.google.gson.annotations.SerializedName

class ClaimCouponModel {
    /** The claimable project (GetClaimableOneidCouponsModel.ClaimableCouponList.projectId). */
    class Request : BaseModel.ApiRequest() {
        @SerializedName("projectId")
        var projectId: String? = null
    }

    class Response : BaseModel.ApiResponse()
}

/*
 * Removes one car from the member by its plate number; the response adds no fields.
 */
package com.velmevex.nissancar.models

import com.google.gson.annotations.SerializedName

class RemoveMemberVehicleModel {
    class Request : BaseModel.ApiRequest() {
        @SerializedName("plateNo") var plateNo: String? = null
    }

    class Response : BaseModel.ApiResponse()
}

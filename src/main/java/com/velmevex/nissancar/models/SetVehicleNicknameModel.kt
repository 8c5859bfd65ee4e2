/*
 * Sets the nickname of one car, found by its plate number; the response adds no fields.
 */
package com.velmevex.nissancar.models

import com.google.gson.annotations.SerializedName

class SetVehicleNicknameModel {
    class Request : BaseModel.ApiRequest() {
        @SerializedName("plateNo") var plateNo: String? = null
        @SerializedName("nickname") var nickname: String? = null
    }

    class Response : BaseModel.ApiResponse()
}

package com.velmevex.nissancar.models

import com.google.gson.annotations.SerializedName

/** The mirror of TransferToMemberPointModel: member points go to a car's bonus. */
class TransferToVehicleBonusModel {
    class Request : BaseModel.ApiRequest() {
        @SerializedName("plateNo") var plateNo: String? = null
        @SerializedName("bonus") var bonus: Int? = null
        @SerializedName("points") var points: Int? = null
    }

    class Response : BaseModel.ApiResponse()
}

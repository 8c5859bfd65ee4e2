package com.velmevex.nissancar.models

import com.google.gson.annotations.SerializedName

class GetVehicleOptionverUpdateStatusModel {
    class Request : BaseModel.ApiRequest() {
        @SerializedName("plateNo") var plateNo: String? = null
    }

    class Response : BaseModel.ApiResponse() {
        @SerializedName("result") var result: AppData? = null

        /** The map update state of the car's navigation unit and the discount it has. */
        class AppData {
            @SerializedName("updateStatus") var updateStatus: String? = null
            @SerializedName("ptsDiscount") var ptsDiscount: String? = null
        }
    }
}

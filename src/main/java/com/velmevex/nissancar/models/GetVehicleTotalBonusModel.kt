/*
 * Fetches one car's total bonus by plate number.
 */
package com.velmevex.nissancar.models

import com.google.gson.annotations.SerializedName

class GetVehicleTotalBonusModel {
    /** Signed as the call's query. */
    class Request : BaseModel.ApiRequest() {
        @SerializedName("plateNo") var plateNo: String? = null
    }

    class Response : BaseModel.ApiResponse() {
        @SerializedName("result")
        var result: AppData? = null

        class AppData {
            /**
             * This is an Int? here, though other models hold bonus as a string; it is null when
             * absent.
             */
            @SerializedName("bonus")
            var bonus: Int? = null
        }
    }
}

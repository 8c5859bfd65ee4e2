/*
 * Gson-mapped request carrying a plate number; the response's result object declares no fields.
 */
package com.velmevex.nissancar.models

import com.google.gson.annotations.SerializedName

class AddMemberVehicleModel {

    class Request : BaseModel.ApiRequest() {
        @SerializedName("plateNo")
        var plateNo: String? = null
    }

    class Response : BaseModel.ApiResponse() {
        @SerializedName("result")
        var result: AppData? = null

        class AppData
    }

}

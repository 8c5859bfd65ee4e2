/*
 * Sends a plateNo and reads back a result whose AppData has no fields, so callers can only check
 * whether result is set.
 */
package com.velmevex.nissancar.models

import com.google.gson.annotations.SerializedName

class SetDefaultVehicleModel {
    class Request: BaseModel.ApiRequest() {
        @SerializedName("plateNo")
        var plateNo: String? = null
    }

    class Response: BaseModel.ApiResponse() {
        @SerializedName("result")
        var result: AppData? = null

        class AppData {
        }
    }
}

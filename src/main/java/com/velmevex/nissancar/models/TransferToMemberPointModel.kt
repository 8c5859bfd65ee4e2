/*
 * Sends a plateNo with integer point and bonus amounts. The response's AppData is empty, so only
 * whether result is set can be read.
 */
package com.velmevex.nissancar.models

import com.google.gson.annotations.SerializedName

class TransferToMemberPointModel {

    class Request : BaseModel.ApiRequest() {
        @SerializedName("plateNo")
        var plateNo:String? = null

        @SerializedName("point")
        var point: Int? = null

        @SerializedName("bonus")
        var bonus: Int? = null

    }
    class Response : BaseModel.ApiResponse() {

        @SerializedName("result")
        var result : AppData? = null
        class AppData {

        }
    }
}

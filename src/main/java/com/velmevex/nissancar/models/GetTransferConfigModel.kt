/*
 * Fetches four integer limits for transfers; each is an Int?, so a missing key reads as null and
 * must not be taken as zero.
 */
package com.velmevex.nissancar.models

import com.google.gson.annotations.SerializedName

/** The rules of converting between member points and vehicle bonus. */
class GetTransferConfigModel {
    class Request : BaseModel.ApiRequest()

    class Response : BaseModel.ApiResponse() {
        @SerializedName("result")
        var result: AppData? = null

        class AppData {
            /**
             * These are independent fields; nothing here checks that minPoint is at most maxPoint.
             */
            @SerializedName("minRemainBonus") var minRemainBonus: Int? = null
            @SerializedName("transferRate") var transferRate: Int? = null
            @SerializedName("minPoint") var minPoint: Int? = null
            @SerializedName("maxPoint") var maxPoint: Int? = null
        }
    }
}

/*
 * Gson-mapped request and response types for a call keyed by plate number that returns parts
 * running spans. The request carries only plateNo, and the response wraps its list inside result.
 * Each span is Parcelable so it can be placed in a Bundle or Intent.
 */
package com.velmevex.nissancar.models

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

import java.util.ArrayList

class GetVehiclePartsRunningSpanModel {
    class Request: BaseModel.ApiRequest() {
        @SerializedName("plateNo")
        var plateNo: String? = null
    }

    class Response: BaseModel.ApiResponse() {
        @SerializedName("result")
        var result: AppData? = null

        class AppData {
            /**
             * AppData has a no-argument constructor, so this empty list stays when the JSON omits
             * the key.
             */
            @SerializedName("partsRunningSpans")
            var partsRunningSpans = ArrayList<PartsRunningSpan>()
        }
    }

    /**
     * Every field is a nullable String with a null default, so dates, day counts and status arrive
     * as raw text.
     */
    @Parcelize
    data class PartsRunningSpan(
            @SerializedName("name")
            var name: String? = null,
            @SerializedName("lastChangeDate")
            var lastChangeDate: String? = null,
            @SerializedName("lastChangeDay")
            var lastChangeDay: String? = null,
            @SerializedName("recommendChangeDate")
            var recommendChangeDate: String? = null,
            @SerializedName("recommendChangeDay")
            var recommendChangeDay: String? = null,
            @SerializedName("recommendStatus")
            var recommendStatus: String? = null
    ) : Parcelable
}

/*
 * Declares the Gson shapes for a call that sends a plate number and gets back a list of Suggest
 * entries under result. Suggest is Parcelable, so a parsed entry can be put into a Bundle or
 * Intent as is.
 */
package com.velmevex.nissancar.models

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

class GetVehicleSvcSussestModel {
    class Request : BaseModel.ApiRequest() {
        @SerializedName("plateNo")
        var plateNo: String? = null
    }

    class Response : BaseModel.ApiResponse() {
        @SerializedName("result")
        var result: AppData? = null

        class AppData {
            /**
             * Gson matches only the annotated key, so renaming the property keeps parsing intact,
             * but the JSON string must stay spelled as the server sends it.
             */
            @SerializedName("svcSussests")
            var suggests: ArrayList<Suggest> = ArrayList()
        }
    }

    @Parcelize
    data class Suggest(
        @SerializedName("date")
        var date: String? = null,
        @SerializedName("day")
        var day: String? = null,
        @SerializedName("list")
        var list: String? = null
    ): Parcelable
}

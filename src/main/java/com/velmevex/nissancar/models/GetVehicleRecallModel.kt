/*
 * Gson-mapped request and response types for fetching recall campaigns by plate number, with each
 * RecallInfo Parcelable.
 */
package com.velmevex.nissancar.models

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

import java.util.ArrayList

class GetVehicleRecallModel {
    class Request: BaseModel.ApiRequest() {
        @SerializedName("plateNo")
        var plateNo: String? = null
    }

    class Response: BaseModel.ApiResponse() {
        @SerializedName("result")
        var result: AppData? = null

        class AppData {
            /**
             * The JSON key is singular while the Kotlin property is plural.
             */
            @SerializedName("recallInfo")
            var recallInfos = ArrayList<RecallInfo>()
        }
    }

    /**
     * isOpen has no SerializedName and defaults to false.
     */
    @Parcelize
    data class RecallInfo(
            @SerializedName("campaignName")
            var campaignName: String? = null,
            @SerializedName("memo")
            var memo: String? = null,
            var isOpen: Boolean = false
    ) : Parcelable {
        /**
         * Yields the text "null" when campaignName is null, because toString is called on a
         * nullable String.
         */
        override fun toString(): String {
            return campaignName.toString()
        }
    }
}

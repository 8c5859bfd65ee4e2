/*
 * Describes the JSON for a booking-days call: Request adds dealer and department codes to the base
 * request, and Response wraps a result listing Parcelable Day entries.
 */
package com.velmevex.nissancar.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

class GetBookingDaysModel {

    class Request : BaseModel.ApiRequest() {
        @SerializedName("dealerCode")
        var dealerCode: String? = null
        @SerializedName("deptCode")
        var deptCode: String? = null
    }

    class Response : BaseModel.ApiResponse() {
        @SerializedName("result")
        var result: AppData? = null

        class AppData {
            @SerializedName("days")
            var days: ArrayList<Day> = arrayListOf()
        }
    }

    @Parcelize
    data class Day(
        @SerializedName("date")
        var date: String? = null,
        @SerializedName("dayOfWeek")
        var dayOfWeek: String? = null,
        @SerializedName("status")
        var status: Int? = null
    ) : Parcelable {

        /**
         * Joins date and dayOfWeek with no separator, a null part counting as empty, so date "A"
         * with dayOfWeek "B" gives "AB".
         */
        override fun toString(): String {
            return (if (date != null) date else "") + (if (dayOfWeek != null) dayOfWeek else "")
        }
    }
}

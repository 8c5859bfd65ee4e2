/*
 * Asks for one dealer department's booking slots on one date and parses them as BookingCapacity
 * entries, one per period.
 */
package com.velmevex.nissancar.models

import com.google.gson.annotations.SerializedName

class GetBookingCapacityModel {

    class Request : BaseModel.ApiRequest() {
        @SerializedName("dealerCode")
        var dealerCode: String? = null
        @SerializedName("deptCode")
        var deptCode: String? = null
        @SerializedName("date")
        var date: String? = null
    }

    /**
     * result is null when absent, and bookingCapacities falls back to an empty list when its key
     * is missing.
     */
    class Response : BaseModel.ApiResponse() {
        @SerializedName("result")
        var result: AppData? = null

        class AppData {
            @SerializedName("bookingCapacities")
            var bookingCapacities: ArrayList<BookingCapacity> = arrayListOf()
        }
    }

    /**
     * capacity and loading arrive as strings; comparing them needs a parse first, and toInt throws
     * on non-numeric text.
     */
    data class BookingCapacity(
        @SerializedName("period")
        var period: String? = null,
        @SerializedName("capacity")
        var capacity: String? = null,
        @SerializedName("loading")
        var loading: String? = null
    ) {
        /** The period names the slot in the spinner, as the other spinner models name theirs. */
        override fun toString(): String = period ?: ""
    }
}

/*
 * Asks for the mechanics of one dealer department at a duty time and lists them by name;
 * GetBookingSvcadvisorModel has the same shape for service advisors.
 */
package com.velmevex.nissancar.models

import com.google.gson.annotations.SerializedName

class GetBookingMechanicModel {

    class Request : BaseModel.ApiRequest() {
        @SerializedName("dealerCode")
        var dealerCode: String? = null
        @SerializedName("deptCode")
        var deptCode: String? = null
        @SerializedName("dutyTime")
        var dutyTime: String? = null
    }

    class Response : BaseModel.ApiResponse() {
        @SerializedName("result")
        var result: AppData? = null

        class AppData {
            @SerializedName("mechanics")
            var mechanics: ArrayList<Mechanic> = arrayListOf()
        }
    }

    /**
     * IsUseNamePriority keeps its capitalised name to match its JSON key, and it arrives as a
     * string, not a Boolean.
     */
    data class Mechanic(
        @SerializedName("employeeCode")
        var employeeCode: String? = null,
        @SerializedName("name")
        var name: String? = null,
        @SerializedName("IsUseNamePriority")
        var IsUseNamePriority: String? = null
    ) {
        override fun toString(): String = name ?: ""
    }
}

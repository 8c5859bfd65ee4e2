/*
 * Maps a vehicle bonus state lookup to and from JSON with Gson. The Request adds a date range and
 * plate number to the base request. The Response unwraps a result object that holds a list of
 * bonus state records. Every field is nullable or has a default.
 */
package com.velmevex.nissancar.models

import com.google.gson.annotations.SerializedName

/**
 * Groups the nested types and holds no state of its own.
 */
class GetVehicleBonusStateModel {
    class Request: BaseModel.ApiRequest() {
        /**
         * Dates are plain strings, and no format is checked here.
         */
        @SerializedName("startDate")
        var startDate: String? = null
        @SerializedName("endDate")
        var endDate: String? = null
        @SerializedName("plateNo")
        var plateNo: String? = null
    }

    class Response: BaseModel.ApiResponse() {
        class AppData {
            /**
             * The JSON key is singular while the property is plural, and the list stays empty when
             * the key is absent.
             */
            @SerializedName("vehicleBonusState")
            var vehicleBonusStates: List<VehicleBonusState> = listOf()
        }

        /**
         * Null when the response has no result object.
         */
        @SerializedName("result")
        var result: AppData? = null
    }

    /**
     * Every parameter has a default, so Kotlin emits a no-argument constructor for Gson.
     */
    data class VehicleBonusState(
        @SerializedName("bonus")
        var bonus: Int? = null,

        @SerializedName("errorCode")
        var errorCode: String? = null,

        @SerializedName("errorMsg")
        var errorMsg: String? = null,

        @SerializedName("contractType")
        var contractType: String? = null,

        @SerializedName("contractNo")
        var contractNo: String? = null,

        @SerializedName("contractName")
        var contractName: String? = null,

        @SerializedName("vipNo")
        var vipNo: String? = null,

        @SerializedName("status")
        var status: String? = null,

        @SerializedName("engineNo")
        var engineNo: String? = null,

        @SerializedName("regoNo")
        var regoNo: String? = null,

        @SerializedName("profileNo")
        var profileNo: String? = null,

        @SerializedName("dealer")
        var dealer: String? = null,

        @SerializedName("dept")
        var dept: String? = null,

        @SerializedName("tranDate")
        var tranDate: String? = null,

        @SerializedName("tranDay")
        var tranDay: String? = null,

        @SerializedName("reason")
        var reason: String? = null,

        @SerializedName("sourceNo")
        var sourceNo: String? = null,

        @SerializedName("contractExpiry")
        var contractExpiry: String? = null,

        @SerializedName("issueBonus")
        var issueBonus: Int? = null,

        @SerializedName("memo")
        var memo: String? = null,

        @SerializedName("ownerPdpaStatus")
        var ownerPdpaStatus: String? = null,

        @SerializedName("eventPrivacy")
        var eventPrivacy: String? = null
    )
}

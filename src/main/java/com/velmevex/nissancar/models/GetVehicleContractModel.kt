/*
 * Describes the JSON request and response used to look up a vehicle's contracts by plate number,
 * read and written by Gson through the SerializedName keys. Request adds plateNo to
 * BaseModel.ApiRequest, and Response nests the returned list as result, then AppData, then
 * ContractInfo entries. ContractInfo is Parcelable, so entries can travel through Android bundles.
 */
package com.velmevex.nissancar.models

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

import java.util.ArrayList

class GetVehicleContractModel {


    class Request : BaseModel.ApiRequest() {
        @SerializedName("plateNo")
        var plateNo: String? = null
    }

    class Response : BaseModel.ApiResponse() {
        @SerializedName("result")
        var result: AppData? = null

        class AppData {
            /**
             * The JSON key is singular but holds an array; if the key is absent the list stays
             * empty rather than null.
             */
            @SerializedName("contractInfo")
            var contractInfos = ArrayList<ContractInfo>()
        }

    }

    /**
     * Because every parameter has a default, Kotlin also emits a no-argument constructor, which
     * Gson can use. Every value, dates and discounts included, is kept as a raw string.
     */
    @Parcelize
    data class ContractInfo(
        @SerializedName("contractType")
        var contractType: String? = null,

        @SerializedName("contractNo")
        var contractNo: String? = null,

        @SerializedName("contractName")
        var contractName: String? = null,

        @SerializedName("contractFrom")
        var contractFrom: String? = null,

        @SerializedName("contractFromDay")
        var contractFromDay: String? = null,

        @SerializedName("contractExpiry")
        var contractExpiry: String? = null,

        @SerializedName("contractExpiryDay")
        var contractExpiryDay: String? = null,

        @SerializedName("vipNo")
        var vipNo: String? = null,

        @SerializedName("plateNo")
        var plateNo: String? = null,

        @SerializedName("ownerCode")
        var ownerCode: String? = null,

        @SerializedName("statusId")
        var statusId: String? = null,

        @SerializedName("status")
        var status: String? = null,

        @SerializedName("ownerPdpaStatus")
        var ownerPdpaStatus: String? = null,

        @SerializedName("eventPrivacy")
        var eventPrivacy: String? = null,

        @SerializedName("dateCreated")
        var dateCreated: String? = null,

        @SerializedName("lbrDiscount")
        var lbrDiscount: String? = null,

        @SerializedName("ptsDiscount")
        var ptsDiscount: String? = null
    ) : Parcelable

}

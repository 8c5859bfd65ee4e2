/*
 * Gson-mapped request and response shapes for looking up status records by registration number.
 * The request sends the registration, and the response nests those records under a "result"
 * object's "status" array. Each record is Parcelable, so a parsed item can be passed between
 * Android components.
 */
package com.velmevex.nissancar.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

class GetMemberBookingShowcaseStatusModel {
    class Request : BaseModel.ApiRequest() {
        /**
         * The key is capitalised "RegoNo" here, while records use "regoNo". Gson matches names
         * case-sensitively, so each must stay as written.
         */
        @SerializedName("RegoNo")
        var RegoNo: String? = null
    }

    class Response : BaseModel.ApiResponse() {
        class AppData {
            /**
             * The JSON key "status" fills a list named records. The list stays empty when the key
             * is absent.
             */
            @SerializedName("status")
            var records = ArrayList<SprayBoard>()
        }

        /**
         * This is null when the response has no "result" object, so readers must check it before
         * touching records.
         */
        @SerializedName("result")
        var result: AppData? = null
    }

    /**
     * Parcelize builds the Parcelable code from the constructor properties. Because every
     * parameter has a default, Gson can construct instances.
     */
    @Parcelize
    data class SprayBoard (
        @SerializedName("dealerCode")
        var dealerCode: String? = null,

        @SerializedName("deptCode")
        var deptCode: String? = null,

        @SerializedName("dealer")
        var dealer: String? = null,

        @SerializedName("dept")
        var dept: String? = null,

        @SerializedName("address")
        var address: String? = null,

        @SerializedName("regoNo")
        var regoNo: String? = null,

        @SerializedName("tranDate")
        var tranDate: String? = null,

        @SerializedName("tranDay")
        var tranDay: String? = null,

        @SerializedName("timePromised")
        var timePromised: String? = null,

        @SerializedName("timePromisedDay")
        var timePromisedDay: String? = null,

        @SerializedName("statusRo")
        var statusRo: String? = null,

        @SerializedName("svcAdvisor")
        var svcAdvisor: String? = null,

        @SerializedName("deptTel")
        var deptTel: String? = null,

        @SerializedName("bodyWork")
        var bodyWork: String? = null,

        @SerializedName("clockCode")
        var clockCode: String? = null,

        @SerializedName("rono")
        var roNo: String? = null,
    ) : Parcelable
}

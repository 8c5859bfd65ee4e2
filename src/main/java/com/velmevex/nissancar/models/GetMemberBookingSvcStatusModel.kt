/*
 * Defines the JSON shapes that Gson maps for one API call. The Request sends a single registration
 * value. The Response's result wraps a list of WarrantyRecord entries, each a flat set of optional
 * strings. WarrantyRecord is Parcelable, so a parsed entry can be placed in an Android Bundle or
 * Intent as it is.
 */
package com.velmevex.nissancar.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

class GetMemberBookingSvcStatusModel {

    //================================================================================
    //  Request Class
    //================================================================================

    class Request : BaseModel.ApiRequest() {
        /**
         * The JSON key is capitalised "RegoNo", while WarrantyRecord reads the lower-case
         * "regoNo", so the two must not be unified.
         */
        @SerializedName("RegoNo")
        var RegoNo: String? = null
    }

    //================================================================================
    //  Response Classes
    //================================================================================

    class Response : BaseModel.ApiResponse() {

        @SerializedName("result")
        var result: AppData? = null

        class AppData {
            /**
             * The JSON key "status" fills the property named records. AppData has a no-arg
             * constructor, so Gson keeps this empty list when the key is absent.
             */
            @SerializedName("status")
            var records: ArrayList<WarrantyRecord> = ArrayList()
        }
    }


    /**
     * Every parameter has a default, so Kotlin emits a no-arg constructor. Gson then leaves any
     * missing field null rather than failing.
     */
    @Parcelize
    data class WarrantyRecord(
        @SerializedName("dealerCode")
        var dealerCode: String? = null,
        @SerializedName("deptCode")
        var deptCode: String? = null,
        @SerializedName("dealer")
        var dealer: String? = null,
        @SerializedName("address")
        var address: String? = null,
        @SerializedName("dept")
        var dept: String? = null,
        @SerializedName("regoNo")
        var regoNo: String? = null,
        @SerializedName("tranDate")
        var tranDate: String? = null,
        @SerializedName("timePromised")
        var timePromised: String? = null,
        @SerializedName("statusRo")
        var statusRo: String? = null,
        @SerializedName("svcAdvisor")
        var svcAdvisor: String? = null,
        @SerializedName("deptTel")
        var deptTel: String? = null,
        @SerializedName("bodyWork")
        var bodyWork: String? = null,
        @SerializedName("clockCode")
        var clockCode: String? = null
    ): Parcelable
}

/*
 * Sends the member's profile in one request: personal details, cars, preferred stores and address;
 * the response adds no fields.
 */
package com.velmevex.nissancar.models

import com.google.gson.annotations.SerializedName

class UpdateUserModel {
    class Request : BaseModel.ApiRequest() {
        @SerializedName("name")
        var name: String? = null

        @SerializedName("securityId")
        var securityId: String? = null

        @SerializedName("birthday")
        var birthday: String? = null

        @SerializedName("email")
        var email: String? = null

        @SerializedName("nickName")
        var nickName: String? = null

        @SerializedName("gender")
        var gender: String? = null

        /**
         * Always written because it is non-null, and it is false unless set.
         */
        @SerializedName("marketingAllowed")
        var marketingAllowed: Boolean = false

        /**
         * Each car goes as an object with a single plateNo key, not as a bare string like the
         * entries of storeIds.
         */
        @SerializedName("plateNo")
        var plateNo: ArrayList<PlateNo>? = null

        @SerializedName("storeIds")
        var storeIds: ArrayList<String>? = null

        @SerializedName("zipCode")
        var zipCode: String? = null

        @SerializedName("city")
        var city: String? = null

        @SerializedName("distinct")
        var distinct: String? = null

        @SerializedName("area")
        var area: String? = null

        @SerializedName("address")
        var address: String? = null

        /**
         * Implements java.io.Serializable; its one field is a String, which serialises as well.
         */
        class PlateNo : java.io.Serializable {
            @SerializedName("plateNo")
            var plateNo: String? = null
        }
    }

    class Response : BaseModel.ApiResponse()
}

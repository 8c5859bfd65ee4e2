/*
 * Parses the whole city tree in one call: each City holds its districts and each District its
 * stores, reusing GetStoresModel.Store.
 */
package com.velmevex.nissancar.models

import com.google.gson.annotations.SerializedName

class GetAllCityDistrictsModel {
    class Request : BaseModel.ApiRequest()

    class Response : BaseModel.ApiResponse() {
        @SerializedName("result")
        var result: AppData? = null

        class AppData {
            @SerializedName("cities")
            var cities: ArrayList<City> = arrayListOf()
        }
    }

    /** Spinners show a city and a district by name. */
    data class City(
        @SerializedName("id") var id: String? = null,
        @SerializedName("name") var name: String? = null,
        @SerializedName("districts") var districts: ArrayList<District> = arrayListOf(),
    ) {
        /**
         * Without this override the data class would print every field; a null name gives an empty
         * label.
         */
        override fun toString(): String = name ?: ""
    }

    /**
     * stores is declared nullable while City.districts is not, so callers must null-check stores
     * before iterating.
     */
    data class District(
        @SerializedName("zipCode") var zipCode: String? = null,
        @SerializedName("name") var name: String? = null,
        @SerializedName("stores") var stores: ArrayList<GetStoresModel.Store>? = arrayListOf(),
    ) {
        override fun toString(): String = name ?: ""
    }
}

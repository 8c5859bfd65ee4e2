/*
 * Gson-mapped shapes for the vehicle list API: Response wraps an optional result whose list holds
 * Vehicle entries, and each Vehicle nests a list of Posts. Vehicle and Posts are Parcelable, so
 * parsed items can be passed between Android components.
 */
package com.velmevex.nissancar.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Only groups the request, response and item types under one name.
 */
class GetVehicleListModel {
    class Request: BaseModel.ApiRequest()
    class Response: BaseModel.ApiResponse()
    {
        /**
         * Stays null when the JSON has no "result", so callers must null-check it before reading
         * vehicles.
         */
        @SerializedName("result")
        var result: AppData? = null
        class AppData{
            /**
             * Starts empty, but Gson sets fields reflectively, so an explicit JSON null can still
             * leave this null despite its non-null type.
             */
            @SerializedName("vehicles")
            var vehicles: ArrayList<Vehicle> = ArrayList()
        }
    }
    /**
     * Parcelize builds the parcel code from the constructor properties only, so every type listed
     * here must be parcelable.
     */
    @Parcelize
    data class Vehicle(
            @SerializedName("id") var id: String? = null,
            @SerializedName("carModelId") var carModelId: String? = null,
            @SerializedName("name") var name: String? = null,
            @SerializedName("showcase") var showcase: String? = null,
            @SerializedName("experience") var experience: String? = null,
            @SerializedName("calculator") var calculator: String? = null,
            @SerializedName("orderUrl") var orderUrl: String? = null,
            @SerializedName("videos") var videos: ArrayList<String> = ArrayList(),
            @SerializedName("images") var images: ArrayList<String> = ArrayList(),
            @SerializedName("isExplore") var isExplore: Boolean? = null,
            @SerializedName("isTestable") var isTestable: Boolean? = null,
            @SerializedName("moreInfo") var moreInfo: String? = null,
            @SerializedName("moreInfoUrl") var moreInfoUrl: String? = null,
            @SerializedName("morePostLink") var morePostLink: String? = null,
            @SerializedName("posts") var posts: ArrayList<Posts> = ArrayList(),

            ):Parcelable


    /**
     * Any field added here must stay parcelable, or Vehicle stops being parcelable.
     */
    @Parcelize
    data class Posts(
        @SerializedName("postId") var postId: String? = null,
        @SerializedName("imgUrl") var imgUrl: String? = null,
        @SerializedName("title") var title: String? = null,
        @SerializedName("author") var author: String? = null,
        @SerializedName("link") var link: String? = null,

        ):Parcelable
}

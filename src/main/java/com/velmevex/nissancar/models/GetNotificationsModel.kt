/*
 * Gson-mapped shapes for a notifications API call: the request carries category, targetApp and
 * deviceId on top of BaseModel.ApiRequest, and the response wraps a result holding a list of
 * notifications. Each notification nests sections and buttons, and all three are Parcelable so
 * they can travel in a Bundle.
 */
package com.velmevex.nissancar.models

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

class GetNotificationsModel {
    class Request : BaseModel.ApiRequest() {
        @SerializedName(value = "category")
        var category: String? = null

        @SerializedName(value = "targetApp")
        var targetApp: String? = null

        @SerializedName(value = "deviceId")
        var deviceId: String? = null
    }

    class Response : BaseModel.ApiResponse() {
        @SerializedName(value = "result")
        var result: AppData? = null

        /**
         * Gson fills AppData through its no-argument constructor, so a missing notification key
         * leaves the empty list rather than null.
         */
        class AppData {
            @SerializedName(value = "notification")
            var notification: ArrayList<Notification> = ArrayList()
        }
    }

    /**
     * Parcelize writes only primary-constructor properties, and its list elements, Sections and
     * Buttons, must themselves be Parcelable.
     */
    @Parcelize
    data class Notification(
        @SerializedName(value = "id")
        var id: String? = null,

        @SerializedName(value = "title")
        var title: String? = null,

        @SerializedName(value = "subtitle")
        var subtitle: String? = null,

        @SerializedName(value = "image")
        var image: String? = null,

        @SerializedName(value = "send_time")
        var send_time: String? = null,

        @SerializedName(value = "sendTime")
        var sendTime: String? = null,

        @SerializedName(value = "readStatus")
        var readStatus: String? = null,

        @SerializedName(value = "readTime")
        var readTime: String? = null,

        @SerializedName(value = "content")
        var content: String? = null,

        @SerializedName(value = "sections")
        var sections: ArrayList<Sections> = ArrayList(),

        @SerializedName(value = "buttons")
        var buttons: ArrayList<Buttons> = ArrayList(),

        @SerializedName(value = "method")
        var method: Int? = null,

        @SerializedName(value = "link")
        var link: String? = null,


        ) : Parcelable




    @Parcelize
    data class Sections(
        @SerializedName(value = "title")
        var title: String? = null,

        @SerializedName(value = "data")
        var data: Map<String,String>? = null,

        @SerializedName(value = "sort")
        var sort: ArrayList<String>? = null,
    ) : Parcelable


    @Parcelize
    data class Buttons(
        @SerializedName(value = "link")
        var link: String? = null,

        @SerializedName(value = "text")
        var text: String? = null,

        @SerializedName(value = "method")
        var method: Int? = null,
        @SerializedName(value = "needLogin")
        var needLogin: Boolean? = null
    ) : Parcelable
}

/*
 * Gson-mapped slider list: the request adds no fields of its own, and the response's result holds
 * `Sliders` entries. Each entry is `Parcelable`, so it can be passed in a `Bundle`.
 */
package com.velmevex.nissancar.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

class AppSlidersModel {

    class Request : BaseModel.ApiRequest()
    class Response : BaseModel.ApiResponse() {
        @SerializedName("result")
        var result: AppData? = null

        class AppData {
            /**
             * Starts empty, so a response without this key yields an empty list rather than null.
             */
            @SerializedName("sliders")
            var sliders: ArrayList<Sliders> = ArrayList()
        }
    }

    @Parcelize
    data class Sliders(
        @SerializedName("postId")
        val postId: String? = null,
        @SerializedName("imgUrl")
        val imgUrl: String? = null,
        @SerializedName("title")
        val title: String? = null,
        @SerializedName("link")
        val link: String? = null
    ) : Parcelable

}

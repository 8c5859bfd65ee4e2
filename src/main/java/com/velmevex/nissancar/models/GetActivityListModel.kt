/*
 * Holds the JSON shapes for the event calls: one empty Request is shared, while Response,
 * BannerResponse and TokenResponse each wrap their own result object. Activity and Banner are data
 * classes, so equality and hashing cover every constructor field. Each list defaults to a fresh
 * empty ArrayList when its key is missing from the JSON.
 */
package com.velmevex.nissancar.models

import com.google.gson.annotations.SerializedName

/** The event lists (all events, the member's own), the banner and the token an event page is opened with. */
class GetActivityListModel {
    class Request : BaseModel.ApiRequest()

    class Response : BaseModel.ApiResponse() {
        @SerializedName("result")
        var result: AppData? = null

        class AppData {
            @SerializedName("activities")
            var activities: ArrayList<Activity> = arrayListOf()
        }
    }

    /**
     * Every field is a string, date and price included, so any sorting or arithmetic needs a parse
     * first.
     */
    data class Activity(
        @SerializedName("id")
        var id: String? = null,
        @SerializedName("name")
        var name: String? = null,
        @SerializedName("date")
        var date: String? = null,
        @SerializedName("price")
        var price: String? = null,
        @SerializedName("imageUrl")
        var imageUrl: String? = null,
        @SerializedName("status")
        var status: String? = null,
        @SerializedName("signupStatus")
        var signupStatus: String? = null,
        @SerializedName("url")
        var url: String? = null,
    )

    class BannerResponse : BaseModel.ApiResponse() {
        @SerializedName("result")
        var result: BannerData? = null

        class BannerData {
            @SerializedName("banners")
            var banners: ArrayList<Banner> = arrayListOf()
        }
    }

    /**
     * A Banner carries no URL of its own, unlike Activity; it refers to its event only by
     * activityId.
     */
    data class Banner(
        @SerializedName("imageUrl")
        var imageUrl: String? = null,
        @SerializedName("activityId")
        var activityId: String? = null,
    )

    class TokenResponse : BaseModel.ApiResponse() {
        @SerializedName("result")
        var result: TokenData? = null

        class TokenData {
            @SerializedName("token")
            var token: String? = null
        }
    }
}

package com.velmevex.nissancar.models

import com.google.gson.annotations.SerializedName

/**
 * The life circle's page for a post, a category or the member's profile: the page is a web
 * address. The request holds the query of the GET, in its order, as it is signed.
 */
class LifeCircleMainPageModel {
    class Request : BaseModel.ApiRequest() {
        @SerializedName("postId")
        var postId: String = ""

        @SerializedName("categoryId")
        var categoryId: String = ""

        @SerializedName("type")
        var type: String = ""

        @SerializedName("profileType")
        var profileType: String = ""
    }

    class Response : BaseModel.ApiResponse() {
        @SerializedName("result")
        var result: AppData? = null

        class AppData {
            @SerializedName("url")
            var url: String? = null
        }
    }
}

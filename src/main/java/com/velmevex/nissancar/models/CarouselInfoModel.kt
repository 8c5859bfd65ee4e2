package com.velmevex.nissancar.models

import com.google.gson.annotations.SerializedName

/** The banners of the Home (indexBanner) and Service (exploreBanner) tabs. */
class CarouselInfoModel {
    class Request : BaseModel.ApiRequest()

    class Response : BaseModel.ApiResponse() {
        @SerializedName("result")
        var result: AppData? = null

        class AppData {
            @SerializedName("carouselinfo")
            var carouselinfo: CarouselInfo? = null
        }
    }

    class CarouselInfo {
        @SerializedName("indexBanner")
        var indexBanner: Banner? = null

        @SerializedName("exploreBanner")
        var exploreBanner: Banner? = null
    }

    class Banner {
        @SerializedName("images")
        var images: List<Img> = listOf()
    }

    /** One banner picture and the page a tap on it opens. */
    class Img {
        @SerializedName("imgUrl")
        var imgUrl: String? = null

        @SerializedName("linkUrl")
        var linkUrl: String? = null
    }
}

/*
 * Fetches recall news as New entries, each with a number, title, content, display date and an
 * external link.
 */
package com.velmevex.nissancar.models

import com.google.gson.annotations.SerializedName

class GetRecallNewsModel {
    class Request : BaseModel.ApiRequest()

    class Response : BaseModel.ApiResponse() {
        @SerializedName("result")
        var result: AppData? = null

        class AppData {
            @SerializedName("news")
            var news: ArrayList<New> = arrayListOf()
        }
    }

    /**
     * As a data class, New compares by all five fields; sNo is the only Int?, and the rest are
     * strings.
     */
    data class New(
        @SerializedName("sNo")
        var sNo: Int? = null,
        @SerializedName("title")
        var title: String? = null,
        @SerializedName("content")
        var content: String? = null,
        @SerializedName("dispDate")
        var dispDate: String? = null,
        @SerializedName("extUrl")
        var extUrl: String? = null,
    )
}

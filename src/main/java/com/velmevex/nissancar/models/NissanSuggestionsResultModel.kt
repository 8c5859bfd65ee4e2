/*
 * Sends a quiz submission and reads back its outcome. The request nests one GameResult per
 * answered question, and the response holds the result title, description, image and link in
 * AppData. Each field's JSON key comes from its SerializedName annotation.
 */
package com.velmevex.nissancar.models

import com.google.gson.annotations.SerializedName

class NissanSuggestionsResultModel {
    class Request: BaseModel.ApiRequest() {
        @SerializedName("correctCount")
        var correctCount: Int? = null

        @SerializedName("gameId")
        var gameId: Int? = null

        @SerializedName("originalGameSetting")
        var originalGameSetting: String? = null

        /**
         * Starts empty rather than null, so entries can be added right away. Each entry pairs one
         * question with its chosen options.
         */
        @SerializedName("gameResult")
        var gameResult: ArrayList<GameResult> = ArrayList()

    }

    class Response: BaseModel.ApiResponse() {
        @SerializedName("result")
        var result: AppData? = null

        class AppData {
            @SerializedName("resultId")
            var resultId: String? = null

            @SerializedName("imageUrl")
            var imageUrl: String? = null

            @SerializedName("link")
            var link: String? = null

            @SerializedName("linkDesc")
            var linkDesc: String? = null

            @SerializedName("resultTitle")
            var resultTitle: String? = null

            @SerializedName("resultDesc")
            var resultDesc: String? = null

        }
    }


    class GameResult {

        @SerializedName("questionId")
        var questionId: Int? = null

        /**
         * A list, so one question can carry several choices, for example questionId 3 with
         * optionId [1, 4].
         */
        @SerializedName("optionId")
        var optionId: ArrayList<Int> = ArrayList()

    }

}

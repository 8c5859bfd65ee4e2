/*
 * Describes one game round, keyed by gameId and lotteryLogId (an Int here). The response gives the
 * game's theme, images, status flags, willWin and result texts. The request reports isWin for that
 * round. Both classes carry originalGameSetting under the same key, so a value read from the
 * response can go back unchanged.
 */
package com.velmevex.nissancar.models

import com.google.gson.annotations.SerializedName

class ScratchCardModel {
    class Request : BaseModel.ApiRequest() {
        @SerializedName("gameId")
        var gameId: Int? = null

        @SerializedName("lotteryLogId")
        var lotteryLogId: Int? = null

        @SerializedName("isWin")
        var isWin : Boolean? = null

        @SerializedName("originalGameSetting")
        var originalGameSetting: String? = null
    }

    class Response: BaseModel.ApiResponse() {
        @SerializedName("result")
        var result: AppData? = null

        /** Serializable, so the game screens keep it in their arguments. */
        class AppData : java.io.Serializable {
            /**
             * Every field is a String or a boxed Int or Boolean, and all of these are
             * Serializable. A field of a non-Serializable type would make serializing AppData
             * fail.
             */
            @SerializedName("gameId")
            var gameId: Int? = null

            @SerializedName("gameTheme")
            var gameTheme: String? = null

            @SerializedName("homeImageUrl")
            var homeImageUrl: String? = null

            @SerializedName("gameImageUrl")
            var gameImageUrl: String? = null

            /**
             * These three flags are read as Int, so the JSON must supply numbers. A JSON boolean
             * here makes Gson throw while parsing.
             */
            @SerializedName("isEnable")
            var isEnable: Int? = null

            @SerializedName("isSpecificMatched")
            var isSpecificMatched: Int? = null

            @SerializedName("isPlayed")
            var isPlayed: Int? = null

            @SerializedName("lotteryLogId")
            var lotteryLogId: Int? = null

            /**
             * Nullable, so a missing key leaves it null rather than false.
             */
            @SerializedName("willWin")
            var willWin: Boolean? = null

             @SerializedName("originalGameSetting")
             var originalGameSetting: String? = null

            @SerializedName("resultTitle")
            var resultTitle: String? = null

            @SerializedName("resultDesc")
            var resultDesc: String? = null

        }
    }

}

/*
 * Same round shape as the scratch card model: gameId, lotteryLogId, isWin and originalGameSetting
 * go out, and game details with a willWin flag come back. Here lotteryLogId is typed String in
 * both the request and the response.
 */
package com.velmevex.nissancar.models

import com.google.gson.annotations.SerializedName

class StonePaperScissorsModel {
    class Request : BaseModel.ApiRequest() {
        @SerializedName("gameId")
        var gameId: Int? = null

        @SerializedName("lotteryLogId")
        var lotteryLogId: String? = null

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
             * Every field is a String or a boxed Int or Boolean, so AppData stays Serializable.
             * Adding a field of another type requires that type to be Serializable too.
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
             * Read as Int, like the two flags below it, so the JSON must carry numbers here and
             * not true or false.
             */
            @SerializedName("isEnable")
            var isEnable: Int? = null

            @SerializedName("isSpecificMatched")
            var isSpecificMatched: Int? = null

            @SerializedName("isPlayed")
            var isPlayed: Int? = null

            /**
             * A String here, while gameId stays an Int, so the two ids are handled differently
             * when passed on.
             */
            @SerializedName("lotteryLogId")
            var lotteryLogId: String? = null

            @SerializedName("willWin")
            var willWin: Boolean? = null

            @SerializedName("originalGameSetting")
            var originalGameSetting: String? = null

            @SerializedName("resultDesc")
            var resultDesc: String? = null

        }
    }

}

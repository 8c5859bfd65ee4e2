/*
 * Sends a cardId and reads back a list of cards, each with its id, card number and a default flag.
 */
package com.velmevex.nissancar.models

import com.google.gson.annotations.SerializedName

class UnbindCreditCardModel {
    class Request :BaseModel.ApiRequest() {
        @SerializedName("cardId")
        var cardId : String? = null
    }

    class Response :BaseModel.ApiResponse() {
        @SerializedName("result")
        var result : AppData? = null

        class AppData {
            /**
             * Nullable, so when the data key is absent this stays null rather than becoming an
             * empty list.
             */
            @SerializedName("data")
            var data : ArrayList<CardData>? = null

            class CardData {
                @SerializedName("cardId")
                var cardId: String? = null

                @SerializedName("cardNo")
                var cardNo: String? = null

                /**
                 * Keeps its initial false when the key is absent, because Gson builds CardData
                 * through its no-argument constructor.
                 */
                @SerializedName("isDefault")
                var isDefault: Boolean = false
            }
        }

    }
}

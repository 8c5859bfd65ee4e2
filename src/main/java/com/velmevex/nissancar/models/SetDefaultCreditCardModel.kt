/*
 * Marks one card as default by id; the result reuses UnbindCreditCardModel.Response.AppData, as
 * GetCreditCardsModel does.
 */
package com.velmevex.nissancar.models

import com.google.gson.annotations.SerializedName

class SetDefaultCreditCardModel {
    class Request : BaseModel.ApiRequest() {
        @SerializedName("cardId")
        var cardId: String? = null
    }

    class Response : BaseModel.ApiResponse() {
        @SerializedName("result")
        var result: UnbindCreditCardModel.Response.AppData? = null
    }
}

/*
 * Fetches the credit cards; its result reuses UnbindCreditCardModel.Response.AppData, so both
 * calls parse one shape.
 */
package com.velmevex.nissancar.models

import com.google.gson.annotations.SerializedName

class GetCreditCardsModel {
    class Request : BaseModel.ApiRequest()

    class Response : BaseModel.ApiResponse() {
        @SerializedName("result")
        var result: UnbindCreditCardModel.Response.AppData? = null
    }
}

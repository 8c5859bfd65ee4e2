/*
 * Sends a storeId as a string and reads a result whose empty AppData exposes nothing beyond its
 * presence.
 */
package com.velmevex.nissancar.models

import com.google.gson.annotations.SerializedName

class SetMemberPreferedStoreModel {
    class Request: BaseModel.ApiRequest() {
        @SerializedName("storeId")
        var storeId: String? = null
    }

    class Response: BaseModel.ApiResponse() {
        @SerializedName("result")
        var result: AppData? = null

        class AppData {

        }
    }
}

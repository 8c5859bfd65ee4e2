/*
 * Removes one preferred store by its id.
 */
package com.velmevex.nissancar.models

import com.google.gson.annotations.SerializedName

class RemoveMemberPreferedStoreModel {
    class Request : BaseModel.ApiRequest() {
        @SerializedName("storeId")
        var storeId: String? = null
    }

    class Response : BaseModel.ApiResponse() {
        @SerializedName("result")
        var result: AppData? = null

        /**
         * AppData has no fields, so Gson accepts any result object and keeps nothing from it.
         */
        class AppData
    }
}

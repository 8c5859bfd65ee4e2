/*
 * Fetches the member's preferred stores as GetStoresModel.Store entries, the same type
 * GetAllCityDistrictsModel.District lists; stores is empty when its key is missing.
 */
package com.velmevex.nissancar.models

import com.google.gson.annotations.SerializedName

class GetMemberPreferedStoreModel {
    class Request : BaseModel.ApiRequest()

    class Response : BaseModel.ApiResponse() {
        @SerializedName("result")
        var result: AppData? = null

        class AppData {
            @SerializedName("stores")
            var stores: ArrayList<GetStoresModel.Store> = arrayListOf()
        }
    }
}

/*
 * Gson shape of the member-photo upload reply: the shared API response fields plus a nullable
 * result holding a nullable imgUrl.
 */
package com.velmevex.nissancar.models

import com.google.gson.annotations.SerializedName

class UploadMemberPhotoModel {
    class Response : BaseModel.ApiResponse() {
        @SerializedName("result")
        var result: AppData? = null

        class AppData {
            @SerializedName("imgUrl")
            var imgUrl: String? = null
        }
    }
}

/*
 * Fetches the member's cars as PlateNo entries, which are Parcelable, so one can be passed between
 * Android components.
 */
package com.velmevex.nissancar.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

class GetMemberVehiclesModel {
    class Request : BaseModel.ApiRequest()

    class Response : BaseModel.ApiResponse() {
        @SerializedName("result")
        var result: AppData? = null

        class AppData {
            /**
             * plateNos is typed non-null, but the empty default applies only when the key is
             * missing.
             */
            @SerializedName("plateNos")
            var plateNos: List<PlateNo> = listOf()
        }
    }

    /** One car of the member; spinners show it by its plate number. */
    @Parcelize
    data class PlateNo(
        @SerializedName("plateNo") var plateNo: String? = null,
        @SerializedName("nickname") var nickname: String? = null,
        @SerializedName("carModel") var carModel: String? = null,
        @SerializedName("model") var model: String? = null,
        @SerializedName("bonus") var bonus: String? = null,
        @SerializedName("image") var image: String? = null,
        @SerializedName("isDefault") var isDefault: Boolean = false,
        @SerializedName("brand") var brand: String? = null,
    ) : Parcelable {
        override fun toString(): String = plateNo ?: ""
    }
}

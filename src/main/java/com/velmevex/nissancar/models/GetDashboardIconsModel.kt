/*
 * Describes the JSON for a dashboard-icons call: Request sends only the base request fields, and
 * Response wraps a result listing Parcelable Indicator entries, each mapped field by field from
 * its serialized name.
 */
package com.velmevex.nissancar.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

class GetDashboardIconsModel {

    class Request : BaseModel.ApiRequest()

    class Response : BaseModel.ApiResponse() {
        @SerializedName("result")
        var result: AppData? = null

        class AppData {
            @SerializedName("indicators")
            var indicators: ArrayList<Indicator> = arrayListOf()
        }
    }

    /**
     * Every property is nullable with a null default, so a JSON object missing any key still maps
     * and leaves that property null.
     */
    @Parcelize
    data class Indicator(
        @SerializedName("code")
        var code: String? = null,
        @SerializedName("categoryId")
        var categoryId: String? = null,
        @SerializedName("name")
        var name: String? = null,
        @SerializedName("picUrl")
        var picUrl: String? = null,
        @SerializedName("content")
        var content: String? = null,
        @SerializedName("order")
        var order: Int? = null,
        @SerializedName("approved")
        var approved: Boolean? = null,
        @SerializedName("lastUpdated")
        var lastUpdated: String? = null
    ) : Parcelable
}

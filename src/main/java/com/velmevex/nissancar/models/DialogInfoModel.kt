package com.velmevex.nissancar.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** The cover ads Home shows once a day. */
class DialogInfoModel {
    class Request : BaseModel.ApiRequest()

    class Response : BaseModel.ApiResponse() {
        @SerializedName("result")
        var result: AppData? = null

        class AppData {
            @SerializedName("dialogInfos")
            var dialogInfos: DialogInfos? = null
        }
    }

    class DialogInfos {
        @SerializedName("datas")
        var datas: List<Data> = listOf()
    }

    /** One ad: its picture and the page a tap on it opens. */
    @Parcelize
    data class Data(
        @SerializedName("imgUrl") var imgUrl: String? = null,
        @SerializedName("linkUrl") var linkUrl: String? = null,
    ) : Parcelable
}

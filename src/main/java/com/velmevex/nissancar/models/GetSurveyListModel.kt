/*
 * Defines the request sent to fetch a survey list and the Gson-mapped response that holds it, plus
 * a Survey record that can pass through an Android Parcel. When a request is created, targetApp
 * gets a fixed value and deviceId is taken from app.deviceUuid. The response nests the list under
 * result.surveys. Survey writes its fields in a fixed order and createFromParcel reads them back
 * in that same order, so both methods must change together.
 */
package com.velmevex.nissancar.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.velmevex.nissancar.app

import java.util.ArrayList

class GetSurveyListModel {
    class Request : BaseModel.ApiRequest() {
        @SerializedName(value = "status")
        var status: Int? = null
        @SerializedName(value = "targetApp")
        var targetApp: String? = "Nissan"
        @SerializedName(value = "deviceId")
        var deviceId: String? = app.deviceUuid
    }

    class Response : BaseModel.ApiResponse() {
        @SerializedName(value = "result")
        var result: AppData? = null

        class AppData {
            @SerializedName(value = "surveys")
            var surveys: ArrayList<Survey> = arrayListOf()
        }
    }

    data class Survey(
        @SerializedName(value = "id")
        var id: String? = null,
        @SerializedName(value = "title")
        var title: String? = null,
        @SerializedName(value = "startDate")
        var startDate: String? = null,
        @SerializedName(value = "endDate")
        var endDate: String? = null,
        @SerializedName(value = "answerDate")
        var answerDate: String? = null,
        @SerializedName(value = "remainRewardCount")
        var remainRewardCount: Int? = null,
        @SerializedName(value = "isTarget")
        var isTarget: Boolean? = null,
        @SerializedName(value = "needLogin")
        var needLogin: Boolean? = null,
        @SerializedName(value = "url")
        var url: String? = null,
    ): Parcelable {
        companion object CREATOR : Parcelable.Creator<Survey> {
            override fun createFromParcel(parcel: Parcel): Survey {
                // Each nullable number or flag is stored as a presence int followed by the value.
                // A leading 0 means null and no value follows; otherwise the next int is read, and
                // for the Booleans 0 becomes false and any other value true. For example,
                // remainRewardCount 3 is read back from 1, 3, and a null isTarget from a single 0.
                return Survey(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if(parcel.readInt() == 0) null else parcel.readInt(),
                    if(parcel.readInt() == 0) null else parcel.readInt() != 0,
                    if(parcel.readInt() == 0) null else parcel.readInt() != 0,
                    parcel.readString(),
                )
            }

            override fun newArray(size: Int): Array<Survey?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            parcel.writeString(title)
            parcel.writeString(startDate)
            parcel.writeString(endDate)
            parcel.writeString(answerDate)
            when(remainRewardCount){
                null -> {
                    parcel.writeInt(0)
                }
                else -> {
                    parcel.writeInt(1)
                    parcel.writeInt(remainRewardCount!!)
                }
            }
            // Booleans use the same presence flag, so true is written as 1, 1 and false as 1, 0.
            when(isTarget){
                null -> {
                    parcel.writeInt(0)
                }
                else -> {
                    parcel.writeInt(1)
                    parcel.writeInt(if (isTarget!!) 1 else 0)
                }
            }
            when(needLogin){
                null -> {
                    parcel.writeInt(0)
                }
                else -> {
                    parcel.writeInt(1)
                    parcel.writeInt(if (needLogin!!) 1 else 0)
                }
            }
            // Written last, after the three flagged fields, which is where createFromParcel reads
            // it.
            parcel.writeString(url)
        }
    }
}

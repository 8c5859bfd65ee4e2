/*
 * Models the inspection-results lookup: a request carrying a plate number, and a response whose
 * result.inspectResults list is filled by Gson. Each InspectResult holds four nullable strings and
 * can be sent through an Android Parcel. Its fields are written and read back in the same order.
 */
package com.velmevex.nissancar.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class GetSvcInspectModel {
    class Request : BaseModel.ApiRequest() {
        @SerializedName(value = "plateNo")
        var plateNo: String? = null
    }

    class Response : BaseModel.ApiResponse() {
        @SerializedName("result")
        var result: AppData? = null

        class AppData {
            @SerializedName(value = "inspectResults")
            var inspectResults: ArrayList<InspectResult> = arrayListOf()
        }
    }

    data class InspectResult(
        @SerializedName(value = "date")
        var date: String? = null,
        @SerializedName(value = "dateDay")
        var dateDay: String? = null,
        @SerializedName(value = "item")
        var item: String? = null,
        @SerializedName(value = "value")
        var value: String? = null
    ): Parcelable {
        companion object CREATOR : Parcelable.Creator<InspectResult> {
            override fun createFromParcel(parcel: Parcel): InspectResult {
                // Reads the strings in the order writeToParcel writes them: date, dateDay, item,
                // value. Changing the order on only one side would put values into the wrong
                // fields.
                return InspectResult(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                )
            }

            override fun newArray(size: Int): Array<InspectResult?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(date)
            parcel.writeString(dateDay)
            parcel.writeString(item)
            parcel.writeString(value)
        }
    }
}

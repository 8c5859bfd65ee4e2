/*
 * Describes the request and response bodies of a member points history call, with Gson mapping
 * JSON keys onto fields through SerializedName. The response carries an optional result whose
 * histories list starts empty, and each Histories entry can be passed between Android components
 * as a Parcelable. Writing and reading a Histories must visit its ten fields in the same order,
 * because a Parcel stores values by position, not by name.
 */
package com.velmevex.nissancar.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

class GetMemberPointsHistoryModel {
    class Request : BaseModel.ApiRequest()

    class Response : BaseModel.ApiResponse() {
        @SerializedName("result")
        var result: AppData? = null

        class AppData {
            @SerializedName("histories")
            var histories: ArrayList<Histories> = arrayListOf()

        }
    }

    /**
     * Every parameter has a default, so the class also gets a no-argument constructor alongside
     * the full one used by CREATOR.
     */
    data class Histories(
        @SerializedName("tradeTime")
        var tradeTime: String? = null,
        @SerializedName("tradeDay")
        var tradeDay: String? = null,
        @SerializedName("tradeType")
        var tradeType: String? = null,
        @SerializedName("point")
        var point: Int? = null,
        @SerializedName("source")
        var source: String? = null,
        @SerializedName("tradeNo")
        var tradeNo: String? = null,
        @SerializedName("expireDate")
        var expireDate: String? = null,
        @SerializedName("expireDay")
        var expireDay: String? = null,
        @SerializedName("reason")
        var reason: String? = null,
        @SerializedName("remark")
        var remark: String? = null
    ):Parcelable{
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(tradeTime)
            dest.writeString(tradeDay)
            dest.writeString(tradeType)
            // A presence flag precedes the nullable point value
            val point = point
            if (point == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                // For example a point of 120 is written as 1 then 120, while null is written as a
                // single 0.
                dest.writeInt(point)
            }
            dest.writeString(source)
            dest.writeString(tradeNo)
            dest.writeString(expireDate)
            dest.writeString(expireDay)
            dest.writeString(reason)
            dest.writeString(remark)
        }

        /**
         * Returning 0 declares that the parcel holds no file descriptors.
         */
        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Histories> {
            override fun createFromParcel(parcel: Parcel): Histories {
                // Arguments follow constructor order, matching writeToParcel; for point the flag
                // int is read first and the value only when the flag is nonzero, so null consumes
                // one int.
                return Histories(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                )
            }

            override fun newArray(size: Int): Array<Histories?> {
                return arrayOfNulls(size)
            }
        }
    }
}

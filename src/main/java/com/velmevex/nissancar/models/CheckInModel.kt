/*
 * Defines the request and response shapes of a check-in call, with Gson mapping each field to its
 * JSON key, plus a per-day entry that can travel through an Android Parcel. A Request carries a
 * game id and a setting string, and the Response wraps an AppData result holding a list of Days
 * alongside game display fields. Days writes its fields in a fixed order in writeToParcel, and its
 * CREATOR reads them back in that same order, so the two sides must change together.
 */
package com.velmevex.nissancar.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class CheckInModel {
    class Request: BaseModel.ApiRequest() {
        @SerializedName("gameId")
        var gameId: Int? = null

        @SerializedName("originalGameSetting")
        var originalGameSetting: String? = null

    }

    class Response: BaseModel.ApiResponse() {
        @SerializedName("result")
        var result: AppData? = null

        class AppData {
            /**
             * Starts as an empty list when AppData is constructed, unlike the nullable fields
             * beside it.
             */
            @SerializedName("days")
            var days: ArrayList<Days> = ArrayList()
            @SerializedName("gameTheme")
            var gameTheme: String? = null
            @SerializedName("homeImageUrl")
            var homeImageUrl: String? = null
            @SerializedName("currentMonthStampDays")
            var currentMonthStampDays: Int? = null
            @SerializedName("gameId")
            var gameId: Int? = null
            @SerializedName("originalGameSetting")
            var originalGameSetting: String? = null
        }
    }

    /**
     * Mirrors one JSON day entry; isToday and isPlayed are kept as Ints rather than Booleans, so
     * whatever number the server sends is carried as is.
     */
    data class Days(
        @SerializedName("stampDate")
        val stampDate: String? = null,
        @SerializedName("isToday")
        val isToday: Int? = null,
        @SerializedName("question")
        val question: String? = null,
        @SerializedName("option1")
        val option1: String? = null,
        @SerializedName("option2")
        val option2: String? = null,
        @SerializedName("option3")
        val option3: String? = null,
        @SerializedName("isPlayed")
        val isPlayed: Int? = null
    ) : Parcelable {

        companion object CREATOR : Parcelable.Creator<Days> {
            override fun createFromParcel(parcel: Parcel): Days {
                // Nullable ints are written as a presence flag followed by the value
                return Days(
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<Days?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Returns 0 because no file descriptors are written into the parcel.
         */
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Field order here must match createFromParcel exactly: stampDate, isToday, question, the
         * three options, then isPlayed. For example, isToday = 1 is written as 1 then 1, while a
         * null isToday is written as a single 0, so the reader takes one or two ints depending on
         * that first flag.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
            writeString(stampDate)
            if (isToday == null)
                writeInt(0)
            else {
                writeInt(1)
                writeInt(isToday)
            }
            writeString(question)
            writeString(option1)
            writeString(option2)
            writeString(option3)
            if (isPlayed == null)
                writeInt(0)
            else {
                writeInt(1)
                writeInt(isPlayed)
            }
        }
    }
}

/*
 * Defines the Gson-mapped request and response shapes for fetching owner news, and makes each news
 * item Parcelable. A Request carries a display date, and a Response wraps a result that holds the
 * list of news items. Each New item goes through a Parcel field by field. writeToParcel writes the
 * fields in a fixed order, and CREATOR reads them back in that same order, so the two must always
 * change together.
 */
package com.velmevex.nissancar.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class GetOwnerNewsModel {
    /**
     * The only field this request adds is the display date, serialized under the key DispDate.
     */
    class Request: BaseModel.ApiRequest() {

        @SerializedName("DispDate")
        var dispDate: String? = null

    }

    class Response: BaseModel.ApiResponse() {
        /**
         * Stays null until Gson fills it from the result key of the reply.
         */
        @SerializedName("result")
        var result: AppData? = null

        class AppData {
            /**
             * Starts as an empty list rather than null when AppData is built through its
             * constructor.
             */
            @SerializedName("news")
            var news: List<New> = listOf()
        }
    }

    /**
     * Every property is nullable and defaults to null, so New() with no arguments is valid.
     */
    data class New(
            @SerializedName("sNo")
            var sNo: Int? = null,
            @SerializedName("categoryId")
            var categoryId: String? = null,
            @SerializedName("title")
            var title: String? = null,
            @SerializedName("content")
            var content: String? = null,
            @SerializedName("thumbSno")
            var thumbSno: Int? = null,
            @SerializedName("thumbUrl")
            var thumbUrl: String? = null,
            @SerializedName("dispDate")
            var dispDate: String? = null,
            @SerializedName("approved")
            var approved: Boolean? = null,
            @SerializedName("dispStart")
            var dispStart: String? = null,
            @SerializedName("dispEnd")
            var dispEnd: String? = null,
            @SerializedName("alwaysOn")
            var alwaysOn: Boolean? = null,
            @SerializedName("extUrl")
            var extUrl: String? = null,
            @SerializedName("registrationUrl")
            var registrationUrl: String? = null,
            @SerializedName("exploreMoreUrl")
            var exploreMoreUrl: String? = null,
            @SerializedName("flashDownloadUrl")
            var flashDownloadUrl: String? = null,
            @SerializedName("mobileImage")
            var mobileImage: String? = null
    ) : Parcelable {
        // Nullable values are written as a presence flag followed by the value
        override fun writeToParcel(dest: Parcel, flags: Int) {
            if (sNo == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(sNo!!)
            }
            // String fields need no presence flag because Parcel.writeString accepts null and
            // readString returns it.
            dest.writeString(categoryId)
            dest.writeString(title)
            dest.writeString(content)
            if (thumbSno == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(thumbSno!!)
            }
            dest.writeString(thumbUrl)
            dest.writeString(dispDate)
            if (approved == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                // A Boolean takes two ints: true gives 1,1, false gives 1,0, and null gives a
                // single 0.
                dest.writeInt(if (approved!!) 1 else 0)
            }
            dest.writeString(dispStart)
            dest.writeString(dispEnd)
            if (alwaysOn == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(if (alwaysOn!!) 1 else 0)
            }
            dest.writeString(extUrl)
            dest.writeString(registrationUrl)
            dest.writeString(exploreMoreUrl)
            dest.writeString(flashDownloadUrl)
            dest.writeString(mobileImage)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<New> {
            override fun createFromParcel(parcel: Parcel): New {
                // Kotlin evaluates the arguments left to right, so each flag is read before its
                // value. For sNo = 5 the writer wrote 1,5, so the reader sees 1 and then reads 5.
                // For a null sNo it wrote only 0, so no second int is consumed.
                return New(if (parcel.readInt() == 0) null else parcel.readInt(), parcel.readString(), parcel.readString(), parcel.readString(),
                        if (parcel.readInt() == 0) null else parcel.readInt(), parcel.readString(), parcel.readString(),
                        if (parcel.readInt() == 0) null else parcel.readInt() != 0, parcel.readString(), parcel.readString(),
                        if (parcel.readInt() == 0) null else parcel.readInt() != 0, parcel.readString(),parcel.readString(),
                        parcel.readString(), parcel.readString(), parcel.readString())
            }

            /**
             * Supplies the typed array that Parcelable.Creator requires, with every slot null.
             */
            override fun newArray(size: Int): Array<New?> {
                return arrayOfNulls(size)
            }
        }
    }
}

/*
 * Defines the request and response shapes for a news-update API call and the news item they carry.
 * Gson fills Response from JSON using the SerializedName keys, giving a nullable result whose news
 * list holds New items. Each New can also be written to and rebuilt from an Android Parcel.
 * writeToParcel and Creator.createFromParcel must handle the fields in exactly the same order, or
 * later fields are read from the wrong positions.
 */
package com.velmevex.nissancar.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class GetUpdateNewsModel {

    class Request : BaseModel.ApiRequest()

    class Response : BaseModel.ApiResponse() {
        @SerializedName("result")
        var result: AppData? = null

        /**
         * If the JSON has no "news" key, the initializer leaves news as an empty list rather than
         * null.
         */
        class AppData {
            @SerializedName("news")
            var news: ArrayList<New> = arrayListOf()
        }
    }

    /**
     * Every constructor parameter has a default, so a New can be built with no arguments and any
     * field may stay null.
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
        @SerializedName("versionInfo")
        var versionInfo: String? = null,
        @SerializedName("detailXml")
        var detailXml: String? = null,
        @SerializedName("extUrl")
        var extUrl: String? = null,
        @SerializedName("registrationUrl")
        var registrationUrl: String? = null,
        @SerializedName("exploreMoreUrl")
        var exploreMoreUrl: String? = null
    ):Parcelable{

        // Nullable Int/Boolean values are written with a leading 0/1 presence flag.
        override fun writeToParcel(dest: Parcel, flags: Int) {
            // The property is copied to a local because a mutable var cannot be smart-cast to
            // non-null; the same pattern is used for the other nullable Int and Boolean fields.
            val sNo = sNo
            if (sNo == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(sNo)
            }
            // writeString accepts null, and readString returns it back, so nullable strings need
            // no presence flag.
            dest.writeString(categoryId)
            dest.writeString(title)
            dest.writeString(content)
            val thumbSno = thumbSno
            if (thumbSno == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(thumbSno)
            }
            dest.writeString(thumbUrl)
            dest.writeString(dispDate)
            val approved = approved
            if (approved == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                // A Boolean is written as 1 or 0 after its presence flag, so approved = false
                // writes 1 then 0.
                dest.writeInt(if (approved) 1 else 0)
            }
            dest.writeString(dispStart)
            dest.writeString(dispEnd)
            val alwaysOn = alwaysOn
            if (alwaysOn == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(if (alwaysOn) 1 else 0)
            }
            dest.writeString(versionInfo)
            dest.writeString(detailXml)
            dest.writeString(extUrl)
            dest.writeString(registrationUrl)
            dest.writeString(exploreMoreUrl)
        }

        /**
         * Returns 0 because no field holds a file descriptor.
         */
        override fun describeContents(): Int {
            return 0
        }

        class Creator : Parcelable.Creator<New> {
            override fun createFromParcel(parcel: Parcel): New {
                // Arguments are positional in constructor order and mirror writeToParcel. For
                // example, a null thumbSno was written as a single 0, so the reader consumes one
                // int and no value. A present one consumes 1 and then the value.
                return New(
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            /**
             * The framework calls this when it needs an array of this type to fill.
             */
            override fun newArray(size: Int): Array<New?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<New> = Creator()
        }
    }
}

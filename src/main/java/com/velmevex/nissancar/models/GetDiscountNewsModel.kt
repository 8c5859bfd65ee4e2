/*
 * Models the request and response of a discount-news API call and the news item it carries. Gson
 * maps JSON keys onto fields through @SerializedName. The response wraps an AppData that holds a
 * list of New items. New also implements Parcelable, so writeToParcel and the Parcel constructor
 * must write and read every field in exactly the same order, and CREATOR rebuilds items from a
 * Parcel.
 */
package com.velmevex.nissancar.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class GetDiscountNewsModel{
    /**
     * Adds no fields of its own and carries only what BaseModel.ApiRequest declares.
     */
    class Request : BaseModel.ApiRequest() {

    }
    class Response : BaseModel.ApiResponse() {
        /**
         * Stays null when the JSON has no "result" key, so callers must check it before reading
         * news.
         */
        @SerializedName("result")
        var result: AppData? = null

        class AppData {
            /**
             * When the "news" key is absent, the empty list from the initializer remains.
             */
            @SerializedName("news")
         var news: ArrayList<New> = arrayListOf()

        }
    }

    /**
     * Every field is nullable with a default, so an item can be built from JSON holding any subset
     * of these keys.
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
        var dispDate:String? = null,
        @SerializedName("approved")
        var approved: Boolean? = null,
        @SerializedName("dispStart")
        var dispStart:String? = null,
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
        // Nullable numbers and flags are preceded by a presence marker (0 = null, 1 = value follows)
        constructor(parcel: Parcel) : this(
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
        ) {
        }

        /**
         * Must mirror the Parcel constructor field for field, because reordering or adding a field
         * in only one of them shifts every later read. For example, approved = false writes 1 and
         * then 0, and the constructor reads 1 (present) and then evaluates 0 != 0, giving false.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // The local copy allows a smart cast to Int, which a mutable property does not permit.
            val sNo = sNo
            if (sNo == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(sNo)
            }
            parcel.writeString(categoryId)
            parcel.writeString(title)
            parcel.writeString(content)
            val thumbSno = thumbSno
            if (thumbSno == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(thumbSno)
            }
            parcel.writeString(thumbUrl)
            parcel.writeString(dispDate)
            // Each Boolean is written as a presence marker followed by 1 or 0, since Parcel gets
            // no nullable Boolean here.
            val approved = approved
            if (approved == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(if (approved) 1 else 0)
            }
            parcel.writeString(dispStart)
            parcel.writeString(dispEnd)
            val alwaysOn = alwaysOn
            if (alwaysOn == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(if (alwaysOn) 1 else 0)
            }
            parcel.writeString(extUrl)
            parcel.writeString(registrationUrl)
            parcel.writeString(exploreMoreUrl)
            parcel.writeString(flashDownloadUrl)
            parcel.writeString(mobileImage)
        }

        /**
         * Returns 0 because no field holds a file descriptor.
         */
        override fun describeContents(): Int {
            return 0
        }

        /**
         * The Android framework looks up this object by the name CREATOR to rebuild New items, so
         * the companion must keep that name.
         */
        companion object CREATOR : Parcelable.Creator<New> {
            override fun createFromParcel(parcel: Parcel): New {
                return New(parcel)
            }

            /**
             * Returns an array of null slots for the framework to fill.
             */
            override fun newArray(size: Int): Array<New?> {
                return arrayOfNulls(size)
            }
        }
    }
}

/*
 * Holds the request and response shapes for a profile fetch, whose JSON Gson maps through the
 * SerializedName keys, with the profile nested at result.profile. Profile is Parcelable so a
 * fetched profile can be passed in a Parcel. A Parcel carries no field names, so the write order
 * in writeToParcel must match the read order in Creator.createFromParcel.
 */
package com.velmevex.nissancar.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class GetLifeCircleProfileModel {
    /**
     * Request adds no fields of its own; all of its content comes from BaseModel.ApiRequest.
     */
    class Request : BaseModel.ApiRequest()


    class Response : BaseModel.ApiResponse() {

        @SerializedName("result")
        var result: AppData? = null

        /**
         * result, profile and each Profile field stay null when their JSON key is absent, so
         * callers must check every level.
         */
        class AppData {
            @SerializedName("profile")
            var profile: Profile? = null
        }

    }


    data class Profile(
        @SerializedName("postCount")
        val postCount: Int? = null,
        @SerializedName("postLink")
        val postLink: String? = null,
        @SerializedName("favoriteCount")
        val favoriteCount: Int? = null,
        @SerializedName("favoriteLink")
        val favoriteLink: String? = null,
        @SerializedName("commentCount")
        val commentCount: Int? = null,
        @SerializedName("badgesCount")
        val badgesCount: Int? = null,
        @SerializedName("badgesLink")
        val badgesLink: String? = null
    ): Parcelable{

        // Nullable ints are written as a presence flag (0 = null, 1 = value follows) and then the value
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            if (postCount == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(postCount)
            }
            // Parcel.writeString accepts null, so the links need no presence flag, unlike the
            // counts.
            parcel.writeString(postLink)
            if (favoriteCount == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(favoriteCount)
            }
            parcel.writeString(favoriteLink)
            if (commentCount == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(commentCount)
            }
            if (badgesCount == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(badgesCount)
            }
            parcel.writeString(badgesLink)
        }

        override fun describeContents(): Int {
            return 0
        }

        class Creator : Parcelable.Creator<Profile> {
            override fun createFromParcel(parcel: Parcel): Profile {
                // Kotlin evaluates these arguments left to right, so the value is read only when
                // its flag is nonzero. A count of 0 is written as flag 1 then 0, and reads back as
                // 0, not null.
                return Profile(
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString())
            }

            override fun newArray(size: Int): Array<Profile?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Android finds this static CREATOR field by reflection when it rebuilds a Profile from a
         * Parcel.
         */
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Profile> = Creator()
        }
    }


}

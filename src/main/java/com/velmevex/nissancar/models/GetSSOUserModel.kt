/*
 * Defines the JSON shapes for an SSO user lookup: Request sends a token, and Response wraps the
 * returned profile under the key "result". Gson maps the JSON keys to fields through
 * @SerializedName. Profiles relies on @Parcelize to generate its parceling. Its nested Tag,
 * InterestedCar and PlateNo types implement Parcelable by hand, and each one writes the int 1
 * before any fields and reads it back first. Because the nested types are parceled inside
 * Profiles, every writeToParcel and createFromParcel pair has to stay in the same order.
 */
package com.velmevex.nissancar.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Only groups the nested classes and has no members of its own.
 */
class GetSSOUserModel {

    class Request: BaseModel.ApiRequest() {
        // SSO Access token
        @SerializedName("ssoToken")
        var ssoToken: String? = null
    }

    /**
     * Stays null when the JSON body has no "result" key.
     */
    class Response : BaseModel.ApiResponse() {
        @SerializedName("result")
        var result: Profiles? = null
    }

    @Parcelize
    data class Profiles(
        @SerializedName("id")
        var id: String? = null,

        @SerializedName("account")
        var account: String? = null,

        @SerializedName("countryCode")
        var countryCode: String? = null,
        
        @SerializedName("gender")
        var gender: String? = null,
        
        @SerializedName("birthday")
        var birthday: String? = null,
        
        @SerializedName("ssoAccountId")
        var ssoAccountId: String? = null,

        @SerializedName("recommendCode")
        var recommendCode: String? = null,
        
        @SerializedName("lineId")
        var lineId: String? = null,

        @SerializedName("name")
        var name: String? = null,

        @SerializedName("nickName")
        var nickName: String? = null,

        @SerializedName("securityId")
        var securityId: String? = null,

        @SerializedName("email")
        var email: String? = null,

        @SerializedName("title")
        var title: String? = null,

        @SerializedName("zipCode")
        var zipCode: String? = null,

        @SerializedName("area")
        var area: String? = null,

        @SerializedName("city")
        var city: String? = null,

        @SerializedName("distinct")
        var distinct: String? = null,

        @SerializedName("address")
        var address: String? = null,

        @SerializedName("brand")
        var brand: ArrayList<String> = ArrayList(),

        @SerializedName("interestedCar")
        var interestedCar: ArrayList<InterestedCar> = ArrayList(),

        @SerializedName("plateNo")
        var plateNo: ArrayList<PlateNo> = ArrayList(),

        @SerializedName("registered")
        var registered: String? = null,

        @SerializedName("privacyAgreed")
        var privacyAgreed: String? = null,

        @SerializedName("privacyRevoked")
        var privacyRevoked: String? = null,

        @SerializedName("hasAgreedToMarketing")
        var hasAgreedToMarketing: Boolean = false,

        @SerializedName("contactPhone")
        var contactPhone: String? = null,

        @SerializedName("memberGrade")
        var memberGrade: ArrayList<String> = ArrayList(),

        @SerializedName("memberStage")
        var memberStage: ArrayList<String> = ArrayList(),

        @SerializedName("tag")
        var tags: List<Tag> = listOf(),

        var ssoToken: String? = null

        ) : Parcelable

    /**
     * Has a no-arg constructor so createFromParcel can build an empty instance and then fill it.
     */
    class Tag() : Parcelable {
        @SerializedName("name")
        var name: String? = null

        @SerializedName("account")
        var account: String? = null

        @SerializedName("createAt")
        var createAt: String? = null

        @SerializedName("createAtDate")
        var createAtDate: String? = null

        @SerializedName("updateAt")
        var updateAt: String? = null

        /**
         * Naming the companion CREATOR exposes the static CREATOR field that Android looks up when
         * it unparcels a Tag.
         */
        companion object CREATOR : Parcelable.Creator<Tag> {
            override fun createFromParcel(parcel: Parcel): Tag {
                // Reads back the marker int written by writeToParcel, then name, account and the
                // dates in the same order, so the read position stays aligned with whatever follows.
                parcel.readInt()
                return Tag().apply {
                    // readString gives back null for a string written as null, so unset fields
                    // survive the round trip.
                    name = parcel.readString()
                    account = parcel.readString()
                    createAt = parcel.readString()
                    createAtDate = parcel.readString()
                    updateAt = parcel.readString()
                }
            }

            /**
             * The framework fills this null-initialised array itself.
             */
            override fun newArray(size: Int): Array<Tag?> {
                return arrayOfNulls(size)
            }
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Writes the value 1 as a marker, then the fields; createFromParcel must read them in
            // the same order to stay in step.
            parcel.writeInt(1)
            parcel.writeString(name)
            parcel.writeString(account)
            parcel.writeString(createAt)
            parcel.writeString(createAtDate)
            parcel.writeString(updateAt)
        }

        /**
         * Zero means the parcel holds no file descriptors.
         */
        override fun describeContents(): Int {
            return 0
        }

    }

    /**
     * Declares no properties, so Gson sets nothing on it, and its parcel holds only the marker
     * int.
     */
    class InterestedCar() : Parcelable {

        companion object CREATOR : Parcelable.Creator<InterestedCar> {
            override fun createFromParcel(parcel: Parcel): InterestedCar {
                // The marker is discarded, but it must still be consumed, or later reads in the
                // enclosing Profiles parcel would start one int too early.
                parcel.readInt()
                return InterestedCar()
            }

            override fun newArray(size: Int): Array<InterestedCar?> {
                return arrayOfNulls(size)
            }
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        override fun describeContents(): Int {
            return 0
        }

    }

    /**
     * Built the same way as InterestedCar: it has no properties, and the marker int is its only
     * parcel content.
     */
    class PlateNo() : Parcelable {

        companion object CREATOR : Parcelable.Creator<PlateNo> {
            override fun createFromParcel(parcel: Parcel): PlateNo {
                // Reads the single marker that writeToParcel wrote, keeping the read position
                // aligned with the fields that follow.
                parcel.readInt()
                return PlateNo()
            }

            override fun newArray(size: Int): Array<PlateNo?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * The createFromParcel above must read this one int back.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        override fun describeContents(): Int {
            return 0
        }

    }

}

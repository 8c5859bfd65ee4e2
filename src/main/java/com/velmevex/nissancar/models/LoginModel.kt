/*
 * Describes the JSON bodies of a login call and lets the returned old-member profile pass between
 * Android components as a Parcelable. Gson maps each property to the key in its @SerializedName.
 * Response wraps an AppData that holds tokens, policies and an optional OldMember. OldMember nests
 * AccountData, OwnerCar and PreferredLocation, and all four write and read their own parcels by
 * hand. Each writeToParcel must therefore stay in the same field order as its matching reader, or
 * later fields are read from the wrong positions.
 */
package com.velmevex.nissancar.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class LoginModel {
    /**
     * Every field starts as null and stays null unless the caller sets it before the request is
     * serialized.
     */
    class Request(): BaseModel.ApiRequest() {
        @SerializedName("account")
        var account: String? = null

        @SerializedName("password")
        var password: String? = null

        @SerializedName("oneId")
        var oneId: String? = null

        @SerializedName("oneSecret")
        var oneSecret: String? = null

        @SerializedName("appVersion")
        var appVersion: String? = null

        @SerializedName("osVersion")
        var osVersion: String? = null

        @SerializedName("deviceType")
        var deviceType: String? = null

        @SerializedName("brand")
        var brand: String? = null

        @SerializedName("countryCode")
        var countryCode: String? = null

        @SerializedName("deviceId")
        var deviceId: String? = null

        @SerializedName("fcmToken")
        var fcmToken: String? = null
    }

    class Response : BaseModel.ApiResponse() {

        @SerializedName("result")
        var result: AppData? = null

        class AppData {

            @SerializedName("token")
            var token: String? = null

            @SerializedName("refreshToken")
            var refreshToken: String? = null

            /**
             * The JSON key is "policy" while the property is policys; the empty list stays only
             * when Gson does not assign this property.
             */
            @SerializedName("policy")
            var policys: List<GetPolicyModel.policy> = listOf()

            @SerializedName("oldMember")
            var oldMember: OldMember? = null

        }
    }

    data class OldMember (
        @SerializedName("accountData")
        var accountData: AccountData? = null,

        @SerializedName("ownerCars")
        var ownerCars: ArrayList<OwnerCar> = arrayListOf(),

        @SerializedName("preferredLocations")
        var preferredLocations: ArrayList<PreferredLocation> = arrayListOf()
    ):Parcelable{
        /**
         * Reads fields in the order writeToParcel wrote them. A leading 0 gives null accountData;
         * any other int means nine AccountData strings follow. Example: with account data, two
         * cars and no locations, the parcel holds 1, nine strings, 2, two cars, then 0.
         */
        constructor(parcel: Parcel) : this(
            parcel.readInt().let { if (it == 0) null else AccountData.CREATOR.createFromParcel(parcel) },
            ArrayList<OwnerCar>().apply {
                // The int read here is the count writeToParcel wrote before the cars, so exactly
                // that many OwnerCar records are read.
                repeat(parcel.readInt()) {
                    // OwnerCar.CREATOR.createFromParcel never returns null, so every record read
                    // is added.
                    OwnerCar.CREATOR.createFromParcel(parcel)?.let {
                        add(it)
                    }
                }
            },
            ArrayList<PreferredLocation>().apply {
                // Same count-then-items layout as ownerCars, read right after the last car.
                repeat(parcel.readInt()) {
                    PreferredLocation.CREATOR.createFromParcel(parcel)?.let {
                        add(it)
                    }
                }
            }
        )

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // A leading 0/1 flag marks whether accountData is present
            accountData?.let {
                dest.writeInt(1)
                // AccountData is written inline with no type marker, which is why the reader calls
                // AccountData.CREATOR directly instead of a generic parcelable read.
                it.writeToParcel(dest, flags)
            } ?: kotlin.run { dest.writeInt(0) }
            // The count goes before the items so the reader knows how many to read; an empty list
            // writes only a 0.
            ownerCars.let { list ->
                dest.writeInt(list.count())
                list.forEach { it.writeToParcel(dest, flags) }
            }
            preferredLocations.let { list ->
                dest.writeInt(list.count())
                list.forEach { it.writeToParcel(dest, flags) }
            }
        }

        /**
         * Naming the companion CREATOR exposes it as the static CREATOR field that Android looks
         * up to rebuild an OldMember from a parcel.
         */
        companion object CREATOR : Parcelable.Creator<OldMember> {

            override fun createFromParcel(parcel: Parcel): OldMember {
                return OldMember(parcel)
            }

            /**
             * Returns an array of nulls of the requested size, as the Parcelable.Creator contract
             * asks.
             */
            override fun newArray(size: Int): Array<OldMember?> {
                return arrayOfNulls(size)
            }

        }
    }

    data class AccountData (

        @SerializedName("securityId")
        var securityId: String? = null,

        @SerializedName("name")
        var name: String? = null,

        @SerializedName("mobile")
        var mobile: String? = null,

        @SerializedName("email")
        var email: String? = null,

        @SerializedName("gender")
        var gender: String? = null,

        @SerializedName("birthday")
        var birthday: String? = null,

        @SerializedName("registered")
        var registered: String? = null,

        @SerializedName("privacyAgreed")
        var privacyAgreed: String? = null,

        @SerializedName("privacyRevoked")
        var privacyRevoked: String? = null
    ): Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Writes the nine nullable strings in constructor order. createFromParcel passes them back
         * by position, so reordering the properties or these writes silently swaps values.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(securityId)
            dest.writeString(name)
            dest.writeString(mobile)
            dest.writeString(email)
            dest.writeString(gender)
            dest.writeString(birthday)
            dest.writeString(registered)
            dest.writeString(privacyAgreed)
            dest.writeString(privacyRevoked)
        }

        companion object CREATOR : Parcelable.Creator<AccountData> {
            override fun createFromParcel(parcel: Parcel): AccountData {
                // The reads match the writes one-to-one: securityId first, privacyRevoked last.
                return AccountData(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<AccountData?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class OwnerCar(

        @SerializedName("plateNo")
        var plateNo: String? = null,

        @SerializedName("modelNo")
        var modelNo: String? = null,

        @SerializedName("engineNo")
        var engineNo: String? = null,

        @SerializedName("isDefaultBonus")
        var isDefaultBonus: Boolean = false
    ) :Parcelable{
        /**
         * Reads three strings and then an int, mirroring writeToParcel; any nonzero int becomes
         * true.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt() != 0
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(plateNo)
            parcel.writeString(modelNo)
            parcel.writeString(engineNo)
            // Parcel stores the Boolean as an int here: 1 for true and 0 for false.
            parcel.writeInt(if (isDefaultBonus) 1 else 0)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<OwnerCar> {
            override fun createFromParcel(parcel: Parcel): OwnerCar {
                return OwnerCar(parcel)
            }

            override fun newArray(size: Int): Array<OwnerCar?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class PreferredLocation(
        @SerializedName("locationId")
        var locationId: String? = null,

        @SerializedName("created")
        var created: String? = null
    ): Parcelable {
        /**
         * Reads locationId and then created, the same order in which writeToParcel writes them.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString()
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(locationId)
            parcel.writeString(created)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<PreferredLocation> {
            override fun createFromParcel(parcel: Parcel): PreferredLocation {
                return PreferredLocation(parcel)
            }

            override fun newArray(size: Int): Array<PreferredLocation?> {
                return arrayOfNulls(size)
            }
        }
    }

}

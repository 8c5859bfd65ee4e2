/*
 * Carries the request and response payloads of a user-profile API call, with Gson filling fields
 * by their serialized names. The profile and its nested lists can also be passed through Android
 * Parcels. Response wraps one Profiles object, and Profiles flattens its strings, string lists and
 * booleans into the parcel. Each list of nested objects goes in as a count followed by each
 * element's own encoding. Every CREATOR reads values back in exactly the order they were written,
 * so any added or reordered field must change the writer and the reader together.
 */
package com.velmevex.nissancar.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * GetUserModel holds no state of its own; it only groups the nested request, response and profile
 * types under one name.
 */
@Suppress("unused")
class GetUserModel {

    /**
     * Declares nothing beyond what it inherits from BaseModel.ApiRequest.
     */
    class Request : BaseModel.ApiRequest()

    class Response : BaseModel.ApiResponse() {
        /**
         * Stays null when the response JSON has no "result" key.
         */
        @SerializedName("result")
        var result: Profiles? = null
    }

    /**
     * Every constructor parameter has a default, so Kotlin also emits a no-argument constructor; a
     * key missing from the JSON leaves the list fields empty and the booleans false.
     */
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
        var brand: List<String> = emptyList(),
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
                        @SerializedName("marketingAllowed")
        var marketingAllowed: Boolean = false,
                        @SerializedName("contactPhone")
        var contactPhone: String? = null,
                        @SerializedName("memberGrade")
        var memberGrade: List<String> = emptyList(),
                        @SerializedName("memberStage")
        var memberStage: List<String> = emptyList(),
                        @SerializedName("tag")
        var tags: ArrayList<Tag> = ArrayList(),
                        var ssoToken: String? = null,
    ) : Parcelable {
        // Zero means no file descriptors are among the flattened contents.
        override fun describeContents(): Int {
            return 0
        }

        // Each write here has a matching read in CREATOR.createFromParcel at the same position;
        // the parcel holds no field names, only this sequence of values.
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.run {
                writeString(id)
                writeString(account)
                writeString(countryCode)
                writeString(gender)
                writeString(birthday)
                writeString(ssoAccountId)
                writeString(recommendCode)
                writeString(lineId)
                writeString(name)
                writeString(nickName)
                writeString(securityId)
                writeString(email)
                writeString(title)
                writeString(zipCode)
                writeString(area)
                writeString(city)
                writeString(distinct)
                writeString(address)
                // A string list is written with its own length prefix, which createStringArrayList
                // consumes on the read side; an empty brand list writes a length of 0.
                writeStringList(brand)
                // The size prefix tells the reader how many elements follow; for two interested
                // cars the stream gets 2 and then each car's own bytes.
                writeInt(interestedCar.size)
                interestedCar.forEach { it.writeToParcel(dest, flags) }
                writeInt(plateNo.size)
                plateNo.forEach { it.writeToParcel(dest, flags) }
                writeString(registered)
                writeString(privacyAgreed)
                writeString(privacyRevoked)
                // Booleans travel as ints, 1 for true and 0 for false, and are read back with a
                // non-zero test.
                writeInt(if (hasAgreedToMarketing) 1 else 0)
                writeInt(if (marketingAllowed) 1 else 0)
                writeString(contactPhone)
                writeStringList(memberGrade)
                writeStringList(memberStage)
                writeInt(tags.size)
                tags.forEach { it.writeToParcel(dest, flags) }
                writeString(ssoToken)
            }
        }

        // Naming the companion object CREATOR exposes the static CREATOR field that Android looks
        // up to rebuild a Parcelable of this type.
        companion object CREATOR : Parcelable.Creator<Profiles> {
            override fun createFromParcel(parcel: Parcel): Profiles {
                return parcel.run {
                    val id = readString()
                    val account = readString()
                    val countryCode = readString()
                    val gender = readString()
                    val birthday = readString()
                    val ssoAccountId = readString()
                    val recommendCode = readString()
                    val lineId = readString()
                    val name = readString()
                    val nickName = readString()
                    val securityId = readString()
                    val email = readString()
                    val title = readString()
                    val zipCode = readString()
                    val area = readString()
                    val city = readString()
                    val distinct = readString()
                    val address = readString()
                    // writeToParcel always passes a non-null list here, so the !! throws only if
                    // the parcel did not come from that writer.
                    val brand = createStringArrayList()!!
                    val interestedCarSize = readInt()
                    // The capacity is set from the count just read; each loop pass consumes
                    // exactly one element's encoding before the next count is read.
                    val interestedCar = ArrayList<InterestedCar>(interestedCarSize)
                    for (i in 0 until interestedCarSize) {
                        interestedCar.add(InterestedCar.createFromParcel(this))
                    }
                    val plateNoSize = readInt()
                    val plateNo = ArrayList<PlateNo>(plateNoSize)
                    for (i in 0 until plateNoSize) {
                        plateNo.add(PlateNo.createFromParcel(this))
                    }
                    val registered = readString()
                    val privacyAgreed = readString()
                    val privacyRevoked = readString()
                    // Any non-zero int reads as true, matching the 1/0 the writer emits.
                    val hasAgreedToMarketing = readInt() != 0
                    val marketingAllowed = readInt() != 0
                    val contactPhone = readString()
                    val memberGrade = createStringArrayList()!!
                    val memberStage = createStringArrayList()!!
                    val tagsSize = readInt()
                    val tags = ArrayList<Tag>(tagsSize)
                    for (i in 0 until tagsSize) {
                        tags.add(Tag.createFromParcel(this))
                    }
                    val ssoToken = readString()
                    // Arguments are positional and must follow the constructor's parameter order;
                    // for example, brand is the 19th argument and the 19th parameter.
                    Profiles(
                        id, account, countryCode, gender, birthday, ssoAccountId, recommendCode,
                        lineId, name, nickName, securityId, email, title, zipCode, area, city,
                        distinct, address, brand, interestedCar, plateNo, registered, privacyAgreed,
                        privacyRevoked, hasAgreedToMarketing, marketingAllowed, contactPhone,
                        memberGrade, memberStage, tags, ssoToken
                    )
                }
            }

            /**
             * Returns an array of the requested size with every slot null, as Parcelable.Creator
             * requires.
             */
            override fun newArray(size: Int): Array<Profiles?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Has no data fields, so Gson keeps nothing from each JSON element and the parcel form is a
     * single int per instance.
     */
    class InterestedCar : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // This lone int is the element's whole encoding, and it is what the creator must read
            // to stay aligned.
            dest.run { writeInt(1) }
        }

        companion object CREATOR : Parcelable.Creator<InterestedCar> {
            override fun createFromParcel(parcel: Parcel): InterestedCar {
                // The value is discarded, but reading it moves the parcel past this element;
                // without the read, the following plateNo count would be taken from the wrong
                // position.
                parcel.readInt()
                return InterestedCar()
            }

            override fun newArray(size: Int): Array<InterestedCar?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Follows the same single-int encoding as InterestedCar and likewise keeps no data from the
     * JSON.
     */
    class PlateNo : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.run { writeInt(1) }
        }

        companion object CREATOR : Parcelable.Creator<PlateNo> {
            override fun createFromParcel(parcel: Parcel): PlateNo {
                return parcel.run {
                    // Consumes this element's int so that the next element, or the tags count that
                    // follows the list, starts at the right position.
                    readInt()
                    PlateNo()
                }
            }

            override fun newArray(size: Int): Array<PlateNo?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Unlike the other nested types, Tag carries Gson-mapped string fields, and its parcel form is
     * a leading int followed by five strings.
     */
    class Tag : Parcelable {
        @SerializedName("account")
        var account: String? = null

        @SerializedName("createAt")
        var createAt: String? = null

        @SerializedName("name")
        var name: String? = null

        @SerializedName("updateAt")
        var updateAt: String? = null

        @SerializedName("createAtDate")
        var createAtDate: String? = null

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.run {
                // The parcel order is name, account, createAt, createAtDate, updateAt, which
                // differs from the declaration order; the creator reads them in the same sequence.
                writeInt(1)
                writeString(name)
                writeString(account)
                writeString(createAt)
                writeString(createAtDate)
                writeString(updateAt)
            }
        }

        companion object CREATOR : Parcelable.Creator<Tag> {
            override fun createFromParcel(parcel: Parcel): Tag {
                return parcel.run {
                    // Skips the leading int before the strings; each readString then fills the
                    // field written at the same position.
                    readInt()
                    Tag().also {
                        it.name = readString()
                        it.account = readString()
                        it.createAt = readString()
                        it.createAtDate = readString()
                        it.updateAt = readString()
                    }
                }
            }

            /**
             * Returns null-filled slots of the requested size.
             */
            override fun newArray(size: Int): Array<Tag?> {
                return arrayOfNulls(size)
            }
        }
    }

}

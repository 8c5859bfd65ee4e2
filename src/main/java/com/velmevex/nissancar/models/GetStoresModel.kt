/*
 * Describes the request and response bodies of a store lookup, which Gson maps through the
 * SerializedName keys, and a Store record that can also travel through an Android Parcel. The
 * Request carries the search criteria. The Response wraps a result whose "store" array becomes a
 * list of Store. Store writes its fields in a fixed order, and its Creator must read them back in
 * that same order. Each nullable number and openTimes is preceded by an int presence flag, and
 * OpenTime parcels only a single marker int.
 */
package com.velmevex.nissancar.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.velmevex.nissancar.app

class GetStoresModel {
    /**
     * Every criterion is nullable, so a caller sets only the ones it searches by.
     */
    class Request() : BaseModel.ApiRequest() {
        @SerializedName("cityId")
        var cityId: String? = null
        @SerializedName("zipCode")
        var zipCode: String? = null
        @SerializedName("latitude")
        var latitude: String? = null
        @SerializedName("longitude")
        var longitude: String? = null
        @SerializedName("radius")
        var radius: Int? = null
    }


    class Response() : BaseModel.ApiResponse() {
        @SerializedName("result")
        var result: AppData? = null

        class AppData() {
            /**
             * AppData has a no-argument constructor, so Gson keeps this empty list when the
             * "store" key is absent from the JSON.
             */
            @SerializedName("store")
            var stores = ArrayList<Store>()
        }
    }

    /**
     * The order of these constructor parameters is the order that Creator.createFromParcel passes
     * values in, and it must stay aligned with writeToParcel.
     */
    data class Store(
        @SerializedName("id")
        var id: String? = null,
        @SerializedName("name")
        var name : String? = null,
        @SerializedName("cityId")
        var cityId: String? = null,
        @SerializedName("cityName")
        var cityName: String? = null,
        @SerializedName("phone")
        var phone : String? = null,
        @SerializedName("zipCode")
        var zipCode: String? = null,
        @SerializedName("zipName")
        var zipName : String? = null,
        @SerializedName("otherService")
        var otherService : String? = null,
        @SerializedName("address")
        var address : String? = null,
        @SerializedName("dayTimes")
        var dayTimes : String? = null,
        @SerializedName("dealerCode")
        var dealerCode : String? = null,
        @SerializedName("dealer")
        var dealer : String? = null,
        @SerializedName("deptCode")
        var deptCode : String? = null,
        @SerializedName("dept")
        var dept : String? = null,
        @SerializedName("nightTimes")
        var nightTimes : String? = null,
        @SerializedName("latitude")
        var latitude : Double? = null,
        @SerializedName("longitude")
        var longitude : Double? = null,
        @SerializedName("distance")
        var distance: Int? = null,

        @SerializedName("openTimes")
        var openTimes: OpenTime? = null,
        @SerializedName("note")
        var note : String? = null
    ) : Parcelable{

        /**
         * Joins dealer and dept with no separator. For example, dealer "A" and dept "B" give "AB",
         * and both null give "".
         */
        override fun toString(): String {

            var result = ""
            result += if (dealer == null) "" else dealer
            result += if (dept == null) "" else dept
            return result
        }
        // City name, followed by the district names matching the zip code, followed by the address
        val fullAddress: String get() {
            var result = "$cityName"
            if (zipCode != null && zipCode != "") {
                // Every district of every city in app.cities is checked. Each one whose zip code
                // matches has its name appended with no separator.
                for (c in app.cities)
                    for (d in c.districts)
                        if (d.zipCode == zipCode)
                            result += d.name
            }

            result += address

            return result
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(id)
            dest.writeString(name)
            dest.writeString(cityId)
            dest.writeString(cityName)
            dest.writeString(phone)
            dest.writeString(zipCode)
            dest.writeString(zipName)
            dest.writeString(otherService)
            dest.writeString(address)
            dest.writeString(dayTimes)
            dest.writeString(dealerCode)
            dest.writeString(dealer)
            dest.writeString(deptCode)
            dest.writeString(dept)
            dest.writeString(nightTimes)
            // A null value is written as the flag 0 alone. A present value is written as the flag
            // 1 followed by the value itself. The Creator reads the flag first to decide whether a
            // value follows.
            if (latitude == null) dest.writeInt(0) else{
                dest.writeInt(1)
                dest.writeDouble(latitude!!)
            }
            if (longitude == null) dest.writeInt(0) else{
                dest.writeInt(1)
                dest.writeDouble(longitude!!)
            }
            if (distance == null) dest.writeInt(0) else{
                dest.writeInt(1)
                dest.writeInt(distance!!)
            }
            if (openTimes == null) dest.writeInt(0) else{
                dest.writeInt(1)
                // OpenTime writes its own marker int after the presence flag, so two ints precede
                // nothing else for this field.
                openTimes!!.writeToParcel(dest, flags)
            }
            // The note is written last, so it must also be read last.
            dest.writeString(note)
        }

        /**
         * Returns 0 because the parcelled contents include no special objects such as file
         * descriptors.
         */
        override fun describeContents(): Int {
            return 0
        }

        class Creator : Parcelable.Creator<Store> {
            override fun createFromParcel(parcel: Parcel): Store {
                // Fifteen strings are read first, then the four flagged fields, then the note.
                // This mirrors writeToParcel step for step, so adding or moving a field means
                // changing both methods.
                return Store(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readDouble(),
                    if (parcel.readInt() == 0) null else parcel.readDouble(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else OpenTime.CREATOR.createFromParcel(parcel),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<Store?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            /**
             * JvmField exposes CREATOR as a static field, which is where Android looks for a
             * Parcelable's creator.
             */
            @JvmField
            val CREATOR: Parcelable.Creator<Store> = Creator()
        }
    }


    /**
     * Holds one Time per weekday, each filled from JSON with a dayTime string and a nightTime
     * string.
     */
    class OpenTime() : Parcelable{
        @SerializedName("mon")
        var mon: Time? = null
        @SerializedName("tue")
        var tue: Time? = null
        @SerializedName("wed")
        var wed: Time? = null
        @SerializedName("thu")
        var thu: Time? = null
        @SerializedName("fri")
        var fri: Time? = null
        @SerializedName("sat")
        var sat: Time? = null
        @SerializedName("sun")
        var sun: Time? = null

        class Time{
            @SerializedName("dayTime")
            var dayTime: String? = null
            @SerializedName("nightTime")
            var nightTime: String? = null
        }

        // Only a marker is parcelled; the day times are not carried over
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)

        }

        override fun describeContents(): Int {
            return 0
        }

        class Creator : Parcelable.Creator<OpenTime> {
            override fun createFromParcel(parcel: Parcel): OpenTime {
                // Consumes the marker int so that the parcel position lands on the note string
                // that Store reads next.
                parcel.readInt()
                return OpenTime()
            }

            override fun newArray(size: Int): Array<OpenTime?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<OpenTime> = Creator()
        }
    }
}

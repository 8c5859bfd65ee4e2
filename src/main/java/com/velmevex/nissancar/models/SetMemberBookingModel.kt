/*
 * Defines the Gson-mapped data for one member booking call: Request holds the fields sent, and
 * Response wraps a result object that holds a single Booking. Request and Response extend
 * BaseModel.ApiRequest and BaseModel.ApiResponse. Booking can also travel through an Android
 * Parcel. Its Parcel constructor reads values in exactly the order writeToParcel writes them, so
 * the two must always be changed together.
 */
package com.velmevex.nissancar.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class SetMemberBookingModel {
    class Request: BaseModel.ApiRequest() {
        @SerializedName("regoNo")
        var regoNo: String? = null

        @SerializedName("dealerCode")
        var dealerCode: String? = null

        @SerializedName("deptCode")
        var deptCode: String? = null

        @SerializedName("bookingDate")
        var bookingDate: String? = null

        /**
         * Kept as a nullable Int so that an unknown odometer reading stays distinct from a reading
         * of zero.
         */
        @SerializedName("odo")
        var odo: Int? = null

        @SerializedName("custDescription")
        var custDescription: String? = null

        @SerializedName("bookingTypeId")
        var bookingTypeId: String? = null

        @SerializedName("svcAdvisorCode")
        var svcAdvisorCode: String? = null

        @SerializedName("mechanicCode")
        var mechanicCode: String? = null

        @SerializedName("idNumber")
        var idNumber: String? = null
    }

    class Response: BaseModel.ApiResponse() {
        /**
         * Stays null when the response body has no "result" key, so callers must null-check before
         * reaching the booking.
         */
        @SerializedName("result")
        var result: AppData? = null

        class AppData {
            @SerializedName("booking")
            var booking: Booking? = null
        }
    }

    /**
     * The order of these constructor properties matters, because the Parcel constructor below
     * passes values to them by position.
     */
    data class Booking(
        @SerializedName("bookingNo")
        var bookingNo: String? = null,

        @SerializedName("regoNo")
        var regoNo: String? = null,

        @SerializedName("dealerCode")
        var dealerCode: String? = null,

        @SerializedName("dealer")
        var dealer: String? = null,

        @SerializedName("deptCode")
        var deptCode: String? = null,

        @SerializedName("dept")
        var dept: String? = null,

        @SerializedName("deptAddress")
        var deptAddress: String? = null,

        @SerializedName("deptPhone")
        var deptPhone: String? = null,

        @SerializedName("bookingDate")
        var bookingDate: String? = null,

        @SerializedName("bookingDay")
        var bookingDay: String? = null,

        @SerializedName("createDate")
        var createDate: String? = null,

        @SerializedName("createDay")
        var createDay: String? = null,

        @SerializedName("statusBooking")
        var statusBooking: String? = null,

        @SerializedName("statusRo")
        var statusRo: String? = null,

        @SerializedName("acquisition")
        var acquisition: String? = null,

        @SerializedName("odo")
        var odo: Int? = null,

        @SerializedName("custDescription")
        var custDescription: String? = null,

        @SerializedName("bookingTypeId")
        var bookingTypeId: String? = null,

        @SerializedName("bookingType")
        var bookingType: String? = null,

        @SerializedName("svcAdvisorCode")
        var svcAdvisorCode: String? = null,

        @SerializedName("svcAdvisor")
        var svcAdvisor: String? = null,

        @SerializedName("mechanicCode")
        var mechanicCode: String? = null,

        @SerializedName("mechanic")
        var mechanic: String? = null,

        @SerializedName("idNumber")
        var idNumber: String? = null
    ): Parcelable {
        // Reads the 24 values positionally: 15 strings from bookingNo through acquisition, then
        // odo, then 8 strings from custDescription through idNumber. A reorder here that is not
        // mirrored in writeToParcel shifts every later field.
        constructor(parcel: Parcel) : this(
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
            // odo is stored as a presence flag followed by the value
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        )

        // Writes fields in the order the Parcel constructor reads them. Odo is the only field that
        // is not a plain string, and it gets a presence flag.
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(bookingNo)
            dest.writeString(regoNo)
            dest.writeString(dealerCode)
            dest.writeString(dealer)
            dest.writeString(deptCode)
            dest.writeString(dept)
            dest.writeString(deptAddress)
            dest.writeString(deptPhone)
            dest.writeString(bookingDate)
            dest.writeString(bookingDay)
            dest.writeString(createDate)
            dest.writeString(createDay)
            dest.writeString(statusBooking)
            dest.writeString(statusRo)
            dest.writeString(acquisition)
            // The local copy lets odoValue be smart cast to Int, which a mutable property cannot
            // be. For example, odo = 12000 writes 1 and then 12000, while a null odo writes only
            // 0, and the reader then skips the value read.
            val odoValue = odo
            if (odoValue == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(odoValue)
            }
            // The strings after odo must stay in the same order the constructor reads them after
            // its odo step.
            dest.writeString(custDescription)
            dest.writeString(bookingTypeId)
            dest.writeString(bookingType)
            dest.writeString(svcAdvisorCode)
            dest.writeString(svcAdvisor)
            dest.writeString(mechanicCode)
            dest.writeString(mechanic)
            dest.writeString(idNumber)
        }

        // Returning 0 declares that the parcel holds no file descriptors.
        override fun describeContents(): Int {
            return 0
        }

        // Android looks up the static CREATOR field by name when it rebuilds a Booking. A
        // companion object named CREATOR provides that field.
        companion object CREATOR : Parcelable.Creator<Booking> {
            override fun createFromParcel(parcel: Parcel): Booking {
                return Booking(parcel)
            }

            /**
             * Returns an array of the requested size filled with nulls, which the platform fills
             * with Booking objects.
             */
            override fun newArray(size: Int): Array<Booking?> {
                return arrayOfNulls(size)
            }
        }
    }
}

/*
 * Defines the request and response shapes of a member booking log API call, mapped to JSON by Gson
 * through SerializedName keys, plus a Booking record that can travel in Android Parcels. A Request
 * carries a plate number, and a Response wraps an AppData whose "booking" array becomes Booking
 * items. Booking writes its fields to a Parcel in a fixed order, and its Parcel constructor reads
 * them back in that same order, so the two must change together.
 */
package com.velmevex.nissancar.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class GetMemberBookingLogModel {
    class Request : BaseModel.ApiRequest() {
        /**
         * The plate number goes out under the JSON key "plateNo".
         */
        @SerializedName("plateNo")
        var plateNo: String? = null
    }

    class Response : BaseModel.ApiResponse() {
        @SerializedName("result")
        var result: AppData? = null

        class AppData {
            /**
             * The list starts empty, so a response whose result omits the "booking" key gives an
             * empty list rather than null.
             */
            @SerializedName("booking")
            var bookings: ArrayList<Booking> = ArrayList()
        }
    }

    /**
     * Every field is nullable with a default, so a Booking can be built with no arguments; isOpen
     * is parcelled like the others, as its own trailing int flag.
     */
    data class Booking(
        @SerializedName("regono") var regono: String? = null,
        @SerializedName("dealercode") var dealercode: String? = null,
        @SerializedName("dealer") var dealer: String? = null,
        @SerializedName("deptcode") var deptcode: String? = null,
        @SerializedName("dept") var dept: String? = null,
        @SerializedName("bookingno") var bookingno: String? = null,
        @SerializedName("bookingdate") var bookingdate: String? = null,
        @SerializedName("bookingday") var bookingday: String? = null,
        @SerializedName("createdate") var createdate: String? = null,
        @SerializedName("createday") var createday: String? = null,
        @SerializedName("statusbooking") var statusbooking: String? = null,
        @SerializedName("statusro") var statusro: String? = null,
        @SerializedName("acquisition") var acquisition: String? = null,
        @SerializedName("odo") var odo: Int? = null,
        @SerializedName("custdescription") var custdescription: String? = null,
        @SerializedName("bookingtypeid") var bookingtypeid: String? = null,
        @SerializedName("bookingtype") var bookingtype: String? = null,
        @SerializedName("svcadvisorcode") var svcadvisorcode: String? = null,
        @SerializedName("svcadvisor") var svcadvisor: String? = null,
        @SerializedName("mechaniccode") var mechaniccode: String? = null,
        @SerializedName("mechanic") var mechanic: String? = null,
        @SerializedName("idnumber") var idnumber: String? = null,
        var isOpen: Boolean = false
    ) : Parcelable {
        // Reads mirror writeToParcel position by position, and any reordering would shift every
        // later field; for odo, a written pair of 1 then 12000 reads back as 12000, while a lone 0
        // reads back as null.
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
            // odo is preceded by a presence flag
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt() != 0
        ) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(regono)
            parcel.writeString(dealercode)
            parcel.writeString(dealer)
            parcel.writeString(deptcode)
            parcel.writeString(dept)
            parcel.writeString(bookingno)
            parcel.writeString(bookingdate)
            parcel.writeString(bookingday)
            parcel.writeString(createdate)
            parcel.writeString(createday)
            parcel.writeString(statusbooking)
            parcel.writeString(statusro)
            parcel.writeString(acquisition)
            // The local copy lets the nullable var property smart-cast to Int for writeInt.
            val odo = odo
            if (odo == null) {
                // A 0 alone marks a missing odo, and no value follows it.
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(odo)
            }
            parcel.writeString(custdescription)
            parcel.writeString(bookingtypeid)
            parcel.writeString(bookingtype)
            parcel.writeString(svcadvisorcode)
            parcel.writeString(svcadvisor)
            parcel.writeString(mechaniccode)
            parcel.writeString(mechanic)
            parcel.writeString(idnumber)
            // The Boolean is stored as 1 or 0, and the constructor treats any nonzero int as true.
            parcel.writeInt(if (isOpen) 1 else 0)
        }

        // Returns 0 because no file descriptors or other special objects are written.
        override fun describeContents(): Int {
            return 0
        }

        // Parcelable requires this CREATOR object so Android can rebuild Booking instances from a
        // Parcel.
        companion object CREATOR : Parcelable.Creator<Booking> {
            override fun createFromParcel(parcel: Parcel): Booking {
                return Booking(parcel)
            }

            /**
             * Returns a null-filled array of the requested size for the framework to populate.
             */
            override fun newArray(size: Int): Array<Booking?> {
                return arrayOfNulls(size)
            }
        }

    }
}

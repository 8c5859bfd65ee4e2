/*
 * Gson-mapped models for a repair-history API call: Request sends a date range and plate number,
 * and Response holds result.repairs, a list of Repair records. Repair maps each JSON key through
 * @SerializedName and also implements Parcelable so a record can be flattened into a Parcel and
 * rebuilt. The Parcel constructor and writeToParcel must agree on field order: twenty strings,
 * then a flag-and-value pair for regularOdo.
 */
package com.velmevex.nissancar.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class GetVechicleRepairHistoryModel{
    /**
     * All three fields start null, so any filter left unset is simply not given a value here.
     */
    class Request : BaseModel.ApiRequest() {
        @SerializedName("startDate")
        var startDate: String? = null

        @SerializedName("endDate")
        var endDate: String? = null

        @SerializedName("plateNo")
        var plateNo: String? = null
    }

    class Response : BaseModel.ApiResponse() {

        @SerializedName("result")
        var result: AppData? = null

        /**
         * AppData has a no-arg constructor, so its initializer runs before Gson fills fields; if
         * the JSON has no "repairs" key, the list stays empty rather than null.
         */
        class AppData {
            @SerializedName("repairs")
            var repairs: ArrayList<Repair> = ArrayList();
        }
    }

    /**
     * Every parameter has a default, so Kotlin also emits a no-arg constructor that Gson can use.
     * Amounts, odometer values and dates are kept as the strings the server sends; regularOdo is
     * the only numeric field.
     */
    data class Repair( @SerializedName("roNo")
                       var roNo: String? = null,
                       @SerializedName("repairOrderTypeId")
                       var repairOrderTypeId: String? = null,
                       @SerializedName("repairOrderType")
                       var repairOrderType: String? = null,
                       @SerializedName("dealerCode")
                       var dealerCode: String? = null,
                       @SerializedName("dealer")
                       var dealer: String? = null,
                       @SerializedName("deptCode")
                       var deptCode: String? = null,
                       @SerializedName("dept")
                       var dept: String? = null,
                       @SerializedName("receptionDate")
                       var receptionDate: String? = null,
                       @SerializedName("receptionDay")
                       var receptionDay: String? = null,
                       @SerializedName("odo")
                       var odo: String? = null,
                       @SerializedName("laborAmt")
                       var laborAmt: String? = null,
                       @SerializedName("partsAmt")
                       var partsAmt: String? = null,
                       @SerializedName("amount")
                       var amount: String? = null,
                       @SerializedName("completedDate")
                       var completedDate: String? = null, @SerializedName("deliveryDate")
                       var deliveryDate: String? = null,
                       @SerializedName("majorMechanic")
                       var majorMechanic: String? = null,
                       @SerializedName("statusRo")
                       var statusRo: String? = null,
                       @SerializedName("svcMonths")
                       var svcMonths: String? = null,
                       @SerializedName("svcDays")
                       var svcDays: String? = null,
                       @SerializedName("svcAdvisor")
                       var svcAdvisor: String? = null,
                       @SerializedName("regularOdo")
                       var regularOdo: Int? = null): Parcelable {
        // Reads values in exactly the order writeToParcel writes them. Any added field must go in
        // the same position in both places, or every later value shifts. For regularOdo = 5000 the
        // Parcel holds 1 then 5000, so the flag read is 1 and the next int is 5000. For null only
        // a 0 is present, so no second int is read.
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
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt()) {
        }

        // The flags argument is not used.
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // writeString accepts null, so the string fields need no presence marker, unlike the
            // Int at the end.
            parcel.writeString(roNo)
            parcel.writeString(repairOrderTypeId)
            parcel.writeString(repairOrderType)
            parcel.writeString(dealerCode)
            parcel.writeString(dealer)
            parcel.writeString(deptCode)
            parcel.writeString(dept)
            parcel.writeString(receptionDate)
            parcel.writeString(receptionDay)
            parcel.writeString(odo)
            parcel.writeString(laborAmt)
            parcel.writeString(partsAmt)
            parcel.writeString(amount)
            parcel.writeString(completedDate)
            parcel.writeString(deliveryDate)
            parcel.writeString(majorMechanic)
            parcel.writeString(statusRo)
            parcel.writeString(svcMonths)
            parcel.writeString(svcDays)
            parcel.writeString(svcAdvisor)
            // 0 marks a null value; otherwise 1 is followed by the value
            val regularOdo = regularOdo
            if (regularOdo == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(regularOdo)
            }
        }

        // No file descriptors are written, so no special contents are reported.
        override fun describeContents(): Int {
            return 0
        }

        // Naming the companion CREATOR exposes the static field the Parcelable machinery looks up
        // to rebuild Repair objects.
        companion object CREATOR : Parcelable.Creator<Repair> {
            override fun createFromParcel(parcel: Parcel): Repair {
                return Repair(parcel)
            }

            /**
             * Returns a null-filled array of the requested size for the framework to fill.
             */
            override fun newArray(size: Int): Array<Repair?> {
                return arrayOfNulls(size)
            }
        }
    }

}

/*
 * Models the JSON request and response for fetching a vehicle's coupons, with Gson filling fields
 * by their serialized names. The response carries its coupons inside the result wrapper, and each
 * Coupon is Parcelable so it can be handed between Android components. A coupon is flattened field
 * by field and rebuilt by the Parcel constructor in exactly the same order. Nested vouchers are
 * written recursively after their parent's own fields.
 */
package com.velmevex.nissancar.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class GetVehicleDmsCouponModel {
    class Response : BaseModel.ApiResponse() {
        @SerializedName("result")
        var result: AppData? = null

        /**
         * Because couponInfo starts empty, a result that omits the key gives an empty list instead
         * of null.
         */
        class AppData {
            @SerializedName("couponInfo")
            var couponInfo: ArrayList<Coupon> = ArrayList()
        }
    }

    /**
     * Both fields are sent under their serialized keys; a null value is left to the shared request
     * base and Gson settings.
     */
    class Request : BaseModel.ApiRequest() {
        @SerializedName("plateNo")
        var plateNo: String? = null

        @SerializedName("status")
        var status: String? = null
    }

    /**
     * The trailing isOpen, serialNumber and vouchers fields carry no SerializedName, so Gson maps
     * them by field name if the JSON has them.
     */
    data class Coupon(
        @SerializedName("couponName")
        var couponName: String? = null,
        @SerializedName("value")
        var value: Int? = null,
        @SerializedName("couponType")
        var couponType: String? = null,
        @SerializedName("issueDealer")
        var issueDealer: String? = null,
        @SerializedName("effectiveDate")
        var effectiveDate: String? = null,
        @SerializedName("expireDate")
        var expireDate: String? = null,
        @SerializedName("condition")
        var condition: String? = null,
        @SerializedName("allQty")
        var allQty: Int? = null,
        @SerializedName("validQty")
        var validQty: Int? = null,
        @SerializedName("limitQty")
        var limitQty: Int? = null,
        @SerializedName("minAmt")
        var minAmt: Int? = null,
        @SerializedName("serviceType")
        var serviceType: String? = null,
        @SerializedName("regularRo")
        var regularRo: String? = null,
        @SerializedName("qty")
        var qty: Int? = null,
        @SerializedName("custCondition")
        var custCondition: String? = null,
        @SerializedName("issueContractNo")
        var issueContractNo: String? = null,
        @SerializedName("issueContractTypeName")
        var issueContractTypeName: String? = null,
        @SerializedName("useCondition")
        var useCondition: String? = null,
        var isOpen: Boolean = false,
        var serialNumber: Int = 0,
        var vouchers: ArrayList<Coupon> = arrayListOf()
    ) : Parcelable {
        // Nullable ints are stored as a presence flag followed by the value
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt() != 0,
            parcel.readInt(),
            ArrayList()
        ) {
            // Vouchers are read after the primary constructor runs, using the count written first.
            // A count of 2 rebuilds two nested coupons, each reading its own voucher count in
            // turn.
            repeat(parcel.readInt()) {
                vouchers.add(CREATOR.createFromParcel(parcel))
            }
        }

        // Every write here must match the read order in the Parcel constructor. Any added, removed
        // or reordered field shifts every later read.
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(couponName)
            writeNullableInt(parcel, value)
            parcel.writeString(couponType)
            parcel.writeString(issueDealer)
            parcel.writeString(effectiveDate)
            parcel.writeString(expireDate)
            parcel.writeString(condition)
            writeNullableInt(parcel, allQty)
            writeNullableInt(parcel, validQty)
            writeNullableInt(parcel, limitQty)
            writeNullableInt(parcel, minAmt)
            parcel.writeString(serviceType)
            parcel.writeString(regularRo)
            writeNullableInt(parcel, qty)
            parcel.writeString(custCondition)
            parcel.writeString(issueContractNo)
            parcel.writeString(issueContractTypeName)
            parcel.writeString(useCondition)
            // A Boolean is stored as 1 or 0, and the reader treats any nonzero value as true.
            parcel.writeInt(if (isOpen) 1 else 0)
            parcel.writeInt(serialNumber)
            // The size goes first so the reader knows how many nested coupons follow; an empty
            // list writes only 0.
            parcel.writeInt(vouchers.size)
            for (coupon in vouchers) {
                coupon.writeToParcel(parcel, flags)
            }
        }

        // Writes a presence flag, then the value only if present. For example, 5 becomes 1 then 5,
        // while null becomes a lone 0 that the reader maps back to null.
        private fun writeNullableInt(parcel: Parcel, number: Int?) {
            if (number == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(number)
            }
        }

        // Returning 0 states that no file descriptors are held in the flattened data.
        override fun describeContents(): Int {
            return 0
        }

        // The Parcel constructor calls this same creator to rebuild nested vouchers.
        companion object CREATOR : Parcelable.Creator<Coupon> {
            override fun createFromParcel(parcel: Parcel): Coupon {
                return Coupon(parcel)
            }

            /**
             * Array slots start as null until the caller fills them.
             */
            override fun newArray(size: Int): Array<Coupon?> {
                return arrayOfNulls(size)
            }
        }
    }
}

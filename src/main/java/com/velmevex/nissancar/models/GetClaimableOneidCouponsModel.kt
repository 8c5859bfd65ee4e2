/*
 * Gson-mapped model for a claimable coupon query, with Parcelable support so that list items can
 * be passed between Android components. Response.result holds AppData, whose list of
 * ClaimableCouponList entries each hold Coupons, and each coupon holds Appliable entries. Each
 * Parcelable writes its fields in a fixed order, and its Parcel constructor reads them back in
 * exactly that order. Nullable numbers and flags are stored as a presence marker followed by the
 * value. A nested list is stored as a count followed by each element's own encoding inline, so any
 * change to the order on one side corrupts every read after it.
 */
package com.velmevex.nissancar.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class GetClaimableOneidCouponsModel {

    class Request : BaseModel.ApiRequest()

    class Response : BaseModel.ApiResponse(){
        /**
         * Stays null when the JSON has no "result" key.
         */
        @SerializedName("result")
        var result : AppData? = null

        class AppData {
            /**
             * AppData has a no-argument constructor, so this starts as an empty list and stays
             * empty when the key is absent.
             */
            @SerializedName("claimableCouponList")
            var claimableCouponList : ArrayList<ClaimableCouponList> = ArrayList()
        }
    }

     /**
      * The JSON keys "IsClaimed" and "IsSoldOut" are capitalised, unlike the other keys, and must
      * match the server payload exactly.
      */
     data class ClaimableCouponList (
        @SerializedName("projectId") var projectId : String? = null,
        @SerializedName("projectName") var projectName : String? = null,
        @SerializedName("remainAmt") var remainAmt : Int? = null,
        @SerializedName("IsClaimed") var IsClaimed : Boolean? = null,
        @SerializedName("IsSoldOut") var IsSoldOut : Boolean? = null,
        @SerializedName("coupons") var coupons : ArrayList<Coupons> = ArrayList()
    ): Parcelable{
        // Nullable values are stored as a presence flag (0/1) followed by the value
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            parcel.readInt().let { count ->
                ArrayList<Coupons>(count).apply {
                    // Reads exactly count coupons back to back. For example, a count of 2 decodes
                    // two full Coupons layouts in sequence before this object's construction
                    // completes.
                    for (i in 0 until count) {
                        // This resolves to the Coupons companion, because the companion is named
                        // CREATOR.
                        add(Coupons.createFromParcel(parcel))
                    }
                }
            })

        /**
         * The field order here must mirror the Parcel constructor above: two strings, three
         * flagged values, then the coupon count and the coupons.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(projectId)
            dest.writeString(projectName)
            // remainAmt = 5 writes 1 then 5, while null writes only 0, so the reader checks the
            // marker before it reads a value.
            if (remainAmt == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(remainAmt!!)
            }
            if (IsClaimed == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                // Booleans are written as 1 or 0 after the marker. IsClaimed = false writes 1 then
                // 0, which keeps false distinct from null.
                dest.writeInt(if (IsClaimed!!) 1 else 0)
            }
            if (IsSoldOut == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(if (IsSoldOut!!) 1 else 0)
            }
            // The count goes before the elements because the reader sizes its list from this
            // value.
            dest.writeInt(coupons.size)
            coupons.forEach { coupon ->
                coupon.writeToParcel(dest, flags)
            }
        }

        /**
         * Returns 0 because no file descriptors are written.
         */
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Android looks up a static field named CREATOR, which a companion object with that name
         * provides.
         */
        companion object CREATOR : Parcelable.Creator<ClaimableCouponList> {
            override fun createFromParcel(parcel: Parcel): ClaimableCouponList {
                return ClaimableCouponList(parcel)
            }

            override fun newArray(size: Int): Array<ClaimableCouponList?> {
                return arrayOfNulls(size)
            }
        }

    }

    data class Coupons(
        @SerializedName("name") var name : String? = null,
        @SerializedName("description") var description : String? = null,
        @SerializedName("type") var type : Int? = null,
        @SerializedName("startDate") var startDate : String? = null,
        @SerializedName("endDate") var endDate : String? = null,
        @SerializedName("afterDays") var afterDays : Int? = null,
        @SerializedName("effectDays") var effectDays : Int? = null,
        @SerializedName("effectiveDate") var effectiveDate : String? = null,
        @SerializedName("discountType") var discountType : String? = null,
        @SerializedName("discountValue") var discountValue : String? = null,
        @SerializedName("issueBuId") var issueBuId : String? = null,
        @SerializedName("issueBuName") var issueBuName : String? = null,
        @SerializedName("appliableBuList") var appliables : List<Appliable> = emptyList(),
        @SerializedName("minSpendAmount") var minSpendAmount : Int? = null,
        @SerializedName("maxCouponsPerUse") var maxCouponsPerUse : Int? = null,
        @SerializedName("usageConditions") var usageConditions : String? = null
    ): Parcelable{
        /**
         * Reads in the same order as writeToParcel below. The appliable list sits between
         * issueBuName and minSpendAmount.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            ArrayList<Appliable>().apply {
                // The range is built once, so the count is read a single time before the elements
                // that follow it.
                for (i in 0 until parcel.readInt()) {
                    add(Appliable.CREATOR.createFromParcel(parcel))
                }
            },
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString(),
        ) {
        }

        /**
         * Each flagged Int here pairs with one conditional read in the constructor, so adding a
         * field means editing both sides at the same position.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(name)
            dest.writeString(description)
            if (type == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(type!!)
            }
            dest.writeString(startDate)
            dest.writeString(endDate)
            if (afterDays == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(afterDays!!)
            }
            if (effectDays == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(effectDays!!)
            }
            dest.writeString(effectiveDate)
            dest.writeString(discountType)
            dest.writeString(discountValue)
            dest.writeString(issueBuId)
            dest.writeString(issueBuName)
            // The count is written even when the list is empty, so the reader gets 0 and goes on
            // to minSpendAmount.
            dest.writeInt(appliables.size)
            appliables.forEach { appliable ->
                appliable.writeToParcel(dest, flags)
            }
            if (minSpendAmount == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(minSpendAmount!!)
            }
            if (maxCouponsPerUse == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(maxCouponsPerUse!!)
            }
            // usageConditions is the last field, and the constructor reads it last.
            dest.writeString(usageConditions)

        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Coupons> {
            override fun createFromParcel(parcel: Parcel): Coupons {
                return Coupons(parcel)
            }

            override fun newArray(size: Int): Array<Coupons?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Holds only strings, which writeString and readString carry with null preserved, so no
     * presence markers are needed.
     */
    data class Appliable (
        @SerializedName("buId") var buId : String? = null,
        @SerializedName("buName") var buName : String? = null
    ):Parcelable{
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString()) {
        }

        /**
         * The order must match the Parcel constructor: buId, then buName.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(buId)
            dest.writeString(buName)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Appliable> {
            override fun createFromParcel(parcel: Parcel): Appliable {
                return Appliable(parcel)
            }

            override fun newArray(size: Int): Array<Appliable?> {
                return arrayOfNulls(size)
            }
        }
    }
}

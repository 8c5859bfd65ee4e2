/*
 * Defines the request and response for claiming by coupon code, with Gson mapping each field to
 * its JSON key. The Response's AppData holds IssueResultList entries, each holding
 * ProjectCouponResultList entries, which in turn hold GetStoresModel.Store items. Both nested
 * classes are Parcelable: writeToParcel flattens a list as its size followed by each element, and
 * CREATOR rebuilds it by reading that size and calling the element's own CREATOR that many times.
 * Reading and writing must keep the same field order at every level.
 */
package com.velmevex.nissancar.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class ClaimByCouponCodeModel {
    class Request: BaseModel.ApiRequest() {
        @SerializedName("couponCode")
        var couponCode: String? = null

    }

    class Response: BaseModel.ApiResponse() {
        @SerializedName("result")
        var result: AppData? = null

        class AppData {
            @SerializedName("issueResultList")
            var issueResultList: ArrayList<IssueResultList> = ArrayList()
        }
    }

    data class IssueResultList(
        @SerializedName("account")
        var account: String? = null,
        @SerializedName("couponCode")
        var couponCode: String? = null,
        @SerializedName("projectCouponResultList")
        var projectCouponResultList: ArrayList<ProjectCouponResultList> = ArrayList()
    ) : Parcelable {

        companion object CREATOR : Parcelable.Creator<IssueResultList> {
            override fun createFromParcel(parcel: Parcel): IssueResultList {
                // Reads account, then couponCode, then an int count followed by that many
                // ProjectCouponResultList records; a count of 0 gives an empty list, never null.
                return IssueResultList(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.let { arrayListOf<ProjectCouponResultList>().apply { repeat(it.readInt()) {add(
                        ProjectCouponResultList.CREATOR.createFromParcel(parcel)
                    )} } }
                )
            }

            override fun newArray(size: Int): Array<IssueResultList?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
            writeString(account)
            writeString(couponCode)
            // The size prefix tells createFromParcel how many elements to read; for example, two
            // entries write 2, followed by each entry's own fields in turn.
            writeInt(projectCouponResultList.size)
            projectCouponResultList.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
    }

    data class ProjectCouponResultList(
        @SerializedName("zipCode")
        var zipCode: String? = null,
        @SerializedName("name")
        var name: String? = null,
        @SerializedName("stores")
        var stores: ArrayList<GetStoresModel.Store>? = ArrayList()
    ) : Parcelable {

        companion object CREATOR : Parcelable.Creator<ProjectCouponResultList> {
            override fun createFromParcel(parcel: Parcel): ProjectCouponResultList {
                // stores is nullable, so a leading 0 flag restores null; any other flag value is
                // followed by a second int giving the count of Store records to read.
                return ProjectCouponResultList(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.let { if (it.readInt() == 0) null else {
                        arrayListOf<GetStoresModel.Store>().apply { repeat(it.readInt()) {add(
                            GetStoresModel.Store.CREATOR.createFromParcel(parcel)
                        )} }
                    } }
                )
            }

            override fun newArray(size: Int): Array<ProjectCouponResultList?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Returns only the name, which gives the text "null" when name is unset.
         */
        override fun toString(): String {
            return name.toString()
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) = with<Parcel, Unit>(parcel) {
            writeString(zipCode)
            writeString(name)
            // A null list writes only a 0 flag; a list of three stores writes 1, then 3, then the
            // three stores, matching the two reads in CREATOR.
            if (stores == null)
                writeInt(0)
            else {
                writeInt(1)
                writeInt(stores?.size!!)
                stores?.forEach {
                    it.writeToParcel(parcel, flags)
                }
            }
        }
    }
}

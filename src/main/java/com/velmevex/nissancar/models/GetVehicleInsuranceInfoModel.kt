/*
 * Holds the request and response shapes for fetching insurance records by plate number, with Gson
 * mapping each field from its serialized name. The response's result holds a list of InsuranceInfo
 * policies, and each policy holds Item lines read from the "insDesc" key. Both data classes
 * implement Parcelable by hand. InsuranceInfo writes six strings, an item count and then each
 * Item, and its CREATOR reads them back in that order. Item marks its optional price with a 0/1
 * flag.
 */
package com.velmevex.nissancar.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class GetVehicleInsuranceInfoModel
{
    class Request: BaseModel.ApiRequest()
    {
        @SerializedName("plateNo")
        var  plateNo: String? = null
    }

    class Response: BaseModel.ApiResponse()
    {
        @SerializedName("result")
        var result: GetVehicleInsuranceInfoModel.Response.AppData? =  null

        class AppData
        {
            // The Kotlin name is plural, but the JSON key read here is the singular
            // "insuranceInfo".
            @SerializedName("insuranceInfo")
            var insuranceInfos: ArrayList<GetVehicleInsuranceInfoModel.InsuranceInfo> = arrayListOf()
        }
    }

    data class InsuranceInfo(
            @SerializedName("insCorp")
            var insCorp: String? =  null,

            @SerializedName("sales")
            var sales: String? =  null,

            @SerializedName("insEffective")
            var insEffective: String? =  null,

            @SerializedName("insExpire")
            var insExpire: String? =  null,

            @SerializedName("dealer")
            var dealer: String? = null,

            @SerializedName("insPolicyNo")
            var insPolicyNo: String? =  null,

            @SerializedName("insDesc")
            var items: ArrayList<GetVehicleInsuranceInfoModel.Item> = arrayListOf()
    ): Parcelable
    {
        override fun describeContents(): Int
        {
            return 0
        }

        override fun toString(): String
        {
            return "InsuranceInfo(insCorp=$insCorp, sales=$sales, insEffective=$insEffective, insExpire=$insExpire, dealer=$dealer, insPolicyNo=$insPolicyNo, items=$items)"
        }

        override fun writeToParcel(parcel: Parcel, flags: Int)
        {
            parcel.writeString(insCorp)
            parcel.writeString(sales)
            parcel.writeString(insEffective)
            parcel.writeString(insExpire)
            parcel.writeString(dealer)
            parcel.writeString(insPolicyNo)
            // Because items cannot be null, no presence flag is written, only the count: an empty
            // list writes 0 and reads back as an empty list.
            parcel.writeInt(items.size)

            for( item in items)
                // Each Item writes its own fields in place, so the reader must hand each one to
                // Item.CREATOR in the same sequence.
                item.writeToParcel(parcel, flags)
        }

        companion object CREATOR : Parcelable.Creator<InsuranceInfo>
        {
            override fun createFromParcel(parcel: Parcel): InsuranceInfo
            {
                val insCorp = parcel.readString()
                val sales = parcel.readString()
                val insEffective = parcel.readString()
                val insExpire = parcel.readString()
                val dealer = parcel.readString()
                val insPolicyNo = parcel.readString()


                // The count is read only after all six strings, matching the writer. It is also
                // used as the list's starting capacity.
                val count = parcel.readInt()
                val _items = ArrayList<GetVehicleInsuranceInfoModel.Item>(count)
                for( i in 0 until  count )
                    _items.add(GetVehicleInsuranceInfoModel.Item.createFromParcel(parcel))

                // The arguments are positional and follow the declaration order of the
                // constructor, so reordering the properties would silently swap values.
                return InsuranceInfo(insCorp, sales, insEffective, insExpire, dealer, insPolicyNo, _items)
            }

            override fun newArray(size: Int): Array<InsuranceInfo?>
            {
                return arrayOfNulls(size)
            }
        }
    }

    data class Item(
            @SerializedName("insType")
            var insType: String? =  null,

            @SerializedName("insArticle")
            var insArticle: String? =  null,

            @SerializedName("price")
            var price: Int? =  null,

            @SerializedName("insPolicyNo")
            var insPolicyNo: String? =  null
    ): Parcelable
    {
        override fun describeContents(): Int
        {
            return 0
        }

        override fun toString(): String
        {
            return "Item(insType=$insType, insArticle=$insArticle, price=$price, insPolicyNo=$insPolicyNo)"
        }

        override fun writeToParcel(parcel: Parcel, flags: Int)
        {
            parcel.writeString(insType)
            parcel.writeString(insArticle)
            // A leading 0/1 marks whether a price follows
            val value = price
            if (value == null)
            {
                parcel.writeInt(0)
            }
            else
            {
                parcel.writeInt(1)
                parcel.writeInt(value)
            }
            parcel.writeString(insPolicyNo)
        }

        companion object CREATOR : Parcelable.Creator<Item>
        {
            override fun createFromParcel(parcel: Parcel): Item
            {
                return Item(
                        parcel.readString(),
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else parcel.readInt(),
                        parcel.readString())
            }

            override fun newArray(size: Int): Array<Item?>
            {
                return arrayOfNulls(size)
            }
        }


    }
}

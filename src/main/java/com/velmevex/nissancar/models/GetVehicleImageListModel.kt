/*
 * Holds the request and response shapes for fetching a vehicle's images by plate number, with Gson
 * filling each field from its serialized name. The response's result carries a list of CarImage
 * entries, each grouping Images under a year. CarImage and Images implement Parcelable by hand:
 * CarImage writes its year, a presence flag, a count and then each Images in turn. Its CREATOR
 * reads the same fields back in the same order and hands each image to Images.CREATOR.
 */
package com.velmevex.nissancar.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class GetVehicleImageListModel
{
    class Request: BaseModel.ApiRequest()
    {
        @SerializedName("plateNo")
        var  plateNo: String? = null
    }

    class Response: BaseModel.ApiResponse()
    {
        @SerializedName("result")
        var result: GetVehicleImageListModel.Response.AppData? =  null

        class AppData
        {
            @SerializedName("imageList")
            var imageList: ArrayList<GetVehicleImageListModel.CarImage> = arrayListOf()
        }
    }

    data class CarImage(
            @SerializedName("year")
            var year: String? =  null,

            @SerializedName("images")
            var images: ArrayList<GetVehicleImageListModel.Images>? =  arrayListOf()
    ): Parcelable
    {
        // Returns only the year, so an entry shows as, say, "2019", and a null year is printed as
        // "null".
        override fun toString(): String
        {
            return "${year}"
        }

        override fun describeContents(): Int
        {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int)
        {
            parcel.writeString(year)
            // A leading 0/1 marks whether the image list is present
            val list = images
            // The flag keeps null and empty apart: a null list writes only 0 and reads back as
            // null, while an empty list writes 1 then 0 and reads back as an empty list.
            if (list == null)
            {
                parcel.writeInt(0)
            }
            else
            {
                parcel.writeInt(1)
                parcel.writeInt(list.size)
                for (image in list)
                    image.writeToParcel(parcel, flags)
            }
        }

        companion object CREATOR : Parcelable.Creator<CarImage>
        {
            override fun createFromParcel(parcel: Parcel): CarImage
            {
                val year = parcel.readString()
                var images: ArrayList<GetVehicleImageListModel.Images>? = null
                // Reads must mirror writeToParcel exactly (year, flag, count, then each image), or
                // every later field is misaligned.
                if (parcel.readInt() != 0)
                {
                    val count = parcel.readInt()
                    images = ArrayList(count)
                    for (i in 0 until count)
                        // Calls Images.CREATOR directly, so no class name is stored in the parcel;
                        // each image takes two strings and one int from the stream.
                        images.add(GetVehicleImageListModel.Images.createFromParcel(parcel))
                }
                return CarImage(year, images)
            }

            override fun newArray(size: Int): Array<CarImage?>
            {
                return arrayOfNulls(size)
            }
        }
    }

    data class Images(
            @SerializedName("id")
            var id: String? =   null,

            @SerializedName("url")
            var url: String? =   null,

            var isSelected: Boolean = false
    ): Parcelable
    {
        override fun describeContents(): Int
        {
            return 0
        }

        override fun toString(): String
        {
            return "Images(id=$id, url=$url, isSelected=$isSelected)"
        }

        override fun writeToParcel(parcel: Parcel, flags: Int)
        {
            parcel.writeString(id)
            parcel.writeString(url)
            // The boolean travels as an int, and any nonzero value is read back as true.
            parcel.writeInt(if( isSelected ) 1 else 0)
        }

        companion object CREATOR : Parcelable.Creator<Images>
        {
            override fun createFromParcel(parcel: Parcel): Images
            {
                // Kotlin evaluates these arguments left to right, so the reads follow the write
                // order: id, url, then the selection flag.
                return Images(
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readInt() != 0)
            }

            override fun newArray(size: Int): Array<Images?>
            {
                return arrayOfNulls(size)
            }
        }
    }
}

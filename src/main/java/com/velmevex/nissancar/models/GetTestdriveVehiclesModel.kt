/*
 * Models the test-drive vehicle lookup. The request adds no fields beyond BaseModel.ApiRequest,
 * and the response maps result.vehicles from JSON. Each Vehicle can go through an Android Parcel,
 * with its fields, including the selected flag, written and read in the same order.
 */
package com.velmevex.nissancar.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class GetTestdriveVehiclesModel {
    class Request : BaseModel.ApiRequest()

    class Response : BaseModel.ApiResponse() {
        @SerializedName("result")
        var result: AppData? = null

        class AppData {
            @SerializedName(value = "vehicles")
            var vehicles: ArrayList<Vehicle> = arrayListOf()
        }
    }

    data class Vehicle(
        @SerializedName(value = "carModelId")
        var carModelId: String? = null,
        @SerializedName(value = "carType")
        var carType: ArrayList<String>? = arrayListOf(),
        @SerializedName(value = "carImage")
        var carImage: String? = null,

        var selected: Boolean = false
    ): Parcelable {
        companion object CREATOR : Parcelable.Creator<Vehicle> {
            override fun createFromParcel(parcel: Parcel): Vehicle {
                return Vehicle(
                    parcel.readString(),
                    parcel.createStringArrayList(),
                    parcel.readString(),
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<Vehicle?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Returns only the model id, so a Vehicle with a null carModelId prints as "null".
         */
        override fun toString(): String {
            return carModelId.toString()
        }
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(carModelId)
            parcel.writeStringList(carType)
            parcel.writeString(carImage)
            parcel.writeInt(if (selected) 1 else 0)
        }
    }
}

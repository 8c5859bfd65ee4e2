/*
 * Sets one car's image by plate number; the image travels as a string field.
 */
package com.velmevex.nissancar.models

import com.google.gson.annotations.SerializedName

class SetVehicleImageModel {
    class Request : BaseModel.ApiRequest() {
        @SerializedName("plateNo") var plateNo: String? = null
        @SerializedName("image") var image: String? = null
    }

    class Response : BaseModel.ApiResponse()
}

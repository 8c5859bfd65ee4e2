/*
 * Sends a password and reads back a result whose AppData declares no fields, so only whether
 * result is present can be checked.
 */
package com.velmevex.nissancar.models

import com.google.gson.annotations.SerializedName

class PwdBackfillModel {
    class Request : BaseModel.ApiRequest(){
        @SerializedName("password")
        var password: String? = null
    }

    class Response: BaseModel.ApiResponse(){
        @SerializedName("result")
        var result: AppData? = null

        class AppData {

        }
    }


}

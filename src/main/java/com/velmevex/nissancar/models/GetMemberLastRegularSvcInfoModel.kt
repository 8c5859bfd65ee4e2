/*
 * Looks up the last regular service of one car and parses it as a LastService made only of
 * strings.
 */
package com.velmevex.nissancar.models

import com.google.gson.annotations.SerializedName

class GetMemberLastRegularSvcInfoModel {
    class Request : BaseModel.ApiRequest() {
        /**
         * The JSON key is RegoNo with a capital R, though the property is regoNo; the annotation
         * decides what is sent.
         */
        @SerializedName("RegoNo") var regoNo: String? = null
    }

    class Response : BaseModel.ApiResponse() {
        @SerializedName("result") var result: AppData? = null

        class AppData {
            @SerializedName("lastService") var lastService: LastService? = null
        }
    }

    /** The car's last regular service. */
    class LastService {
        @SerializedName("serviceDate") var serviceDate: String? = null
        @SerializedName("serviceDay") var serviceDay: String? = null
        @SerializedName("dept") var dept: String? = null
        /**
         * odo is a string, so any arithmetic on it needs a parse first.
         */
        @SerializedName("odo") var odo: String? = null
        @SerializedName("svcAdvisorName") var svcAdvisorName: String? = null
        @SerializedName("mechanicName") var mechanicName: String? = null
    }
}

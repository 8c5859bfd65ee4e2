/*
 * Fetches one car's regular-service contract by plate number, nested under
 * result.regularSvcContract.
 */
package com.velmevex.nissancar.models

import com.google.gson.annotations.SerializedName

class GetVehicleRegularSvcContractModel {
    class Request : BaseModel.ApiRequest() {
        /**
         * plateNo is the only key the request sends.
         */
        @SerializedName("plateNo") var plateNo: String? = null
    }

    class Response : BaseModel.ApiResponse() {
        @SerializedName("result") var result: AppData? = null

        class AppData {
            @SerializedName("regularSvcContract") var regularSvcContract: RegularSvcContract? = null
        }
    }

    /** The car's regular-service plan: its bonus and the lines that describe it. */
    class RegularSvcContract {
        /**
         * bonus is a string here, while GetVehicleTotalBonusModel parses bonus as an Int, so
         * convert before comparing them.
         */
        @SerializedName("bonus") var bonus: String? = null
        @SerializedName("bonusMessage") var bonusMessage: String? = null
        @SerializedName("returnFreqMessage") var returnFreqMessage: String? = null
    }
}

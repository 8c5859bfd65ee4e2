/*
 * Fetches the policies, each with a name and the URL of its agreement page.
 */
package com.velmevex.nissancar.models

import com.google.gson.annotations.SerializedName

class GetPolicyModel {
    class Request : BaseModel.ApiRequest()

    class Response : BaseModel.ApiResponse() {
        @SerializedName("result")
        var result: AppData? = null

        class AppData {
            /**
             * policys is null, not empty, when its key is absent.
             */
            @SerializedName("policys")
            var policys: List<policy>? = null
        }
    }

    /**
     * The suppression silences the naming rule for the lowercase class name policy.
     */
    @Suppress("ClassName")
    class policy {
        @SerializedName("name")
        var name: String? = null

        @SerializedName("agreementHtmlUrl")
        var agreementHtmlUrl: String? = null
    }
}

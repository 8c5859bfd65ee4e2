/*
 * Fetches the member's shopping-credit entries as a flat list of PurchaseDiscount records.
 */
package com.velmevex.nissancar.models

import com.google.gson.annotations.SerializedName

/** The member's shopping credit: one entry per grant or use. */
class GetPurchaseDiscountModel {
    class Request : BaseModel.ApiRequest()

    class Response : BaseModel.ApiResponse() {
        @SerializedName("result")
        var result: AppData? = null

        class AppData {
            @SerializedName("purchaseDiscounts")
            var purchaseDiscounts: List<PurchaseDiscount> = listOf()
        }
    }

    class PurchaseDiscount {
        /**
         * amount is an Int? and sourceAt is a string, so ordering the entries by time needs a
         * parse of sourceAt.
         */
        @SerializedName("amount") var amount: Int? = null
        @SerializedName("source") var source: String? = null
        @SerializedName("sourceAt") var sourceAt: String? = null
    }
}

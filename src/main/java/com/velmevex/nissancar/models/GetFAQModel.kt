/*
 * Models the FAQ API call: an empty request and a response whose result holds a three-level tree
 * of categories, subcategories and question items, which Gson maps from JSON through the
 * SerializedName keys. The tree classes are Parcelable, so they can travel between Android
 * components.
 */
package com.velmevex.nissancar.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

class GetFAQModel {

    // Request Model
    class Request : BaseModel.ApiRequest()


    // Response Model
    class Response : BaseModel.ApiResponse() {
        /**
         * Stays null when the response carries no result object.
         */
        @SerializedName("result")
        var result: AppData? = null

        class AppData {
            @SerializedName("faqs")
            var faqs: ArrayList<Category> = arrayListOf()
        }
    }

    @Parcelize
    data class Category(
        @SerializedName("categoryId")
        var categoryId: Int? = null,

        @SerializedName("categoryName")
        var categoryName: String? = null,

        @SerializedName("subCategory")
        var subCategories: ArrayList<SubCategory> = arrayListOf()
    ) : Parcelable {
        /**
         * A null categoryName yields the text "null", not an empty string.
         */
        override fun toString(): String = categoryName.toString()
    }

    @Parcelize
    data class SubCategory(
        @SerializedName("subCategoryId")
        var subCategoryId: Int? = null,

        @SerializedName("subCategoryName")
        var subCategoryName: String? = null,

        @SerializedName("items")
        var items: ArrayList<Item> = arrayListOf()
    ) : Parcelable {
        /**
         * Like Category, a null name prints as "null".
         */
        override fun toString(): String = subCategoryName.toString()
    }

    /**
     * Unlike the other fields, isOpen has no SerializedName and defaults to false; it still counts
     * in equality and is written to the parcel.
     */
    @Parcelize
    data class Item(
        @SerializedName("faqNo")
        var faqNo: String? = null,

        @SerializedName("question")
        var question: String? = null,

        @SerializedName("answer")
        var answer: String? = null,

        @SerializedName("faqOrder")
        var faqOrder: Int? = null,

        @SerializedName("approved")
        var approved: Boolean? = null,

        var isOpen: Boolean = false
    ) : Parcelable
}

/*
 * Describes the JSON exchanged for a vehicle's redeemable bonuses: a request carrying a plate
 * number, and a response whose result holds categories, each listing products with a bonus value
 * and display text. Gson maps each field through its SerializedName key, and Parcelize lets
 * categories and products travel in Android Bundles.
 */
package com.velmevex.nissancar.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

class GetVehicleBonusRedeemableModel{
    class Request : BaseModel.ApiRequest(){
        @SerializedName("plateNo")
        var plateNo:String? = null
    }
    class Response : BaseModel.ApiResponse(){
        @SerializedName("result")
        var result:AppData? = null

        class AppData{
            /**
             * Starts as an empty list, so code that builds AppData directly can iterate it without
             * a null check.
             */
            @SerializedName("categories")
            var categories : ArrayList<Category> = arrayListOf()
        }
    }

    @Parcelize
    data class Category(
        @SerializedName("id")
        var id:String? = null,
        @SerializedName("name")
        var name:String? = null,
        @SerializedName("items")
        var items:ArrayList<Product> = arrayListOf()
    ):Parcelable{
        /**
         * Returns only the name, so a Category with a null name renders as the text "null".
         */
        override fun toString(): String {
            return this.name.toString()
        }
    }

    /**
     * As a data class, two products are equal only when all nine fields match.
     */
    @Parcelize
    data class Product(
        @SerializedName("id")
        var id:String?=null,
        @SerializedName("name")
        var name:String?=null,
        @SerializedName("categoryId")
        var categoryId:String?=null,
        @SerializedName("bonus")
        var bonus:Int?=null,
        @SerializedName("bonusDescription")
        var bonusDescription:String?=null,
        @SerializedName("pwcDescription")
        var pwcDescription:String?=null,
        @SerializedName("dispDate")
        var dispDate:String?=null,
        @SerializedName("text")
        var text:String?=null,
        @SerializedName("thumbUrl")
        var thumbUrl:String?=null
    ):Parcelable
}

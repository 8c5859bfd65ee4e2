/*
 * Declares the Gson shapes for a game payload. The request adds no fields to its base class. The
 * response's result holds a game id and questions, each question holds options, and each option
 * holds cars with scores. Questions, Options and Cars are all Parcelable, so one parcel carries
 * the whole nested tree between components.
 */
package com.velmevex.nissancar.models

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

class NissanSuggestionsModel {
    class Request : BaseModel.ApiRequest()
    class Response : BaseModel.ApiResponse() {
        @SerializedName("result")
        var result: AppData? = null

        class AppData {
            @SerializedName("gameId")
            var gameId: Int? = null

            @SerializedName("questions")
            var questions: ArrayList<Questions> = ArrayList()

            @SerializedName("originalGameSetting")
            var originalGameSetting: String? = null

            @SerializedName("homeImageUrl")
            var homeImageUrl: String? = null
        }
    }

    /**
     * Every parameter has a default, so Kotlin also generates a no-argument constructor. Gson can
     * use it, which leaves options as an empty list when the key is absent.
     */
    @Parcelize
    data class Questions(
        @SerializedName("questionId")
        val questionId: Int? = null,

        @SerializedName("questionSortOrder")
        val questionSortOrder: Int? = null,

        @SerializedName("questionText")
        val questionText: String? = null,

        @SerializedName("options")
        val options: ArrayList<Options> = ArrayList()
    ) : Parcelable

    /**
     * isAnswer is a nullable Boolean, so a missing value reads as null rather than false. Sort
     * order values are only carried here, not used to reorder the list.
     */
    @Parcelize
    data class Options(
        @SerializedName("optionId")
        val optionId: Int? = null,

        @SerializedName("optionSortOrder")
        val optionSortOrder: Int? = null,

        @SerializedName("optionText")
        val optionText: String? = null,

        @SerializedName("isAnswer")
        val isAnswer: Boolean? = null,

        @SerializedName("cars")
        val cars: ArrayList<Cars> = ArrayList()
    ) : Parcelable

    /**
     * Every field is nullable, so code that adds up score must choose a value for null, such as 0.
     */
    @Parcelize
    data class Cars(
        @SerializedName("gameTestResultConfigId")
        val gameTestResultConfigId: String? = null,

        @SerializedName("gameScoreConfigId")
        val gameScoreConfigId: Int? = null,

        @SerializedName("carName")
        val carName: String? = null,

        @SerializedName("score")
        val score: Int? = null
    ) : Parcelable
}

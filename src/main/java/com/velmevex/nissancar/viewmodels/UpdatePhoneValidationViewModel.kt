/*
 * Requests a verification code for a new phone number through the UpdatePhoneValidation endpoint.
 * runApi checks the endpoint's stored timestamp against the cache window, then builds the account
 * from the phone and pairs it with a fixed country code. It signs the request JSON with the path
 * and a seconds timestamp and sends it from a coroutine on the IO dispatcher. Code "20000" stores
 * the current time and publishes responseData; every other reply, and any exception, publishes
 * error.
 */
package com.velmevex.nissancar.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.velmevex.NissanApp
import com.velmevex.nissancar.apiservice.APIs
import com.velmevex.nissancar.apiservice.apiRequestFlow
import com.velmevex.nissancar.extensions.DataStoreCore
import com.velmevex.nissancar.extensions.sha256
import com.velmevex.nissancar.models.BaseModel
import com.velmevex.nissancar.models.LogoutModel
import com.velmevex.nissancar.models.UpdatePhoneValidationModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

/** Sends the SMS code to the new phone of the logged-in member. */
class UpdatePhoneValidationViewModel : ViewModel() {
    /**
     * The tag is the key for the cache timestamp and the path that goes into the signature.
     */
    private val ApiTag: APIs = APIs.UpdatePhoneValidation

    private val _error = MutableLiveData<BaseModel.ApiResponse>()
    val error: LiveData<BaseModel.ApiResponse> = _error

    private val _responseData = MutableLiveData<UpdatePhoneValidationModel.Response>()
    val responseData: LiveData<UpdatePhoneValidationModel.Response> = _responseData

    /**
     * cache is in milliseconds. After a success 15_000 ms ago, a call with cache 60_000 returns
     * without sending another code.
     */
    fun runApi(phone: String, cache: Long = 0) {
        val dataStore = DataStoreCore(NissanApp.getInstance())
        if (System.currentTimeMillis() - dataStore.readDisk(ApiTag) < cache) return
        val timestamp = System.currentTimeMillis() / 1000
        val request = UpdatePhoneValidationModel.Request().apply {
            // Only one leading "0" is removed: "0987" becomes "987", while "987" stays unchanged.
            account = phone.removePrefix("0")
            // The country code is constant, whatever number is passed in.
            country_code = "886"
        }
        val body = Gson().toJson(request)
        // The sha256 covers body, one-id, path, secret and timestamp in that order, so the account
        // and country code are part of what is signed.
        val sign = "body=$body&one-id=YOUR_ONE_ID&path=${ApiTag.raw}&secret=YOUR_SECRET&timestamp=$timestamp".sha256()
        viewModelScope.launch {
            apiRequestFlow<UpdatePhoneValidationModel.Response> { AI ->
                AI.updatePhoneValidation(request, token = sign, timestamp = "$timestamp")
            }.flowOn(Dispatchers.IO)
                .catch { e ->
                    _error.value = LogoutModel.Response().apply {
                        // An exception becomes an error reply with an empty code and the
                        // exception's message, which may be null. No time is stored, so retrying
                        // is not blocked.
                        code = ""
                        message = e.localizedMessage
                    }
                }
                .collect {
                    if (it.code == "20000") {
                        // Writing the time before publishing means a resend with a positive cache
                        // is suppressed until that many milliseconds have passed.
                        dataStore.writeDisk(ApiTag)
                        _responseData.value = it
                    } else {
                        _error.value = it
                    }
                }
        }
    }
}

/*
 * Requests the verification code for a password change through the UpdatePasswordValidation
 * endpoint. runApi checks the endpoint's stored timestamp against the cache window, then builds an
 * account number from the phone and pairs it with a fixed country code. It signs the request JSON
 * with the path and a seconds timestamp and sends it from a coroutine on the IO dispatcher. On
 * code "20000" it stores the current time and publishes responseData; other replies and exceptions
 * go to error.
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
import com.velmevex.nissancar.models.UpdatePasswordValidationModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

/** Sends the SMS code to the logged-in member's phone before a password change. */
class UpdatePasswordValidationViewModel : ViewModel() {
    /**
     * The tag is the key for the cache timestamp and supplies the path that is signed.
     */
    private val ApiTag: APIs = APIs.UpdatePasswordValidation

    private val _error = MutableLiveData<BaseModel.ApiResponse>()
    val error: LiveData<BaseModel.ApiResponse> = _error

    private val _responseData = MutableLiveData<UpdatePasswordValidationModel.Response>()
    val responseData: LiveData<UpdatePasswordValidationModel.Response> = _responseData

    /**
     * A positive cache, in milliseconds, throttles repeated requests: after a success 20_000 ms
     * ago, a call with cache 60_000 is dropped.
     */
    fun runApi(phone: String, cache: Long = 0) {
        val dataStore = DataStoreCore(NissanApp.getInstance())
        if (System.currentTimeMillis() - dataStore.readDisk(ApiTag) < cache) return
        val timestamp = System.currentTimeMillis() / 1000
        val request = UpdatePasswordValidationModel.Request().apply {
            // removePrefix strips at most one leading "0": "0912" becomes "912", "00912" becomes
            // "0912", and "912" is left as it is.
            account = phone.removePrefix("0")
            // The country code is fixed here regardless of the phone passed in.
            country_code = "886"
        }
        val body = Gson().toJson(request)
        // The sha256 runs over body, one-id, path, secret and timestamp in that order, with the
        // timestamp in seconds, e.g. 12_345 for 12_345_678 ms.
        val sign = "body=$body&one-id=YOUR_ONE_ID&path=${ApiTag.raw}&secret=YOUR_SECRET&timestamp=$timestamp".sha256()
        viewModelScope.launch {
            apiRequestFlow<UpdatePasswordValidationModel.Response> { AI ->
                AI.updatePasswordValidation(request, token = sign, timestamp = "$timestamp")
            }.flowOn(Dispatchers.IO)
                .catch { e ->
                    _error.value = LogoutModel.Response().apply {
                        // Exceptions turn into an error with an empty code and the exception's
                        // message, which may be null. Because the time is not stored, a retry is
                        // not throttled.
                        code = ""
                        message = e.localizedMessage
                    }
                }
                .collect {
                    if (it.code == "20000") {
                        // The time is recorded before publishing, which starts the throttle window
                        // from this successful send.
                        dataStore.writeDisk(ApiTag)
                        _responseData.value = it
                    } else {
                        _error.value = it
                    }
                }
        }
    }
}

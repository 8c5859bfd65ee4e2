/*
 * Renames a car, identified by plate number, and publishes the server's answer as LiveData. runApi
 * first compares a stored timestamp with the caller's cache window. It then builds the request,
 * signs its JSON together with the path and a seconds timestamp, and launches a coroutine whose
 * request flow runs on the IO dispatcher. A reply with code "20000" lands in responseData. Any
 * other reply, or a thrown exception, lands in error, so screens should observe both streams.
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
import com.velmevex.nissancar.models.SetVehicleNicknameModel
import com.velmevex.nissancar.models.LogoutModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class SetVehicleNicknameViewModel : ViewModel() {

    /**
     * The tag serves two roles: it is the key for the stored timestamp read before each call, and
     * it supplies the path that is signed into the token.
     */
    private val ApiTag: APIs = APIs.SetVehicleNickname

    private val _error = MutableLiveData<BaseModel.ApiResponse>()
    val error: LiveData<BaseModel.ApiResponse> = _error

    private val _responseData = MutableLiveData<SetVehicleNicknameModel.Response>()
    val responseData: LiveData<SetVehicleNicknameModel.Response> = _responseData

    /**
     * cache is a window in milliseconds, measured against the stored time. Example: a time stored
     * 10_000 ms ago with cache 60_000 gives 10_000 < 60_000, so nothing is sent. With the default
     * 0, the early return fires only if the stored time is ahead of the clock.
     */
    fun runApi(plateNo: String, nickname: String, cache: Long = 0) {
        val timestamp = DataStoreCore(NissanApp.getInstance()).readDisk(ApiTag)
        if ((System.currentTimeMillis() - timestamp) < cache) {
            return
        }

        // Whole seconds, e.g. 12_345_678 ms becomes 12_345. This one value is both signed and sent
        // as the timestamp argument, so the two always agree.
        val currentTimestamp: Long = System.currentTimeMillis() / 1000
        val request = SetVehicleNicknameModel.Request().apply { this.plateNo = plateNo; this.nickname = nickname }

        // The signed text is built from this JSON, so a field set on the request after this line
        // would not be covered by the token.
        val body: String = Gson().toJson(request)
        val mountedString: String =
            String.format(
                "body=%s&one-id=YOUR_ONE_ID&path=%s&secret=YOUR_SECRET&timestamp=%s",
                body, ApiTag.raw, currentTimestamp
            )
        viewModelScope.launch {
            apiRequestFlow<SetVehicleNicknameModel.Response> { AI ->
                AI.setVehicleNickname(req = request, token = mountedString.sha256(), timestamp = currentTimestamp.toString())
            }.flowOn(Dispatchers.IO)
                .catch {
                    // The catch only sees exceptions thrown upstream, such as a network failure.
                    // They are reported as an error reply with an empty code and the exception's
                    // message, which may be null.
                    _error.value = LogoutModel.Response().apply {
                        code = ""
                        message = it.localizedMessage
                    }
                }
                .collect {
                    // Collection runs in viewModelScope on the main thread, so setting value
                    // directly is allowed. Only the exact string "20000" counts as success.
                    when (it.code) {
                        "20000" -> _responseData.value = it
                        else -> _error.value = it
                    }
                }
        }
    }
}

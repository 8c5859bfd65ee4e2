/*
 * Reads whether the member's notices reach this device, identified by app.deviceUuid. runApi skips
 * the call while the endpoint's disk stamp is within cache milliseconds. It signs the request
 * JSON, path and seconds timestamp with sha256, and sends the target app and device id as separate
 * arguments. On code "20000" it calls writeDisk for the endpoint before publishing, so a later
 * runApi with a positive cache can skip. Other codes and exceptions go to error.
 */
package com.velmevex.nissancar.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.velmevex.NissanApp
import com.velmevex.nissancar.app
import com.velmevex.nissancar.apiservice.APIs
import com.velmevex.nissancar.apiservice.apiRequestFlow
import com.velmevex.nissancar.extensions.DataStoreCore
import com.velmevex.nissancar.extensions.sha256
import com.velmevex.nissancar.models.BaseModel
import com.velmevex.nissancar.models.LogoutModel
import com.velmevex.nissancar.models.GetMemberNotificationStatusModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

/** Whether this device gets the member's notices (1) or not (0). */
class GetMemberNotificationStatusViewModel : ViewModel() {
    private val ApiTag: APIs = APIs.GetMemberNotificationStatus

    private val _error = MutableLiveData<BaseModel.ApiResponse>()
    val error: LiveData<BaseModel.ApiResponse> = _error

    private val _responseData = MutableLiveData<GetMemberNotificationStatusModel.Response>()
    val responseData: LiveData<GetMemberNotificationStatusModel.Response> = _responseData

    fun runApi(cache: Long = 0) {
        // One DataStoreCore serves both the readDisk check here and the writeDisk call after
        // success.
        val dataStore = DataStoreCore(NissanApp.getInstance())
        if (System.currentTimeMillis() - dataStore.readDisk(ApiTag) < cache) return
        val timestamp = System.currentTimeMillis() / 1000
        val request = GetMemberNotificationStatusModel.Request().apply {
            // This target-app value is fixed, and the same field is signed in the body and sent as
            // targetApp.
            TargetApp = "Nissan"
            deviceId = app.deviceUuid
        }
        val body = Gson().toJson(request)
        val sign = "body=$body&one-id=YOUR_ONE_ID&path=${ApiTag.raw}&secret=YOUR_SECRET&timestamp=$timestamp".sha256()
        viewModelScope.launch {
            apiRequestFlow<GetMemberNotificationStatusModel.Response> { AI ->
                AI.getMemberNotificationStatus(targetApp = request.TargetApp!!, deviceId = request.deviceId!!, token = sign, timestamp = "$timestamp")
            }.flowOn(Dispatchers.IO)
                .catch { e ->
                    _error.value = LogoutModel.Response().apply {
                        code = ""
                        message = e.localizedMessage
                    }
                }
                .collect {
                    if (it.code == "20000") {
                        // Only success touches the stamp, so a failed call leaves the old stamp in
                        // place.
                        dataStore.writeDisk(ApiTag)
                        _responseData.value = it
                    } else {
                        _error.value = it
                    }
                }
        }
    }
}

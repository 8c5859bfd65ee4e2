/*
 * Lists this device's surveys for one status through a signed GET and records which status the
 * published list belongs to. runApi may skip the call by cache age, then signs the ordered query
 * with a seconds timestamp and calls on Dispatchers.IO. A "20000" answer sets responseStatus and
 * then responseData; anything else goes to error.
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
import com.velmevex.nissancar.app
import com.velmevex.nissancar.extensions.DataStoreCore
import com.velmevex.nissancar.extensions.sha256
import com.velmevex.nissancar.models.BaseModel
import com.velmevex.nissancar.models.GetSurveyListModel
import com.velmevex.nissancar.models.LogoutModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

/**
 * Each call publishes either to its own response LiveData or to the shared error LiveData.
 */
class GetSurveyListViewModel : ViewModel() {

    private val ApiTag: APIs = APIs.GetSurveyList

    private val _error = MutableLiveData<BaseModel.ApiResponse>()
    val error: LiveData<BaseModel.ApiResponse> = _error

    private val _responseData = MutableLiveData<GetSurveyListModel.Response>()
    val responseData: LiveData<GetSurveyListModel.Response> = _responseData

    /** The status (0 not filled in, 1 filled in) that the latest responseData answers. */
    var responseStatus = 0
        private set

    /**
     * status is signed as text (1 becomes "1") but passed to the call as an Int. cache is in
     * milliseconds, measured against the stored time for this tag, which this class never writes.
     */
    fun runApi(status: Int, cache: Long = 0) {
        val timestamp = DataStoreCore(NissanApp.getInstance()).readDisk(ApiTag)
        if ((System.currentTimeMillis() - timestamp) < cache) {
            return
        }
        // Seconds: the same value is signed and sent as ONE-TIMESTAMP.
        val currentTimestamp: Long = System.currentTimeMillis() / 1000
        // A GET signs the JSON of its query.
        val body: String = Gson().toJson(linkedMapOf("deviceId" to app.deviceUuid, "status" to "$status", "targetApp" to "Nissan"))
        // The body keys keep insertion order (deviceId, status, targetApp), so the JSON and its
        // sha256() token are stable for equal inputs.
        val mountedString: String =
            String.format(
                "body=%s&one-id=YOUR_ONE_ID&path=%s&secret=YOUR_SECRET&timestamp=%s",
                body, ApiTag.raw, currentTimestamp
            )
        viewModelScope.launch {
            apiRequestFlow<GetSurveyListModel.Response> { AI ->
                AI.getSurveyList(deviceId = app.deviceUuid, status = status, targetApp = "Nissan", token = mountedString.sha256(), timestamp = currentTimestamp.toString())
            }.flowOn(Dispatchers.IO)
                .catch {
                    // Thrown failures go to error with an empty code.
                    LogoutModel.Response().apply {
                        code = ""
                        message = it.localizedMessage
                        _error.value = this
                    }
                }
                .collect {
                    when (it.code) {
                        "20000" -> {
                            // Set before responseData, so an observer reading responseStatus sees
                            // the status of the list it receives. With two calls in flight, each
                            // success pairs its own status with its own list. Failures leave it
                            // unchanged.
                            responseStatus = status
                            _responseData.value = it
                        }
                        else -> _error.value = it
                    }
                }
        }
    }
}

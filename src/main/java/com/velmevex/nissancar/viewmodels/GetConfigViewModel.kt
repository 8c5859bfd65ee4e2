/*
 * Fetches configuration and, on success, records the call, stores the result app-wide and notifies
 * observers. One DataStoreCore serves both the readDisk cache check and the writeDisk call made
 * after a successful answer. The request is signed with SHA-256 over the Request JSON, the
 * endpoint path and a seconds timestamp, and it runs on the IO dispatcher. Results and failures
 * are handled on the main thread.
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
import com.velmevex.nissancar.models.GetConfigModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

/** The app configuration (the web pages of staticWebview), kept in app.configs. */
class GetConfigViewModel : ViewModel() {
    private val ApiTag: APIs = APIs.GetConfig

    private val _error = MutableLiveData<BaseModel.ApiResponse>()
    val error: LiveData<BaseModel.ApiResponse> = _error

    private val _responseData = MutableLiveData<GetConfigModel.Response>()
    val responseData: LiveData<GetConfigModel.Response> = _responseData

    fun runApi(cache: Long = 0) {
        val dataStore = DataStoreCore(NissanApp.getInstance())
        if (System.currentTimeMillis() - dataStore.readDisk(ApiTag) < cache) return
        val timestamp = System.currentTimeMillis() / 1000
        val request = GetConfigModel.Request()
        val body = Gson().toJson(request)
        val sign = "body=$body&one-id=YOUR_ONE_ID&path=${ApiTag.raw}&secret=YOUR_SECRET&timestamp=$timestamp".sha256()
        viewModelScope.launch {
            apiRequestFlow<GetConfigModel.Response> { AI ->
                AI.getConfig(token = sign, timestamp = "$timestamp")
            }.flowOn(Dispatchers.IO)
                .catch { e ->
                    _error.value = LogoutModel.Response().apply {
                        code = ""
                        message = e.localizedMessage
                    }
                }
                .collect {
                    if (it.code == "20000") {
                        // writeDisk runs only for code "20000", so error answers and exceptions
                        // leave the stored stamp unchanged for the next cache check.
                        dataStore.writeDisk(ApiTag)
                        app.configs = it.result
                        // Published after app.configs is set, so observers that read app.configs
                        // when notified already see this result.
                        _responseData.value = it
                    } else {
                        _error.value = it
                    }
                }
        }
    }
}

/*
 * Checks the running app version with the server. runApi reads the package's versionName and signs
 * a Gson body holding it, together with the path and a timestamp in seconds. It then calls
 * versionInfo on Dispatchers.IO within viewModelScope. A "20000" code records the time under
 * ApiTag and posts to responseData; other codes and exceptions post to error. The stored time lets
 * callers pass cache to skip checks made within that many milliseconds of the last success.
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
import com.velmevex.nissancar.models.VersionInfoModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

/** Asks whether this app version (the package version name) must or should be updated. */
class VersionInfoViewModel : ViewModel() {
    private val ApiTag: APIs = APIs.VersionInfo

    private val _error = MutableLiveData<BaseModel.ApiResponse>()
    val error: LiveData<BaseModel.ApiResponse> = _error

    private val _responseData = MutableLiveData<VersionInfoModel.Response>()
    val responseData: LiveData<VersionInfoModel.Response> = _responseData

    fun runApi(cache: Long = 0) {
        val dataStore = DataStoreCore(NissanApp.getInstance())
        if (System.currentTimeMillis() - dataStore.readDisk(ApiTag) < cache) return
        val timestamp = System.currentTimeMillis() / 1000
        val request = VersionInfoModel.Request().apply {
            // versionName can be null, so the Elvis operator turns it into "" before it is signed
            // and sent.
            appVersion = NissanApp.getInstance().let { it.packageManager.getPackageInfo(it.packageName, 0).versionName } ?: ""
        }
        val body = Gson().toJson(request)
        val sign = "body=$body&one-id=YOUR_ONE_ID&path=${ApiTag.raw}&secret=YOUR_SECRET&timestamp=$timestamp".sha256()
        viewModelScope.launch {
            // Only appVersion is passed to the call, yet the hash covers the whole JSON of
            // request, so any field added to Request changes the signature.
            apiRequestFlow<VersionInfoModel.Response> { AI ->
                AI.versionInfo(appVersion = request.appVersion, token = sign, timestamp = "$timestamp")
            }.flowOn(Dispatchers.IO)
                .catch { e ->
                    _error.value = LogoutModel.Response().apply {
                        code = ""
                        message = e.localizedMessage
                    }
                }
                .collect {
                    if (it.code == "20000") {
                        dataStore.writeDisk(ApiTag)
                        _responseData.value = it
                    } else {
                        _error.value = it
                    }
                }
        }
    }
}

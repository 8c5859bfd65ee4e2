/*
 * Loads the list used by the explore tab and exposes it through LiveData, both as properties and
 * as explicitly named getter functions. runApi checks the cache window, then signs a default
 * request together with the path and a seconds timestamp. It runs the call on Dispatchers.IO
 * inside viewModelScope, routing code "20000" to responseData and all else to error.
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
import com.velmevex.nissancar.models.GetVehicleListModel
import com.velmevex.nissancar.models.LogoutModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

/** The explore tab's car models (GET explore/getVehicleList). */
class GetVehicleListViewModel : ViewModel() {
    private val ApiTag = APIs.GetVehicleList

    private val _error = MutableLiveData<BaseModel.ApiResponse>()
    val error: LiveData<BaseModel.ApiResponse> = _error

    private val _responseData = MutableLiveData<GetVehicleListModel.Response>()
    val responseData: LiveData<GetVehicleListModel.Response> = _responseData

    /** ExploreFragment reads both through getter calls. */
    @JvmName("responseDataLiveData")
    fun getResponseData(): LiveData<GetVehicleListModel.Response> = responseData

    /**
     * The properties already compile to getResponseData and getError on the JVM. These functions
     * therefore need other JVM names to avoid a signature clash, while Kotlin callers still write
     * getResponseData() and getError().
     */
    @JvmName("errorLiveData")
    fun getError(): LiveData<BaseModel.ApiResponse> = error

    fun runApi(cache: Long = 0) {
        if (System.currentTimeMillis() - DataStoreCore(NissanApp.getInstance()).readDisk(ApiTag) < cache) return
        val timestamp = System.currentTimeMillis() / 1000
        val body = Gson().toJson(GetVehicleListModel.Request())
        val token = "body=$body&one-id=YOUR_ONE_ID&path=${ApiTag.raw}&secret=YOUR_SECRET&timestamp=$timestamp".sha256()
        viewModelScope.launch {
            // Only the call runs on IO. catch and collect stay on viewModelScope's main
            // dispatcher, where setting LiveData.value is allowed.
            apiRequestFlow<GetVehicleListModel.Response> { it.getVehicleList(token = token, timestamp = "$timestamp") }
                .flowOn(Dispatchers.IO)
                .catch { e -> _error.value = LogoutModel.Response().apply { code = ""; message = e.localizedMessage } }
                .collect { if (it.code == "20000") _responseData.value = it else _error.value = it }
        }
    }
}

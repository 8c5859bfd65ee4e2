/*
 * Loads the member's point history with one signed call per runApi. The call is skipped when less
 * than cache milliseconds have passed since the endpoint's stored stamp. Otherwise the JSON of a
 * default request, the endpoint path and a seconds timestamp are hashed with sha256 into the
 * token. Only the request runs on Dispatchers.IO, so the LiveData values are set on the
 * viewModelScope thread.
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
import com.velmevex.nissancar.models.GetMemberPointsHistoryModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

/**
 * The member's point history. A "20000" answer goes to responseData, anything else to error.
 */
class GetMemberPointsHistoryViewModel : ViewModel() {

    private val ApiTag: APIs = APIs.GetMemberPointsHistory

    private val _error = MutableLiveData<BaseModel.ApiResponse>()
    val error: LiveData<BaseModel.ApiResponse> = _error

    private val _responseData = MutableLiveData<GetMemberPointsHistoryModel.Response>()
    val responseData: LiveData<GetMemberPointsHistoryModel.Response> = _responseData

    fun runApi(cache: Long = 0) {
        if (System.currentTimeMillis() - DataStoreCore(NissanApp.getInstance()).readDisk(ApiTag) < cache) return
        // Example: 12,345,678 ms becomes 12,345 s, since integer division drops the remainder.
        val timestamp = System.currentTimeMillis() / 1000
        val request = GetMemberPointsHistoryModel.Request()
        val token = "body=${Gson().toJson(request)}&one-id=YOUR_ONE_ID&path=${ApiTag.raw}&secret=YOUR_SECRET&timestamp=$timestamp".sha256()
        // Each runApi launches a separate coroutine, so overlapping calls finish in any order and
        // the last one sets the observed value.
        viewModelScope.launch {
            apiRequestFlow<GetMemberPointsHistoryModel.Response> { AI ->
                AI.getMemberPointsHistory(token = token, timestamp = timestamp.toString())
            }.flowOn(Dispatchers.IO)
                .catch {
                    _error.value = LogoutModel.Response().apply {
                        code = ""
                        message = it.localizedMessage
                    }
                }
                .collect {
                    if (it.code == "20000") _responseData.value = it else _error.value = it
                }
        }
    }
}

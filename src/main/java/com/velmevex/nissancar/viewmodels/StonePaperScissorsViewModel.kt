/*
 * Holds a ViewModel that fetches the stone-paper-scissors data and submits a result over signed
 * HTTP calls, publishing each outcome through LiveData. Both run methods follow the same path: an
 * optional throttle check on a time stored under ApiTag, building a SHA-256 token over the JSON
 * body, path, secret and a seconds timestamp, then a flow that runs the call on the IO dispatcher.
 * Decoded responses whose code equals "20000" go to that method's own LiveData. Any other code,
 * and every exception, goes to the shared error LiveData.
 */
package com.velmevex.nissancar.viewmodels

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.velmevex.NissanApp
import com.velmevex.nissancar.apiservice.APIs
import com.velmevex.nissancar.apiservice.Api
import com.velmevex.nissancar.extensions.DataStoreCore
import com.velmevex.nissancar.extensions.sha256
import com.velmevex.nissancar.models.BaseModel
import com.velmevex.nissancar.models.LogoutModel
import com.velmevex.nissancar.models.StonePaperScissorsModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class StonePaperScissorsViewModel : ViewModel() {
    /**
     * Used by both methods as the cache key and as the path inside the signed string, so both
     * endpoints share one throttle record and one signing path.
     */
    private val ApiTag = APIs.NissanPaperScissorsStone

    /**
     * Shared by both calls. It receives server responses with a code other than "20000", and
     * LogoutModel responses built from caught exceptions.
     */
    private val _error = MutableLiveData<BaseModel.ApiResponse>()
    val error: LiveData<BaseModel.ApiResponse> = _error


    private val _responseNissanPaperScissorsStoneData = MutableLiveData<StonePaperScissorsModel.Response>()
    val responseNissanPaperScissorsStoneData: LiveData<StonePaperScissorsModel.Response> =
        _responseNissanPaperScissorsStoneData


    /**
     * With the default cache of 0 the throttle check never returns early unless the stored time is
     * ahead of the clock. Otherwise it skips the call while fewer than cache milliseconds have
     * passed since the stored time.
     */
    fun runNissanPaperScissorsStoneApi(cache: Long = 0) {
        val cacheLastTime = DataStoreCore(NissanApp.getInstance()).readDisk(ApiTag)
        val now = System.currentTimeMillis()
        // Example: the stored time is 30,000 ms ago and cache is 60,000, so 30,000 < 60,000 and no
        // request is made. The stored time is only read here, never written.
        if (now - cacheLastTime < cache)
            return
        // The timestamp is in whole seconds, for example 12,345,678 ms becomes 12,345. The same
        // value goes into the signed string and the request.
        val timestamp = System.currentTimeMillis() / 1000
        val requestData = StonePaperScissorsModel.Request()
        val jsonRequest = Gson().toJson(requestData)
        // Signed with SHA-256 when the request is sent
        var token =
            "body=$jsonRequest&one-id=YOUR_ONE_ID&path=${ApiTag.raw}&secret=YOUR_SECRET&timestamp=${timestamp}"
        viewModelScope.launch() {
            flow {
                val response = Api().nissanPaperScissorsStone(
                    token = token.sha256(),
                    timestamp = timestamp.toString()
                )
                // A failed HTTP status can still deliver a decoded body. The collector then routes
                // it by its code, not by the status.
                if (!response.isSuccessful) {
                    val errorBody = response.errorBody()?.string()
                    if (errorBody.isNullOrEmpty())
                        throw Exception("HTTP " + response.code())
                    try {
                        emit(
                            Gson().fromJson<StonePaperScissorsModel.Response>(
                                errorBody,
                                object : TypeToken<StonePaperScissorsModel.Response>() {}.type
                            )
                        )
                    } catch (e: Exception) {
                        // A body that does not parse is replaced by a plain status message such as
                        // "HTTP 500". This drops the decode error.
                        throw Exception("HTTP " + response.code())
                    }
                } else {
                    val body = response.body()?.string()
                    if (body.isNullOrEmpty())
                        throw Exception("Response is empty")
                    try {
                        emit(
                            Gson().fromJson<StonePaperScissorsModel.Response>(
                                body,
                                object : TypeToken<StonePaperScissorsModel.Response>() {}.type
                            )
                        )
                    } catch (e: Exception) {
                        throw Exception("Response Decode Error")
                    }
                }
            }.flowOn(Dispatchers.IO).catch { e ->
                val errorModel = LogoutModel.Response()
                // The code is blank, so the UI can tell a local failure apart from a server code.
                errorModel.code = ""
                errorModel.message = e.localizedMessage
                _error.value = errorModel
            }.collect {
                // This runs outside flowOn, in viewModelScope's main dispatcher, so setting value
                // directly is allowed here.
                if (it.code == "20000")
                    _responseNissanPaperScissorsStoneData.value = it
                else
                    _error.value = it
            }
        }
    }

    private val _responseNissanPaperScissorsStoneResultData = MutableLiveData<StonePaperScissorsModel.Response>()
    val responseNissanPaperScissorsStoneResultData: LiveData<StonePaperScissorsModel.Response> =
        _responseNissanPaperScissorsStoneResultData

    /**
     * Mirrors runNissanPaperScissorsStoneApi, but takes the caller's request instead of an empty
     * one. Its results go to responseNissanPaperScissorsStoneResultData.
     */
    fun runNissanPaperScissorsStoneResultApi(request: StonePaperScissorsModel.Request, cache: Long = 0) {
        val cacheLastTime = DataStoreCore(NissanApp.getInstance()).readDisk(ApiTag)
        val now = System.currentTimeMillis()
        if (now - cacheLastTime < cache)
            return
        val timestamp = System.currentTimeMillis() / 1000
        // The same request object is serialized into the signed string and also passed to the
        // call, so the signature covers the body that is sent.
        val jsonRequest = Gson().toJson(request)
        // Signed with SHA-256 when the request is sent
        var token =
            "body=$jsonRequest&one-id=YOUR_ONE_ID&path=${ApiTag.raw}&secret=YOUR_SECRET&timestamp=${timestamp}"
        viewModelScope.launch() {
            flow {
                val response = Api().nissanPaperScissorsStoneResult(
                    request,
                    token.sha256(),
                    timestamp.toString()
                )
                if (!response.isSuccessful) {
                    val errorBody = response.errorBody()?.string()
                    if (errorBody.isNullOrEmpty())
                        throw Exception("HTTP " + response.code())
                    try {
                        emit(
                            Gson().fromJson<StonePaperScissorsModel.Response>(
                                errorBody,
                                object : TypeToken<StonePaperScissorsModel.Response>() {}.type
                            )
                        )
                    } catch (e: Exception) {
                        // Same as above: when the error body will not parse, only the HTTP status
                        // code reaches the error LiveData.
                        throw Exception("HTTP " + response.code())
                    }
                } else {
                    val body = response.body()?.string()
                    if (body.isNullOrEmpty())
                        throw Exception("Response is empty")
                    try {
                        emit(
                            Gson().fromJson<StonePaperScissorsModel.Response>(
                                body,
                                object : TypeToken<StonePaperScissorsModel.Response>() {}.type
                            )
                        )
                    } catch (e: Exception) {
                        throw Exception("Response Decode Error")
                    }
                }
            }.flowOn(Dispatchers.IO).catch { e ->
                val errorModel = LogoutModel.Response()
                errorModel.code = ""
                errorModel.message = e.localizedMessage
                _error.value = errorModel
            }.collect {
                // A successful HTTP status whose decoded code differs from "20000" still ends up
                // in the error LiveData.
                if (it.code == "20000")
                    _responseNissanPaperScissorsStoneResultData.value = it
                else
                    _error.value = it
            }
        }
    }
}

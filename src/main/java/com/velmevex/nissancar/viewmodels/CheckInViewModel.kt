/*
 * Runs two signed network calls, a stamp request and a stamp-result request, and publishes their
 * parsed replies through LiveData. Each run method first compares a stored time for its API tag
 * with a caller-given cache window. It then builds a timestamped signature string, hashes it and
 * calls Api inside a flow on the IO dispatcher. Replies whose code is "20000" go to that method's
 * own LiveData. Any other decoded reply, and any thrown failure wrapped as a LogoutModel.Response,
 * goes to the single shared error LiveData.
 */
package com.velmevex.nissancar.viewmodels

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.velmevex.NissanApp
import com.velmevex.nissancar.apiservice.APIs
import com.velmevex.nissancar.apiservice.Api
import com.velmevex.nissancar.extensions.DataStoreCore
import com.velmevex.nissancar.extensions.sha256
import com.velmevex.nissancar.models.BaseModel
import com.velmevex.nissancar.models.CheckInModel
import com.velmevex.nissancar.models.LogoutModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class CheckInViewModel : ViewModel() {

    /**
     * Each tag picks the stored time read for the cache check and supplies the path part of the
     * signature string, so the two calls never share a cache entry.
     */
    private val NissanStampApiTag: APIs = APIs.NissanStamp
    private val NissanStampResultApiTag: APIs = APIs.NissanStampResult

    /**
     * Shared by both calls: it receives server replies with a non-"20000" code as well as local
     * failures, which are wrapped with an empty code.
     */
    private val _error = MutableLiveData<BaseModel.ApiResponse>()
    val error: LiveData<BaseModel.ApiResponse> = _error

    private val _responseNissanStampData = MutableLiveData<CheckInModel.Response>()
    val responseNissanStampData: LiveData<CheckInModel.Response> = _responseNissanStampData

    private val _responseNissanStampResultData = MutableLiveData<CheckInModel.Response>()
    val responseNissanStampsResultData: LiveData<CheckInModel.Response> = _responseNissanStampResultData


    /**
     * cache is a window in milliseconds; with the default 0 the early return only happens if the
     * stored time lies in the future.
     */
    fun runNissanStampApi(cache: Long = 0L) {
        val readDisk = DataStoreCore(NissanApp.getInstance() as Context).readDisk(NissanStampApiTag)
        // Example: a stored time 1,000 ms ago with cache 5,000 gives 1,000 < 5,000, so the method
        // returns and nothing is posted to any LiveData.
        if (System.currentTimeMillis() - readDisk < cache) return
        // Seconds, not milliseconds; the same value goes into the signature and the timestamp
        // header, so the two agree.
        val timestamp = System.currentTimeMillis() / 1000
        // An empty default request is serialized into the signature even though nissanStamp
        // receives no body argument here.
        val request = CheckInModel.Request()
        val json = Gson().toJson(request)

        // Signature source; its SHA-256 hash is sent as a request header
        val token = "body=${json}&one-id=YOUR_ONE_ID&path=${NissanStampApiTag.raw}&secret=YOUR_SECRET&timestamp=$timestamp"

        viewModelScope.launch {
            flow<CheckInModel.Response> {
                val api = Api()
                val response = api.nissanStamp(
                    token = token.sha256(),
                    timestamp = timestamp.toString()
                )

                // A non-success status still tries to parse the error body as a Response, so a
                // parseable server error reaches collect and is routed by its code.
                if (!response.isSuccessful) {
                    val errorBody = response.errorBody()?.string()
                    if (errorBody.isNullOrEmpty()) {
                        throw Exception("HTTP ${response.code()}")
                    } else {
                        try {
                            emit(
                                Gson().fromJson(
                                    errorBody,
                                    object : TypeToken<CheckInModel.Response>() {}.type
                                )
                            )
                        } catch (e: Exception) {
                            // When the error body is not valid Response JSON, only the status code
                            // survives, e.g. "HTTP 500".
                            throw Exception("HTTP ${response.code()}")
                        }
                    }

                } else {
                    val body = response.body()?.string()
                    if (!body.isNullOrEmpty()) {
                        try {
                            emit(
                                Gson().fromJson(
                                    body,
                                    object : TypeToken<CheckInModel.Response>() {}.type
                                )
                            )
                        } catch (e: Exception) {
                            // A success status with a body that cannot be parsed ends in catch
                            // with this message rather than a Gson message.
                            throw Exception("Response Decode Error")
                        }
                    } else {
                        throw Exception("Response is empty")
                    }
                }
            }.flowOn(Dispatchers.IO)
                .catch { e ->
                    _error.value = LogoutModel.Response().also {
                        it.code = ""
                        it.message = e.localizedMessage
                    }

                }
                .collect {
                    // Only the exact string "20000" counts as success, even when the HTTP status
                    // was a success.
                    if (it.code == "20000") {
                        _responseNissanStampData.value = it
                    } else {
                        _error.value = it
                    }

                }
        }
    }

    /**
     * Unlike runNissanStampApi, the caller's request is both serialized into the signature and
     * sent as the call's data.
     */
    fun runNissanStampResultApi(request: CheckInModel.Request, cache: Long = 0L) {
        val readDisk = DataStoreCore(NissanApp.getInstance() as Context).readDisk(NissanStampResultApiTag)
        // Same cache rule as the stamp call, checked against the stored time for
        // NissanStampResult.
        if (System.currentTimeMillis() - readDisk < cache) return
        val timestamp = System.currentTimeMillis() / 1000
        val json = Gson().toJson(request)

        // Signature source; its SHA-256 hash is sent as a request header
        val token = "body=${json}&one-id=YOUR_ONE_ID&path=${NissanStampResultApiTag.raw}&secret=YOUR_SECRET&timestamp=$timestamp"

        viewModelScope.launch {
            // The parsing and error routing match runNissanStampApi; success goes to
            // _responseNissanStampResultData instead.
            flow<CheckInModel.Response> {
                val api = Api()
                val response = api.nissanStampResult(
                    data = request,
                    token = token.sha256(),
                    timestamp = timestamp.toString()
                )

                if (!response.isSuccessful) {
                    val errorBody = response.errorBody()?.string()
                    if (errorBody.isNullOrEmpty()) {
                        throw Exception("HTTP ${response.code()}")
                    } else {
                        try {
                            emit(
                                Gson().fromJson(
                                    errorBody,
                                    object : TypeToken<CheckInModel.Response>() {}.type
                                )
                            )
                        } catch (e: Exception) {
                            throw Exception("HTTP ${response.code()}")
                        }
                    }

                } else {
                    val body = response.body()?.string()
                    if (!body.isNullOrEmpty()) {
                        try {
                            emit(
                                Gson().fromJson(
                                    body,
                                    object : TypeToken<CheckInModel.Response>() {}.type
                                )
                            )
                        } catch (e: Exception) {
                            throw Exception("Response Decode Error")
                        }
                    } else {
                        throw Exception("Response is empty")
                    }
                }
            }.flowOn(Dispatchers.IO)
                .catch { e ->
                    _error.value = LogoutModel.Response().also {
                        it.code = ""
                        it.message = e.localizedMessage
                    }
                }
                .collect {
                    // A success code posts to the result LiveData; any other code shares _error
                    // with the stamp call.
                    if (it.code == "20000") {
                        _responseNissanStampResultData.value = it
                    } else {
                        _error.value = it
                    }

                }
        }
    }
}

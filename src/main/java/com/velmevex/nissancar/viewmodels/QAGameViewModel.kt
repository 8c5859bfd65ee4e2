/*
 * Fetches suggestion and quiz data and posts quiz or suggestion answers through signed HTTP calls,
 * exposing each outcome as LiveData for a screen to observe. Every public method follows the same
 * path: an optional freshness check against a stored time, building a SHA-256 signed token from
 * the request body, the API path and a seconds timestamp, then a flow that calls the API and
 * decodes the body with Gson on the IO dispatcher. Decoded responses reach the success LiveData
 * only when their code equals "20000". Any other code, and any thrown failure, goes to the shared
 * error LiveData instead. The four methods share these two result streams and the one error
 * stream, so observers cannot tell which call produced a value.
 */
package com.velmevex.nissancar.viewmodels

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
import com.velmevex.nissancar.models.LogoutModel
import com.velmevex.nissancar.models.NissanSuggestionsModel
import com.velmevex.nissancar.models.NissanSuggestionsResultModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

/**
 * Holds no request state between calls, so each method can be called again at any time and each
 * call launches its own coroutine in viewModelScope, which is cancelled when the ViewModel is
 * cleared.
 */
class QAGameViewModel : ViewModel() {

    /**
     * These API tags serve two roles: they are the key for the stored time read before a call, and
     * their raw value is the path segment inside the signing string.
     */
    private val NissanSuggestionsApiTag = APIs.NissanSuggestions
    private val NissanSuggestionsResultApiTag = APIs.NissanSuggestionsResult
    private val NissanQuizzesApiTag = APIs.NissanQuizzes
    private val NissanQuizzesResultApiTag = APIs.NissanQuizzesResult

    /**
     * This is the single sink for every failure from all four methods. It receives either a server
     * response whose code is not "20000" or a locally built response whose code is empty.
     */
    private val _error = MutableLiveData<BaseModel.ApiResponse>()
    val error: LiveData<BaseModel.ApiResponse> get() = _error

    /**
     * Successful results from both runNissanSuggestionsApi and runNissanQuizzesApi are posted
     * here.
     */
    private val _responseNissanSuggestionsData = MutableLiveData<NissanSuggestionsModel.Response>()
    val responseNissanSuggestionsData: LiveData<NissanSuggestionsModel.Response> get() = _responseNissanSuggestionsData

    /**
     * Successful results from both runNissanSuggestionsResultApi and runNissanQuizzesResultApi are
     * posted here.
     */
    private val _responseNissanSuggestionsResultData =
        MutableLiveData<NissanSuggestionsResultModel.Response>()
    val responseNissanSuggestionsResultData: LiveData<NissanSuggestionsResultModel.Response> get() = _responseNissanSuggestionsResultData

    /**
     * Takes cache as a window in the same unit as the difference between currentTimeMillis and the
     * stored value. With the default of 0, the call is skipped only if the stored value lies in
     * the future.
     */
    fun runNissanSuggestionsApi(cache: Long = 0) {
        val dataStore = DataStoreCore(NissanApp.getInstance()).readDisk(NissanSuggestionsApiTag)
        // Skips the request when the stored time is still inside the window. For example, a stored
        // value of 1_000_000, a current time of 1_030_000 and a cache of 60_000 give 30_000 <
        // 60_000, so the method returns without any network call or LiveData update.
        if (System.currentTimeMillis() - dataStore < cache) return

        // The timestamp is in whole seconds. The same value goes into the signing string and the
        // timestamp argument, so both sides see the same number.
        val time = System.currentTimeMillis() / 1000
        val request = NissanSuggestionsModel.Request()
        // The request is serialized only to build the signing string; this call sends just the
        // token and timestamp.
        val body = Gson().toJson(request)
        // Signing string; its SHA-256 hash is sent together with the timestamp
        val token =
            "body=$body&one-id=YOUR_ONE_ID&path=${NissanSuggestionsApiTag.raw}&secret=YOUR_SECRET&timestamp=$time"
        // The string is hashed here, outside the flow, so the token is fixed before the coroutine
        // starts.
        viewModelScope.launch {
            // Everything inside this builder runs on Dispatchers.IO because of the flowOn below.
            // Any exception thrown here ends the flow and is handled by catch.
            flow<NissanSuggestionsModel.Response> {
                val response =
                    Api().nissanSuggestions(token = token.sha256(), timestamp = time.toString())
                // A failed HTTP status can still carry a JSON body in the normal response shape.
                // That body is decoded and emitted so that its own code and message reach the
                // error LiveData through collect.
                if (!response.isSuccessful) {
                    val err = response.errorBody()?.string()
                    // With no error body there is nothing to decode, so only the status number is
                    // reported, for example "HTTP 500".
                    if (err.isNullOrEmpty()) {
                        throw Exception("HTTP ${response.code()}")
                    }
                    // A non-JSON error body, such as an HTML page, makes Gson throw. That case is
                    // reduced to the status code message rather than the parser's text.
                    try {
                        val decodedResponse =
                            Gson().fromJson<NissanSuggestionsModel.Response>(
                                err, object : TypeToken<NissanSuggestionsModel.Response>() {}.type
                            )
                        emit(decodedResponse)
                    } catch (e: Exception) {
                        throw Exception("HTTP ${response.code()}")
                    }
                } else {
                    // An absent or empty success body is treated as a failure by the elvis branch,
                    // so a 2xx reply never completes silently without emitting.
                    response.body()?.string()?.takeIf { it.isNotEmpty() }?.let {
                        try {
                            val decodedResponse =
                                Gson().fromJson<NissanSuggestionsModel.Response>(
                                    it, object : TypeToken<NissanSuggestionsModel.Response>() {}.type
                                )
                            emit(decodedResponse)
                        } catch (e: Exception) {
                            throw Exception("Response Decode Error")
                        }
                    } ?: kotlin.run {
                        throw Exception("Response is empty")
                    }
                }
            }.flowOn(Dispatchers.IO)
                .catch {
                    // Failures are wrapped in a response object so that observers of error handle
                    // one type. The empty code separates local failures from server-sent codes.
                    val err = LogoutModel.Response()
                    err.code = ""
                    err.message = it.localizedMessage
                    _error.value = err
                }
                .collect {
                    // Only this exact code string counts as success. Any other value, including
                    // one decoded from an error body, is routed to error.
                    if (it.code == "20000") {
                        _responseNissanSuggestionsData.value = it
                    } else {
                        _error.value = it
                    }
                }
        }
    }

    /**
     * Unlike the fetch methods, this one sends the caller's request as the call data, and the same
     * request is serialized into the signing string so that the signature covers exactly what is
     * sent.
     */
    fun runNissanSuggestionsResultApi(
        request: NissanSuggestionsResultModel.Request,
        cache: Long = 0
    ) {
        val dataStore =
            DataStoreCore(NissanApp.getInstance()).readDisk(NissanSuggestionsResultApiTag)
        // This uses the same freshness rule as the other methods, keyed by its own tag.
        if (System.currentTimeMillis() - dataStore < cache) return

        val time = System.currentTimeMillis() / 1000
        // Gson produces the body text that is signed. The request object is then passed separately
        // to the API call, which must serialize it the same way for the signature to match.
        val body = Gson().toJson(request)
        val token =
            "body=$body&one-id=YOUR_ONE_ID&path=${NissanSuggestionsResultApiTag.raw}&secret=YOUR_SECRET&timestamp=$time"
        viewModelScope.launch {
            flow<NissanSuggestionsResultModel.Response> {
                val response =
                    Api().nissanSuggestionsResult(
                        data = request,
                        token = token.sha256(),
                        timestamp = time.toString()
                    )
                if (!response.isSuccessful) {
                    val err = response.errorBody()?.string()
                    if (err.isNullOrEmpty()) {
                        throw Exception("HTTP ${response.code()}")
                    }
                    try {
                        val decodedResponse =
                            Gson().fromJson<NissanSuggestionsResultModel.Response>(
                                err, object : TypeToken<NissanSuggestionsResultModel.Response>() {}.type
                            )
                        emit(decodedResponse)
                    } catch (e: Exception) {
                        throw Exception("HTTP ${response.code()}")
                    }
                } else {
                    response.body()?.string()?.takeIf { it.isNotEmpty() }?.let {
                        try {
                            val decodedResponse =
                                Gson().fromJson<NissanSuggestionsResultModel.Response>(
                                    it, object : TypeToken<NissanSuggestionsResultModel.Response>() {}.type
                                )
                            emit(decodedResponse)
                        } catch (e: Exception) {
                            throw Exception("Response Decode Error")
                        }
                    } ?: kotlin.run {
                        throw Exception("Response is empty")
                    }
                }
            }.flowOn(Dispatchers.IO)
                .catch {
                    val err = LogoutModel.Response()
                    err.code = ""
                    err.message = it.localizedMessage
                    _error.value = err
                }
                .collect {
                    if (it.code == "20000") {
                        _responseNissanSuggestionsResultData.value = it
                    } else {
                        _error.value = it
                    }
                }
        }
    }

    /**
     * This method fetches quiz data with the suggestions request and response types, and posts
     * success into responseNissanSuggestionsData.
     */
    fun runNissanQuizzesApi(cache: Long = 0) {
        val dataStore = DataStoreCore(NissanApp.getInstance()).readDisk(NissanQuizzesApiTag)
        if (System.currentTimeMillis() - dataStore < cache) return

        val time = System.currentTimeMillis() / 1000
        // It sends an empty suggestions request, which is only used in the signing string, as in
        // runNissanSuggestionsApi.
        val request = NissanSuggestionsModel.Request()
        val body = Gson().toJson(request)
        val token =
            "body=$body&one-id=YOUR_ONE_ID&path=${NissanQuizzesApiTag.raw}&secret=YOUR_SECRET&timestamp=$time"
        viewModelScope.launch {
            flow<NissanSuggestionsModel.Response> {
                val response =
                    Api().nissanQuizzes(token = token.sha256(), timestamp = time.toString())
                if (!response.isSuccessful) {
                    val err = response.errorBody()?.string()
                    if (err.isNullOrEmpty()) {
                        throw Exception("HTTP ${response.code()}")
                    }
                    try {
                        val decodedResponse =
                            Gson().fromJson<NissanSuggestionsModel.Response>(
                                err, object : TypeToken<NissanSuggestionsModel.Response>() {}.type
                            )
                        emit(decodedResponse)
                    } catch (e: Exception) {
                        throw Exception("HTTP ${response.code()}")
                    }
                } else {
                    response.body()?.string()?.takeIf { it.isNotEmpty() }?.let {
                        try {
                            val decodedResponse =
                                Gson().fromJson<NissanSuggestionsModel.Response>(
                                    it, object : TypeToken<NissanSuggestionsModel.Response>() {}.type
                                )
                            emit(decodedResponse)
                        } catch (e: Exception) {
                            throw Exception("Response Decode Error")
                        }
                    } ?: kotlin.run {
                        throw Exception("Response is empty")
                    }
                }
            }.flowOn(Dispatchers.IO)
                .catch {
                    val err = LogoutModel.Response()
                    err.code = ""
                    err.message = it.localizedMessage
                    _error.value = err
                }
                .collect {
                    if (it.code == "20000") {
                        // Quiz results share this LiveData with suggestion results, so a later
                        // call of either method overwrites the other's value.
                        _responseNissanSuggestionsData.value = it
                    } else {
                        _error.value = it
                    }
                }
        }
    }

    /**
     * This method posts quiz answers with the suggestions-result request and response types,
     * signed with the quizzes-result path.
     */
    fun runNissanQuizzesResultApi(
        request: NissanSuggestionsResultModel.Request,
        cache: Long = 0
    ) {
        val dataStore =
            DataStoreCore(NissanApp.getInstance()).readDisk(NissanQuizzesResultApiTag)
        if (System.currentTimeMillis() - dataStore < cache) return

        val time = System.currentTimeMillis() / 1000
        // Here too, the body text signed is the caller's request as Gson serializes it.
        val body = Gson().toJson(request)
        val token =
            "body=$body&one-id=YOUR_ONE_ID&path=${NissanQuizzesResultApiTag.raw}&secret=YOUR_SECRET&timestamp=$time"
        viewModelScope.launch {
            flow<NissanSuggestionsResultModel.Response> {
                val response =
                    Api().nissanQuizzesResult(
                        data = request,
                        token = token.sha256(),
                        timestamp = time.toString()
                    )
                if (!response.isSuccessful) {
                    val err = response.errorBody()?.string()
                    if (err.isNullOrEmpty()) {
                        throw Exception("HTTP ${response.code()}")
                    }
                    try {
                        val decodedResponse =
                            Gson().fromJson<NissanSuggestionsResultModel.Response>(
                                err, object : TypeToken<NissanSuggestionsResultModel.Response>() {}.type
                            )
                        emit(decodedResponse)
                    } catch (e: Exception) {
                        throw Exception("HTTP ${response.code()}")
                    }
                } else {
                    response.body()?.string()?.takeIf { it.isNotEmpty() }?.let {
                        try {
                            val decodedResponse =
                                Gson().fromJson<NissanSuggestionsResultModel.Response>(
                                    it, object : TypeToken<NissanSuggestionsResultModel.Response>() {}.type
                                )
                            emit(decodedResponse)
                        } catch (e: Exception) {
                            throw Exception("Response Decode Error")
                        }
                    } ?: kotlin.run {
                        throw Exception("Response is empty")
                    }
                }
            }.flowOn(Dispatchers.IO)
                .catch {
                    val err = LogoutModel.Response()
                    err.code = ""
                    err.message = it.localizedMessage
                    _error.value = err
                }
                .collect {
                    if (it.code == "20000") {
                        // Quiz-result successes share this LiveData with
                        // runNissanSuggestionsResultApi, so the last successful call of either
                        // method wins.
                        _responseNissanSuggestionsResultData.value = it
                    } else {
                        _error.value = it
                    }
                }
        }
    }
}

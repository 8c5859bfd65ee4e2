/*
 * Fetches a scratch card and submits a scratch card result through signed API calls, and publishes
 * the outcomes as LiveData. Each public method can first skip its call when a stored timestamp for
 * the scratch card tag falls inside the given cache window. Otherwise it builds a SHA-256 token
 * over the JSON body, the path and a timestamp in seconds, then collects the request flow in
 * viewModelScope with the network work on Dispatchers.IO. Code 20000 goes to that method's own
 * LiveData, while other codes and thrown exceptions go to the shared error LiveData.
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
import com.velmevex.nissancar.models.ScratchCardModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class ScratchCardViewModel : ViewModel() {

    /**
     * Both methods use this tag for the cache timestamp lookup and the signed path, so they read
     * the same stored timestamp.
     */
    private val ApiTag: APIs = APIs.NissanScratchCard

    /**
     * Both methods post non-20000 responses and caught exceptions here, so this stream alone does
     * not show which call failed.
     */
    private val _error = MutableLiveData<BaseModel.ApiResponse>()
    val error: LiveData<BaseModel.ApiResponse> = _error

    private val _responseNissanScratchCardData = MutableLiveData<ScratchCardModel.Response>()
    val responseNissanScratchCardData: LiveData<ScratchCardModel.Response> = _responseNissanScratchCardData

    private val _responseNissanScratchCardResultData = MutableLiveData<ScratchCardModel.Response>()
    val responseNissanScratchCardResultData: LiveData<ScratchCardModel.Response> = _responseNissanScratchCardResultData

    fun runNissanScratchCardApi(cache: Long = 0) {
        val timestamp = DataStoreCore(NissanApp.getInstance()).readDisk(ApiTag)
        // Elapsed milliseconds since the stored stamp. With the default cache of 0 the call always
        // goes ahead unless the clock moved backwards. With a cache of 60000 and a stamp 30000 ms
        // old, it returns early with no network call and no LiveData update.
        if ((System.currentTimeMillis() - timestamp) < cache) {
            return
        }

        // This is in seconds, not milliseconds, and the same value is hashed into the token and
        // sent as the timestamp parameter, so the two stay in step.
        val currentTimestamp: Long = System.currentTimeMillis() / 1000
        val request = ScratchCardModel.Request().apply { }

        // This JSON is only hashed into the token; the call below sends no body.
        val body: String = Gson().toJson(request)
        // Request parameters whose SHA-256 hash is sent as the token
        val mountedString: String =
            String.format(
                "body=%s&one-id=YOUR_ONE_ID&path=%s&secret=YOUR_SECRET&timestamp=%s",
                body, ApiTag.raw, currentTimestamp
            )
        viewModelScope.launch {
            // flowOn moves only the upstream request to IO, so the catch block and collect run on
            // viewModelScope's dispatcher, where setting value directly is allowed.
            val apiFlow: Flow<ScratchCardModel.Response> = apiRequestFlow<ScratchCardModel.Response> { AI ->
                AI.nissanScratchCard(
                    token = mountedString.sha256(),
                    timestamp = currentTimestamp.toString(),
                )
            }.flowOn(Dispatchers.IO)
                .catch {
                    // Turns any exception into an error response with an empty code and the
                    // exception's message. Because catch emits nothing, collect gets no value for
                    // a failed request.
                    LogoutModel.Response()
                        .apply {
                            code = ""
                            message = it.localizedMessage
                            _error.value = this
                        }
                }
            apiFlow.collect {
                // Only the exact string 20000 counts as success, and any other code, including
                // empty, is routed to error.
                when (it.code) {
                    "20000" -> {
                        _responseNissanScratchCardData.value = it
                    }
                    else -> {
                        _error.value = it
                    }
                }
            }
        }
    }

    fun runNissanScratchCardResultApi(request: ScratchCardModel.Request, cache: Long = 0) {
        val timestamp = DataStoreCore(NissanApp.getInstance()).readDisk(ApiTag)
        if ((System.currentTimeMillis() - timestamp) < cache) {
            return
        }

        val currentTimestamp: Long = System.currentTimeMillis() / 1000

        // The caller's request is both serialized into the signed string and sent as the body, so
        // the token covers the data actually sent.
        val body: String = Gson().toJson(request)
        // Request parameters whose SHA-256 hash is sent as the token
        val mountedString: String =
            String.format(
                "body=%s&one-id=YOUR_ONE_ID&path=%s&secret=YOUR_SECRET&timestamp=%s",
                body, ApiTag.raw, currentTimestamp
            )
        viewModelScope.launch {
            val apiFlow: Flow<ScratchCardModel.Response> = apiRequestFlow<ScratchCardModel.Response> { AI ->
                AI.nissanScratchCardResult(
                    data = request,
                    token = mountedString.sha256(),
                    timestamp = currentTimestamp.toString()
                )
            }.flowOn(Dispatchers.IO)
                .catch {
                    LogoutModel.Response()
                        .apply {
                            code = ""
                            message = it.localizedMessage
                            _error.value = this
                        }
                }
            apiFlow.collect {
                when (it.code) {
                    "20000" -> {
                        _responseNissanScratchCardResultData.value = it
                    }
                    else -> {
                        _error.value = it
                    }
                }
            }
        }
    }

}

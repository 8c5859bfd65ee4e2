/*
 * Downloads the oil price table without signing or a cache check, then publishes the decoded rows.
 * runApi builds its own flow in which each failing step throws. flowOn moves the request and
 * decoding to Dispatchers.IO, and catch turns any throw into an error with an empty code.
 */
package com.velmevex.nissancar.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.velmevex.nissancar.apiservice.Api
import com.velmevex.nissancar.models.BaseModel
import com.velmevex.nissancar.models.LogoutModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

/**
 * The CPC list price table: a plain JSON array of rows (product name, price, ...), unsigned and
 * with no envelope, so any 2xx body that decodes is the answer.
 */
class GetOilPricesViewModel : ViewModel() {

    private val _error = MutableLiveData<BaseModel.ApiResponse>()
    val error: LiveData<BaseModel.ApiResponse> = _error

    private val _responseData = MutableLiveData<List<Map<String, Any?>>>()
    val responseData: LiveData<List<Map<String, Any?>>> = _responseData

    fun runApi() {
        viewModelScope.launch {
            flow {
                val response = Api().getOilPrices()
                // For example, a 404 is thrown as "HTTP 404" and the body is never read.
                if (!response.isSuccessful) throw Exception("HTTP ${response.code()}")
                // string() reads the whole body into memory. A null body counts as empty below.
                val body = response.body()?.string()
                if (body.isNullOrEmpty()) throw Exception("Response is empty")
                val rows: List<Map<String, Any?>> = try {
                    // Under Gson's default settings, numbers in these maps decode as Double, so a
                    // price of 30 arrives as 30.0.
                    Gson().fromJson(body, object : TypeToken<List<Map<String, Any?>>>() {}.type)
                } catch (e: Exception) {
                    // The Gson cause is dropped; only this fixed message reaches error.
                    throw Exception("Response Decode Error")
                }
                emit(rows)
            }.flowOn(Dispatchers.IO)
                .catch {
                    LogoutModel.Response().apply {
                        code = ""
                        message = it.localizedMessage
                        _error.value = this
                    }
                }
                .collect { _responseData.value = it }
        }
    }
}

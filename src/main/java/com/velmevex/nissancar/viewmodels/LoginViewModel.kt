/*
 * Signs in with an account and password and reports the outcome through two LiveData fields that
 * both carry LoginModel.Response. runApi builds a request with credentials, device and app details
 * and a push token. It signs the request JSON with the path and a seconds timestamp, then sends it
 * from viewModelScope with the network part on Dispatchers.IO. Only a "20000" reply calls
 * writeDisk for the value the cache check reads.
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
import com.velmevex.nissancar.extensions.encryptOneIdPassword
import com.velmevex.nissancar.extensions.sha256
import com.velmevex.nissancar.models.LoginModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

/** Logs in with an account (phone) and password; the password goes out hashed with the time. The result (or the 9SO13 error) may carry the old member data, kept in app.oldMember. */
class LoginViewModel : ViewModel() {
    private val ApiTag: APIs = APIs.Login

    /**
     * Uses LoginModel.Response instead of BaseModel.ApiResponse, so error observers can read the
     * result fields of a refused login.
     */
    private val _error = MutableLiveData<LoginModel.Response>()
    val error: LiveData<LoginModel.Response> = _error

    private val _responseData = MutableLiveData<LoginModel.Response>()
    val responseData: LiveData<LoginModel.Response> = _responseData

    fun runApi(account: String, password: String, fcmToken: String, cache: Long = 0) {
        val dataStore = DataStoreCore(NissanApp.getInstance())
        if (System.currentTimeMillis() - dataStore.readDisk(ApiTag) < cache) return
        val timestamp = System.currentTimeMillis() / 1000
        val request = LoginModel.Request().apply {
            this.account = account
            // The same seconds timestamp goes into the password transform, the signed string and
            // the timestamp argument, so all three come from this one reading.
            this.password = password.encryptOneIdPassword("$timestamp")
            oneId = "YOUR_ONE_ID"
            oneSecret = "YOUR_SECRET"
            appVersion = "5.0.6"
            osVersion = android.os.Build.VERSION.RELEASE
            deviceType = "android"
            brand = "Nissan"
            countryCode = "886"
            deviceId = app.deviceUuid
            // An empty fcmToken argument falls back to app.fcmToken, and to an empty string if
            // that is null.
            this.fcmToken = fcmToken.ifEmpty { app.fcmToken ?: "" }
        }
        val body = Gson().toJson(request)
        val sign = "body=$body&one-id=YOUR_ONE_ID&path=${ApiTag.raw}&secret=YOUR_SECRET&timestamp=$timestamp".sha256()
        viewModelScope.launch {
            apiRequestFlow<LoginModel.Response> { AI ->
                AI.login(request, token = sign, timestamp = "$timestamp")
            }.flowOn(Dispatchers.IO)
                .catch { e ->
                    _error.value = LoginModel.Response().apply {
                        code = ""
                        message = e.localizedMessage
                    }
                }
                .collect {
                    // Runs before the code check, on success and error alike, and only overwrites
                    // app.oldMember when the reply carries one.
                    it.result?.oldMember?.let { old -> app.oldMember = old }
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

/*
 * Holds three life-circle queries for one screen group: the main page, the app sliders and the
 * member's profile. Each query has its own LiveData, and all of them share a single error stream.
 * Every run method builds a request model and hands it to the private call helper. The helper
 * applies the cache check, signs the request JSON with the endpoint path and a seconds timestamp,
 * runs the Retrofit call through apiRequestFlow on the IO dispatcher, and routes the reply: code
 * "20000" goes to that query's LiveData, everything else goes to error. Because error is shared,
 * an observer cannot tell from it alone which query failed.
 */
package com.velmevex.nissancar.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.velmevex.NissanApp
import com.velmevex.nissancar.apiservice.APIs
import com.velmevex.nissancar.apiservice.ApiInterface
import com.velmevex.nissancar.apiservice.apiRequestFlow
import com.velmevex.nissancar.extensions.DataStoreCore
import com.velmevex.nissancar.extensions.sha256
import com.velmevex.nissancar.models.AppSlidersModel
import com.velmevex.nissancar.models.BaseModel
import com.velmevex.nissancar.models.GetLifeCircleProfileModel
import com.velmevex.nissancar.models.LifeCircleMainPageModel
import com.velmevex.nissancar.models.LogoutModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

/**
 * The life circle, shared by the activity's screens: its page (a post, a category, the member's
 * profile pages or the start page), the home sliders and the member's counts. All calls report
 * failures through the one error stream.
 */
class SocialVIewModel : ViewModel() {

    private val _error = MutableLiveData<BaseModel.ApiResponse>()
    val error: LiveData<BaseModel.ApiResponse> = _error

    /**
     * The property error already compiles to a JVM getter named getError, so this function needs
     * another JVM name to avoid a signature clash. Kotlin callers write getError(), while Java
     * callers see errorLiveData().
     */
    @JvmName("errorLiveData")
    fun getError(): LiveData<BaseModel.ApiResponse> = error

    /**
     * This stream has no public property; it is reached only through the getter function below.
     */
    private val _lifeCircleMainPageResponseData = MutableLiveData<LifeCircleMainPageModel.Response>()
    fun getLifeCircleMainPageResponseData(): LiveData<LifeCircleMainPageModel.Response> = _lifeCircleMainPageResponseData

    private val _appSlidersResponseData = MutableLiveData<AppSlidersModel.Response>()
    val appSlidersResponseData: LiveData<AppSlidersModel.Response> = _appSlidersResponseData

    private val _getLifeCircleProfileResponseData = MutableLiveData<GetLifeCircleProfileModel.Response>()
    val getLifeCircleProfileResponseData: LiveData<GetLifeCircleProfileModel.Response> = _getLifeCircleProfileResponseData

    /** A missing argument is sent as an empty query value. */
    fun runLifeCircleMainPageApi(postId: String? = null, categoryId: String? = null, type: String? = null, profileType: String? = null, cache: Long = 0) {
        // Each null argument becomes "". For example, runLifeCircleMainPageApi(postId = "12")
        // signs and sends postId "12" with categoryId, type and profileType all "".
        val request = LifeCircleMainPageModel.Request().apply {
            this.postId = postId ?: ""
            this.categoryId = categoryId ?: ""
            this.type = type ?: ""
            this.profileType = profileType ?: ""
        }
        // The request object is what gets signed. Its four fields are then passed as separate
        // arguments, with type going in as pType, so the signed values and the sent values come
        // from the same object.
        call(APIs.LifeCircleMainPage, request, cache, _lifeCircleMainPageResponseData) { api, token, timestamp ->
            api.lifeCircleMainPage(postId = request.postId, categoryId = request.categoryId, pType = request.type,
                profileType = request.profileType, token = token, timestamp = timestamp)
        }
    }

    fun runAppSlidersApi(cache: Long = 0) {
        // A request model with no fields set is signed, and only the token and timestamp are
        // passed to the call.
        call(APIs.AppSliders, AppSlidersModel.Request(), cache, _appSlidersResponseData) { api, token, timestamp ->
            api.appSliders(token = token, timestamp = timestamp)
        }
    }

    /**
     * This query follows the same pattern as the sliders: an empty request model is signed, and
     * the reply lands in the profile stream.
     */
    fun runGetLifeCircleProfileApi(cache: Long = 0) {
        call(APIs.GetLifeCircleProfile, GetLifeCircleProfileModel.Request(), cache, _getLifeCircleProfileResponseData) { api, token, timestamp ->
            api.getLifeCircleProfile(token = token, timestamp = timestamp)
        }
    }

    /** Signs the request's JSON for the path, runs the call and routes code "20000" to target. */
    private inline fun <reified T : BaseModel.ApiResponse> call(
        tag: APIs, request: BaseModel.ApiRequest, cache: Long, target: MutableLiveData<T>,
        crossinline send: suspend (ApiInterface, String, String) -> retrofit2.Response<okhttp3.ResponseBody>
    ) {
        // The method returns early when the time stored under this tag is less than cache
        // milliseconds ago. With the default cache of 0 this happens only if the stored time is
        // ahead of the clock.
        if (System.currentTimeMillis() - DataStoreCore(NissanApp.getInstance()).readDisk(tag) < cache) return
        val timestamp = System.currentTimeMillis() / 1000
        val body = Gson().toJson(request)
        // The token is the sha256 of body, one-id, path, secret and timestamp joined in that fixed
        // order. The lambda receives it together with the same timestamp as a string.
        val token = "body=$body&one-id=YOUR_ONE_ID&path=${tag.raw}&secret=YOUR_SECRET&timestamp=$timestamp".sha256()
        viewModelScope.launch {
            // Because the function is inline, the reified T lets apiRequestFlow know the reply
            // type for each caller. send must be crossinline because it is invoked inside the
            // launched coroutine rather than directly in this function.
            val flow: Flow<T> = apiRequestFlow<T> { send(it, token, "$timestamp") }
            // The request runs on IO while collection stays in viewModelScope, so setting
            // target.value and _error.value happens on the main thread.
            flow.flowOn(Dispatchers.IO)
                .catch { e -> _error.value = LogoutModel.Response().apply { code = ""; message = e.localizedMessage } }
                .collect { if (it.code == "20000") target.value = it else _error.value = it }
        }
    }
}

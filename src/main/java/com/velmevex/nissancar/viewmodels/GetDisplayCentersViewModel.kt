/*
 * Searches display centres near a zip code or location within a fixed radius. runApi honours the
 * cache window and resolves the city id from the district list held in app.cities. It signs a JSON
 * of all query values with the endpoint path and a seconds timestamp, then sends the same values
 * as call parameters in viewModelScope on the IO dispatcher. The result, typed as a store list,
 * reaches responseData for code "20000"; other codes and exceptions reach error on the main
 * thread.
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
import com.velmevex.nissancar.app
import com.velmevex.nissancar.extensions.DataStoreCore
import com.velmevex.nissancar.extensions.sha256
import com.velmevex.nissancar.models.BaseModel
import com.velmevex.nissancar.models.GetStoresModel
import com.velmevex.nissancar.models.LogoutModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

/**
 * Each call publishes either to its own response LiveData or to the shared error LiveData.
 */
class GetDisplayCentersViewModel : ViewModel() {

    private val ApiTag: APIs = APIs.GetDisplayCenters

    private val _error = MutableLiveData<BaseModel.ApiResponse>()
    val error: LiveData<BaseModel.ApiResponse> = _error

    private val _responseData = MutableLiveData<GetStoresModel.Response>()
    val responseData: LiveData<GetStoresModel.Response> = _responseData

    fun runApi(zipCode: String, latitude: Double, longitude: Double, cache: Long = 0) {
        val timestamp = DataStoreCore(NissanApp.getInstance()).readDisk(ApiTag)
        if ((System.currentTimeMillis() - timestamp) < cache) {
            return
        }
        // Seconds: the same value is signed and sent as ONE-TIMESTAMP.
        val currentTimestamp: Long = System.currentTimeMillis() / 1000
        // The city is the one whose districts hold the zip code; a search by location has none.
        val cityId = app.cities.firstOrNull { c -> c.districts.any { it.zipCode == zipCode } }?.id ?: ""
        // A GET signs the JSON of its query.
        val body: String = Gson().toJson(linkedMapOf("zipCode" to zipCode, "cityId" to cityId, "latitude" to "$latitude", "longitude" to "$longitude", "radius" to "$RADIUS"))
        // app.cities is filled by GetAllCityDistrictsViewModel, so before that succeeds the search
        // sends an empty cityId. Example: zip "300" found in the districts of city "7" gives
        // cityId "7", and an unknown zip gives "".
        val mountedString: String =
            String.format(
                "body=%s&one-id=YOUR_ONE_ID&path=%s&secret=YOUR_SECRET&timestamp=%s",
                body, ApiTag.raw, currentTimestamp
            )
        viewModelScope.launch {
            // These parameters match the signed JSON. Latitude and longitude are sent as
            // Double.toString text, e.g. 25.0 becomes "25.0", and the JSON holds RADIUS as the
            // string "30" while the call passes the Int 30.
            apiRequestFlow<GetStoresModel.Response> { AI ->
                AI.getDisplayCenters(zipCode = zipCode, cityId = cityId, latitude = "$latitude", longitude = "$longitude", radius = RADIUS, token = mountedString.sha256(), timestamp = currentTimestamp.toString())
            }.flowOn(Dispatchers.IO)
                .catch {
                    LogoutModel.Response().apply {
                        code = ""
                        message = it.localizedMessage
                        _error.value = this
                    }
                }
                .collect {
                    when (it.code) {
                        "20000" -> {
                            _responseData.value = it
                        }
                        else -> _error.value = it
                    }
                }
        }
    }

    /**
     * RADIUS is shared by the signed JSON and the call, so changing it changes both the query and
     * the token.
     */
    companion object {
        /** Search radius around the location, in km. */
        const val RADIUS = 30
    }
}

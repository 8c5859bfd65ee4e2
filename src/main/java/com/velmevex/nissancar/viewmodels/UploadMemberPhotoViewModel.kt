/*
 * Uploads a bitmap as the member's photo. runApi compresses it to JPEG and builds a one-part
 * multipart form. It renders that form to text and signs it with SHA-256 along with the path and a
 * timestamp in seconds. It then sends the same form object through apiRequestFlow on
 * Dispatchers.IO. A success here writes no time to disk; the cache check only reads whatever time
 * is stored under ApiTag.
 */
package com.velmevex.nissancar.viewmodels

import android.graphics.Bitmap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velmevex.NissanApp
import com.velmevex.nissancar.apiservice.APIs
import com.velmevex.nissancar.apiservice.apiRequestFlow
import com.velmevex.nissancar.extensions.DataStoreCore
import com.velmevex.nissancar.extensions.sha256
import com.velmevex.nissancar.models.BaseModel
import com.velmevex.nissancar.models.LogoutModel
import com.velmevex.nissancar.models.UploadMemberPhotoModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import okio.Buffer
import java.io.ByteArrayOutputStream

/**
 * Uploads the picked avatar as a JPEG in the multipart part "image". The signature covers the
 * multipart body as it is sent. A "20000" answer goes to responseData, anything else to error.
 */
class UploadMemberPhotoViewModel : ViewModel() {

    private val ApiTag: APIs = APIs.UploadMemberPhoto

    private val _error = MutableLiveData<BaseModel.ApiResponse>()
    val error: LiveData<BaseModel.ApiResponse> = _error

    private val _responseData = MutableLiveData<UploadMemberPhotoModel.Response>()
    val responseData: LiveData<UploadMemberPhotoModel.Response> = _responseData

    fun runApi(bitmap: Bitmap, cache: Long = 0) {
        if (System.currentTimeMillis() - DataStoreCore(NissanApp.getInstance()).readDisk(ApiTag) < cache) return
        val timestamp = System.currentTimeMillis() / 1000
        // Compression at quality 90 runs on the calling thread, before the coroutine starts.
        val jpeg = ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }.toByteArray()
        val request = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("image", "photo.jpeg", jpeg.toRequestBody("image/jpeg".toMediaType()))
            .build()
        // Writing the built form into a Buffer gives the exact bytes, boundary included, that this
        // request object will send. Passing the same object to uploadMemberPhoto keeps the signed
        // text and the sent body alike; a newly built form would carry a different random
        // boundary.
        val body = String(Buffer().also { request.writeTo(it) }.readByteArray(), Charsets.UTF_8)
        val token = "body=$body&one-id=YOUR_ONE_ID&path=${ApiTag.raw}&secret=YOUR_SECRET&timestamp=$timestamp".sha256()
        viewModelScope.launch {
            apiRequestFlow<UploadMemberPhotoModel.Response> { AI ->
                AI.uploadMemberPhoto(data = request, token = token, timestamp = timestamp.toString())
            }.flowOn(Dispatchers.IO)
                .catch {
                    _error.value = LogoutModel.Response().apply {
                        code = ""
                        // The exception's message may be null, and the code is left empty.
                        message = it.localizedMessage
                    }
                }
                .collect {
                    if (it.code == "20000") _responseData.value = it else _error.value = it
                }
        }
    }
}

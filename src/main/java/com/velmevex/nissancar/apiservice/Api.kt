package com.velmevex.nissancar.apiservice

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.velmevex.nissancar.app
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

private var client: ApiInterface? = null
private var clientBaseUrl: String? = null

/**
 * The app API's address: the setting nissancar.appApiBase, else the server of
 * app.currentEnvironment.
 */
fun appApiBaseUrl(): String = System.getProperty(
    "nissancar.appApiBase",
    when (app.currentEnvironment) {
        "Dev" -> "https://app-dev.autoapp.example/"
        "Uat" -> "https://app-uat.autoapp.example/"
        else -> "https://app.autoapp.example/"
    }
)

/** The one Retrofit client on ApiInterface; request bodies go out as Gson JSON. */
@Synchronized
fun Api(): ApiInterface {
    val baseUrl = appApiBaseUrl()
    if (client == null || clientBaseUrl != baseUrl) {
        client = Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ApiInterface::class.java)
        clientBaseUrl = baseUrl
    }
    return client!!
}

/**
 * Runs one call on Api() and emits its decoded envelope: a failed status whose error body decodes
 * is emitted too; otherwise the failure is thrown as "HTTP <code>", "Response is empty" or
 * "Response Decode Error".
 */
inline fun <reified T> apiRequestFlow(crossinline call: suspend (ApiInterface) -> Response<ResponseBody>): Flow<T> =
    flow {
        val response = call(Api())
        val type = object : TypeToken<T>() {}.type
        if (!response.isSuccessful) {
            val errorBody = response.errorBody()?.string()
            val decoded: T? = try {
                if (errorBody.isNullOrEmpty()) null else Gson().fromJson<T>(errorBody, type)
            } catch (e: Exception) {
                null
            }
            emit(decoded ?: throw Exception("HTTP ${response.code()}"))
        } else {
            val body = response.body()?.string()
            if (body.isNullOrEmpty()) throw Exception("Response is empty")
            val decoded: T = try {
                Gson().fromJson(body, type)
            } catch (e: Exception) {
                throw Exception("Response Decode Error")
            }
            emit(decoded)
        }
    }

/*
 * Declares the Retrofit service for the app's backend: each suspend method maps to one HTTP GET or
 * POST, and Retrofit's runtime proxy builds the request from the annotated parameters. Every call
 * returns the raw Response<ResponseBody>, so checking the status, parsing the JSON and closing the
 * body are left to the caller. Every method except getOilPrices takes a caller-computed
 * ONE-SIGNATURE and ONE-TIMESTAMP and adds a fixed ONE-ID and App-Brand header by default, and
 * most also build a bearer Authorization header from app.token each time they are called. GET
 * methods carry their path in a defaulted @Url parameter, while POST methods put it in the
 * annotation and send a body converted by the Retrofit instance's converter.
 */
package com.velmevex.nissancar.apiservice

import com.velmevex.nissancar.app
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

interface ApiInterface {
    /**
     * No Authorization parameter exists here, so this policy fetch can be made before sign-in. The
     * req object is handed to whatever converter the Retrofit instance has, and its shape is not
     * constrained by this signature. The member-side counterpart at /app/member/getPolicy sends
     * the bearer token.
     */
    @POST("/app/auth/getPolicy")
    suspend fun getPolicy(
        @Body req: Any,
        @Header("ONE-SIGNATURE") token: String,
        @Header("ONE-TIMESTAMP") timestamp: String,
        @Header("ONE-ID") oneId: String = "YOUR_ONE_ID",
        @Header("App-Brand") appBrand: String = "Nissan",
    ): Response<ResponseBody>

    /**
     * Only the signature, timestamp, ONE-ID and brand headers go out; even when app.token is set,
     * no token is attached, because this method has no Authorization parameter to fill.
     */
    @POST("/app/auth/registerValidation")
    suspend fun registerSmsValidation(
        @Body req: Any,
        @Header("ONE-SIGNATURE") token: String,
        @Header("ONE-TIMESTAMP") timestamp: String,
        @Header("ONE-ID") oneId: String = "YOUR_ONE_ID",
        @Header("App-Brand") appBrand: String = "Nissan",
    ): Response<ResponseBody>

    /**
     * A 4xx or 5xx reply does not throw; it comes back as a Response whose isSuccessful is false,
     * with the error body in errorBody(). Only transport failures, such as no connection, surface
     * as exceptions from the suspend call, so callers need both a status check and a try/catch.
     */
    @POST("/app/auth/createUser")
    suspend fun register(
        @Body req: Any,
        @Header("ONE-SIGNATURE") token: String,
        @Header("ONE-TIMESTAMP") timestamp: String,
        @Header("ONE-ID") oneId: String = "YOUR_ONE_ID",
        @Header("App-Brand") appBrand: String = "Nissan",
    ): Response<ResponseBody>

    /**
     * Posts to the loginOld path and sends no Authorization header. The bearer defaults on later
     * calls read app.token at the moment each call is made, so once app.token is set, the next
     * request picks it up with no change here.
     */
    @POST("/app/auth/loginOld")
    suspend fun login(
        @Body req: Any,
        @Header("ONE-SIGNATURE") token: String,
        @Header("ONE-TIMESTAMP") timestamp: String,
        @Header("ONE-ID") oneId: String = "YOUR_ONE_ID",
        @Header("App-Brand") appBrand: String = "Nissan",
    ): Response<ResponseBody>

    /**
     * Unlike the pre-login calls above it, this auth-path call carries a bearer header. With
     * app.token set to "abc" the header is "Bearer abc"; with app.token null it is "Bearer " with
     * nothing after the space, not an absent header.
     */
    @POST("/app/auth/resetPasswordValidation")
    suspend fun forgetPasswordValidation(
        @Body req: Any,
        @Header("ONE-SIGNATURE") token: String,
        @Header("ONE-TIMESTAMP") timestamp: String,
        @Header("Authorization") auth: String = "Bearer ${app.token ?: ""}",
        @Header("ONE-ID") oneId: String = "YOUR_ONE_ID",
        @Header("App-Brand") appBrand: String = "Nissan",
    ): Response<ResponseBody>

    /**
     * Retrofit adds headers in parameter order, so Authorization is sent after the timestamp here.
     * Kotlin callers who pass arguments by position must follow this order exactly, and naming the
     * argument is the reliable way to override one default without shifting the others.
     */
    @POST("/app/auth/resetPassword")
    suspend fun forgetPassword(
        @Body req: Any,
        @Header("ONE-SIGNATURE") token: String,
        @Header("ONE-TIMESTAMP") timestamp: String,
        @Header("Authorization") auth: String = "Bearer ${app.token ?: ""}",
        @Header("ONE-ID") oneId: String = "YOUR_ONE_ID",
        @Header("App-Brand") appBrand: String = "Nissan",
    ): Response<ResponseBody>

    /**
     * Authorization is declared after ONE-ID in this method, unlike most others. A positional
     * fourth argument therefore replaces ONE-ID rather than the token, and a caller copying an
     * argument list from another method can silently swap the two headers.
     */
    @POST("/app/auth/logout")
    suspend fun logout(
        @Body req: Any,
        @Header("ONE-SIGNATURE") token: String,
        @Header("ONE-TIMESTAMP") timestamp: String,
        @Header("ONE-ID") oneId: String = "YOUR_ONE_ID",
        @Header("Authorization") auth: String = "Bearer ${app.token ?: ""}",
        @Header("App-Brand") appBrand: String = "Nissan",
    ): Response<ResponseBody>

    @GET
    suspend fun getStores(
        @Url url: String = "/app/store/getStores",
        @Query("zipCode") zipCode: String,
        @Query("cityId") cityId: String,
        @Query("latitude") latitude: String,
        @Query("longitude") longitude: String,
        @Query("radius") radius: Int,
        @Header("ONE-SIGNATURE") token: String,
        @Header("ONE-TIMESTAMP") timestamp: String,
        @Header("Authorization") auth: String = "Bearer ${app.token ?: ""}",
        @Header("ONE-ID") oneId: String = "YOUR_ONE_ID",
        @Header("App-Brand") appBrand: String = "Nissan",
    ): Response<ResponseBody>

    @GET
    suspend fun getLastSvcStore(
        @Url url: String = "/app/member/getLastSvcStore",
        @Header("ONE-SIGNATURE") token: String,
        @Header("ONE-TIMESTAMP") timestamp: String,
        @Header("Authorization") auth: String = "Bearer ${app.token ?: ""}",
        @Header("ONE-ID") oneId: String = "YOUR_ONE_ID",
        @Header("App-Brand") appBrand: String = "Nissan",
    ): Response<ResponseBody>

    /**
     * storeType is sent as one query value, which Retrofit URL-encodes, so spaces or non-ASCII
     * characters arrive escaped; passing an empty string still sends storeType= rather than
     * omitting the key.
     */
    @GET
    suspend fun getAllCityDistricts(
        @Url url: String = "/app/store/getAllCityDistricts",
        @Query("storeType") storeType: String,
        @Header("ONE-SIGNATURE") token: String,
        @Header("ONE-TIMESTAMP") timestamp: String,
        @Header("Authorization") auth: String = "Bearer ${app.token ?: ""}",
        @Header("ONE-ID") oneId: String = "YOUR_ONE_ID",
        @Header("App-Brand") appBrand: String = "Nissan",
    ): Response<ResponseBody>

    /**
     * Takes the same five query parameters as getStores, in the same order, and Retrofit appends
     * them in that order. Latitude and longitude are strings, so the caller decides their decimal
     * formatting; 25.03 and "25.030000" reach the server as different text.
     */
    @GET
    suspend fun getDisplayCenters(
        @Url url: String = "/app/store/getDisplayCenters",
        @Query("zipCode") zipCode: String,
        @Query("cityId") cityId: String,
        @Query("latitude") latitude: String,
        @Query("longitude") longitude: String,
        @Query("radius") radius: Int,
        @Header("ONE-SIGNATURE") token: String,
        @Header("ONE-TIMESTAMP") timestamp: String,
        @Header("Authorization") auth: String = "Bearer ${app.token ?: ""}",
        @Header("ONE-ID") oneId: String = "YOUR_ONE_ID",
        @Header("App-Brand") appBrand: String = "Nissan",
    ): Response<ResponseBody>

    /**
     * A plain bearer-authenticated read of the member's stored store choice, which the set and
     * remove POSTs below change; this method has nothing to fill in besides the signature and
     * timestamp.
     */
    @GET
    suspend fun getMemberPreferedStore(
        @Url url: String = "/app/store/getMemberPreferedStore",
        @Header("ONE-SIGNATURE") token: String,
        @Header("ONE-TIMESTAMP") timestamp: String,
        @Header("Authorization") auth: String = "Bearer ${app.token ?: ""}",
        @Header("ONE-ID") oneId: String = "YOUR_ONE_ID",
        @Header("App-Brand") appBrand: String = "Nissan",
    ): Response<ResponseBody>

    /**
     * The body goes through the Retrofit converter unchanged by this interface; the fields the
     * server needs to pick a store are fixed only by the caller's request object.
     */
    @POST("/app/store/setMemberPreferedStore")
    suspend fun setMemberPreferedStore(
        @Body req: Any,
        @Header("ONE-SIGNATURE") token: String,
        @Header("ONE-TIMESTAMP") timestamp: String,
        @Header("Authorization") auth: String = "Bearer ${app.token ?: ""}",
        @Header("ONE-ID") oneId: String = "YOUR_ONE_ID",
        @Header("App-Brand") appBrand: String = "Nissan",
    ): Response<ResponseBody>

    /**
     * Shares its headers and body handling with the set call above; only the POST path differs, so
     * the two can be swapped by mistake without any compile error.
     */
    @POST("/app/store/removeMemberPreferedStore")
    suspend fun removeMemberPreferedStore(
        @Body req: Any,
        @Header("ONE-SIGNATURE") token: String,
        @Header("ONE-TIMESTAMP") timestamp: String,
        @Header("Authorization") auth: String = "Bearer ${app.token ?: ""}",
        @Header("ONE-ID") oneId: String = "YOUR_ONE_ID",
        @Header("App-Brand") appBrand: String = "Nissan",
    ): Response<ResponseBody>

    /**
     * Posts to the requestRemove path. The response is returned raw, so whether the account is
     * removed at once or only queued can be read only from the server's reply, not from anything
     * here.
     */
    @POST("/app/member/requestRemove")
    suspend fun deleteAccount(
        @Body req: Any,
        @Header("ONE-SIGNATURE") token: String,
        @Header("ONE-TIMESTAMP") timestamp: String,
        @Header("Authorization") auth: String = "Bearer ${app.token ?: ""}",
        @Header("ONE-ID") oneId: String = "YOUR_ONE_ID",
        @Header("App-Brand") appBrand: String = "Nissan",
    ): Response<ResponseBody>

    @GET
    suspend fun getTransferConfig(
        @Header("ONE-SIGNATURE") token: String,
        @Header("ONE-TIMESTAMP") timestamp: String,
        @Header("Authorization") auth: String = "Bearer ${app.token ?: ""}",
        @Header("ONE-ID") oneId: String = "YOUR_ONE_ID",
        @Header("App-Brand") appBrand: String = "Nissan",
        @Url url: String = "/app/point/getTransferConfig"
    ): Response<ResponseBody>

    /**
     * With url last and three defaulted headers before it, positional Kotlin calls can only fill
     * the signature and timestamp; changing the path needs a named url argument.
     */
    @GET
    suspend fun getUser(
        @Header("ONE-SIGNATURE") token: String,
        @Header("ONE-TIMESTAMP") timestamp: String,
        @Header("Authorization") auth: String = "Bearer ${app.token ?: ""}",
        @Header("ONE-ID") oneId: String = "YOUR_ONE_ID",
        @Header("App-Brand") appBrand: String = "Nissan",
        @Url url: String = "/app/member/getUser"
    ): Response<ResponseBody>

    /**
     * The whole user object the caller passes is serialized as the POST body; this signature does
     * no field filtering or merging with the current profile.
     */
    @POST("/app/member/updateUser")
    suspend fun updateUser(
        @Body req: Any,
        @Header("ONE-SIGNATURE") token: String,
        @Header("ONE-TIMESTAMP") timestamp: String,
        @Header("Authorization") auth: String = "Bearer ${app.token ?: ""}",
        @Header("ONE-ID") oneId: String = "YOUR_ONE_ID",
        @Header("App-Brand") appBrand: String = "Nissan",
    ): Response<ResponseBody>

    /**
     * Sends a caller-built body with the bearer header; the phone number and any code live only in
     * that body, not in the URL or headers.
     */
    @POST("/app/member/updatePhoneValidation")
    suspend fun updatePhoneValidation(
        @Body req: Any,
        @Header("ONE-SIGNATURE") token: String,
        @Header("ONE-TIMESTAMP") timestamp: String,
        @Header("Authorization") auth: String = "Bearer ${app.token ?: ""}",
        @Header("ONE-ID") oneId: String = "YOUR_ONE_ID",
        @Header("App-Brand") appBrand: String = "Nissan",
    ): Response<ResponseBody>

    /**
     * Same header set as the validation call above; any link between the two requests, such as a
     * code returned by one and sent in the other, is carried only in the caller's body objects.
     */
    @POST("/app/member/updatePhone")
    suspend fun updatePhone(
        @Body req: Any,
        @Header("ONE-SIGNATURE") token: String,
        @Header("ONE-TIMESTAMP") timestamp: String,
        @Header("Authorization") auth: String = "Bearer ${app.token ?: ""}",
        @Header("ONE-ID") oneId: String = "YOUR_ONE_ID",
        @Header("App-Brand") appBrand: String = "Nissan",
    ): Response<ResponseBody>

    /**
     * Like logout, Authorization follows ONE-ID in this method, so a positional argument list
     * copied from a neighbouring method puts the token into the wrong header.
     */
    @POST("/app/member/emailValidation")
    suspend fun sendEmailValidation(
        @Body req: Any,
        @Header("ONE-SIGNATURE") token: String,
        @Header("ONE-TIMESTAMP") timestamp: String,
        @Header("ONE-ID") oneId: String = "YOUR_ONE_ID",
        @Header("Authorization") auth: String = "Bearer ${app.token ?: ""}",
        @Header("App-Brand") appBrand: String = "Nissan",
    ): Response<ResponseBody>

    /**
     * Lives under /app/member/ and is distinct from the /app/auth/ password-reset validation
     * above, although both send the bearer header; pick by path, not by the similar names.
     */
    @POST("/app/member/resetPasswordValidation")
    suspend fun updatePasswordValidation(
        @Body req: Any,
        @Header("ONE-SIGNATURE") token: String,
        @Header("ONE-TIMESTAMP") timestamp: String,
        @Header("Authorization") auth: String = "Bearer ${app.token ?: ""}",
        @Header("ONE-ID") oneId: String = "YOUR_ONE_ID",
        @Header("App-Brand") appBrand: String = "Nissan",
    ): Response<ResponseBody>

    /**
     * Posts the new-password body to the member path; the raw Response must be checked, as a
     * refused change comes back as a non-2xx status or an error payload rather than an exception.
     */
    @POST("/app/member/resetPassword")
    suspend fun updatePassword(
        @Body req: Any,
        @Header("ONE-SIGNATURE") token: String,
        @Header("ONE-TIMESTAMP") timestamp: String,
        @Header("Authorization") auth: String = "Bearer ${app.token ?: ""}",
        @Header("ONE-ID") oneId: String = "YOUR_ONE_ID",
        @Header("App-Brand") appBrand: String = "Nissan",
    ): Response<ResponseBody>

    /**
     * Carries no query parameters; the feedback state is tied to the caller only through the
     * bearer token and signature headers.
     */
    @GET
    suspend fun checkFeedbackStatus(
        @Url url: String = "/app/misc/checkFeedbackStatus",
        @Header("ONE-SIGNATURE") token: String,
        @Header("ONE-TIMESTAMP") timestamp: String,
        @Header("Authorization") auth: String = "Bearer ${app.token ?: ""}",
        @Header("ONE-ID") oneId: String = "YOUR_ONE_ID",
        @Header("App-Brand") appBrand: String = "Nissan",
    ): Response<ResponseBody>

    /**
     * The feedback body is serialized by the converter; the status check above and this post share
     * no state in this interface.
     */
    @POST("/app/misc/setFeedback")
    suspend fun setFeedback(
        @Body req: Any,
        @Header("ONE-SIGNATURE") token: String,
        @Header("ONE-TIMESTAMP") timestamp: String,
        @Header("Authorization") auth: String = "Bearer ${app.token ?: ""}",
        @Header("ONE-ID") oneId: String = "YOUR_ONE_ID",
        @Header("App-Brand") appBrand: String = "Nissan",
    ): Response<ResponseBody>

    /**
     * A bearer-authenticated GET with no queries; the result depends only on the token in
     * app.token when the call is made.
     */
    @GET
    suspend fun getLifeCircleProfile(
        @Url url: String = "/app/lifeCircle/getLifeCircleProfile",
        @Header("ONE-SIGNATURE") token: String,
        @Header("ONE-TIMESTAMP") timestamp: String,
        @Header("Authorization") auth: String = "Bearer ${app.token ?: ""}",
        @Header("ONE-ID") oneId: String = "YOUR_ONE_ID",
        @Header("App-Brand") appBrand: String = "Nissan",
    ): Response<ResponseBody>

    /**
     * Has no query parameters, so any filtering of banners happens on the server or in the caller
     * after parsing the raw body.
     */
    @GET
    suspend fun getActivityBanner(
        @Url url: String = "/app/activity/getActivityBanner",
        @Header("ONE-SIGNATURE") token: String,
        @Header("ONE-TIMESTAMP") timestamp: String,
        @Header("Authorization") auth: String = "Bearer ${app.token ?: ""}",
        @Header("ONE-ID") oneId: String = "YOUR_ONE_ID",
        @Header("App-Brand") appBrand: String = "Nissan",
    ): Response<ResponseBody>

    /**
     * Same header set as the banner call; the two differ only in the default url, so overriding
     * url turns either into the other.
     */
    @GET
    suspend fun getActivityList(
        @Url url: String = "/app/activity/getActivityList",
        @Header("ONE-SIGNATURE") token: String,
        @Header("ONE-TIMESTAMP") timestamp: String,
        @Header("Authorization") auth: String = "Bearer ${app.token ?: ""}",
        @Header("ONE-ID") oneId: String = "YOUR_ONE_ID",
        @Header("App-Brand") appBrand: String = "Nissan",
    ): Response<ResponseBody>

    /**
     * The member-specific list relies on the bearer header alone to identify the member; with
     * app.token null the request goes out with "Bearer " and no token.
     */
    @GET
    suspend fun getMemberActivityList(
        @Url url: String = "/app/activity/getMemberActivityList",
        @Header("ONE-SIGNATURE") token: String,
        @Header("ONE-TIMESTAMP") timestamp: String,
        @Header("Authorization") auth: String = "Bearer ${app.token ?: ""}",
        @Header("ONE-ID") oneId: String = "YOUR_ONE_ID",
        @Header("App-Brand") appBrand: String = "Nissan",
    ): Response<ResponseBody>

    /**
     * Returns the raw body unparsed; whatever token the server issues must be read out of the body
     * by the caller.
     */
    @GET
    suspend fun getActivityToken(
        @Url url: String = "/app/activity/getActivityToken",
        @Header("ONE-SIGNATURE") token: String,
        @Header("ONE-TIMESTAMP") timestamp: String,
        @Header("Authorization") auth: String = "Bearer ${app.token ?: ""}",
        @Header("ONE-ID") oneId: String = "YOUR_ONE_ID",
        @Header("App-Brand") appBrand: String = "Nissan",
    ): Response<ResponseBody>

    /**
     * status is an Int and is sent as its decimal text, so 1 becomes status=1. deviceId and
     * targetApp are non-null strings and are always appended, even when empty.
     */
    @GET
    suspend fun getSurveyList(
        @Url url: String = "/app/survey/getSurveyList",
        @Query("deviceId") deviceId: String,
        @Query("status") status: Int,
        @Query("targetApp") targetApp: String,
        @Header("ONE-SIGNATURE") token: String,
        @Header("ONE-TIMESTAMP") timestamp: String,
        @Header("Authorization") auth: String = "Bearer ${app.token ?: ""}",
        @Header("ONE-ID") oneId: String = "YOUR_ONE_ID",
        @Header("App-Brand") appBrand: String = "Nissan",
    ): Response<ResponseBody>

    /**
     * The three query values are appended in the order category, targetApp, deviceId, and each is
     * URL-encoded by Retrofit.
     */
    @GET
    suspend fun getNotifications(
        @Url url: String = "/app/notification/getNotifications",
        @Query("category") category: String,
        @Query("targetApp") targetApp: String,
        @Query("deviceId") deviceId: String,
        @Header("ONE-SIGNATURE") token: String,
        @Header("ONE-TIMESTAMP") timestamp: String,
        @Header("Authorization") auth: String = "Bearer ${app.token ?: ""}",
        @Header("ONE-ID") oneId: String = "YOUR_ONE_ID",
        @Header("App-Brand") appBrand: String = "Nissan",
    ): Response<ResponseBody>

    /**
     * Takes targetApp and deviceId like the notification list, but not category, so the count is
     * not split by category in this request.
     */
    @GET
    suspend fun getUnreadCount(
        @Url url: String = "/app/notification/getUnreadCount",
        @Query("targetApp") targetApp: String,
        @Query("deviceId") deviceId: String,
        @Header("ONE-SIGNATURE") token: String,
        @Header("ONE-TIMESTAMP") timestamp: String,
        @Header("Authorization") auth: String = "Bearer ${app.token ?: ""}",
        @Header("ONE-ID") oneId: String = "YOUR_ONE_ID",
        @Header("App-Brand") appBrand: String = "Nissan",
    ): Response<ResponseBody>

    /**
     * id is passed as a string query value, so a numeric id must be converted by the caller, for
     * example 42 becoming "42".
     */
    @GET
    suspend fun getNotificationById(
        @Url url: String = "/app/notification/getNotificationById",
        @Query("id") id: String,
        @Query("deviceId") deviceId: String,
        @Header("ONE-SIGNATURE") token: String,
        @Header("ONE-TIMESTAMP") timestamp: String,
        @Header("Authorization") auth: String = "Bearer ${app.token ?: ""}",
        @Header("ONE-ID") oneId: String = "YOUR_ONE_ID",
        @Header("App-Brand") appBrand: String = "Nissan",
    ): Response<ResponseBody>

    /**
     * The read mark travels in the POST body; nothing in the URL identifies the notification, so
     * the body object must carry it.
     */
    @POST("/app/notification/setNotificationRead")
    suspend fun setNotificationRead(
        @Body req: Any,
        @Header("ONE-SIGNATURE") token: String,
        @Header("ONE-TIMESTAMP") timestamp: String,
        @Header("Authorization") auth: String = "Bearer ${app.token ?: ""}",
        @Header("ONE-ID") oneId: String = "YOUR_ONE_ID",
        @Header("App-Brand") appBrand: String = "Nissan",
    ): Response<ResponseBody>

    /**
     * The query key is sent exactly as written, TargetApp with a capital T, unlike the lower-case
     * targetApp key used by the other notification calls; query names are case-sensitive as sent.
     */
    @GET
    suspend fun getMemberNotificationStatus(
        @Url url: String = "/app/notification/getMemberNotificationStatus",
        @Query("TargetApp") targetApp: String,
        @Query("deviceId") deviceId: String,
        @Header("ONE-SIGNATURE") token: String,
        @Header("ONE-TIMESTAMP") timestamp: String,
        @Header("Authorization") auth: String = "Bearer ${app.token ?: ""}",
        @Header("ONE-ID") oneId: String = "YOUR_ONE_ID",
        @Header("App-Brand") appBrand: String = "Nissan",
    ): Response<ResponseBody>

    /**
     * The changed status is carried in the body; this method does not read the current status
     * first, so callers wanting a toggle must fetch it beforehand.
     */
    @POST("/app/notification/updateMemberNotificationStatus")
    suspend fun updateMemberNotificationStatus(
        @Body req: Any,
        @Header("ONE-SIGNATURE") token: String,
        @Header("ONE-TIMESTAMP") timestamp: String,
        @Header("Authorization") auth: String = "Bearer ${app.token ?: ""}",
        @Header("ONE-ID") oneId: String = "YOUR_ONE_ID",
        @Header("App-Brand") appBrand: String = "Nissan",
    ): Response<ResponseBody>

    /**
     * Posts the caller's body with the bearer header; if it is called before sign-in, the header
     * still goes out as "Bearer " with no token after it.
     */
    @POST("/app/notification/updateFcmCode")
    suspend fun updateFcmCode(
        @Body req: Any,
        @Header("ONE-SIGNATURE") token: String,
        @Header("ONE-TIMESTAMP") timestamp: String,
        @Header("Authorization") auth: String = "Bearer ${app.token ?: ""}",
        @Header("ONE-ID") oneId: String = "YOUR_ONE_ID",
        @Header("App-Brand") appBrand: String = "Nissan",
    ): Response<ResponseBody>

    /**
     * No parameters besides the headers; the listed vehicles are chosen by the server for whatever
     * the bearer and brand headers identify.
     */
    @GET
    suspend fun getVehicleList(
        @Url url: String = "/app/explore/getVehicleList",
        @Header("ONE-SIGNATURE") token: String,
        @Header("ONE-TIMESTAMP") timestamp: String,
        @Header("Authorization") auth: String = "Bearer ${app.token ?: ""}",
        @Header("ONE-ID") oneId: String = "YOUR_ONE_ID",
        @Header("App-Brand") appBrand: String = "Nissan",
    ): Response<ResponseBody>

    /**
     * vehicleId is a required string query; an empty value still sends vehicleId= rather than
     * leaving the key out.
     */
    @GET
    suspend fun getVehicleDetail(
        @Url url: String = "/app/explore/getVehicleDetail",
        @Query("vehicleId") vehicleId: String,
        @Header("ONE-SIGNATURE") token: String,
        @Header("ONE-TIMESTAMP") timestamp: String,
        @Header("Authorization") auth: String = "Bearer ${app.token ?: ""}",
        @Header("ONE-ID") oneId: String = "YOUR_ONE_ID",
        @Header("App-Brand") appBrand: String = "Nissan",
    ): Response<ResponseBody>

    /**
     * dealerCode, deptCode and date are all free-form strings, so the date format is up to the
     * caller and is not checked before sending.
     */
    @GET
    suspend fun getBookingCapacity(
        @Url url: String = "/app/booking/getBookingCapacity",
        @Query("dealerCode") dealerCode: String,
        @Query("deptCode") deptCode: String,
        @Query("date") date: String,
        @Header("ONE-SIGNATURE") token: String,
        @Header("ONE-TIMESTAMP") timestamp: String,
        @Header("Authorization") auth: String = "Bearer ${app.token ?: ""}",
        @Header("ONE-ID") oneId: String = "YOUR_ONE_ID",
        @Header("App-Brand") appBrand: String = "Nissan",
    ): Response<ResponseBody>

    /**
     * Sends no Authorization header, so it can be called before sign-in; url is the last
     * parameter, which Retrofit allows because no query follows it.
     */
    @GET
    suspend fun dialogInfo(
        @Header("ONE-SIGNATURE") token: String,
        @Header("ONE-TIMESTAMP") timestamp: String,
        @Header("ONE-ID") oneId: String = "YOUR_ONE_ID",
        @Header("App-Brand") appBrand: String = "Nissan",
        @Url url: String = "/app/setting/dialogInfo"
    ): Response<ResponseBody>

    /**
     * Shares the no-token header set of the dialog call and differs only in the default url.
     */
    @GET
    suspend fun carouselInfo(
        @Header("ONE-SIGNATURE") token: String,
        @Header("ONE-TIMESTAMP") timestamp: String,
        @Header("ONE-ID") oneId: String = "YOUR_ONE_ID",
        @Header("App-Brand") appBrand: String = "Nissan",
        @Url url: String = "/app/setting/carouselInfo"
    ): Response<ResponseBody>

    /**
     * Although it sits beside the no-token setting calls, this one carries the bearer header; its
     * path ends in /config/app rather than following the flat naming of its neighbours.
     */
    @GET
    suspend fun getConfig(
        @Header("ONE-SIGNATURE") token: String,
        @Header("ONE-TIMESTAMP") timestamp: String,
        @Header("Authorization") auth: String = "Bearer ${app.token ?: ""}",
        @Header("ONE-ID") oneId: String = "YOUR_ONE_ID",
        @Header("App-Brand") appBrand: String = "Nissan",
        @Url url: String = "/app/setting/config/app"
    ): Response<ResponseBody>

    /**
     * Lives under the lifeCircle path and sends the bearer header; there are no query parameters
     * to vary the result.
     */
    @GET
    suspend fun appSliders(
        @Url url: String = "/app/lifeCircle/appSliders",
        @Header("ONE-SIGNATURE") token: String,
        @Header("ONE-TIMESTAMP") timestamp: String,
        @Header("Authorization") auth: String = "Bearer ${app.token ?: ""}",
        @Header("ONE-ID") oneId: String = "YOUR_ONE_ID",
        @Header("App-Brand") appBrand: String = "Nissan",
    ): Response<ResponseBody>

    /**
     * The photo comes back as the raw ResponseBody, which must be fully read or closed by the
     * caller so the connection is released.
     */
    @GET
    suspend fun getMemberPhoto(
        @Url url: String = "/app/member/getMemberPhoto",
        @Header("ONE-SIGNATURE") token: String,
        @Header("ONE-TIMESTAMP") timestamp: String,
        @Header("Authorization") auth: String = "Bearer ${app.token ?: ""}",
        @Header("ONE-ID") oneId: String = "YOUR_ONE_ID",
        @Header("App-Brand") appBrand: String = "Nissan",
    ): Response<ResponseBody>

    /**
     * Takes an OkHttp RequestBody instead of Any, which Retrofit's built-in handling sends
     * unchanged, bypassing the JSON converter. The content type, such as multipart or an image
     * type, is whatever the caller's RequestBody declares.
     */
    @POST("/app/member/uploadMemberPhoto")
    suspend fun uploadMemberPhoto(
        @Body data: RequestBody,
        @Header("ONE-SIGNATURE") token: String,
        @Header("ONE-TIMESTAMP") timestamp: String,
        @Header("Authorization") auth: String = "Bearer ${app.token ?: ""}",
        @Header("ONE-ID") oneId: String = "YOUR_ONE_ID",
        @Header("App-Brand") appBrand: String = "Nissan",
    ): Response<ResponseBody>

    /**
     * Uses the member path and the bearer header, in contrast to getPolicy on the auth path, which
     * sends no Authorization header.
     */
    @POST("/app/member/getPolicy")
    suspend fun getMemberPolicy(
        @Body req: Any,
        @Header("ONE-SIGNATURE") token: String,
        @Header("ONE-TIMESTAMP") timestamp: String,
        @Header("Authorization") auth: String = "Bearer ${app.token ?: ""}",
        @Header("ONE-ID") oneId: String = "YOUR_ONE_ID",
        @Header("App-Brand") appBrand: String = "Nissan",
    ): Response<ResponseBody>

    /**
     * The body parameter is named data, not req; callers using named arguments must write data =,
     * or the call does not compile.
     */
    @POST("/app/member/pwdBackfill")
    suspend fun pwdBackfill(
        @Body data: Any,
        @Header("ONE-SIGNATURE") token: String,
        @Header("ONE-TIMESTAMP") timestamp: String,
        @Header("Authorization") auth: String = "Bearer ${app.token ?: ""}",
        @Header("ONE-ID") oneId: String = "YOUR_ONE_ID",
        @Header("App-Brand") appBrand: String = "Nissan",
    ): Response<ResponseBody>

    /**
     * Posts the signing body with the bearer header; which policy is signed is defined only by the
     * caller's body object.
     */
    @POST("/app/member/signPolicy")
    suspend fun signPolicy(
        @Body req: Any,
        @Header("ONE-SIGNATURE") token: String,
        @Header("ONE-TIMESTAMP") timestamp: String,
        @Header("Authorization") auth: String = "Bearer ${app.token ?: ""}",
        @Header("ONE-ID") oneId: String = "YOUR_ONE_ID",
        @Header("App-Brand") appBrand: String = "Nissan",
    ): Response<ResponseBody>

    /**
     * url is the last parameter, so overriding it needs a named argument once the defaulted
     * headers are skipped.
     */
    @GET
    suspend fun getPoints(
        @Header("ONE-SIGNATURE") token: String,
        @Header("ONE-TIMESTAMP") timestamp: String,
        @Header("Authorization") auth: String = "Bearer ${app.token ?: ""}",
        @Header("ONE-ID") oneId: String = "YOUR_ONE_ID",
        @Header("App-Brand") appBrand: String = "Nissan",
        @Url url: String = "/app/member/getPoints"
    ): Response<ResponseBody>

    /**
     * The path spells Oneid with a lower-case i, matching the getOneidCoupons path further down;
     * paths are case-sensitive on most servers, so the spelling must be kept.
     */
    @GET
    suspend fun getClaimableOneidCoupons(
        @Header("ONE-SIGNATURE") token: String,
        @Header("ONE-TIMESTAMP") timestamp: String,
        @Header("Authorization") auth: String = "Bearer ${app.token ?: ""}",
        @Header("ONE-ID") oneId: String = "YOUR_ONE_ID",
        @Header("App-Brand") appBrand: String = "Nissan",
        @Url url: String = "/app/member/getClaimableOneidCoupons"
    ): Response<ResponseBody>

    /**
     * A bearer-authenticated read with no query parameters; the caller's identity comes only from
     * the token header.
     */
    @GET
    suspend fun getCreditCards(
        @Url url: String = "/app/payment/getCreditCards",
        @Header("ONE-SIGNATURE") token: String,
        @Header("ONE-TIMESTAMP") timestamp: String,
        @Header("Authorization") auth: String = "Bearer ${app.token ?: ""}",
        @Header("ONE-ID") oneId: String = "YOUR_ONE_ID",
        @Header("App-Brand") appBrand: String = "Nissan",
    ): Response<ResponseBody>

    /**
     * The chosen card is identified only in the data body; the parameter is named data, like the
     * other payment POSTs.
     */
    @POST("/app/payment/setDefaultCreditCard")
    suspend fun setDefaultCreditCard(
        @Body data: Any,
        @Header("ONE-SIGNATURE") token: String,
        @Header("ONE-TIMESTAMP") timestamp: String,
        @Header("Authorization") auth: String = "Bearer ${app.token ?: ""}",
        @Header("ONE-ID") oneId: String = "YOUR_ONE_ID",
        @Header("App-Brand") appBrand: String = "Nissan",
    ): Response<ResponseBody>

    /**
     * Shares its header and body handling with the default-card call; only the path decides
     * whether a card is unbound or made the default.
     */
    @POST("/app/payment/unbindCreditCard")
    suspend fun unbindCreditCard(
        @Body data: Any,
        @Header("ONE-SIGNATURE") token: String,
        @Header("ONE-TIMESTAMP") timestamp: String,
        @Header("Authorization") auth: String = "Bearer ${app.token ?: ""}",
        @Header("ONE-ID") oneId: String = "YOUR_ONE_ID",
        @Header("App-Brand") appBrand: String = "Nissan",
    ): Response<ResponseBody>

    /**
     * url is declared last, after the headers, which is allowed because there are no queries.
     */
    @GET
    suspend fun getPurchaseDiscount(
        @Header("ONE-SIGNATURE") token: String,
        @Header("ONE-TIMESTAMP") timestamp: String,
        @Header("Authorization") auth: String = "Bearer ${app.token ?: ""}",
        @Header("ONE-ID") oneId: String = "YOUR_ONE_ID",
        @Header("App-Brand") appBrand: String = "Nissan",
        @Url url: String = "/app/member/getPurchaseDiscount"
    ): Response<ResponseBody>

    /**
     * Same header set as the other misc reads; each misc GET differs only in its default url.
     */
    @GET
    suspend fun getDiscountNews(
        @Url url: String = "/app/misc/getDiscountNews",
        @Header("ONE-SIGNATURE") token: String,
        @Header("ONE-TIMESTAMP") timestamp: String,
        @Header("Authorization") auth: String = "Bearer ${app.token ?: ""}",
        @Header("ONE-ID") oneId: String = "YOUR_ONE_ID",
        @Header("App-Brand") appBrand: String = "Nissan",
    ): Response<ResponseBody>

    /**
     * Sends no queries, so any paging or date filtering is left to the server or to the caller
     * after parsing.
     */
    @GET
    suspend fun getUpdateNews(
        @Url url: String = "/app/misc/getUpdateNews",
        @Header("ONE-SIGNATURE") token: String,
        @Header("ONE-TIMESTAMP") timestamp: String,
        @Header("Authorization") auth: String = "Bearer ${app.token ?: ""}",
        @Header("ONE-ID") oneId: String = "YOUR_ONE_ID",
        @Header("App-Brand") appBrand: String = "Nissan",
    ): Response<ResponseBody>

    /**
     * The recall news here is a general list under misc, separate from the per-plate recall lookup
     * under the service path.
     */
    @GET
    suspend fun getRecallNews(
        @Url url: String = "/app/misc/getRecallNews",
        @Header("ONE-SIGNATURE") token: String,
        @Header("ONE-TIMESTAMP") timestamp: String,
        @Header("Authorization") auth: String = "Bearer ${app.token ?: ""}",
        @Header("ONE-ID") oneId: String = "YOUR_ONE_ID",
        @Header("App-Brand") appBrand: String = "Nissan",
    ): Response<ResponseBody>

    /**
     * A no-query read; the body is returned unparsed for the caller to decode.
     */
    @GET
    suspend fun getFAQ(
        @Url url: String = "/app/misc/getFAQ",
        @Header("ONE-SIGNATURE") token: String,
        @Header("ONE-TIMESTAMP") timestamp: String,
        @Header("Authorization") auth: String = "Bearer ${app.token ?: ""}",
        @Header("ONE-ID") oneId: String = "YOUR_ONE_ID",
        @Header("App-Brand") appBrand: String = "Nissan",
    ): Response<ResponseBody>

    /**
     * The query key is DispDate with a capital D, sent as written; the date string's format is
     * chosen by the caller.
     */
    @GET
    suspend fun getOwnerNews(
        @Url url: String = "/app/misc/getOwnerNews",
        @Query("DispDate") dispDate: String,
        @Header("ONE-SIGNATURE") token: String,
        @Header("ONE-TIMESTAMP") timestamp: String,
        @Header("Authorization") auth: String = "Bearer ${app.token ?: ""}",
        @Header("ONE-ID") oneId: String = "YOUR_ONE_ID",
        @Header("App-Brand") appBrand: String = "Nissan",
    ): Response<ResponseBody>

    /**
     * Fetches the selectable query types; the type chosen by the user is then sent in the body of
     * setInsuranceQuery.
     */
    @GET
    suspend fun getInsuranceQueryType(
        @Url url: String = "/app/misc/getInsuranceQueryType",
        @Header("ONE-SIGNATURE") token: String,
        @Header("ONE-TIMESTAMP") timestamp: String,
        @Header("Authorization") auth: String = "Bearer ${app.token ?: ""}",
        @Header("ONE-ID") oneId: String = "YOUR_ONE_ID",
        @Header("App-Brand") appBrand: String = "Nissan",
    ): Response<ResponseBody>

    /**
     * The insurance query travels in the body, with only the usual header set around it.
     */
    @POST("/app/misc/setInsuranceQuery")
    suspend fun setInsuranceQuery(
        @Body req: Any,
        @Header("ONE-SIGNATURE") token: String,
        @Header("ONE-TIMESTAMP") timestamp: String,
        @Header("Authorization") auth: String = "Bearer ${app.token ?: ""}",
        @Header("ONE-ID") oneId: String = "YOUR_ONE_ID",
        @Header("App-Brand") appBrand: String = "Nissan",
    ): Response<ResponseBody>

    /**
     * A bearer-authenticated read with no queries, like the other misc GETs.
     */
    @GET
    suspend fun getDashboardIcons(
        @Url url: String = "/app/misc/getDashboardIcons",
        @Header("ONE-SIGNATURE") token: String,
        @Header("ONE-TIMESTAMP") timestamp: String,
        @Header("Authorization") auth: String = "Bearer ${app.token ?: ""}",
        @Header("ONE-ID") oneId: String = "YOUR_ONE_ID",
        @Header("App-Brand") appBrand: String = "Nissan",
    ): Response<ResponseBody>

    @GET
    suspend fun getOilPrices(
        @Url url: String = System.getProperty("nissancar.oilPriceUrl", "https://vipmbr.cpc.com.tw/opendata/sixtypeoillistprice"),
    ): Response<ResponseBody>

    /**
     * startDate and endDate are strings sent as given; the order of the two values and their
     * format are not checked here.
     */
    @GET
    suspend fun getOfficialNews(
        @Url url: String = "/app/explore/getOfficialNews",
        @Query("startDate") startDate: String,
        @Query("endDate") endDate: String,
        @Header("ONE-SIGNATURE") token: String,
        @Header("ONE-TIMESTAMP") timestamp: String,
        @Header("Authorization") auth: String = "Bearer ${app.token ?: ""}",
        @Header("ONE-ID") oneId: String = "YOUR_ONE_ID",
        @Header("App-Brand") appBrand: String = "Nissan",
    ): Response<ResponseBody>

    /**
     * plateNo is the sole query; an empty plate still sends plateNo= and leaves the server to
     * reject it.
     */
    @GET
    suspend fun getVehicleBonusRedeemable(
        @Url url: String = "/app/service/getVehicleBonusRedeemable",
        @Query("plateNo") plateNo: String,
        @Header("ONE-SIGNATURE") token: String,
        @Header("ONE-TIMESTAMP") timestamp: String,
        @Header("Authorization") auth: String = "Bearer ${app.token ?: ""}",
        @Header("ONE-ID") oneId: String = "YOUR_ONE_ID",
        @Header("App-Brand") appBrand: String = "Nissan",
    ): Response<ResponseBody>

    /**
     * Adds a date range to the plate; the three queries are appended as plateNo, startDate,
     * endDate in declaration order.
     */
    @GET
    suspend fun getVehicleBonusState(
        @Url url: String = "/app/service/getVehicleBonusState",
        @Query("plateNo") plateNo: String,
        @Query("startDate") startDate: String,
        @Query("endDate") endDate: String,
        @Header("ONE-SIGNATURE") token: String,
        @Header("ONE-TIMESTAMP") timestamp: String,
        @Header("Authorization") auth: String = "Bearer ${app.token ?: ""}",
        @Header("ONE-ID") oneId: String = "YOUR_ONE_ID",
        @Header("App-Brand") appBrand: String = "Nissan",
    ): Response<ResponseBody>

    /**
     * Same plate-only query as the redeemable-bonus call; only the default url differs.
     */
    @GET
    suspend fun getVehicleTotalBonus(
        @Url url: String = "/app/service/getVehicleTotalBonus",
        @Query("plateNo") plateNo: String,
        @Header("ONE-SIGNATURE") token: String,
        @Header("ONE-TIMESTAMP") timestamp: String,
        @Header("Authorization") auth: String = "Bearer ${app.token ?: ""}",
        @Header("ONE-ID") oneId: String = "YOUR_ONE_ID",
        @Header("App-Brand") appBrand: String = "Nissan",
    ): Response<ResponseBody>

    /**
     * Plate-based lookup with the bearer header; the contract data is returned as an unparsed
     * body.
     */
    @GET
    suspend fun getVehicleContract(
        @Url url: String = "/app/service/getVehicleContract",
        @Query("plateNo") plateNo: String,
        @Header("ONE-SIGNATURE") token: String,
        @Header("ONE-TIMESTAMP") timestamp: String,
        @Header("Authorization") auth: String = "Bearer ${app.token ?: ""}",
        @Header("ONE-ID") oneId: String = "YOUR_ONE_ID",
        @Header("App-Brand") appBrand: String = "Nissan",
    ): Response<ResponseBody>

    /**
     * Identical in shape to the contract call above, so the default url alone decides which
     * contract type is fetched.
     */
    @GET
    suspend fun getVehicleExtendContract(
        @Url url: String = "/app/service/getVehicleExtendContract",
        @Query("plateNo") plateNo: String,
        @Header("ONE-SIGNATURE") token: String,
        @Header("ONE-TIMESTAMP") timestamp: String,
        @Header("Authorization") auth: String = "Bearer ${app.token ?: ""}",
        @Header("ONE-ID") oneId: String = "YOUR_ONE_ID",
        @Header("App-Brand") appBrand: String = "Nissan",
    ): Response<ResponseBody>

    /**
     * status is a String here, unlike the Int status of getSurveyList, so the caller supplies its
     * exact text form.
     */
    @GET
    suspend fun getVehicleDmsCoupon(
        @Url url: String = "/app/service/getVehicleDmsCoupon",
        @Query("plateNo") plateNo: String,
        @Query("status") status: String,
        @Header("ONE-SIGNATURE") token: String,
        @Header("ONE-TIMESTAMP") timestamp: String,
        @Header("Authorization") auth: String = "Bearer ${app.token ?: ""}",
        @Header("ONE-ID") oneId: String = "YOUR_ONE_ID",
        @Header("App-Brand") appBrand: String = "Nissan",
    ): Response<ResponseBody>

    /**
     * Posts the coupon change as a body; neither the plate nor the coupon appears in the URL.
     */
    @POST("/app/service/setVehicleDmsCoupon")
    suspend fun setVehicleDmsCoupon(
        @Body req: Any,
        @Header("ONE-SIGNATURE") token: String,
        @Header("ONE-TIMESTAMP") timestamp: String,
        @Header("Authorization") auth: String = "Bearer ${app.token ?: ""}",
        @Header("ONE-ID") oneId: String = "YOUR_ONE_ID",
        @Header("App-Brand") appBrand: String = "Nissan",
    ): Response<ResponseBody>

    /**
     * A plate-only GET; plateNo is URL-encoded, so plate characters such as spaces or hyphens are
     * escaped as needed.
     */
    @GET
    suspend fun getVehicleRegularSvcContract(
        @Url url: String = "/app/service/getVehicleRegularSvcContract",
        @Query("plateNo") plateNo: String,
        @Header("ONE-SIGNATURE") token: String,
        @Header("ONE-TIMESTAMP") timestamp: String,
        @Header("Authorization") auth: String = "Bearer ${app.token ?: ""}",
        @Header("ONE-ID") oneId: String = "YOUR_ONE_ID",
        @Header("App-Brand") appBrand: String = "Nissan",
    ): Response<ResponseBody>

    /**
     * Returns the image list raw; setVehicleImage below is the matching write.
     */
    @GET
    suspend fun getVehicleImageList(
        @Url url: String = "/app/service/getVehicleImageList",
        @Query("plateNo") plateNo: String,
        @Header("ONE-SIGNATURE") token: String,
        @Header("ONE-TIMESTAMP") timestamp: String,
        @Header("Authorization") auth: String = "Bearer ${app.token ?: ""}",
        @Header("ONE-ID") oneId: String = "YOUR_ONE_ID",
        @Header("App-Brand") appBrand: String = "Nissan",
    ): Response<ResponseBody>

    /**
     * Plate-only query with the usual bearer and brand headers.
     */
    @GET
    suspend fun getVehicleInsuranceInfo(
        @Url url: String = "/app/service/getVehicleInsuranceInfo",
        @Query("plateNo") plateNo: String,
        @Header("ONE-SIGNATURE") token: String,
        @Header("ONE-TIMESTAMP") timestamp: String,
        @Header("Authorization") auth: String = "Bearer ${app.token ?: ""}",
        @Header("ONE-ID") oneId: String = "YOUR_ONE_ID",
        @Header("App-Brand") appBrand: String = "Nissan",
    ): Response<ResponseBody>

    /**
     * Same shape as the other plate-only service GETs; only the default url changes.
     */
    @GET
    suspend fun getSvcInspect(
        @Url url: String = "/app/service/getSvcInspect",
        @Query("plateNo") plateNo: String,
        @Header("ONE-SIGNATURE") token: String,
        @Header("ONE-TIMESTAMP") timestamp: String,
        @Header("Authorization") auth: String = "Bearer ${app.token ?: ""}",
        @Header("ONE-ID") oneId: String = "YOUR_ONE_ID",
        @Header("App-Brand") appBrand: String = "Nissan",
    ): Response<ResponseBody>

    /**
     * Takes the plate plus a start and end date; the path's spelling, Vechicle, must be kept as
     * written for the request to reach the same endpoint.
     */
    @GET
    suspend fun getVechicleRepairHistory(
        @Url url: String = "/app/service/getVechicleRepairHistory",
        @Query("plateNo") plateNo: String,
        @Query("startDate") startDate: String,
        @Query("endDate") endDate: String,
        @Header("ONE-SIGNATURE") token: String,
        @Header("ONE-TIMESTAMP") timestamp: String,
        @Header("Authorization") auth: String = "Bearer ${app.token ?: ""}",
        @Header("ONE-ID") oneId: String = "YOUR_ONE_ID",
        @Header("App-Brand") appBrand: String = "Nissan",
    ): Response<ResponseBody>

    /**
     * A plate-only status read; the response body holds whatever status the server reports.
     */
    @GET
    suspend fun getVehicleOptionverUpdateStatus(
        @Url url: String = "/app/service/getVehicleOptionverUpdateStatus",
        @Query("plateNo") plateNo: String,
        @Header("ONE-SIGNATURE") token: String,
        @Header("ONE-TIMESTAMP") timestamp: String,
        @Header("Authorization") auth: String = "Bearer ${app.token ?: ""}",
        @Header("ONE-ID") oneId: String = "YOUR_ONE_ID",
        @Header("App-Brand") appBrand: String = "Nissan",
    ): Response<ResponseBody>

    /**
     * Plate-only query; the span figures come back in the raw body for the caller to parse.
     */
    @GET
    suspend fun getVehiclePartsRunningSpan(
        @Url url: String = "/app/service/getVehiclePartsRunningSpan",
        @Query("plateNo") plateNo: String,
        @Header("ONE-SIGNATURE") token: String,
        @Header("ONE-TIMESTAMP") timestamp: String,
        @Header("Authorization") auth: String = "Bearer ${app.token ?: ""}",
        @Header("ONE-ID") oneId: String = "YOUR_ONE_ID",
        @Header("App-Brand") appBrand: String = "Nissan",
    ): Response<ResponseBody>

    /**
     * Per-plate recall lookup, unlike the general recall news under misc.
     */
    @GET
    suspend fun getVehicleRecall(
        @Url url: String = "/app/service/getVehicleRecall",
        @Query("plateNo") plateNo: String,
        @Header("ONE-SIGNATURE") token: String,
        @Header("ONE-TIMESTAMP") timestamp: String,
        @Header("Authorization") auth: String = "Bearer ${app.token ?: ""}",
        @Header("ONE-ID") oneId: String = "YOUR_ONE_ID",
        @Header("App-Brand") appBrand: String = "Nissan",
    ): Response<ResponseBody>

    /**
     * The path spelling, Sussest, is sent as written and must not be corrected here alone, or the
     * request goes to a different path.
     */
    @GET
    suspend fun getVehicleSvcSussest(
        @Url url: String = "/app/service/getVehicleSvcSussest",
        @Query("plateNo") plateNo: String,
        @Header("ONE-SIGNATURE") token: String,
        @Header("ONE-TIMESTAMP") timestamp: String,
        @Header("Authorization") auth: String = "Bearer ${app.token ?: ""}",
        @Header("ONE-ID") oneId: String = "YOUR_ONE_ID",
        @Header("App-Brand") appBrand: String = "Nissan",
    ): Response<ResponseBody>

    /**
     * url is last, after the headers; the member's vehicles are identified only by the bearer
     * token.
     */
    @GET
    suspend fun getMemberVehicles(
        @Header("ONE-SIGNATURE") token: String,
        @Header("ONE-TIMESTAMP") timestamp: String,
        @Header("Authorization") auth: String = "Bearer ${app.token ?: ""}",
        @Header("ONE-ID") oneId: String = "YOUR_ONE_ID",
        @Header("App-Brand") appBrand: String = "Nissan",
        @Url url: String = "/app/service/getMemberVehicles"
    ): Response<ResponseBody>

    /**
     * The vehicle to add is described entirely in the body; removal goes through
     * removeMemberVehicle.
     */
    @POST("/app/service/addMemberVehicle")
    suspend fun addMemberVehicle(
        @Body req: Any,
        @Header("ONE-SIGNATURE") token: String,
        @Header("ONE-TIMESTAMP") timestamp: String,
        @Header("Authorization") auth: String = "Bearer ${app.token ?: ""}",
        @Header("ONE-ID") oneId: String = "YOUR_ONE_ID",
        @Header("App-Brand") appBrand: String = "Nissan",
    ): Response<ResponseBody>

    /**
     * The nickname and the vehicle it belongs to are carried in the body, not in the URL.
     */
    @POST("/app/service/setVehicleNickname")
    suspend fun setVehicleNickname(
        @Body req: Any,
        @Header("ONE-SIGNATURE") token: String,
        @Header("ONE-TIMESTAMP") timestamp: String,
        @Header("Authorization") auth: String = "Bearer ${app.token ?: ""}",
        @Header("ONE-ID") oneId: String = "YOUR_ONE_ID",
        @Header("App-Brand") appBrand: String = "Nissan",
    ): Response<ResponseBody>

    /**
     * Takes an Any body, not a RequestBody, so the image data passes through the JSON converter,
     * unlike uploadMemberPhoto.
     */
    @POST("/app/service/setVehicleImage")
    suspend fun setVehicleImage(
        @Body req: Any,
        @Header("ONE-SIGNATURE") token: String,
        @Header("ONE-TIMESTAMP") timestamp: String,
        @Header("Authorization") auth: String = "Bearer ${app.token ?: ""}",
        @Header("ONE-ID") oneId: String = "YOUR_ONE_ID",
        @Header("App-Brand") appBrand: String = "Nissan",
    ): Response<ResponseBody>

    /**
     * Posts the chosen default in the body; this interface keeps no record of which vehicle is the
     * default.
     */
    @POST("/app/service/setDefaultVehicle")
    suspend fun setDefaultVehicle(
        @Body req: Any,
        @Header("ONE-SIGNATURE") token: String,
        @Header("ONE-TIMESTAMP") timestamp: String,
        @Header("Authorization") auth: String = "Bearer ${app.token ?: ""}",
        @Header("ONE-ID") oneId: String = "YOUR_ONE_ID",
        @Header("App-Brand") appBrand: String = "Nissan",
    ): Response<ResponseBody>

    /**
     * Shares its headers and body handling with the add call, differing only in path.
     */
    @POST("/app/service/removeMemberVehicle")
    suspend fun removeMemberVehicle(
        @Body req: Any,
        @Header("ONE-SIGNATURE") token: String,
        @Header("ONE-TIMESTAMP") timestamp: String,
        @Header("Authorization") auth: String = "Bearer ${app.token ?: ""}",
        @Header("ONE-ID") oneId: String = "YOUR_ONE_ID",
        @Header("App-Brand") appBrand: String = "Nissan",
    ): Response<ResponseBody>

    /**
     * Both plateNo and roNo are required non-null queries and are sent in that order.
     */
    @GET
    suspend fun getVehicleRepareDetail(// 車輛保養紀錄進場與出場明細
        @Url url: String = "/app/service/getVehicleRepareDetail",
        @Query("plateNo") plateNo: String,
        @Query("roNo") roNo: String, //工單號碼
        @Header("ONE-SIGNATURE") token: String,
        @Header("ONE-TIMESTAMP") timestamp: String,
        @Header("Authorization") auth: String = "Bearer ${app.token ?: ""}",
        @Header("ONE-ID") oneId: String = "YOUR_ONE_ID",
        @Header("App-Brand") appBrand: String = "Nissan",
    ): Response<ResponseBody>

    /**
     * The booking to cancel is named only in the body; setMemberBooking below is the matching
     * create call.
     */
    @POST("/app/booking/cancelMemberBooking")
    suspend fun cancelMemberBooking(
        @Body req: Any,
        @Header("ONE-SIGNATURE") token: String,
        @Header("ONE-TIMESTAMP") timestamp: String,
        @Header("Authorization") auth: String = "Bearer ${app.token ?: ""}",
        @Header("ONE-ID") oneId: String = "YOUR_ONE_ID",
        @Header("App-Brand") appBrand: String = "Nissan",
    ): Response<ResponseBody>

    /**
     * The Kotlin name starts with set but the path is /app/testdrive/bookingTestdrive; search by
     * path when tracing server logs.
     */
    @POST("/app/testdrive/bookingTestdrive")
    suspend fun setBookingTestdrive(
        @Body req: Any,
        @Header("ONE-SIGNATURE") token: String,
        @Header("ONE-TIMESTAMP") timestamp: String,
        @Header("Authorization") auth: String = "Bearer ${app.token ?: ""}",
        @Header("ONE-ID") oneId: String = "YOUR_ONE_ID",
        @Header("App-Brand") appBrand: String = "Nissan",
    ): Response<ResponseBody>

    /**
     * A no-query read of the vehicles offered for test drives.
     */
    @GET
    suspend fun getTestdriveVehicles(
        @Url url: String = "/app/testdrive/getTestdriveVehicles",
        @Header("ONE-SIGNATURE") token: String,
        @Header("ONE-TIMESTAMP") timestamp: String,
        @Header("Authorization") auth: String = "Bearer ${app.token ?: ""}",
        @Header("ONE-ID") oneId: String = "YOUR_ONE_ID",
        @Header("App-Brand") appBrand: String = "Nissan",
    ): Response<ResponseBody>

    /**
     * Takes dealerCode and deptCode, the same pair used by getBookingCapacity, but no date.
     */
    @GET
    suspend fun getBookingDays(
        @Url url: String = "/app/booking/getBookingDays",
        @Query("dealerCode") dealerCode: String,
        @Query("deptCode") deptCode: String,
        @Header("ONE-SIGNATURE") token: String,
        @Header("ONE-TIMESTAMP") timestamp: String,
        @Header("Authorization") auth: String = "Bearer ${app.token ?: ""}",
        @Header("ONE-ID") oneId: String = "YOUR_ONE_ID",
        @Header("App-Brand") appBrand: String = "Nissan",
    ): Response<ResponseBody>

    /**
     * Adds dutyTime to the dealer and department codes; all three are strings formatted by the
     * caller.
     */
    @GET
    suspend fun getBookingSvcadvisor(
        @Url url: String = "/app/booking/getBookingSvcadvisor",
        @Query("dealerCode") dealerCode: String,
        @Query("deptCode") deptCode: String,
        @Query("dutyTime") dutyTime: String,
        @Header("ONE-SIGNATURE") token: String,
        @Header("ONE-TIMESTAMP") timestamp: String,
        @Header("Authorization") auth: String = "Bearer ${app.token ?: ""}",
        @Header("ONE-ID") oneId: String = "YOUR_ONE_ID",
        @Header("App-Brand") appBrand: String = "Nissan",
    ): Response<ResponseBody>

    /**
     * Same three queries as the service-advisor call; only the default url differs.
     */
    @GET
    suspend fun getBookingMechanic(
        @Url url: String = "/app/booking/getBookingMechanic",
        @Query("dealerCode") dealerCode: String,
        @Query("deptCode") deptCode: String,
        @Query("dutyTime") dutyTime: String,
        @Header("ONE-SIGNATURE") token: String,
        @Header("ONE-TIMESTAMP") timestamp: String,
        @Header("Authorization") auth: String = "Bearer ${app.token ?: ""}",
        @Header("ONE-ID") oneId: String = "YOUR_ONE_ID",
        @Header("App-Brand") appBrand: String = "Nissan",
    ): Response<ResponseBody>

    /**
     * The query key is RegoNo with a capital R, sent as written, unlike the plateNo key used by
     * the service calls.
     */
    @GET
    suspend fun getMemberBookingShowcaseStatus(
        @Url url: String = "/app/booking/getMemberBookingShowcaseStatus",
        @Query("RegoNo") regoNo: String,
        @Header("ONE-SIGNATURE") token: String,
        @Header("ONE-TIMESTAMP") timestamp: String,
        @Header("Authorization") auth: String = "Bearer ${app.token ?: ""}",
        @Header("ONE-ID") oneId: String = "YOUR_ONE_ID",
        @Header("App-Brand") appBrand: String = "Nissan",
    ): Response<ResponseBody>

    /**
     * Uses the same RegoNo key as the showcase-status call; the value is passed through unchanged.
     */
    @GET
    suspend fun getMemberLastRegularSvcInfo(
        @Url url: String = "/app/booking/getMemberLastRegularSvcInfo",
        @Query("RegoNo") regoNo: String,
        @Header("ONE-SIGNATURE") token: String,
        @Header("ONE-TIMESTAMP") timestamp: String,
        @Header("Authorization") auth: String = "Bearer ${app.token ?: ""}",
        @Header("ONE-ID") oneId: String = "YOUR_ONE_ID",
        @Header("App-Brand") appBrand: String = "Nissan",
    ): Response<ResponseBody>

    /**
     * RegoNo-based lookup; the order returned here is what agreeBookingRepairOrder later confirms
     * through its body.
     */
    @GET
    suspend fun getMemberBookingRepairOrder(
        @Url url: String = "/app/booking/getMemberBookingRepairOrder",
        @Query("RegoNo") regoNo: String,
        @Header("ONE-SIGNATURE") token: String,
        @Header("ONE-TIMESTAMP") timestamp: String,
        @Header("Authorization") auth: String = "Bearer ${app.token ?: ""}",
        @Header("ONE-ID") oneId: String = "YOUR_ONE_ID",
        @Header("App-Brand") appBrand: String = "Nissan",
    ): Response<ResponseBody>

    /**
     * Another RegoNo query with the usual bearer headers.
     */
    @GET
    suspend fun getMemberBookingSvcStatus(
        @Url url: String = "/app/booking/getMemberBookingSvcStatus",
        @Query("RegoNo") regoNo: String,
        @Header("ONE-SIGNATURE") token: String,
        @Header("ONE-TIMESTAMP") timestamp: String,
        @Header("Authorization") auth: String = "Bearer ${app.token ?: ""}",
        @Header("ONE-ID") oneId: String = "YOUR_ONE_ID",
        @Header("App-Brand") appBrand: String = "Nissan",
    ): Response<ResponseBody>

    /**
     * Unlike the RegoNo booking reads above, this one takes its vehicle as plateNo.
     */
    @GET
    suspend fun getMemberBookingLog(
        @Url url: String = "/app/booking/getMemberBookingLog",
        @Query("plateNo") plateNo: String,
        @Header("ONE-SIGNATURE") token: String,
        @Header("ONE-TIMESTAMP") timestamp: String,
        @Header("Authorization") auth: String = "Bearer ${app.token ?: ""}",
        @Header("ONE-ID") oneId: String = "YOUR_ONE_ID",
        @Header("App-Brand") appBrand: String = "Nissan",
    ): Response<ResponseBody>

    /**
     * The booking details are carried in the body; cancellation uses cancelMemberBooking.
     */
    @POST("/app/booking/setMemberBooking")
    suspend fun setMemberBooking(
        @Body req: Any,
        @Header("ONE-SIGNATURE") token: String,
        @Header("ONE-TIMESTAMP") timestamp: String,
        @Header("Authorization") auth: String = "Bearer ${app.token ?: ""}",
        @Header("ONE-ID") oneId: String = "YOUR_ONE_ID",
        @Header("App-Brand") appBrand: String = "Nissan",
    ): Response<ResponseBody>

    /**
     * Posts the agreement in the body; the repair order it refers to must be named there.
     */
    @POST("/app/booking/agreeBookingRepairOrder")
    suspend fun agreeBookingRepairOrder(
        @Body req: Any,
        @Header("ONE-SIGNATURE") token: String,
        @Header("ONE-TIMESTAMP") timestamp: String,
        @Header("Authorization") auth: String = "Bearer ${app.token ?: ""}",
        @Header("ONE-ID") oneId: String = "YOUR_ONE_ID",
        @Header("App-Brand") appBrand: String = "Nissan",
    ): Response<ResponseBody>

    /**
     * The transfer amount and source are carried in the body; getTransferConfig supplies the
     * settings the caller builds it from.
     */
    @POST("/app/point/transferToMemberPoint")
    suspend fun transferToMemberPoint(
        @Body req: Any,
        @Header("ONE-SIGNATURE") token: String,
        @Header("ONE-TIMESTAMP") timestamp: String,
        @Header("Authorization") auth: String = "Bearer ${app.token ?: ""}",
        @Header("ONE-ID") oneId: String = "YOUR_ONE_ID",
        @Header("App-Brand") appBrand: String = "Nissan",
    ): Response<ResponseBody>

    /**
     * The reverse direction of the point transfer above, with identical headers and body handling.
     */
    @POST("/app/point/transferToVehicleBonus")
    suspend fun transferToVehicleBonus(
        @Body req: Any,
        @Header("ONE-SIGNATURE") token: String,
        @Header("ONE-TIMESTAMP") timestamp: String,
        @Header("Authorization") auth: String = "Bearer ${app.token ?: ""}",
        @Header("ONE-ID") oneId: String = "YOUR_ONE_ID",
        @Header("App-Brand") appBrand: String = "Nissan",
    ): Response<ResponseBody>

    /**
     * url is declared last, after the headers; there are no queries, so the history is not paged
     * by this request.
     */
    @GET
    suspend fun getMemberPointsHistory(
        @Header("ONE-SIGNATURE") token: String,
        @Header("ONE-TIMESTAMP") timestamp: String,
        @Header("Authorization") auth: String = "Bearer ${app.token ?: ""}",
        @Header("ONE-ID") oneId: String = "YOUR_ONE_ID",
        @Header("App-Brand") appBrand: String = "Nissan",
        @Url url: String = "/app/point/getMemberPointsHistory"
    ): Response<ResponseBody>

    /**
     * The Kotlin name capitalises Id, but the path uses getOneidCoupons, matching the Oneid
     * spelling of getClaimableOneidCoupons.
     */
    @GET
    suspend fun getOneIdCoupons(
        @Header("ONE-SIGNATURE") token: String,
        @Header("ONE-TIMESTAMP") timestamp: String,
        @Header("Authorization") auth: String = "Bearer ${app.token ?: ""}",
        @Header("ONE-ID") oneId: String = "YOUR_ONE_ID",
        @Header("App-Brand") appBrand: String = "Nissan",
        @Url url: String = "/app/member/getOneidCoupons"
    ): Response<ResponseBody>

    /**
     * The coupon to claim is chosen in the body; claimByCouponCode claims by a code instead.
     */
    @POST("/app/member/claimCoupon")
    suspend fun claimCoupon(
        @Body req: Any,
        @Header("ONE-SIGNATURE") token: String,
        @Header("ONE-TIMESTAMP") timestamp: String,
        @Header("Authorization") auth: String = "Bearer ${app.token ?: ""}",
        @Header("ONE-ID") oneId: String = "YOUR_ONE_ID",
        @Header("App-Brand") appBrand: String = "Nissan",
    ): Response<ResponseBody>

    /**
     * Same headers as claimCoupon; the code is carried in the body, not in the URL.
     */
    @POST("/app/member/claimByCouponCode")
    suspend fun claimByCouponCode(
        @Body req: Any,
        @Header("ONE-SIGNATURE") token: String,
        @Header("ONE-TIMESTAMP") timestamp: String,
        @Header("Authorization") auth: String = "Bearer ${app.token ?: ""}",
        @Header("ONE-ID") oneId: String = "YOUR_ONE_ID",
        @Header("App-Brand") appBrand: String = "Nissan",
    ): Response<ResponseBody>

    /**
     * A no-query status read under the lifeCircle path.
     */
    @GET
    suspend fun checkLifeCircleStatuse(
        @Url url: String = "/app/lifeCircle/checkStatus",
        @Header("ONE-SIGNATURE") token: String,
        @Header("ONE-TIMESTAMP") timestamp: String,
        @Header("Authorization") auth: String = "Bearer ${app.token ?: ""}",
        @Header("ONE-ID") oneId: String = "YOUR_ONE_ID",
        @Header("App-Brand") appBrand: String = "Nissan",
    ): Response<ResponseBody>

    /**
     * The Kotlin parameter pType is sent under the query key type. All four queries are non-null,
     * so each is appended even when empty, in the order postId, categoryId, type, profileType.
     */
    @GET
    suspend fun lifeCircleMainPage(
        @Url url: String = "/app/lifeCircle/mainPage",
        @Query("postId") postId: String,
        @Query("categoryId") categoryId: String,
        @Query("type") pType: String,
        @Query("profileType") profileType: String,
        @Header("ONE-SIGNATURE") token: String,
        @Header("ONE-TIMESTAMP") timestamp: String,
        @Header("Authorization") auth: String = "Bearer ${app.token ?: ""}",
        @Header("ONE-ID") oneId: String = "YOUR_ONE_ID",
        @Header("App-Brand") appBrand: String = "Nissan",
    ): Response<ResponseBody>

    /**
     * This GET and the scratch-card result POST use the same path,
     * /app/lifeCircle/games/nissanScratchCard; only the HTTP method tells them apart.
     */
    @GET
    suspend fun nissanScratchCard(
        @Url url: String = "/app/lifeCircle/games/nissanScratchCard",
        @Header("ONE-SIGNATURE") token: String,
        @Header("ONE-TIMESTAMP") timestamp: String,
        @Header("Authorization") auth: String = "Bearer ${app.token ?: ""}",
        @Header("ONE-ID") oneId: String = "YOUR_ONE_ID",
        @Header("App-Brand") appBrand: String = "Nissan",
    ): Response<ResponseBody>

    /**
     * Fetches the stamp game state; its result is posted to the separate /result sub-path.
     */
    @GET
    suspend fun nissanStamp(
        @Url url: String = "/app/lifeCircle/games/nissanStamp",
        @Header("ONE-SIGNATURE") token: String,
        @Header("ONE-TIMESTAMP") timestamp: String,
        @Header("Authorization") auth: String = "Bearer ${app.token ?: ""}",
        @Header("ONE-ID") oneId: String = "YOUR_ONE_ID",
        @Header("App-Brand") appBrand: String = "Nissan",
    ): Response<ResponseBody>

    /**
     * GET on the suggestions game path; the matching POST goes to /result.
     */
    @GET
    suspend fun nissanSuggestions(
        @Url url: String = "/app/lifeCircle/games/nissanSuggestions",
        @Header("ONE-SIGNATURE") token: String,
        @Header("ONE-TIMESTAMP") timestamp: String,
        @Header("Authorization") auth: String = "Bearer ${app.token ?: ""}",
        @Header("ONE-ID") oneId: String = "YOUR_ONE_ID",
        @Header("App-Brand") appBrand: String = "Nissan",
    ): Response<ResponseBody>

    /**
     * Shares its path with the paper-scissors-stone result POST; the HTTP method alone separates
     * the two requests.
     */
    @GET
    suspend fun nissanPaperScissorsStone(
        @Url url: String = "/app/lifeCircle/games/nissanPaperScissorsStone",
        @Header("ONE-SIGNATURE") token: String,
        @Header("ONE-TIMESTAMP") timestamp: String,
        @Header("Authorization") auth: String = "Bearer ${app.token ?: ""}",
        @Header("ONE-ID") oneId: String = "YOUR_ONE_ID",
        @Header("App-Brand") appBrand: String = "Nissan",
    ): Response<ResponseBody>

    /**
     * GET on the quiz game path; answers are posted to the /result sub-path.
     */
    @GET
    suspend fun nissanQuizzes(
        @Url url: String = "/app/lifeCircle/games/nissanQuizzes",
        @Header("ONE-SIGNATURE") token: String,
        @Header("ONE-TIMESTAMP") timestamp: String,
        @Header("Authorization") auth: String = "Bearer ${app.token ?: ""}",
        @Header("ONE-ID") oneId: String = "YOUR_ONE_ID",
        @Header("App-Brand") appBrand: String = "Nissan",
    ): Response<ResponseBody>

    /**
     * Posts to the same path as the scratch-card GET, without a /result suffix, unlike the stamp,
     * suggestion and quiz result calls.
     */
    @POST("/app/lifeCircle/games/nissanScratchCard")
    suspend fun nissanScratchCardResult(
        @Body data: Any,
        @Header("ONE-SIGNATURE") token: String,
        @Header("ONE-TIMESTAMP") timestamp: String,
        @Header("Authorization") auth: String = "Bearer ${app.token ?: ""}",
        @Header("ONE-ID") oneId: String = "YOUR_ONE_ID",
        @Header("App-Brand") appBrand: String = "Nissan",
    ): Response<ResponseBody>

    /**
     * Posts to the /result sub-path of the stamp game; the body is named data.
     */
    @POST("/app/lifeCircle/games/nissanStamp/result")
    suspend fun nissanStampResult(
        @Body data: Any,
        @Header("ONE-SIGNATURE") token: String,
        @Header("ONE-TIMESTAMP") timestamp: String,
        @Header("Authorization") auth: String = "Bearer ${app.token ?: ""}",
        @Header("ONE-ID") oneId: String = "YOUR_ONE_ID",
        @Header("App-Brand") appBrand: String = "Nissan",
    ): Response<ResponseBody>

    /**
     * Result POST on the /result sub-path, with the same bearer headers as the GET.
     */
    @POST("/app/lifeCircle/games/nissanSuggestions/result")
    suspend fun nissanSuggestionsResult(
        @Body data: Any,
        @Header("ONE-SIGNATURE") token: String,
        @Header("ONE-TIMESTAMP") timestamp: String,
        @Header("Authorization") auth: String = "Bearer ${app.token ?: ""}",
        @Header("ONE-ID") oneId: String = "YOUR_ONE_ID",
        @Header("App-Brand") appBrand: String = "Nissan",
    ): Response<ResponseBody>

    /**
     * Quiz answers are sent as the data body to the /result sub-path.
     */
    @POST("/app/lifeCircle/games/nissanQuizzes/result")
    suspend fun nissanQuizzesResult(
        @Body data: Any,
        @Header("ONE-SIGNATURE") token: String,
        @Header("ONE-TIMESTAMP") timestamp: String,
        @Header("Authorization") auth: String = "Bearer ${app.token ?: ""}",
        @Header("ONE-ID") oneId: String = "YOUR_ONE_ID",
        @Header("App-Brand") appBrand: String = "Nissan",
    ): Response<ResponseBody>

    /**
     * Posts to the same path as its GET, with no /result suffix, like the scratch-card result.
     */
    @POST("/app/lifeCircle/games/nissanPaperScissorsStone")
    suspend fun nissanPaperScissorsStoneResult(
        @Body data: Any,
        @Header("ONE-SIGNATURE") token: String,
        @Header("ONE-TIMESTAMP") timestamp: String,
        @Header("Authorization") auth: String = "Bearer ${app.token ?: ""}",
        @Header("ONE-ID") oneId: String = "YOUR_ONE_ID",
        @Header("App-Brand") appBrand: String = "Nissan",
    ): Response<ResponseBody>

    /**
     * Sends no Authorization header, so it works before sign-in; appVersion is sent as a string,
     * so 2.1.0 goes out as appVersion=2.1.0.
     */
    @GET
    suspend fun versionInfo(
        @Url url: String = "/app/setting/versionInfo/android",
        @Query("appVersion") appVersion: String,
        @Header("ONE-SIGNATURE") token: String,
        @Header("ONE-TIMESTAMP") timestamp: String,
        @Header("ONE-ID") oneId: String = "YOUR_ONE_ID",
        @Header("App-Brand") appBrand: String = "Nissan",
    ): Response<ResponseBody>

    /**
     * The Authorization default is an empty string, not the bearer form, so the Authorization
     * header carries no token unless the caller passes one; identity comes from the ssoToken query
     * instead.
     */
    @GET
    suspend fun getSSOUser(
        @Url url: String = "/app/member/getSSOUser",
        @Query("ssoToken") ssoToken: String,
        @Header("ONE-SIGNATURE") token: String,
        @Header("ONE-TIMESTAMP") timestamp: String,
        @Header("Authorization") auth: String = "",
        @Header("ONE-ID") oneId: String = "YOUR_ONE_ID",
        @Header("App-Brand") appBrand: String = "Nissan",
    ): Response<ResponseBody>

    /**
     * Uses the same empty Authorization default as getSSOUser, so no bearer token is sent from
     * app.token here.
     */
    @POST("/app/member/updateSSOUser")
    suspend fun updateSSOUser(
        @Body req: Any,
        @Header("ONE-SIGNATURE") token: String,
        @Header("ONE-TIMESTAMP") timestamp: String,
        @Header("Authorization") auth: String = "",
        @Header("ONE-ID") oneId: String = "YOUR_ONE_ID",
        @Header("App-Brand") appBrand: String = "Nissan",
    ): Response<ResponseBody>
}

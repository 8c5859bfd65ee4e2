package com.velmevex.nissancar

import android.content.Context
import android.content.SharedPreferences
import com.velmevex.NissanApp
import com.velmevex.nissancar.models.GetAllCityDistrictsModel
import com.velmevex.nissancar.models.GetConfigModel
import com.velmevex.nissancar.models.GetMemberVehiclesModel
import com.velmevex.nissancar.models.GetUserModel
import com.velmevex.nissancar.models.LoginModel
import java.util.UUID

/** The Kotlin app's state, shared by every screen; `app` and `getApp()` both return it. */
val app: App = App()

/**
 * The login, the first-open time, the day the cover ad was seen and the biometric accounts are
 * kept in the Application's preferences, so they outlive the process; the rest lives in memory.
 */
class App {
    private val prefs: SharedPreferences
        get() = NissanApp.getInstance().getSharedPreferences("nissancar_app", Context.MODE_PRIVATE)

    /** The server environment this build talks to: "Dev", "Uat" or "Prod". */
    val currentEnvironment: String = "Prod"

    var token: String?
        get() = prefs.getString("token", null)
        private set(value) = prefs.edit().putString("token", value).apply()

    var account: String?
        get() = prefs.getString("account", null)
        private set(value) = prefs.edit().putString("account", value).apply()

    /** The password of the last login, which PwdBackfill sends back to the server. */
    var password: String?
        get() = prefs.getString("password", null)
        private set(value) = prefs.edit().putString("password", value).apply()

    @get:JvmName("isLoginValue")
    val isLogin: Boolean
        get() = !token.isNullOrEmpty()

    fun isLogin(): Boolean = isLogin

    var firstOpenAppTime: Long?
        get() = if (prefs.contains("firstOpenAppTime")) prefs.getLong("firstOpenAppTime", 0L) else null
        set(value) = prefs.edit().apply {
            if (value == null) remove("firstOpenAppTime") else putLong("firstOpenAppTime", value)
        }.apply()

    /** The day ("yyyy-MM-dd") the cover ads were last shown. */
    var seeCoverAds: String?
        get() = prefs.getString("seeCoverAds", null)
        set(value) = prefs.edit().putString("seeCoverAds", value).apply()

    /** The accounts that log in with biometrics. */
    var isUseBiometric: MutableList<String>
        get() = prefs.getStringSet("isUseBiometric", null)?.toMutableList() ?: mutableListOf()
        set(value) = prefs.edit().putStringSet("isUseBiometric", value.toSet()).apply()

    /** This installation's id, made once. */
    val deviceUuid: String
        get() = prefs.getString("deviceUuid", null)
            ?: UUID.randomUUID().toString().also { prefs.edit().putString("deviceUuid", it).apply() }

    var fcmToken: String? = null
    var user_2: GetUserModel.Profiles? = null
    var oldMember: LoginModel.OldMember? = null
    var cars: List<GetMemberVehiclesModel.PlateNo> = listOf()
    var carSelected: GetMemberVehiclesModel.PlateNo? = null
    var configs: GetConfigModel.Response.AppData? = null
    var cities: ArrayList<GetAllCityDistrictsModel.City> = arrayListOf()
    var stopShowDialog: Boolean = false
    var isServiceUnavailabel: Boolean = false

    fun login(account: String, password: String, token: String) {
        this.account = account
        this.password = password
        this.token = token
    }

    /**
     * Forgets the login and what was loaded for that member. An account in the biometric list keeps
     * its password for the quick login; turning its switch off takes it out, so its next logout drops it.
     */
    fun logout() {
        token = null
        if (!isUseBiometric.contains(account)) password = null
        user_2 = null
        oldMember = null
        cars = listOf()
        carSelected = null
    }
}

/*
 * Hosts the main screen: one root fragment, with other fragments pushed on top of it, and a router
 * that turns incoming links into screens. On creation it applies window insets, installs a back
 * handler and starts the config request. The launch intent is handled only once the config call
 * has answered with data or an error. Later intents arrive through onNewIntent and are routed at
 * once. handleIntent takes a link from the intent data or a "deeplink" extra, and
 * handleDeepLinkAction maps its route key to a pushed fragment, a tab switch, a config web page, a
 * dialog or a browser launch.
 */
package com.velmevex.nissancar.activities

import android.Manifest
import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.location.LocationManagerCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.ViewModelProvider
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.velmevex.nissancar.R
import com.velmevex.nissancar.app
import com.velmevex.nissancar.app_notifier.AppNotifierData
import com.velmevex.nissancar.app_notifier.AppNotifierViewModel
import com.velmevex.nissancar.databinding.ActivityMainBinding
import com.velmevex.nissancar.dialog.TextCopyDialog
import com.velmevex.nissancar.fragments.BaseFragment
import com.velmevex.nissancar.fragments.BookTestRideFragment
import com.velmevex.nissancar.fragments.BuyCarOfferFragment
import com.velmevex.nissancar.fragments.CarInformationFragment
import com.velmevex.nissancar.fragments.CarOwnerNewsFragment
import com.velmevex.nissancar.fragments.DashboardLightFragment
import com.velmevex.nissancar.fragments.DrivingHelperFragment
import com.velmevex.nissancar.fragments.EventRegistrationFragment
import com.velmevex.nissancar.fragments.FAQFragment
import com.velmevex.nissancar.fragments.FeedbackFragment
import com.velmevex.nissancar.fragments.GetCouponFragment
import com.velmevex.nissancar.fragments.LocationsFragment
import com.velmevex.nissancar.fragments.MapResourcesFragment
import com.velmevex.nissancar.fragments.MemberPointsFragment
import com.velmevex.nissancar.fragments.MessageDetailFragment
import com.velmevex.nissancar.fragments.MessageFragment
import com.velmevex.nissancar.fragments.MyBonusFragment
import com.velmevex.nissancar.fragments.MyCarsRegistrationFragment
import com.velmevex.nissancar.fragments.MyInsuranceFragment
import com.velmevex.nissancar.fragments.PersonalDataFragment
import com.velmevex.nissancar.fragments.QAGameCoverFragment
import com.velmevex.nissancar.fragments.RepairCallMessageFragment
import com.velmevex.nissancar.fragments.RootFragment
import com.velmevex.nissancar.fragments.SettingsFragment
import com.velmevex.nissancar.fragments.SurveyFragment
import com.velmevex.nissancar.fragments.VoucherFragment
import com.velmevex.nissancar.fragments.VoucherReceiveFragment
import com.velmevex.nissancar.fragments.WarrantyProgressFragment
import com.velmevex.nissancar.fragments.WarrantyRecordFragment
import com.velmevex.nissancar.fragments.WarrantyReservationFragment
import com.velmevex.nissancar.fragments.WebViewFragment
import com.velmevex.nissancar.viewmodels.GetConfigViewModel
import com.velmevex.nissancar.viewmodels.GetPolicyViewModel
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.coroutines.resume

/**
 * 主界面
 */
class MainActivity : BaseActivity() {
    private lateinit var binding: ActivityMainBinding
    var rootFragment: RootFragment? = null
    /**
     * Window in milliseconds within which a second back press on the root screen lets the activity
     * close.
     */
    private val EXIT_APP_INTERVAL = 2000 //退出App間隔
    /**
     * Time of the last back press that showed the exit hint; 0 until the first one, so the first
     * press always falls outside the window.
     */
    private var backPressedTime: Long = 0 // 點擊返回鍵的時間
    /**
     * Set once the launch intent has been routed, and kept across recreation through the saved
     * state, so the same launch link is not opened twice.
     */
    private var intentHandled = false
    /**
     * Assigned only in initUI, and only when no restored root fragment exists.
     */
    private lateinit var fragmentTrans: FragmentTransaction
    /**
     * Assigned in initUI, which onCreate calls before any back press or link can read it.
     */
    private lateinit var fragmentMgr: FragmentManager
    protected val appNotifierViewModel: AppNotifierViewModel by lazy { ViewModelProvider(this)[AppNotifierViewModel::class.java] }
    protected val getConfigViewModel: GetConfigViewModel by lazy { ViewModelProvider(this)[GetConfigViewModel::class.java] }
    protected val getPolicyViewModel: GetPolicyViewModel by lazy { ViewModelProvider(this)[GetPolicyViewModel::class.java] }
    /**
     * Registered as a field initializer because activity result launchers must be registered
     * before the activity is started. Each known login result code becomes a matching notifier
     * message; any other code, such as a plain cancel, sends nothing.
     */
    private val loginActivityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == REQUEST_LOGIN_RESULT_OK) {
            //返回登入成功
            appNotifierViewModel.send(AppNotifierData(AppNotifierData.TYPE.LOGIN, "", ""))
        } else if(result.resultCode == REQUEST_LOGIN_POP_TO_REGISTER_CAR) {
            appNotifierViewModel.send(AppNotifierData(AppNotifierData.TYPE.LOGIN_POP_TO_REGISTER_CAR, "", ""))
        } else if(result.resultCode == REQUEST_LOGIN_POP_TO_CAR_LIST) {
            appNotifierViewModel.send(AppNotifierData(AppNotifierData.TYPE.LOGIN_POP_TO_CAR_LIST, "", ""))
        }
    }

    /**
     * Result codes that loginActivityLauncher compares against; only these three values produce a
     * notifier message.
     */
    companion object {
        const val REQUEST_LOGIN_RESULT_OK          = 109000
        const val REQUEST_LOGIN_POP_TO_REGISTER_CAR = 109001
        const val REQUEST_LOGIN_POP_TO_CAR_LIST = 109002
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Pads the root view so content clears the system bars. The insets are returned
        // unconsumed, so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { v, windowInsets ->
            val imeInsets = windowInsets.getInsets(WindowInsetsCompat.Type.ime()) // 鍵盤 Insets
            val systemBarsInsets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars()) // 狀態欄 + 導航列
            // 1. 套用狀態欄與頂部 inset
            if(v.paddingTop != systemBarsInsets.top){
                // Only the top padding is rewritten here, and only when it differs, so repeated
                // inset passes leave the other sides as they are.
                v.setPadding(v.paddingLeft, systemBarsInsets.top, v.paddingRight, v.paddingBottom)
            }
            // 2. 取得實體系統導航列 inset（底部）
            val navigationBarInsets = windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars())
            // 3. Android 15 起底部 padding 疊加導航列與鍵盤（IME）高度
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                // The bottom padding is the sum of the two insets. For example, a 48 px navigation
                // bar with a 800 px keyboard gives 848 px, and 48 px once the keyboard closes.
                // Below this API level the bottom padding is left unchanged.
                v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, navigationBarInsets.bottom + imeInsets.bottom)
            }
            windowInsets
        }
        val crashlytics = FirebaseCrashlytics.getInstance()
        // With no account the key is set to an empty string rather than left unset.
        crashlytics.setCustomKey("UserID", app.account ?: "")
        // set BackPressed 之後會取代物理鍵返回鍵的作用
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true){
            override fun handleOnBackPressed() {
                // 首先處理 Fragment 堆疊
                if (fragmentMgr.backStackEntryCount > 0) {
                    fragmentMgr.popBackStack()
                } else {
                    // Example: a press at t=0 shows the hint; a press at t=1500 is within 2000 and
                    // exits; a press at t=2500 shows the hint again and restarts the window.
                    if ((System.currentTimeMillis() - backPressedTime) <EXIT_APP_INTERVAL.toLong()) {
                        // 若在時間間隔內再次點擊返回鍵，則執行預設的返回鍵行為（例如 finish Activity）
                        isEnabled = false
                        onBackPressedDispatcher.onBackPressed()
                    } else {
                        // 若首次點擊或超過時間間隔，則顯示提示 Toast 並更新時間戳記
                        Toast.makeText(this@MainActivity, "再按一次返回鍵退出應用程式", Toast.LENGTH_SHORT).show()
                        backPressedTime = System.currentTimeMillis()
                    }
                }
            }
        })
        // The request is started before the observers below are attached. A result already held is
        // still delivered to them when they attach.
        getConfigViewModel.runApi()
        initUI()
        // On a fresh start there is no saved state, so the flag is false and the launch intent
        // will be routed.
        intentHandled = savedInstanceState?.getBoolean("intent_handled") ?: false
        // The intent is handled after the config call finishes, whether it succeeds or fails, so
        // routes that read app.configs see a loaded value when there is one. LiveData hands a
        // value it already holds to each new observer, so the launch intent is handled only
        // once, even when the activity is recreated.
        getConfigViewModel.responseData.observe(this) {
            handleIntentOnce()
        }
        getConfigViewModel.error.observe(this) {
            handleIntentOnce()
        }
        // Fires after the "privacystatement" route starts the policy request. Only the first
        // policy is shown; a missing name or URL is passed as an empty string.
        getPolicyViewModel.responseData.observe(this) {
            val policy = it.result?.policys?.getOrNull(0)
            if (policy != null) {
                pushView(WebViewFragment.instance(policy.name ?: "", policy.agreementHtmlUrl ?: ""))
            }
        }
    }
    /**
     * Called from both the success and the error observer; whichever fires first routes the
     * intent, and every later call returns at once.
     */
    private fun handleIntentOnce() {
        if (intentHandled) return
        intentHandled = true
        handleIntent(intent)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("intent_handled", intentHandled)
    }

    /**
     * New intents are routed directly, without the once-only flag and without waiting for the
     * config call.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        Log.e("api//", "$TAG" + "onNewIntent")
        handleIntent(intent)
    }

    /**
     * The default tab position 2 is used, since onCreate calls this without an argument.
     */
    private fun initUI(tabPosition: Int = 2){
        fragmentMgr = supportFragmentManager
        // A root fragment restored by the fragment manager is reused instead of adding another.
        rootFragment = fragmentMgr.findFragmentByTag(RootFragment::class.java.simpleName) as? RootFragment
        // After a recreation the restored root is kept, and no new transaction is made, so the tab
        // argument is ignored.
        if (rootFragment != null) return
        rootFragment = RootFragment(tabPosition)
        fragmentTrans = fragmentMgr.beginTransaction()
        // The root is tagged with its class simple name, the same tag the lookup above searches
        // for.
        fragmentTrans.add(R.id.container, rootFragment!!, rootFragment!!.javaClass.simpleName)
        fragmentTrans.commit()
    }

    /**
     * The intent's data URI takes priority. Without one, the "deeplink" string extra is parsed
     * instead, and the extras are written to the debug log. A null intent does nothing.
     */
    fun handleIntent(intent: Intent?) {
        val deepLinkIntent = intent?.data

        deepLinkIntent?.let {
            handleDeepLinkAction(it)
        } ?: run {
            val deeplink = intent?.getExtras()?.getString("deeplink") // 從 extras 接收的 deeplink
            deeplink?.let { deepLinkString ->
                try {
                    // Any exception raised while parsing or routing this extra is swallowed, so a
                    // bad link leaves the current screen as it is.
                    handleDeepLinkAction(Uri.parse(deepLinkString))
                } catch (e: Exception) { }
            }
            val extras = intent?.getExtras()
            if (extras != null) {
                for (key in extras.keySet()) {
                    val value = extras.get(key)
                    val valueType = value?.javaClass?.simpleName ?: "null"
                    Log.d("api//", "Key: $key, Value: $value, Type: $valueType")
                }
            }
        }
    }

    /**
     * Derives a route key from the link and opens the matching screen. For http and https the key
     * is the second path segment, so the path segments ["applink", "coupon"] give "coupon". For
     * the custom scheme it is the host. Any other scheme, or an empty key, returns before anything
     * changes.
     */
    private fun handleDeepLinkAction(deeplink: Uri) {
        val scheme = deeplink.scheme
        val host = deeplink.host
        var firstSegment = ""
        if (scheme == "https" || scheme == "http") {
            firstSegment = deeplink.pathSegments?.getOrNull(1) ?: "" // 第二段路徑
        }

        if (scheme == "nissancare") { firstSegment = host?.takeIf { it.isNotEmpty() } ?: "" }
        if (firstSegment.isEmpty()) return
        // This flag is set on the app, and the stack is popped to the root, before routing. Every
        // pushed screen therefore lands directly on the root fragment.
        app.stopShowDialog = true
        this.popToRoot() // TODO:要不要先判斷有沒有在該畫面
        // Shared by several branches. Where it is only used as a fallback, such as the dealer or
        // coupon code, it has not been assigned yet and so is empty.
        var id = ""

        when (firstSegment) {
            "activity"->{
                deeplink.getQueryParameter("id")?.let { id = it }
                pushView(EventRegistrationFragment.instance(id))
            }
            "membershipterms"->{
                // The config-backed pages open only when the configs are loaded and the stored
                // value's string form is not empty; otherwise the link does nothing.
                app.configs?.staticWebview?.get("privacy-policy")?.let {
                    if (it.toString() != "") pushView(WebViewFragment.instance("隱私權政策及服務條款", it.toString()))
                }
            }
            "testdrive"->{
                val modelID = deeplink.getQueryParameter("modelid") ?: ""
                val dealerID = deeplink.getQueryParameter("dealerid") ?: ""
                deeplink.getQueryParameter("deptcode")?.let { id = it }
                pushView(BookTestRideFragment.instance(modelID, dealerID, id))
            }
            "coupon"->{ pushView(VoucherFragment()) }
            "memberedit"->{ pushView(PersonalDataFragment.instance(0)) }
            "passwordsetting"->{ pushView(PersonalDataFragment.instance(1)) }
            "member" -> {
                // Tab switches are posted to the main thread with a 300 ms delay. rootFragment is
                // read when the task runs, and nothing happens if it is null then.
                val handler = Handler(Looper.getMainLooper())
                handler.postDelayed({
                    rootFragment?.setTab(RootFragment.TAB.MEMBER)
                }, 300)
            }
            "homepage" -> {
                val handler = Handler(Looper.getMainLooper())
                handler.postDelayed({
                    rootFragment?.setTab(RootFragment.TAB.HOME)
                }, 300)
            }
            "dashboard"->{ pushView(DashboardLightFragment(1)) }
            "blog"-> {
                deeplink.getQueryParameter("id")?.let { id = it }
                val handler = Handler(Looper.getMainLooper())
                handler.postDelayed({
                    rootFragment?.setTab(RootFragment.TAB.SOCIAL)
                }, 300)
            }
            "winnerlist"->{
                app.configs?.staticWebview?.get("winners")?.let {
                    if (it.toString() != "") pushView(WebViewFragment.instance("中獎名單", it.toString()))
                }
            }
            "memberpoints" ->{ pushView(MemberPointsFragment()) }
            "redemptiondisplay"->{ pushView(MyBonusFragment(mTab = 1, mID = deeplink.getQueryParameter("id"))) }
            "bonus"->{ pushView(MyBonusFragment()) }
            "bonusrules"->{ pushView(MyBonusFragment(mTab = 2)) }
            "drivehelper"->{ pushView(DrivingHelperFragment()) }
            "warninglight"->{ pushView(DashboardLightFragment()) }
            "QA"-> { pushView(FAQFragment()) }
            "game"->{ pushView(QAGameCoverFragment.instance(false)) }
            "68"->{
                // Same pattern as the other config pages, keyed by the route name itself.
                app.configs?.staticWebview?.get("68")?.let {
                    if (it.toString() != "") pushView(WebViewFragment.instance("68無限延長保固", it.toString()))
                }
            }
            "6615"->{
                app.configs?.staticWebview?.get("6615")?.let {
                    if (it.toString() != "")  pushView(WebViewFragment.instance("6615延長保固", it.toString()))
                }
            }
            "insurance"->{ pushView(MyInsuranceFragment()) }
            "registcar"->{ pushView(MyCarsRegistrationFragment()) }
            "feedback"->{ pushView(FeedbackFragment()) }
            "showroom"->{ pushView(LocationsFragment(1)) }
            "more"->{ pushView(SettingsFragment()) }
            "etag"->{ rootFragment?.openBrowser("https://ebill.ba.org.tw/Others/ETag/Index") }
            "highwaytraffic"->{
                rootFragment?.openBrowser("https://1968.freeway.gov.tw/")
            }
            "cheapertorepair"-> {
                app.configs?.staticWebview?.get("cheaper-to-repair")?.let {
                    if (it.toString() != "")  pushView(WebViewFragment.instance("越修越便宜", it.toString()))
                }
            }
            "careasy"-> {
                app.configs?.staticWebview?.get("car-easy")?.let {
                    if (it.toString() != "") pushView(WebViewFragment.instance("準時定保CAR輕鬆", it.toString()))
                }
            }
            "privacystatement"->{ getPolicyViewModel.runApi() }
            "service"->{
                val handler = Handler(Looper.getMainLooper())
                handler.postDelayed({
                    rootFragment?.setTab(RootFragment.TAB.SERVICE)
                }, 300)
            }
            "maintenanceplant"->{
                val country = deeplink.getQueryParameter("country") ?: ""
                val region = deeplink.getQueryParameter("region") ?: ""
                val deptCode = deeplink.getQueryParameter("deptcode") ?: ""
                val dealerCode = deeplink.getQueryParameter("dealercode") ?: id
                pushView(LocationsFragment.instance(
                    country = country,
                    region = region,
                    deptCode = deptCode,
                    dealerCode = dealerCode
                ))
            }
            "booking"->{
                val country = deeplink.getQueryParameter("country") ?: ""
                val region = deeplink.getQueryParameter("region") ?: ""
                val deptCode = deeplink.getQueryParameter("deptcode") ?: ""
                val dealerCode = deeplink.getQueryParameter("dealercode") ?: ""
                val message = deeplink.getQueryParameter("memo") ?: ""
                pushView(WarrantyReservationFragment.instance(country = country,region = region,deptCode = deptCode,dealercode = dealerCode,memo = message))
            }
            "maintenanceprogress"->{
                // Without a login this route returns silently; unlike pushView, it does not open
                // the login screen.
                if (!app.isLogin()) return //判斷沒有登入
                pushView(WarrantyProgressFragment(0))
            }
            "repairagree"->{
                if (!app.isLogin()) return //判斷沒有登入
                // The car is selected by plate before the screen opens. If no plate is given or
                // none matches, the previous selection stays.
                val plateNo = deeplink.getQueryParameter("plateno")
                // 依車牌選取對應車輛
                app.cars.firstOrNull { it.plateNo == plateNo }?.let { app.carSelected = it }
                pushView(WarrantyProgressFragment(1))
            }
            "bookinghistory"->{
                pushView(WarrantyReservationFragment(1))
            }
            "maintenancehistory"->{
              if (!app.isLogin()) return //判斷沒有登入
              pushView(WarrantyRecordFragment())
            }
            "mycar"->{ pushView(CarInformationFragment()) }
            "mycode"->{ //顯示推薦碼
                // The dialog shows the current user's referral code, or an empty string when there
                // is none.
                val dialog = TextCopyDialog.newInstance(
                    "我的推薦碼",
                    copyText = app.user_2?.recommendCode?.toString() ?: "",
                    onCallback = object : TextCopyDialog.DialogCallback {
                        override fun onCopy(text: String) {
                            // The analytics event is logged even for an empty code. Only the copy
                            // itself is skipped for an empty code.
                            firebaseAnalyticsEvent("複製推薦碼", text)
                            if (text == "") return
                            val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
                            val clip = ClipData.newPlainText("referral_code", text)
                            clipboard?.setPrimaryClip(clip)
                            Toast.makeText(this@MainActivity, "已複製", Toast.LENGTH_SHORT).show()
                        }
                        override fun onConfirmed(text: String) {
                            firebaseAnalyticsEvent("分享推薦碼",text)
                            // The code is appended unencoded as a query value to a fixed share
                            // link.
                            shareUrl("https://service.carmaker.example/testdrive?rcCode=${text}")
                        }
                        override fun onCancelled() {}
                    },
                    confirmText = "推薦好友",
                )
                // Shown through the activity's fragment manager, not pushed, so it does not add a
                // back stack entry.
                dialog.show(fragmentMgr, "${TAG}_referral_code_dialog_tag")
            }
            "getcoupon"->{
                val couponCode = deeplink.getQueryParameter("couponcode") ?: id
                pushView(VoucherReceiveFragment.instance(couponCode))
            }
            "membercoupons"->{
                val couponCode = deeplink.getQueryParameter("couponcode") ?: id
                pushView(GetCouponFragment.instance(couponCode))
            }
            "activitymessage"->{
                id = deeplink.getQueryParameter("id") ?: ""
                // With an id the message detail opens directly; without one the message list opens
                // on its second tab position.
                if (id.isNotEmpty()) pushView(MessageDetailFragment.newInstance(id, "活動訊息"))
                else pushView(MessageFragment(1))
            }
            "inbox"->{
                id = deeplink.getQueryParameter("id") ?: ""
                if (id.isNotEmpty()) pushView(MessageDetailFragment.newInstance(id, "個人訊息"))
                else pushView(MessageFragment())
            }
            "questionnaire"->{
                id = deeplink.getQueryParameter("id") ?: ""
                pushView(SurveyFragment.instance(id))
            }
            "recall"->{
                id = deeplink.getQueryParameter("id") ?: ""
                pushView(RepairCallMessageFragment.instance(id))
            }
            "ownernews"->{
                id = deeplink.getQueryParameter("id") ?: ""
                pushView(CarOwnerNewsFragment.instance(id))
            }
            "offers"->{
                id = deeplink.getQueryParameter("id") ?: ""
                pushView(BuyCarOfferFragment.instance(id))
            }
            "exploremodels"-> {
                // The model id is taken from the query. It is delivered to the explore screen
                // through the notifier, in the same delayed task as the tab switch.
                val modelID = deeplink.getQueryParameter("modelid") ?: id
                val handler = Handler(Looper.getMainLooper())
                handler.postDelayed({
                    rootFragment?.setTab(RootFragment.TAB.EXPLORE)
                    appNotifierViewModel.send(AppNotifierData(AppNotifierData.TYPE.NOTIFY, targetFragmentTag = "ExploreFragment", extraData = modelID))
                }, 300)
            }
            "mapupdates"->{
                id = deeplink.getQueryParameter("id") ?: ""
                pushView(MapResourcesFragment.instance(id))
            }
            else -> {
                // 未對應的網址直接用瀏覽器開啟
                if (scheme == "https" || scheme == "http") {
                    val path = deeplink.pathSegments ?: emptyList<String>()
                    // Links whose first path segment is "applink" are left without any action.
                    if (path.getOrNull(0) == "applink") {
                        return // 不要吃掉 AppLink
                    }
                    try {
                        val browserIntent = Intent(Intent.ACTION_VIEW, deeplink)
                        startActivity(browserIntent)
                    } catch (e: ActivityNotFoundException) {
                        Toast.makeText(this, "未找到可開啟此網址的瀏覽器應用程式", Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
    }

    /**
     * Fragments that need a login are not pushed when the user is logged out. The stack is cleared
     * and the login screen opens, and its result returns through loginActivityLauncher. Other
     * fragments go to the base activity's pushView.
     */
    fun pushView(fragment: BaseFragment) {
        if (fragment.isNeedLogin() && !app.isLogin()) {
            this.popToRoot()
            goToLoginActivity()
        } else
            super.pushView(fragment)
    }

    fun goToLoginActivity() {
        val intent = Intent(this, LoginActivity::class.java)
        loginActivityLauncher.launch(intent)
    }

    /**
     * The permission result is not acted on here; callers check hasLocationPermission again when
     * they need it.
     */
    private val locationPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { }

    /** Whether the system lets this app show notifications. */
    val isNotificationsEnabled: Boolean
        get() = NotificationManagerCompat.from(this).areNotificationsEnabled()

    /**
     * Either fine or coarse permission is enough.
     */
    private fun hasLocationPermission() =
        ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
            ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED

    /** Asks for the location permission when it is not given yet. */
    fun requestLocationPermission() {
        if (!hasLocationPermission()) {
            locationPermissionLauncher.launch(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION))
        }
    }

    /** One fresh location, or null without the permission, an enabled provider or a fix within 10 s. */
    @SuppressLint("MissingPermission")
    suspend fun getOneTimeLocationSafe(): Location? {
        // Without permission the request is started and null returns at once; the caller does not
        // wait for the user's answer.
        if (!hasLocationPermission()) {
            requestLocationPermission()
            return null
        }
        val manager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // GPS is preferred; network is used only when GPS is off, and null returns when both are
        // off.
        val provider = listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)
            .firstOrNull { manager.isProviderEnabled(it) } ?: return null
        // On timeout the coroutine is cancelled, and the handler below cancels the location
        // request through the signal.
        return withTimeoutOrNull(10_000L) {
            suspendCancellableCoroutine { continuation ->
                val signal = androidx.core.os.CancellationSignal()
                continuation.invokeOnCancellation { signal.cancel() }
                // The callback runs on the main executor, and may itself receive null when no fix
                // is available.
                LocationManagerCompat.getCurrentLocation(manager, provider, signal, ContextCompat.getMainExecutor(this@MainActivity)) {
                    continuation.resume(it)
                }
            }
        }
    }

    /**
     * Offers the URL as plain text through a chooser, with a subject line for apps such as email
     * that use one.
     */
    fun shareUrl(url: String) {
        val shareIntent = Intent().apply {
            action = Intent.ACTION_SEND
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, url)
            putExtra(Intent.EXTRA_SUBJECT, "App 裡推薦的網站！") // 適用於 email
        }
        startActivity(Intent.createChooser(shareIntent, "選擇分享應用程式"))
    }
}

/*
 * Runs the app's startup sequence and then hands off to MainActivity. It fetches a Firebase
 * messaging token and subscribes to topics. Once the token attempt settles, the version check
 * starts: directly if the attempt fails, or after the notification-permission step if it succeeds.
 * The version result either forces or suggests a store update, or continues. Continuing sends
 * signed-out users to MainActivity after two seconds, while signed-in users go through a policy
 * check, an optional slide-in agreement to sign, and a user fetch. Each step is driven by LiveData
 * observers registered in onCreate, and each observer calls the next view model's runApi.
 */
package com.velmevex.nissancar.activities

import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Message
import android.util.Log
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.google.firebase.messaging.FirebaseMessaging
import com.velmevex.nissancar.R
import com.velmevex.nissancar.app
import com.velmevex.nissancar.databinding.ActivityLaunchBinding
import com.velmevex.nissancar.dialog.GeneralDialog
import com.velmevex.nissancar.viewmodels.GetMemberPolicyViewModel
import com.velmevex.nissancar.viewmodels.GetUserViewModel
import com.velmevex.nissancar.viewmodels.PwdBackfillViewModel
import com.velmevex.nissancar.viewmodels.SignPolicyViewModel
import com.velmevex.nissancar.viewmodels.UpdateFcmCodeViewModel
import com.velmevex.nissancar.viewmodels.VersionInfoViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class LaunchActivity : AppCompatActivity() {
    private lateinit var binding: ActivityLaunchBinding
    private lateinit var firebaseAnalytics: FirebaseAnalytics
    /**
     * Holds the most recent delayed navigation and is reassigned on every call. Because it runs in
     * lifecycleScope, the job is cancelled if the activity is destroyed before the delay ends.
     */
    private var countdownJob: Job? = null
    /**
     * Tracks the latest message dialog so that showMessageDialog can dismiss it before showing a
     * new one.
     */
    private var messageDialog: GeneralDialog? = null
    /**
     * Built in onCreate and shown while the agreement is being signed, so it must not be used
     * before onCreate runs.
     */
    lateinit var loading: Dialog
    protected val TAG = javaClass.simpleName

    /**
     * Each view model is created on first access and scoped to this activity, so the observers and
     * the runApi calls share one instance.
     */
    protected val versionInfoViewModel: VersionInfoViewModel by lazy {
        ViewModelProvider(this)[VersionInfoViewModel::class.java]
    }
    protected val getMemberPolicyViewModel: GetMemberPolicyViewModel by lazy {
        ViewModelProvider(this)[GetMemberPolicyViewModel::class.java]
    }
    protected val signPolicyViewModel: SignPolicyViewModel by lazy {
        ViewModelProvider(this)[SignPolicyViewModel::class.java]
    }
    protected val updateFcmCodeViewModel: UpdateFcmCodeViewModel by lazy {
        ViewModelProvider(this)[UpdateFcmCodeViewModel::class.java]
    }
    protected val getUserViewModel: GetUserViewModel by lazy {
        ViewModelProvider(this)[GetUserViewModel::class.java]
    }
    protected val pwdBackfillViewModel: PwdBackfillViewModel by lazy {
        ViewModelProvider(this)[PwdBackfillViewModel::class.java]
    }

    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the activity starts. Granted or denied, the callback still runs the version check, and a
     * denial only adds a toast.
     */
    private val requestNotificationsPermissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted ->
            if (!isGranted) {
                Toast.makeText(
                    this,
                    "請至設定開啟通知權限，否則將無法收到推播。",
                    Toast.LENGTH_SHORT
                ).show()
            }
            versionInfoViewModel.runApi()
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding = ActivityLaunchBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val bundle = Bundle().apply {
            putString(FirebaseAnalytics.Param.SCREEN_NAME, "Launch")
            putString(FirebaseAnalytics.Param.SCREEN_CLASS, TAG)
        }
        // Logs a screen_view event carrying a fixed screen name and this class's simple name.
        Firebase.analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle)
        loading = Dialog(this)
        loading.setContentView(R.layout.progress_loading)
        loading.setCanceledOnTouchOutside(false)
        // Edge-to-edge drawing lets content extend under the system bars, so the root view is
        // padded by their insets.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { splVIew, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            splVIew.setPadding(
                systemBars.left,
                systemBars.top,
                systemBars.right,
                systemBars.bottom
            )
            insets
        }

        //region 取得token
        FirebaseMessaging.getInstance().token
            .addOnCompleteListener { task ->
                if (!task.isSuccessful || task.result == "") {
                    // A failed or empty token skips the token upload and the permission request
                    // and goes straight to the version check, so startup never stalls on
                    // messaging.
                    versionInfoViewModel.runApi()
                    return@addOnCompleteListener
                }
                // Get new FCM registration token
                val token = task.result
                Log.e("ok", "token received")
                app.fcmToken = token
                updateFcmCodeViewModel.runApi(token)
                // Every branch of the permission step ends in versionInfoViewModel.runApi, either
                // directly or through the launcher callback, so the version check always follows
                // it.
                checkAndRequestNotificationPermission()
            }

        // Topic subscriptions run alongside the token request, and their outcome is only logged.
        subscribeFcmTopic("android")

        // fcm 訂閱notice主題, 首次開啟app時
        if (app.firstOpenAppTime == null) {
            subscribeFcmTopic("notice")
        }
        // Any other environment value subscribes to no environment topic.
        when (app.currentEnvironment) {
            "Dev" -> subscribeFcmTopic("devall")
            "Uat" -> subscribeFcmTopic("uatall")
            "Prod" -> subscribeFcmTopic("prodall")
        }

        if (app.isLogin()) {
            // No observer handles this call here, so its result does not change the startup flow.
            pwdBackfillViewModel.runApi()
        }

        //endregion

        versionInfoViewModel.responseData.observe(this) {
            // A null result, or any status other than 1 or 2, falls to the last branch and
            // continues startup.
            if (it.result?.status == 2) {
                // 強制更新：前往商店後關閉 app
                GeneralDialog.newInstance(
                    GeneralDialog.TYPE.SINGLE_SHORT,
                    "提醒",
                    "App有新版本，請前往更新",
                    onCallback = object : GeneralDialog.DialogCallback {
                        override fun onConfirmed() {
                            startActivity(
                                Intent(
                                    Intent.ACTION_VIEW,
                                    "https://play.google.com/store/apps/details?id=$packageName".toUri()
                                )
                            )
                            // Closes every activity in this task after opening the store, so the
                            // user cannot carry on in the current version.
                            finishAffinity()
                        }
                    },
                    confirmText = "確認"
                ).show(supportFragmentManager, "${TAG}_dialog_tag")
            } else if (it.result?.status == 1) {
                // 建議更新：確認前往商店，取消則繼續流程
                GeneralDialog.newInstance(
                    GeneralDialog.TYPE.DOUBLE_HORIZONTAL,
                    "提醒",
                    "App有新版本，建議前往更新",
                    onCallback = object : GeneralDialog.DialogCallback {
                        // Confirming opens the store; cancelling continues startup as if there
                        // were no update.
                        override fun onConfirmed() {
                            startActivity(
                                Intent(
                                    Intent.ACTION_VIEW,
                                    "https://play.google.com/store/apps/details?id=$packageName".toUri()
                                )
                            )
                            finishAffinity()
                        }

                        override fun onCancelled() {
                            if (!app.isLogin()) {
                                delayGoToMainActivity(2)
                            } else {
                                getMemberPolicyViewModel.runApi()
                            }
                        }
                    },
                    confirmText = "確認", cancelText = "取消"
                ).show(supportFragmentManager, "${TAG}_dialog_tag")
            } else {
                // Signed-out users wait two seconds on this screen and then navigate with no
                // further calls. Signed-in users go through the policy check and the user fetch,
                // which navigate without the delay.
                if (!app.isLogin()) {
                    delayGoToMainActivity(2)
                } else {
                    getMemberPolicyViewModel.runApi()
                }
            }
        }

        versionInfoViewModel.error.observe(this) {
            // Only a message that starts with that host-resolution text counts as offline. A null
            // message compares null with 0 and falls through. Any other error continues startup as
            // if no update were needed.
            if (it.message?.indexOf("Unable to resolve host") == 0) {
                showMessageDialog(
                    "錯誤",
                    "目前手機無網路",
                    onCallback = object : GeneralDialog.DialogCallback {
                        override fun onConfirmed() {
                            finishAffinity() // 關閉app
                        }
                    }
                )
                return@observe
            }
            if (!app.isLogin()) {
                delayGoToMainActivity(2)
            } else {
                getMemberPolicyViewModel.runApi()
            }
        }

        // The agreement is shown only when the first policy has a non-null URL, and later entries
        // are ignored. A null result or an empty list goes straight to the user fetch.
        getMemberPolicyViewModel.responseData.observe(this) {
            if (it.result != null &&
                !it.result!!.policys.isNullOrEmpty() &&
                it.result!!.policys!!.first().agreementHtmlUrl != null
            ) {
                slideInLayoutWebView(it.result!!.policys!!.first().agreementHtmlUrl.toString())
            } else {
                getUserViewModel.runApi()
            }
        }
        // A failed policy lookup skips the agreement step instead of blocking startup.
        getMemberPolicyViewModel.error.observe(this) {
            getUserViewModel.runApi()
        }

        // A successful signature closes the loading dialog and moves on to the user fetch, which
        // then navigates.
        signPolicyViewModel.responseData.observe(this) {
            loading.dismiss()
            getUserViewModel.runApi()
        }

        signPolicyViewModel.error.observe(this) {
            // The agreement layout stays on screen, so the user can press confirm again. The
            // dialog title falls back to a default when the error code is null.
            loading.hide()
            // 顯示錯誤訊息
            messageDialog = GeneralDialog.newInstance(
                GeneralDialog.TYPE.SINGLE_SHORT,
                it.code ?: "錯誤",
                it.message ?: ""
            )
            messageDialog?.show(supportFragmentManager, "message_dialog_tag")
        }

        // Success and error of the user fetch both navigate at once, so a failed fetch never
        // blocks entry.
        getUserViewModel.responseData.observe(this) {
            delayGoToMainActivity()
        }

        getUserViewModel.error.observe(this) {
            delayGoToMainActivity()
        }
    }

    /**
     * Seconds are converted to milliseconds, so 2 becomes 2000 ms. The default of 0 is used by the
     * user-fetch observers.
     */
    fun delayGoToMainActivity(waitSeconds: Int = 0) {
        countdownJob = lifecycleScope.launch {
            delay(waitSeconds * 1000L)
            goToMainActivity()
        }
    }

    /**
     * Forwards the launching intent's data, action and extras, so a deep link or notification
     * payload reaches MainActivity. CLEAR_TASK with NEW_TASK makes MainActivity the root of a
     * fresh task, and finish() then ends this activity too.
     */
    fun goToMainActivity() {
        val mainIntent = Intent(this, MainActivity::class.java)

        // 複製初始 Intent 的 data（例如 deep link）
        getIntent()?.data?.let {
            mainIntent.data = it
        }

        // 複製初始 Intent 的 action（通常包含 Intent.ACTION_VIEW）
        getIntent()?.action?.let {
            mainIntent.action = it
        }

        // 複製初始 Intent 的 extras（bundle）
        getIntent()?.extras?.let {
            mainIntent.putExtras(it)
        }

        // 清除舊 activity
        mainIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK

        startActivity(mainIntent)
        finish()
    }

    /**
     * Below Android 13, or when the permission is already granted, this calls the version check
     * directly. Otherwise the check runs from the launcher callback after the user answers the
     * system prompt.
     */
    fun checkAndRequestNotificationPermission() {
        // Android 13 以下預設有權限
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            versionInfoViewModel.runApi()
            return
        }
        when {
            // 權限已授予
            ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) ==
                    PackageManager.PERMISSION_GRANTED -> {
                versionInfoViewModel.runApi()
            }
            // 使用者曾拒絕過權限，先顯示提示再請求
            shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS) -> {
                // The rationale case only adds a toast before making the same request as the final
                // branch.
                Toast.makeText(
                    this,
                    "請授予通知權限，否則無法收到推播。",
                    Toast.LENGTH_LONG
                ).show()
                requestNotificationsPermissionLauncher.launch(
                    Manifest.permission.POST_NOTIFICATIONS
                )
            }
            else -> {
                // 請求權限
                requestNotificationsPermissionLauncher.launch(
                    Manifest.permission.POST_NOTIFICATIONS
                )
            }
        }
    }

    fun subscribeFcmTopic(topic: String) {
        // Asynchronous, and a failure is only logged, with no retry.
        FirebaseMessaging.getInstance().subscribeToTopic(topic)
            .addOnCompleteListener { task ->
                if (!task.isSuccessful) {
                    Log.e(TAG, "fcm 訂閱主題失敗: ${task.exception}")
                } else {
                    Log.d(TAG, "fcm 已成功訂閱主題: $topic")
                }
            }
    }

    fun unsubscribeFcmTopic(topic: String) {
        // Mirrors subscribeFcmTopic and likewise only logs the outcome.
        FirebaseMessaging.getInstance().unsubscribeFromTopic(topic)
            .addOnCompleteListener { task ->
                if (!task.isSuccessful) {
                    Log.e(TAG, "fcm 退訂主題失敗: ${task.exception}")
                } else {
                    Log.d(TAG, "fcm 已成功退訂主題: $topic")
                }
            }
    }

    /**
     * Compares dotted versions number by number. Non-numeric parts count as 0, and missing
     * trailing parts are padded with 0. For example, "1.10" against "1.9" compares 10 with 9 and
     * returns true, while "1.2" against "1.2.0" ends equal and returns false.
     */
    fun isVersionGreater(currentVersion: String, otherVersion: String): Boolean {
        val currentParts = currentVersion.split(".").map { it.toIntOrNull() ?: 0 }
        val otherParts = otherVersion.split(".").map { it.toIntOrNull() ?: 0 }

        val maxLength = maxOf(currentParts.size, otherParts.size)

        for (i in 0 until maxLength) {
            val c = currentParts.getOrElse(i) { 0 }
            val o = otherParts.getOrElse(i) { 0 }

            if (c > o) return true
            if (c < o) return false
        }
        return false // versions 相同
    }

    /**
     * 顯示更新條款
     */
    private fun slideInLayoutWebView(url: String) {
        // The layout is made visible first. Its width is 0 until it has been laid out, so the code
        // falls back to the screen width, which starts the layout fully off-screen to the right
        // before it animates to 0 over 500 ms.
        binding.layoutWebView.visibility = View.VISIBLE

        // 取得目前的 WebView 寬度
        val width = binding.layoutWebView.width.toFloat()

        // 若尚未設定寬度，提前預估或改為全畫面寬
        if (width == 0f) {
            binding.layoutWebView.translationX = resources.displayMetrics.widthPixels.toFloat()
        } else {
            binding.layoutWebView.translationX = width
        }

        // 動畫滑入
        binding.layoutWebView
            .animate()
            .translationX(0f)
            .setDuration(500)
            .setInterpolator(DecelerateInterpolator())
            .start()

        // 初始化 WebView
        binding.myWebView.webViewClient = WebViewClient()
        // The agreement page runs with JavaScript enabled. The plain WebViewClient keeps link
        // navigation inside this WebView instead of handing it to another app.
        binding.myWebView.settings.javaScriptEnabled = true
        binding.myWebView.loadUrl(url)

        // 設定確認按鈕行為
        binding.buttonConfirm.setOnClickListener {
            // Every tap shows the loading dialog and sends a new signing request. Results come
            // back through the signPolicyViewModel observers set up in onCreate.
            loading.show()
            signPolicyViewModel.runApi() // 呼叫條款同意 API
        }
    }

    fun showMessageDialog(
        title: String,
        message: String,
        type: GeneralDialog.TYPE = GeneralDialog.TYPE.SINGLE_SHORT,
        onCallback: GeneralDialog.DialogCallback? = null,
        confirmText: String = "確定"
    ) {
        // Only single-button types are accepted, and any other type returns without showing
        // anything.
        if (type != GeneralDialog.TYPE.SINGLE_SHORT && type != GeneralDialog.TYPE.SINGLE_LONG) return
        // Dismissing the previous dialog first means only one message is on screen, since every
        // dialog shown here uses the same tag.
        messageDialog?.dismiss()
        messageDialog = GeneralDialog.newInstance(
            type = type,
            title = title,
            message = message,
            onCallback = onCallback,
            confirmText = confirmText
        )
        messageDialog?.show(supportFragmentManager, "${TAG}_dialog_tag")
    }
}

/*
 * Base class for the app's fragments, adding shared behaviour: lifecycle logging, a login guard, a
 * notification stream shared through an activity-scoped view model, standard message, confirm and
 * date dialogs, mapping of API error responses to dialogs or navigation, and helpers for password
 * fields, external intents, password rules and captcha images. An observer registered in onAttach
 * and removed in onDetach tracks whether the host activity is resumed. That state and the
 * start/stop flag decide whether onHiddenChanged replays onResume. Notifications are collected
 * only after onViewCreated passes the login check, and collection stops when the view lifecycle
 * ends.
 */
package com.velmevex.nissancar.fragments

import android.app.DatePickerDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.text.InputType
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.DrawableRes
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.velmevex.nissancar.R
import com.velmevex.nissancar.activities.BaseActivity
import com.velmevex.nissancar.activities.LoginActivity
import com.velmevex.nissancar.app
import com.velmevex.nissancar.app_notifier.AppNotifierData
import com.velmevex.nissancar.app_notifier.AppNotifierViewModel
import com.velmevex.nissancar.dialog.GeneralDialog
import com.velmevex.nissancar.dialog.GeneralDialog.DialogCallback
import com.velmevex.nissancar.models.BaseModel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.Random
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest

abstract class BaseFragment : Fragment() {
    /**
     * Subclasses return true to require a logged-in user; onViewCreated then pops this fragment
     * when app.isLogin is false, except inside LoginActivity.
     */
    open fun isNeedLogin(): Boolean = false

    /**
     * Renames the generated JVM getter, because the property's default getter getTAG() would clash
     * with the explicit getTAG() below.
     */
    @get:JvmName("getTagName")
    val TAG: String = javaClass.simpleName

    fun getTAG(): String = TAG

    /**
     * Last dialog shown by showMessageDialog; it is dismissed before a new one replaces it, so
     * repeated calls leave at most one message dialog from this fragment open.
     */
    private var messageDialog: GeneralDialog? = null

    /**
     * Last dialog shown by showConfirmDialog; dismissConfirmDialog reaches only the most recent
     * one.
     */
    private var confirmDialog: GeneralDialog? = null

    /**
     * Gate for mLog; as a constant true, every mLog call is written.
     */
    private val isShowLog = true

    /**
     * Starts true, turns false in onStart and true again in onStop; onHiddenChanged replays
     * onResume only while this is false.
     */
    private var isFragmentStop = true

    /**
     * Mirrors whether the host activity is resumed, updated by the observer below and seeded in
     * onViewCreated.
     */
    private var isActivityInForeground = false

    /**
     * Shared across showDatePickerDialog calls; each call resets it from defaultDate or the fixed
     * fallback before reading year, month and day.
     */
    private val calendar = Calendar.getInstance()

    /**
     * Scoped to the host activity, so all fragments in that activity share one instance and see
     * each other's notifications; being lazy, its first use must happen while attached.
     */
    private val appNotifierViewModel by lazy { ViewModelProvider(requireActivity()).get(AppNotifierViewModel::class.java) }

    /**
     * Observes the activity lifecycle, not the fragment's, so a started but hidden fragment can
     * tell whether its activity is in the foreground.
     */
    private val activityLifecycleObserver =
        object : DefaultLifecycleObserver {
            override fun onResume(owner: LifecycleOwner) {
                super.onResume(owner)
                isActivityInForeground = true
            }

            override fun onPause(owner: LifecycleOwner) {
                super.onPause(owner)
                isActivityInForeground = false
            }
        }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registered here and removed in onDetach, so the observer is bound to this activity only
        // while the fragment is attached.
        requireActivity().lifecycle.addObserver(activityLifecycleObserver)
    }

    override fun onDetach() {
        // activity may already be null here, so the safe call skips removal instead of throwing.
        activity?.lifecycle?.removeObserver(activityLifecycleObserver)
        super.onDetach()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Sets the flag when the activity is already resumed at view creation, so a later un-hide
        // can resume this fragment without waiting for the activity's next onResume.
        if (requireActivity().lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            this.isActivityInForeground = true
        }

        // Login guard: a fragment that needs login, shown while logged out outside LoginActivity,
        // is popped and never starts collecting notifications.
        if (this.isNeedLogin() && (!app.isLogin && !(requireActivity() is LoginActivity))) {
            parentFragmentManager.popBackStack() // 返回前一格
        } else {
            // Collection is tied to the view lifecycle, so it is cancelled when the view is
            // destroyed and started again with each new view; collectLatest cancels a
            // still-running handler when a newer value arrives.
            viewLifecycleOwner.lifecycleScope.launch {
                appNotifierViewModel.notificationFlow.collectLatest {
                    onReceiveNotification(it)
                }
            }
        }
    }

    /**
     * Hook for notifications sent through callNotifyToFragment by any fragment in the same
     * activity; the default only logs.
     */
    open fun onReceiveNotification(data: AppNotifierData<*>) {
        mLog("onReceiveNotification")
    }

    override fun onStart() {
        super.onStart()
        this.isFragmentStop = false

        mLog("onStart")
    }

    override fun onPause() {
        super.onPause()

        mLog("onPause")
    }

    override fun onResume() {
        super.onResume()

        mLog("onResume")
    }

    override fun onStop() {
        super.onStop()
        this.isFragmentStop = true

        mLog("onStop")
    }

    /**
     * With show/hide transactions the fragment stays started, so visibility is mapped onto onPause
     * and onResume by calling them directly: hiding always pauses, showing resumes only if the
     * fragment is started and the activity is in the foreground. Example: un-hiding after onStop
     * leaves isFragmentStop true and skips onResume.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            this.onPause()
        } else if (!this.isFragmentStop && this.isActivityInForeground) {
            this.onResume()
        }
    }

    /**
     * Logs at error level under the fixed tag "////" with the class name as prefix, so logs from
     * all subclasses can be filtered together.
     */
    fun mLog(string: String) {
        if (this.isShowLog) {
            Log.e("////", this.TAG + " " + string)
        }
    }

    /**
     * Every fragment of this activity whose view is collecting receives the data in
     * onReceiveNotification, this one included.
     */
    fun callNotifyToFragment(appNotifierData: AppNotifierData<Any?>) {
        appNotifierViewModel.send(appNotifierData)
    }

    fun showMessageDialog(
        title: String,
        message: String,
        type: GeneralDialog.TYPE = GeneralDialog.TYPE.SINGLE_SHORT,
        onCallback: DialogCallback? = null,
        confirmText: String = "確定",
    ) {
        // Only single-button types are accepted; any other type returns without showing anything
        // or invoking onCallback.
        if (type != GeneralDialog.TYPE.SINGLE_SHORT && type != GeneralDialog.TYPE.SINGLE_LONG) {
            return
        }

        // Dismisses the previous message dialog first so repeated calls do not stack dialogs.
        this.messageDialog?.dismiss()
        this.messageDialog =
            GeneralDialog.newInstance(
                type = type,
                title = title,
                message = message,
                onCallback = onCallback,
                confirmText = confirmText,
            )
        // The tag joins the class name with a suffix, so different fragment classes use distinct
        // tags in the shared parent FragmentManager.
        this.messageDialog?.show(
            parentFragmentManager,
            this.TAG + "_dialog_tag",
        )
    }

    fun dismissMessageDialog() {
        this.messageDialog?.dismiss()
    }

    fun showConfirmDialog(
        title: String,
        message: String,
        onCallback: DialogCallback,
        confirmText: String = "確定",
        cancelText: String = "取消",
        type: GeneralDialog.TYPE = GeneralDialog.TYPE.DOUBLE_HORIZONTAL,
    ) {
        // Only two-button types are accepted; other types return silently.
        if (type != GeneralDialog.TYPE.DOUBLE_VERTICAL && type != GeneralDialog.TYPE.DOUBLE_HORIZONTAL) {
            return
        }

        this.confirmDialog =
            GeneralDialog.newInstance(
                type = type,
                title = title,
                message = message,
                onCallback = onCallback,
                confirmText = confirmText,
                cancelText = cancelText,
            )
        this.confirmDialog?.show(
            parentFragmentManager,
            this.TAG + "_confirm_dialog_tag",
        )
    }

    fun dismissConfirmDialog() {
        this.confirmDialog?.dismiss()
    }

    fun showDatePickerDialog(
        textView: TextView,
        selectedColor: Int? = null,
        format: String = "yyyy-MM-dd",
        defaultDate: String? = null,
    ) {
        // Step 1: 根據傳入的 defaultDate 設置對話框的預設日期
        if (defaultDate != null && defaultDate != "") {
            // defaultDate is always parsed with the fixed pattern yyyy-MM-dd, whatever format is
            // passed; SimpleDateFormat.parse throws ParseException for text it cannot parse, so
            // callers must use that pattern.
            val sdf =
                SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            val date = sdf.parse(defaultDate)
            if (date != null) {
                calendar.time = date // 使用 parse 的結果設置日期
            }
        } else {
            // 如果 defaultDate 為空，預設為 2000-01-01
            val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            // Fallback used when defaultDate is null or empty.
            val defaultTime = "2000-01-01"
            val date = sdf.parse(defaultTime)
            if (date != null) {
                calendar.time = date
            }
        }
        // Step 2: 設置日期選擇對話框
        val year = calendar.get(Calendar.YEAR)
        // Calendar months are zero-based, as are DatePickerDialog's, so the value passes through
        // without adjustment.
        val month = calendar.get(Calendar.MONTH)
        val day = calendar.get(Calendar.DAY_OF_MONTH)

        val datePickerDialog =
            DatePickerDialog(
                requireContext(),
                { _, selectedYear, selectedMonth, selectedDay ->
                    calendar.set(selectedYear, selectedMonth, selectedDay)
                    // The pick is written back into the shared calendar and rendered with the
                    // caller's format; e.g. format dd/MM/yyyy shows the day first, while
                    // defaultDate still has to be year-month-day.
                    val sdf = SimpleDateFormat(format, Locale.getDefault())
                    textView.text = sdf.format(calendar.time)
                    if (selectedColor != null) {
                        // selectedColor is a colour resource id resolved against the current theme
                        // and applied only after a pick, so cancelling the dialog leaves the text
                        // colour unchanged.
                        textView.setTextColor(resources.getColor(selectedColor, requireContext().theme))
                    }
                },
                year,
                month,
                day,
            )
        datePickerDialog.show()
    }

    fun showErrorDialog(
        errorResponse: BaseModel.ApiResponse,
        onCallback: DialogCallback? = null,
    ) {
        // Branches run in order and each matching branch returns. A 50300 code from the service
        // named here, inside a BaseActivity, opens the service-unavailable screen instead of a
        // dialog; outside a BaseActivity it falls through to the generic dialog. Kotlin's
        // String?.equals gives false for a null code.
        if (errorResponse.code.equals("50300") &&
            errorResponse.service.equals(
                "ONEID Nissan APP",
            )
        ) {
            val activity = requireActivity()
            if (activity is BaseActivity) {
                // The app-wide flag lets only the first such error push the screen; later ones
                // return with no UI while the flag stays set.
                if (!app.isServiceUnavailabel) {
                    activity.pushView(
                        ServiceUnavailableFragment.instance(
                            msg = errorResponse.message ?: "",
                            service = errorResponse.service ?: "",
                            onItemClick =
                                object : ServiceUnavailableFragment.OnItemClickListener {
                                    override fun onItemClick() {
                                        // The caller's confirm callback runs when the user acts on
                                        // the service-unavailable screen rather than through a
                                        // dialog.
                                        onCallback?.onConfirmed()
                                    }
                                },
                        ),
                    )
                    app.isServiceUnavailabel = true
                }
                return
            }
        }

        // Any code containing 401, e.g. "40100", logs out before the dialog; confirming relaunches
        // the app when the host is a BaseActivity.
        if (errorResponse.code?.contains("401") == true) {
            app.logout()
            showMessageDialog(
                "APP已被登出",
                "",
                onCallback =
                    object : DialogCallback {
                        override fun onConfirmed() {
                            val activity = requireActivity()
                            if (activity is BaseActivity) {
                                activity.relaunchApp()
                            }
                        }

                        override fun onCancelled() {
                        }
                    },
            )
            return
        } else if (errorResponse.message?.indexOf("Unable to resolve host") == 0) {
            // Reached when the message starts with the host-resolution text (indexOf == 0); a null
            // message yields null, which never equals 0. Confirming finishes the activity.
            showMessageDialog(
                "網路連線已斷開",
                "APP即將關閉",
                onCallback =
                    object : DialogCallback {
                        override fun onConfirmed() {
                            requireActivity().finish()
                        }

                        override fun onCancelled() {
                        }
                    },
            )
            return
        } else if (errorResponse.message?.indexOf("Failed to connect to") == 0) {
            // 連線失敗時不顯示對話框
            return
        } else if (errorResponse.message?.indexOf("java.lang.IllegalStateException:") == 0) {
            // Messages starting with the IllegalStateException text get a fixed data-format
            // dialog. This branch and the two above do not pass the caller's onCallback, and the
            // connect-failure prefix returns with no dialog at all.
            showMessageDialog(
                "錯誤",
                "資料格式錯誤",
                onCallback =
                    object : DialogCallback {
                        override fun onConfirmed() {
                        }

                        override fun onCancelled() {
                        }
                    },
            )
            return
        }

        // Default case: a 50300 code that skipped the first branch gets the maintenance title;
        // otherwise the response's title, or a generic fallback, with the caller's onCallback.
        showMessageDialog(
            if (errorResponse.code.equals("50300")) {
                "系統維護公告"
            } else {
                errorResponse.titleMessage ?: "錯誤"
            },
            errorResponse.message ?: "",
            onCallback =
                onCallback,
        )
    }

    /**
     * The ImageView's tag holds the state: null or "0" means hidden, "1" visible. Each click flips
     * it, swaps the icon and switches the input type between visible and masked password.
     */
    fun setInputPasswordShowAndHide(
        clickView: ImageView,
        editText: EditText,
        @DrawableRes showImage: Int = R.drawable.icon_hide_password_false,
        @DrawableRes hideImage: Int = R.drawable.icon_hide_password_true,
    ) {
        // 設置點選事件
        clickView.setOnClickListener {
            if (clickView.tag == null || clickView.tag == "0") {
                // 切換到顯示密碼狀態
                clickView.tag = "1"
                clickView.setImageResource(showImage) // 設置顯示圖片
                editText.inputType =
                    InputType.TYPE_CLASS_TEXT or
                    InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD // 顯示密碼
            } else {
                clickView.tag = "0"
                clickView.setImageResource(hideImage) // 設置隱藏圖片
                editText.inputType =
                    InputType.TYPE_CLASS_TEXT or
                    InputType.TYPE_TEXT_VARIATION_PASSWORD // 隱藏密碼
            }
            // Moves the cursor to the end after the input type change, so typing continues after
            // the existing text.
            editText.setSelection(editText.length())
        }
    }

    fun setInputPasswordHidedDefault(
        clickView: ImageView,
        editText: EditText,
    ) {
        // Resets the tag to "0" so the next click handled by setInputPasswordShowAndHide reveals
        // the password.
        clickView.tag = "0"
        clickView.setImageResource(R.drawable.icon_hide_password_true)
        editText.inputType =
            InputType.TYPE_CLASS_TEXT or
            InputType.TYPE_TEXT_VARIATION_PASSWORD // 隱藏密碼
    }

    /**
     * 調用 Google Maps 進行導航到設定經緯度的地址
     *
     * @param latitude 目的地緯度
     * @param longitude 目的地經度
     *  當latitude longitude有任一為null 則address 必須要有值
     * @param address 目的地名稱
     */
    fun callMapNavigation(
        latitude: Double? = null,
        longitude: Double? = null,
        address: String? = null,
    ) {
        // Coordinate query, with latitude and longitude interpolated as given.
        val gmmIntentUri = "https://www.google.com/maps/search/?api=1&query=$latitude,$longitude"

        // A non-null address takes precedence over the coordinates and is URL-encoded so spaces
        // and non-ASCII text survive the query.
        val gmmIntentUri2 = address?.let { "https://www.google.com/maps/search/?api=1&query=${Uri.encode(it)}" }

        val uri = Uri.parse(gmmIntentUri2 ?: gmmIntentUri)

        val mapIntent =
            Intent(
                Intent.ACTION_VIEW,
                uri,
            )

        // Starts only if some activity resolves the intent; otherwise a toast is shown.
        if (mapIntent.resolveActivity(requireActivity().packageManager) != null) {
            startActivity(mapIntent)
        } else {
            Toast.makeText(requireContext(), "未找到 Google Maps 應用程式", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in and does not place the call; any
     * exception from parsing or launching is caught and shown in a long toast.
     */
    fun callPhoneNumber(phoneNumber: String) {
        try {
            val uri = Uri.parse("tel:$phoneNumber")
            val intent = Intent(Intent.ACTION_DIAL, uri)
            if (intent.resolveActivity(requireActivity().packageManager) != null) {
                startActivity(intent)
            } else {
                Toast.makeText(requireContext(), "未找到電話撥號應用程式", Toast.LENGTH_SHORT).show()
            }
        } catch (e: Exception) {
            Toast.makeText(requireContext(), "無法開啟電話撥號: ${e.message}", Toast.LENGTH_LONG).show()
            e.printStackTrace()
        }
    }

    fun openBrowser(
        url: String,
        handler: ((success: Boolean) -> Unit)? = null,
    ) {
        // An empty url fails at once with a toast and handler(false).
        if (url == "") {
            Toast.makeText(requireContext(), "無法開啟網址", Toast.LENGTH_SHORT).show()
            handler?.invoke(false)
        } else {
            try {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.setData(Uri.parse(url))
                startActivity(intent)
                // true means an activity was started, not that the page loaded; exceptions other
                // than ActivityNotFoundException propagate to the caller.
                handler?.invoke(true)
            } catch (e: ActivityNotFoundException) {
                handler?.invoke(false)
                Toast.makeText(requireContext(), "未找到可開啟此網址的瀏覽器應用程式", Toast.LENGTH_SHORT).show()
            }
        }
    }

    fun openCustomTabsWebPage(url: String) {
        val context = requireActivity()
        // 檢查是否有可以處理這個網址的瀏覽器應用程式
        val packageName = CustomTabsClient.getPackageName(context, null)
        // With a null package list, getPackageName returns a browser that supports Custom Tabs, or
        // null when none does; the toast covers the null case.
        if (packageName == null) {
            Toast.makeText(context, "未找到可開啟此網址的瀏覽器應用程式", Toast.LENGTH_SHORT).show()
        } else {
            // 設定 Custom Tabs 的樣式
            val customTabsIntent =
                CustomTabsIntent.Builder()
                    .setToolbarColor(ContextCompat.getColor(context, R.color.gray_light)) // 設置工具列顏色
                    .setStartAnimations(context, R.anim.slide_in_up, R.anim.slide_out_normal)
                    .setExitAnimations(context, R.anim.slide_out_down, R.anim.slide_in_normal)
                    .build()

            // 指定使用已檢測到的瀏覽器
            customTabsIntent.intent.setPackage(packageName)

            // 啟動 Custom Tabs
            customTabsIntent.launchUrl(context, Uri.parse(url))
        }
    }

    /**
     * Opens a system chooser so the user picks the target app each time; the fixed subject text
     * travels with the URL.
     */
    fun shareUrl(url: String) {
        val shareIntent =
            Intent(Intent.ACTION_SEND).apply {
                type = "text/plain" // 設定資料類型為文字
                putExtra(Intent.EXTRA_TEXT, url) // 分享內容
                putExtra(Intent.EXTRA_SUBJECT, "我發現很適合你的好車，邀請你試乘體驗看看")
            }
        val chooser = Intent.createChooser(shareIntent, "選擇分享應用程式")
        requireActivity().startActivity(chooser)
    }

    /**
     * Returns true only for 8 to 20 characters, drawn solely from ASCII letters, digits and the
     * listed symbols, with at least two of uppercase, lowercase and digits. Example: "abc12345"
     * has lowercase and digits, count 2, true; "abcdefgh!" has only lowercase, false. Symbols are
     * allowed but never count toward the types.
     */
    fun validatePassword(password: String): Boolean {
        // 檢查密碼長度是否在 8 到 20 之間
        if (password.length < 8 || password.length > 20) {
            return false
        }

        // 檢查是否只包含英數字符號
        val allowedCharsRegex = "[a-zA-Z0-9!@#\$%^&*()_+\\-=\\[\\]{}|;':\",./<>?]+".toRegex()
        // The + quantifier with a whole-string match rejects any character outside the class, e.g.
        // a space or a non-ASCII letter.
        if (!allowedCharsRegex.matches(password)) {
            return false
        }

        // 檢查包含大寫英文、小寫英文、數字中的幾種類型
        val hasUpperCase = password.matches(".*[A-Z].*".toRegex())
        val hasLowerCase = password.matches(".*[a-z].*".toRegex())
        val hasDigit = password.matches(".*[0-9].*".toRegex())

        var count = 0
        if (hasUpperCase) count++
        if (hasLowerCase) count++
        if (hasDigit) count++

        // 至少兩種類型
        return count >= 2
    }

    /**
     * Returns the random code with a bitmap drawing it over noise: a white background, 20 random
     * gray lines, 50 dark points, then each character at a random size and tilt. Example: width
     * 200, height 60 and codeLength 4 start x at (200/5)/2 = 20 and pick sizes from 45 to 59.
     */
    fun generateCaptchaBitmap(
        width: Int,
        height: Int,
        codeLength: Int,
    ): Pair<String, Bitmap> {
        val captchaCode = generateRandomString(codeLength)

        // 創建 Bitmap 和 Canvas
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val random = Random()

        // 填充背景顏色
        canvas.drawColor(Color.WHITE)

        // 隨機繪製雜訊線
        val linePaint =
            Paint().apply {
                color = Color.GRAY
                strokeWidth = 2f
            }
        val numLines = 20
        for (i in 0 until numLines) {
            val startX = random.nextInt(width).toFloat()
            val startY = random.nextInt(height).toFloat()
            val stopX = random.nextInt(width).toFloat()
            val stopY = random.nextInt(height).toFloat()
            canvas.drawLine(startX, startY, stopX, stopY, linePaint)
        }

        // 隨機繪製雜訊點
        val pointPaint =
            Paint().apply {
                color = Color.DKGRAY
                strokeWidth = 1.5f
            }
        val numPoints = 50
        for (i in 0 until numPoints) {
            val x = random.nextInt(width).toFloat()
            val y = random.nextInt(height).toFloat()
            canvas.drawPoint(x, y, pointPaint)
        }

        // 繪製文字
        val textPaint =
            Paint().apply {
                isFakeBoldText = true
                isAntiAlias = true // 啟用反鋸齒
            }

        // 設置字體大小範圍（最大不超過 height）
        val maxTextSize = height * 1.0f // 最大字體大小不超過高度
        val minTextSize = height * 0.75f // 最小字體大小設為高度的 75%
        // Starts half a slot in, where a slot is width divided by codeLength + 1.
        var currentX = (width.toFloat() / (codeLength + 1)) / 2f // 起始 X 位置
        // Vertical middle of the bitmap, adjusted per glyph below.
        val baselineY = height / 2f // 基線 Y 位置（居中）

        for (i in 0 until codeLength) {
            val char = captchaCode[i].toString()

            // 隨機字體大小
            val randomFontSize = random.nextInt((maxTextSize - minTextSize).toInt()) + minTextSize

            // 隨機旋轉角度
            val richRotation = random.nextInt(40) - 20f // -20 到 20 度

            // Size is minTextSize plus nextInt of the range, so it runs from 75% of the height up
            // to, but not including, the full height; rotation from nextInt(40) - 20 gives -20 to
            // 19 degrees.
            textPaint.textSize = randomFontSize
            textPaint.color = Color.DKGRAY

            // 測量文字尺寸
            val textBounds = Rect()
            // Bounds are relative to the baseline, so exactCenterY is negative for glyphs above
            // it; subtracting it moves the baseline down until the glyph's centre sits at height /
            // 2. Rotation is around that baseline point between save and restore, so each tilt
            // affects only its own glyph.
            textPaint.getTextBounds(char, 0, 1, textBounds) // 測量字符的邊界
            val textWidth = textPaint.measureText(char) // 測量字符的寬度

            // 防止文字超出畫布
            if (currentX + textWidth * 1.5f > width.toFloat()) {
                // Stops placing further characters once the next glyph, with a 1.5x width margin,
                // would pass the right edge.
                break
            }

            // 計算文字的 Y 位置（居中）
            val adjustedY = baselineY - textBounds.exactCenterY()

            // 保存當前畫布狀態
            canvas.save()

            // 旋轉畫布
            canvas.rotate(richRotation, currentX, adjustedY)

            // 繪製文字
            canvas.drawText(char, currentX, adjustedY, textPaint)

            // 恢復畫布
            canvas.restore()

            // 更新下一個字符的 X 位置
            currentX += textWidth + random.nextInt(10) // 隨機增加 X 位置
        }

        return Pair(captchaCode, bitmap)
    }

    fun generateRandomString(length: Int): String {
        // The set has 33 characters: lowercase letters without l, o and z, plus digits; uppercase
        // letters are absent.
        val characters = "abcdefghijkmnpqrstuvwxy0123456789" // 指定的字符集
        // Picks with Kotlin's default Random; a length of 0 or less gives an empty range and an
        // empty string.
        return (1..length).map { characters.random() } // 隨機選取 length 個字符
            .joinToString("") // 將它們組合為一個字串
    }
}

package com.velmevex.nissancar.activities

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.messaging.FirebaseMessaging
import com.velmevex.nissancar.R

/**
 * The base of the app's activities: screens are fragments stacked in R.id.container, a loading
 * dialog on R.layout.progress_loading, analytics, FCM topics and a restart of the app.
 */
open class BaseActivity : AppCompatActivity() {
    val TAG: String = javaClass.simpleName

    private var loading: Dialog? = null

    /** Shows fragment on top of the current screen, tagged with its class name. */
    open fun pushView(fragment: Fragment) {
        pushNextFragment(fragment, fragment.javaClass.simpleName)
    }

    /** The screen below is hidden (not removed), so popping the stack shows it again as it was. */
    fun pushNextFragment(fragment: Fragment, tag: String) {
        val transaction = supportFragmentManager.beginTransaction()
        supportFragmentManager.findFragmentById(R.id.container)?.let { transaction.hide(it) }
        transaction.add(R.id.container, fragment, tag)
            .addToBackStack(tag)
            .commitAllowingStateLoss()
    }

    /** Closes the top screen. */
    fun popView() {
        supportFragmentManager.popBackStack()
    }

    fun popToPrevious() {
        popView()
    }

    /** Closes every pushed screen, back to the root one. */
    fun popToRoot() {
        if (supportFragmentManager.backStackEntryCount > 0) {
            val first = supportFragmentManager.getBackStackEntryAt(0)
            supportFragmentManager.popBackStack(first.id, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
    }

    fun showLoading() {
        val dialog = loading ?: Dialog(this).apply {
            setContentView(R.layout.progress_loading)
            setCanceledOnTouchOutside(false)
            setCancelable(false)
        }.also { loading = it }
        if (!isFinishing && !dialog.isShowing) dialog.show()
    }

    fun hideLoading() {
        loading?.takeIf { it.isShowing }?.dismiss()
    }

    fun firebaseAnalyticsScreen(name: String, cls: String) {
        FirebaseAnalytics.getInstance(this).logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, Bundle().apply {
            putString(FirebaseAnalytics.Param.SCREEN_NAME, name)
            putString(FirebaseAnalytics.Param.SCREEN_CLASS, cls)
        })
    }

    fun firebaseAnalyticsEvent(name: String, value: String) {
        FirebaseAnalytics.getInstance(this).logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, Bundle().apply {
            putString(FirebaseAnalytics.Param.ITEM_NAME, name)
            putString(FirebaseAnalytics.Param.CONTENT, value)
        })
    }

    /** Starts the app again from its launcher screen, dropping every open activity. */
    fun relaunchApp() {
        packageManager.getLaunchIntentForPackage(packageName)?.let {
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            startActivity(it)
        }
        finishAffinity()
    }

    fun hideKeyboard() {
        val view = currentFocus ?: window.decorView
        (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(view.windowToken, 0)
        view.clearFocus()
    }

    fun subscribeFcmTopic(topic: String) {
        FirebaseMessaging.getInstance().subscribeToTopic(topic).addOnCompleteListener { task ->
            if (!task.isSuccessful) Log.e(TAG, "fcm 訂閱主題失敗: ${task.exception}")
        }
    }

    fun unsubscribeFcmTopic(topic: String) {
        FirebaseMessaging.getInstance().unsubscribeFromTopic(topic).addOnCompleteListener { task ->
            if (!task.isSuccessful) Log.e(TAG, "fcm 退訂主題失敗: ${task.exception}")
        }
    }
}

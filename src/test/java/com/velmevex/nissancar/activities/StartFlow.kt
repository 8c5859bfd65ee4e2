package com.velmevex.nissancar.activities

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.velmevex.nissancar.app
import com.velmevex.nissancar.dialog.GeneralDialog
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Test helpers: run the app's main looper until something shows, and find what it shows. */
object StartFlow {
    /**
     * Under Robolectric, Firebase Sessions' service connection has no binder, so its first message
     * throws on a Firebase thread, and Crashlytics, finding no other handler, ends the JVM: print it.
     */
    fun keepProcessAlive() {
        Thread.setDefaultUncaughtExceptionHandler { thread, e -> System.err.println("uncaught in ${thread.name}: $e") }
    }

    /** Leaves the app's in-memory state (login data, config, the deep-link flag) as a new process has it. */
    fun resetApp() {
        app.logout()
        app.configs = null
        app.stopShowDialog = false
        app.isServiceUnavailabel = false
    }

    /** Runs the main looper (and its clock) for up to 10 s, until found gives a value. */
    fun <T> runUntil(found: () -> T?): T? {
        val deadline = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            found()?.let { return it }
            Thread.sleep(20)
        }
        return null
    }

    /**
     * A user's tap on this view (a label or a button): a down/up MotionEvent sent to its window at the
     * view's centre, so it reaches whichever listener holds that place on screen.
     */
    @JvmStatic
    fun touch(view: View) {
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue("$view is not laid out with a size", view.isShown && view.width > 0 && view.height > 0)
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val x = at[0] + view.width / 2f
        val y = at[1] + view.height / 2f
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            val event = MotionEvent.obtain(time, SystemClock.uptimeMillis(), action, x, y, 0)
            view.rootView.dispatchTouchEvent(event)
            event.recycle()
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Every fragment of the activity, those nested in others included. */
    fun fragments(activity: FragmentActivity): List<Fragment> {
        val all = mutableListOf<Fragment>()
        fun collect(list: List<Fragment>) {
            for (f in list) {
                all.add(f)
                if (f.isAdded) collect(f.childFragmentManager.fragments)
            }
        }
        collect(activity.supportFragmentManager.fragments)
        return all
    }

    /** Waits for a GeneralDialog with this title, shown by the activity or any of its fragments. */
    fun dialogTitled(activity: FragmentActivity, title: String): GeneralDialog? = runUntil {
        fragments(activity).filterIsInstance<GeneralDialog>()
            .firstOrNull { it.arguments?.getString("title") == title && it.dialog?.isShowing == true }
    }
}

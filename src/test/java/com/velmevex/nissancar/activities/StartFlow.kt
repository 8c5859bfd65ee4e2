package com.velmevex.nissancar.activities

import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.ListView
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.velmevex.nissancar.app
import com.velmevex.nissancar.dialog.GeneralDialog
import org.junit.Assert.assertTrue
import org.junit.Assert.assertNotNull
import org.robolectric.Shadows.shadowOf
import org.robolectric.RuntimeEnvironment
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
        assertTrue("$view shows no image", view !is ImageView || view.drawable != null || view.background != null)
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val x = at[0] + view.width / 2f
        val y = at[1] + view.height / 2f
        val shown = Rect()
        assertTrue("$view is not on screen", view.getGlobalVisibleRect(shown) && shown.contains(x.toInt(), y.toInt()))
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            val event = MotionEvent.obtain(time, SystemClock.uptimeMillis(), action, x, y, 0)
            view.rootView.dispatchTouchEvent(event)
            event.recycle()
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The shown view of this type under root that matches, waited for as a user waits for it to show. */
    private fun <T : View> shown(root: View, type: Class<T>, missing: String, matches: (T) -> Boolean): T {
        fun find(view: View): T? = when {
            type.isInstance(view) && view.isShown && matches(type.cast(view)) -> type.cast(view)
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        val found = runUntil { find(root) }
        assertNotNull(missing, found)
        return found!!
    }

    /** The shown text view under root that reads text, as a user finds a label before touching it. */
    fun label(root: View, text: String): TextView =
        shown(root, TextView::class.java, "no label $text") { it.text.toString() == text }

    /** The shown control under root whose description reads word, as a user finds an image button by its word. */
    fun described(root: View, word: String): View =
        shown(root, View::class.java, "no control $word") { it.contentDescription?.toString() == word }

    /** The shown box under root whose hint reads hint, as a user finds the field that takes it. */
    fun field(root: View, hint: String): EditText =
        shown(root, EditText::class.java, "no box for $hint") { it.hint?.toString() == hint }

    /** Asserts that these views show on screen one below the other, in this order, as a user reads them. */
    fun readsTopDown(vararg views: View) {
        shadowOf(Looper.getMainLooper()).idle()
        val tops = views.map { view -> IntArray(2).also { view.getLocationOnScreen(it) }[1] }
        assertTrue("not read top-down: ${views.zip(tops)}",
            views.all { it.isShown && it.height > 0 } && tops.zipWithNext().all { (upper, lower) -> upper < lower })
    }

    /** A user's scroll: the scroll view that holds this view moves until the view shows whole on screen. */
    fun scrollTo(view: View) {
        shadowOf(Looper.getMainLooper()).idle()
        view.requestRectangleOnScreen(Rect(0, 0, view.width, view.height), true)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** A user's pick in a spinner: a touch opens its drop-down list, a touch on the row that reads text picks it. */
    fun pick(spinner: Spinner, text: String) {
        // As a user waits for the choice to load before opening the list.
        assertNotNull("no $text in $spinner", runUntil { spinner.adapter?.let { a -> (0 until a.count).firstOrNull { a.getItem(it).toString() == text } } })
        scrollTo(spinner)
        touch(spinner)
        fun rows(view: View): List<View> = when (view) {
            is ListView -> (0 until view.childCount).map { view.getChildAt(it) }
            is ViewGroup -> (0 until view.childCount).flatMap { rows(view.getChildAt(it)) }
            else -> listOf()
        }
        val row = runUntil {
            shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow?.takeIf { it.isShowing }?.contentView
                ?.let { rows(it.rootView) }?.firstOrNull { (it as? TextView)?.text?.toString() == text }
        }
        assertNotNull("no row $text in the list of $spinner", row)
        // Robolectric's AbsSpinner shadow also calls the listener inside setSelection, before the spinner's own
        // notice: a touch pick then fired it twice (the booking form asked for its cities twice, and the late answer
        // undid the next pick). With the spinner's own selection it fires once, as on a device.
        System.setProperty("robolectric.useRealSpinnerSelection", "true")
        try {
            touch(row!!)
            assertNotNull("$text not picked", runUntil { spinner.selectedItem?.takeIf { it.toString() == text } })
        } finally {
            System.clearProperty("robolectric.useRealSpinnerSelection")
        }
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

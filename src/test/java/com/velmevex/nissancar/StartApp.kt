/*
 * Runs the app from its launcher intent against a stub server and saves a picture of each screen
 * it reaches. LaunchActivity is built first, and MainActivity is built from the intent it starts.
 * For up to 8 s the test then watches the top visible fragment and snaps each new one after
 * letting it load. If the last screen seen is not the Home root, it backs out of the back stack
 * and snaps Home. idle advances the main looper while the stub answers, and snap draws the window
 * plus any showing dialogs into a PNG.
 */
package com.velmevex.nissancar

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.velmevex.nissancar.activities.LaunchActivity
import com.velmevex.nissancar.activities.MainActivity
import com.velmevex.nissancar.activities.StartFlow
import com.velmevex.nissancar.fragments.RootFragment
import com.velmevex.stub.StubServer
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * The start command (README): starts the stub server, launches LaunchActivity as the launcher
 * does, lets the app's own flow run into MainActivity (Home tab) and saves a PNG of each screen it
 * shows in target/screenshots/. Run: mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
class StartApp {

    @Test
    fun start() {
        StartFlow.keepProcessAlive()
        val server = StubServer.start(0)
        // Set before any activity is built, and cleared in finally so the property does not
        // outlast this run.
        System.setProperty("nissancar.appApiBase", server.baseUrl())
        println("stub server at ${server.baseUrl()}")
        try {
            val launcher = RuntimeEnvironment.getApplication().packageManager
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().packageName)!!
            val launch = Robolectric.buildActivity(LaunchActivity::class.java, launcher).setup().get()
            snap(launch, "01-launch")
            // MainActivity is built from the intent that LaunchActivity started, as the launcher
            // flow would hand it over.
            val next = StartFlow.runUntil { shadowOf(launch).nextStartedActivity }
            assertNotNull("LaunchActivity did not go on to MainActivity", next)
            println("LaunchActivity started ${next!!.component?.className}")
            val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
            // Each screen that comes to the top is drawn once it has loaded; screens the app pushes
            // over the Home tab on its own (the first-open guide) are then closed with back.
            var number = 2
            var shown: Fragment? = null
            val deadline = System.currentTimeMillis() + 8_000
            while (System.currentTimeMillis() < deadline) {
                idle(100)
                // The last visible fragment counts as the top. Comparing by identity means each
                // fragment instance is snapped once, even if it stays on top for the rest of the 8
                // s.
                val top = main.supportFragmentManager.fragments.lastOrNull { it.isVisible }
                if (top != null && top !== shown) {
                    // Another 1.5 s of looper time before drawing, so data from the stub can fill
                    // the screen.
                    idle(1_500)
                    snap(main, "%02d-%s".format(number++, if (top is RootFragment) "home" else top.javaClass.simpleName))
                    shown = top
                }
            }
            // Screens pushed over Home are popped with back, one per 500 ms of looper time, until
            // the back stack is empty. Home is then snapped under the next number.
            if (shown !is RootFragment) {
                while (main.supportFragmentManager.backStackEntryCount > 0) {
                    main.onBackPressedDispatcher.onBackPressed()
                    idle(500)
                }
                idle(1_500)
                snap(main, "%02d-home".format(number))
            }
            // last throws if no fragment is visible, so an empty screen also fails here.
            assertTrue(main.supportFragmentManager.fragments.last { it.isVisible } is RootFragment)
        } finally {
            System.clearProperty("nissancar.appApiBase")
            server.stop()
        }
    }

    /** Runs the main looper and its clock for about this long, letting the stub answer. */
    private fun idle(millis: Long) {
        // One step per 50 ms, rounded down. idle(1_500) makes 30 steps, which is 1.5 s on the
        // looper clock but only about 0.75 s of real sleep; any value under 50 makes no step at
        // all.
        repeat((millis / 50).toInt()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            // Real time for the stub server's thread to answer between clock steps.
            Thread.sleep(25)
        }
    }

    /** Draws the activity's window, and over it each dialog it shows, into target/screenshots/<name>.png. */
    private fun snap(activity: Activity, name: String) {
        val metrics = activity.resources.displayMetrics
        // At xhdpi with 360 dp of width, this is 360 × 2 = 720 px.
        val width = metrics.widthPixels
        val height = metrics.heightPixels
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        draw(activity.window.decorView, canvas, width, height, View.MeasureSpec.EXACTLY)
        val dialogs = mutableListOf<DialogFragment>()
        fun collect(fragments: List<Fragment>) {
            for (f in fragments) {
                // Only dialogs that are currently showing are drawn. Recursing into child fragment
                // managers also finds dialogs opened by nested fragments.
                if (f is DialogFragment && f.dialog?.isShowing == true) dialogs.add(f)
                if (f.isAdded) collect(f.childFragmentManager.fragments)
            }
        }
        if (activity is FragmentActivity) collect(activity.supportFragmentManager.fragments)
        for (dialog in dialogs) {
            // A translucent black scrim, with alpha 120 of 255, dims the window under each dialog.
            canvas.drawARGB(120, 0, 0, 0)
            // AT_MOST lets the dialog take its own size within the screen, and draw then centres
            // it.
            draw(dialog.dialog!!.window!!.decorView, canvas, width, height, View.MeasureSpec.AT_MOST)
        }
        val file = File("target/screenshots/$name.png")
        // Creates target/screenshots on first use. The quality value of 100 has no effect for
        // lossless PNG.
        file.parentFile.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screen ${activity.javaClass.simpleName}${dialogs.joinToString("") { " + " + it.javaClass.simpleName }} -> $file")
    }

    private fun draw(view: View, canvas: Canvas, width: Int, height: Int, mode: Int) {
        // mode is EXACTLY for the window, which then fills the bitmap, or AT_MOST for a dialog.
        view.measure(View.MeasureSpec.makeMeasureSpec(width, mode), View.MeasureSpec.makeMeasureSpec(height, mode))
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        // Saving and restoring the canvas keeps this translation from carrying over to the next
        // dialog drawn.
        canvas.save()
        // Centres the view. A dialog measured 600 px wide on a 720 px bitmap is shifted by (720 -
        // 600) / 2 = 60 px, and the full window gets no shift.
        canvas.translate((width - view.measuredWidth) / 2f, (height - view.measuredHeight) / 2f)
        view.draw(canvas)
        canvas.restore()
    }
}

/*
 * Drives MainActivity under Robolectric against a local StubServer to check how server answers
 * turn into an error dialog or a maintenance page. Each test sets the login state in app and
 * arranges the stub's answer, then builds the activity. It waits for the dialog or page to appear
 * and checks its text and what its button does. The stub's address reaches the app through the
 * nissancar.appApiBase system property. That property is set before each test and cleared after
 * it, and the app is reset so no state carries into the next test.
 */
package com.velmevex.nissancar.fragments

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.velmevex.nissancar.R
import com.velmevex.nissancar.activities.LaunchActivity
import com.velmevex.nissancar.activities.MainActivity
import com.velmevex.nissancar.activities.StartFlow
import com.velmevex.nissancar.activities.StartFlow.dialogTitled
import com.velmevex.nissancar.activities.StartFlow.fragments
import com.velmevex.nissancar.activities.StartFlow.runUntil
import com.velmevex.nissancar.app
import com.velmevex.stub.AppApi
import com.velmevex.stub.StubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** BaseFragment.showErrorDialog, as the Home tab's calls reach it. */
@RunWith(RobolectricTestRunner::class)
class BaseFragmentTest {
    private lateinit var server: StubServer

    @Before
    fun startServer() {
        StartFlow.keepProcessAlive()
        server = StubServer.start(0)
        System.setProperty("nissancar.appApiBase", server.baseUrl())
        // Each test starts with this flag down, because the maintenance test expects the flag to
        // be false again after the page's button is touched.
        app.isServiceUnavailabel = false
    }

    @After
    fun stopServer() {
        System.clearProperty("nissancar.appApiBase")
        server.stop()
        StartFlow.resetApp()
    }

    /**
     * setup() takes the activity through create, start and resume, so its startup calls reach the
     * stub before the test looks for their results.
     */
    private fun main() = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get()

    @Test
    fun rejectedLoginLogsOutAndRelaunches() {
        // The stub rejects this token. The dialog appears with the member already logged out,
        // before any button is pressed.
        app.login("0912345678", "Nissan1234", "token-no-longer-valid")
        val main = main()

        val dialog = dialogTitled(main, "APP已被登出")!!
        assertFalse(app.isLogin())
        // Only the confirm button leads on: after it, the next started activity must be
        // LaunchActivity and MainActivity must be finishing.
        dialog.requireView().findViewById<View>(R.id.button_confirm).performClick()

        assertEquals(LaunchActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
        assertTrue(main.isFinishing)
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    fun appMaintenanceShowsItsPageOnceAndClosesTheApp() {
        app.login("0912345678", "Nissan1234", "token-0912345678")
        AppApi.of(server).maintenance("ONEID Nissan APP", "系統維護中，請稍後再試")
        val main = main()

        val page = runUntil { main.supportFragmentManager.findFragmentByTag("ServiceUnavailableFragment") }!!
        // The block never yields a value, so the wait runs its whole course. Any further
        // maintenance answer lands before the page count below.
        runUntil { null }
        // Exactly one: a second answer must not stack a second page on the first.
        assertEquals(1, fragments(main).count { it is ServiceUnavailableFragment })
        assertEquals("系統維護中，請稍後再試", page.requireView().findViewById<TextView>(R.id.text_msg).text)
        val relaunch = page.requireView().findViewById<TextView>(R.id.text_relaunch)
        assertEquals("關閉App", relaunch.text)
        StartFlow.touch(relaunch)

        assertTrue(main.isFinishing)
        assertFalse(app.isServiceUnavailabel)
    }

    @Test
    fun maintenanceOfAnotherServiceIsANotice() {
        app.login("0912345678", "Nissan1234", "token-0912345678")
        // A service name other than the app's own, so the same kind of answer gives only a notice
        // dialog and no page.
        AppApi.of(server).maintenance("ONEID Member", "會員系統維護中")
        val main = main()

        val dialog = dialogTitled(main, "系統維護公告")!!
        assertEquals("會員系統維護中", dialog.requireView().findViewById<TextView>(R.id.text_message).text)
        assertFalse(fragments(main).any { it is ServiceUnavailableFragment })
    }
}

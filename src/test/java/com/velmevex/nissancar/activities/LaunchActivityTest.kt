/*
 * Drives the launch screen against a local stub server in three cases: a forced update that only
 * leads to the store, a suggested update that can be skipped while a deeplink extra goes on to
 * MainActivity, and a new policy that must be confirmed before MainActivity starts. Each test sets
 * the stub's state before it builds the activity, because the activity asks the server as it
 * starts.
 */
package com.velmevex.nissancar.activities

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.velmevex.nissancar.R
import com.velmevex.nissancar.activities.StartFlow.dialogTitled
import com.velmevex.nissancar.activities.StartFlow.runUntil
import com.velmevex.nissancar.app
import com.velmevex.stub.StartApi
import com.velmevex.stub.StubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LaunchActivityTest {
    private lateinit var server: StubServer

    @Before
    fun startServer() {
        // Installed before anything starts, so a crash on a background thread is printed instead
        // of ending the test run.
        StartFlow.keepProcessAlive()
        server = StubServer.start(0)
        // The app takes its API base from this property, so it has to be set before any activity
        // is built; stopServer clears it again.
        System.setProperty("nissancar.appApiBase", server.baseUrl())
        app.logout()
    }

    @After
    fun stopServer() {
        System.clearProperty("nissancar.appApiBase")
        server.stop()
        StartFlow.resetApp()
    }

    private fun launch(intent: Intent = Intent(Intent.ACTION_MAIN)) =
        Robolectric.buildActivity(LaunchActivity::class.java, intent).setup().get()

    @Test
    fun forcedUpdateOnlyLeadsToTheStore() {
        StartApi.of(server).release("5.1.0", "5.1.0")
        val launch = launch()

        val dialog = dialogTitled(launch, "提醒")!!
        val view = dialog.requireView()
        assertEquals("App有新版本，請前往更新", view.findViewById<TextView>(R.id.text_message).text)
        // With the cancel button gone, confirm is the only way out of the dialog.
        assertEquals(View.GONE, view.findViewById<View>(R.id.button_cancel).visibility)
        view.findViewById<View>(R.id.button_confirm).performClick()

        val store = shadowOf(launch).nextStartedActivity
        assertEquals("https://play.google.com/store/apps/details?id=com.velmevex.nissancar", store.dataString)
        assertTrue(launch.isFinishing)
        // Nothing else may start after the store page. This null only comes back once runUntil's
        // whole deadline has passed, so the check takes that long.
        assertNull(runUntil { shadowOf(launch).nextStartedActivity })
    }

    @Test
    fun suggestedUpdateCanBeSkippedAndTheLinkGoesOn() {
        // Here the two versions differ, unlike the forced case where both are equal, and the
        // dialog becomes a suggestion.
        StartApi.of(server).release("5.1.0", "5.0.0")
        val launch = launch(Intent(Intent.ACTION_MAIN).putExtra("deeplink", "nissancare://memberpoints"))

        val view = dialogTitled(launch, "提醒")!!.requireView()
        assertEquals("App有新版本，建議前往更新", view.findViewById<TextView>(R.id.text_message).text)
        view.findViewById<View>(R.id.button_cancel).performClick()

        val main = runUntil { shadowOf(launch).nextStartedActivity }!!
        assertEquals(MainActivity::class.java.name, main.component?.className)
        assertEquals("nissancare://memberpoints", main.getStringExtra("deeplink"))
    }

    @Test
    fun newPolicyIsSignedBeforeTheMainScreen() {
        app.login("0912345678", "Nissan1234", "token-0912345678")
        StartApi.of(server).publishPolicy("2026-12")
        val launch = launch()

        // The policy page shows inside the launch screen, so MainActivity must not have started
        // yet.
        runUntil { launch.findViewById<View>(R.id.layout_web_view).takeIf { it.visibility == View.VISIBLE } }!!
        assertNull(shadowOf(launch).nextStartedActivity)
        launch.findViewById<View>(R.id.button_confirm).performClick()

        val main = runUntil { shadowOf(launch).nextStartedActivity }!!
        assertEquals(MainActivity::class.java.name, main.component?.className)
        // The stub keeps the signature under the account without its leading 0. The user's name is
        // filled from the server during the flow.
        assertEquals("2026-12", StartApi.of(server).signedVersion("912345678"))
        assertEquals("王小明", app.user_2?.name)
    }
}

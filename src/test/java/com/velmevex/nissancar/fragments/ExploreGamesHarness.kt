package com.velmevex.nissancar.fragments

import android.app.Dialog
import android.os.Looper
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.velmevex.nissancar.activities.MainActivity
import com.velmevex.nissancar.activities.StartFlow
import com.velmevex.nissancar.app
import com.velmevex.stub.StubServer
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** MainActivity against an in-process stub server, for the explore, social and game screens' tests. */
class ExploreGamesHarness {
    val server: StubServer = StubServer.start(0)
    lateinit var activity: MainActivity
    private lateinit var controller: ActivityController<MainActivity>

    init {
        System.setProperty("nissancar.appApiBase", server.baseUrl())
        StartFlow.keepProcessAlive()
    }

    /** Logs the seed member in (or logs out with null), then starts MainActivity. */
    fun launch(account: String? = "0912345678"): MainActivity {
        if (account == null) app.logout() else app.login(account, "", "token-$account")
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        activity = controller.get()
        idle(500)
        awaitLoaded()
        return activity
    }

    /** The system recreates the activity, as on a rotation: its screens come back from their saved state. */
    fun recreate() {
        activity = controller.recreate().get()
        idle(500)
    }

    fun idle(millis: Long = 50) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
    }

    /** Runs the main looper (the stub answers on its own threads) until check holds. */
    fun <T> await(what: String, check: () -> T?): T {
        val deadline = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < deadline) {
            idle()
            try {
                check()?.let { if (it != false) return it }
            } catch (e: RuntimeException) {
                // not there yet
            }
            Thread.sleep(20)
        }
        fail("timed out waiting for $what")
        throw IllegalStateException()
    }

    /** The screen on top of the stack once it is of type T. */
    inline fun <reified T : Fragment> awaitTop(): T = await(T::class.java.simpleName) {
        activity.supportFragmentManager.fragments.lastOrNull { it !is DialogFragment && it.isVisible } as? T
    }

    /** The message of the dialog a screen shows (BaseFragment.showMessageDialog or showErrorDialog). */
    fun awaitDialogMessage(): String = await("a dialog") {
        activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>()
            .lastOrNull()?.arguments?.getString("message")
    }

    /** Waits until the screen's loading dialog (BaseActivity.showLoading) is gone: its call has answered. */
    fun awaitLoaded() {
        await("the answer") { ShadowDialog.getShownDialogs().none { it.javaClass == Dialog::class.java && it.isShowing } }
    }

    fun stop() {
        System.clearProperty("nissancar.appApiBase")
        server.stop()
    }
}

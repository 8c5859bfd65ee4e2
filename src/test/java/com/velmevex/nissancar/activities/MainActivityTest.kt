/*
 * Checks how MainActivity follows deep links against the stub server. Logged out, a member link
 * starts LoginActivity instead of the linked screen. Logged in, links open their screens over the
 * root. Recreating the activity keeps one root and the restored screen without following the
 * launch link again. Links arrive as a deeplink extra or as ACTION_VIEW data, and later ones come
 * through the controller's newIntent.
 */
package com.velmevex.nissancar.activities

import android.content.Intent
import android.net.Uri
import android.os.Looper
import com.velmevex.nissancar.activities.StartFlow.runUntil
import com.velmevex.nissancar.app
import com.velmevex.nissancar.fragments.MemberPointsFragment
import com.velmevex.nissancar.fragments.RootFragment
import com.velmevex.nissancar.fragments.WebViewFragment
import com.velmevex.stub.StubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private lateinit var server: StubServer

    @Before
    fun startServer() {
        StartFlow.keepProcessAlive()
        server = StubServer.start(0)
        System.setProperty("nissancar.appApiBase", server.baseUrl())
        app.logout()
        // Set to the current time here, while the other test classes use 1L.
        app.firstOpenAppTime = System.currentTimeMillis()
    }

    @After
    fun stopServer() {
        System.clearProperty("nissancar.appApiBase")
        server.stop()
        StartFlow.resetApp()
    }

    private fun link(url: String) = Intent(Intent.ACTION_VIEW, Uri.parse(url))

    private fun top(main: MainActivity) = main.supportFragmentManager.fragments.lastOrNull { it.isVisible }

    /** The next start of LoginActivity, past other starts (the tabs' permission requests). */
    private fun loginStarted(main: MainActivity) = runUntil {
        // Each started intent read here is used up, so a later call only sees starts made after
        // this one returned. If no LoginActivity start shows up before runUntil's deadline, the
        // result is null.
        generateSequence { shadowOf(main).nextStartedActivity }.firstOrNull { it.component?.className == LoginActivity::class.java.name }
    }

    @Test
    fun pushedLinkToAMemberScreenAsksToLogInFirst() {
        val controller = Robolectric.buildActivity(MainActivity::class.java,
            Intent(Intent.ACTION_MAIN).putExtra("deeplink", "nissancare://memberpoints")).setup()
        val main = controller.get()

        assertNotNull(loginStarted(main))
        assertTrue(main.supportFragmentManager.fragments.none { it is MemberPointsFragment })

        controller.newIntent(link("nissancare://maintenanceprogress"))
        // The second link starts no further login. This null only comes after the full deadline
        // has passed.
        assertNull(loginStarted(main))
    }

    @Test
    fun linksOpenTheirScreensWhenLoggedIn() {
        app.login("0912345678", "Nissan1234", "token-0912345678")
        val controller = Robolectric.buildActivity(MainActivity::class.java, link("nissancare://memberpoints")).setup()
        val main = controller.get()
        runUntil { top(main) as? MemberPointsFragment }!!
        // Two fragments: the root and the linked screen.
        assertEquals(2, main.supportFragmentManager.fragments.size)

        controller.newIntent(link("nissancare://6615"))
        val page = runUntil { top(main) as? WebViewFragment }!!
        // A numeric link opens a web page at the stub's base URL plus web/ and the number. The
        // count stays at two, so this page takes the member screen's place.
        assertEquals(server.baseUrl() + "web/6615", page.requireArguments().getString("url"))
        assertEquals(2, main.supportFragmentManager.fragments.size)
    }

    @Test
    fun recreatingTheScreenKeepsOneRootAndTheLinkedScreen() {
        app.login("0912345678", "Nissan1234", "token-0912345678")
        val controller = Robolectric.buildActivity(MainActivity::class.java, link("nissancare://memberpoints")).setup()
        val shown = runUntil { top(controller.get()) as? MemberPointsFragment }!!

        controller.recreate()
        val main = controller.get()
        val restored = runUntil { top(main) as? MemberPointsFragment }!!
        // The launch link is not followed again: the restored screen stays, over the one restored root.
        repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(20) }
        // The loop before this gives about 2 s of looper time, with real sleeps, for any repeated
        // link to show. The restored fragment is a new instance, and it is still in front.
        assertTrue(restored !== shown && top(main) === restored)
        assertEquals(1, main.supportFragmentManager.fragments.count { it is RootFragment })
        assertEquals(2, main.supportFragmentManager.fragments.size)
    }
}

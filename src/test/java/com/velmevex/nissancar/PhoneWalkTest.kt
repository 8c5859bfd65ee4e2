package com.velmevex.nissancar

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.ScrollView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.velmevex.nissancar.activities.LaunchActivity
import com.velmevex.nissancar.activities.LoginActivity
import com.velmevex.nissancar.activities.MainActivity
import com.velmevex.nissancar.activities.StartFlow
import com.velmevex.nissancar.activities.StartFlow.described
import com.velmevex.nissancar.activities.StartFlow.field
import com.velmevex.nissancar.activities.StartFlow.label
import com.velmevex.nissancar.activities.StartFlow.runUntil
import com.velmevex.nissancar.activities.StartFlow.touch
import com.velmevex.nissancar.dialog.SingleInputDialog
import com.velmevex.nissancar.fragments.EventRegistrationFragment
import com.velmevex.nissancar.fragments.ExploreFragment
import com.velmevex.nissancar.fragments.ExploreMoreFragment
import com.velmevex.nissancar.fragments.HomeFragment
import com.velmevex.nissancar.fragments.MemberFragment
import com.velmevex.nissancar.fragments.MyCarsFragment
import com.velmevex.nissancar.fragments.RootFragment
import com.velmevex.nissancar.fragments.ServiceFragment
import com.velmevex.nissancar.fragments.SocialFragment
import com.velmevex.stub.StubServer
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * A user's walk on a 360 x 740 dp phone, by touch from the first screen: the guide, each tab, a screen
 * from Home and Explore, sign-in, a dialog and a list. Each screen's controls are laid out with a size
 * and lie on the screen (or in a list or scroll view that brings them there).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
class PhoneWalkTest {
    private lateinit var server: StubServer
    private lateinit var main: MainActivity

    @Before
    fun start() {
        StartFlow.keepProcessAlive()
        server = StubServer.start(0)
        System.setProperty("nissancar.appApiBase", server.baseUrl())
        StartFlow.resetApp()
        app.firstOpenAppTime = null
    }

    @After
    fun stop() {
        System.clearProperty("nissancar.appApiBase")
        server.stop()
        StartFlow.resetApp()
    }

    private fun top(): Fragment? = main.supportFragmentManager.findFragmentById(R.id.container)

    private fun <T> shows(what: String, found: () -> T?): T = runUntil(found).also { assertNotNull("$what not shown", it) }!!

    private fun nav(tab: String) = touch(label(main.rootFragment!!.requireView().findViewById(R.id.nav_view), tab))

    /**
     * Every control shown on the screen under root is laid out with a size, on the screen or where scrolling brings
     * it, once the screen has loaded (a control the code fills with its word may wait for its data).
     */
    private fun controlsLaidOut(root: View) {
        val screen = Rect(0, 0, root.rootView.width, root.rootView.height)
        fun scrolls(view: View): Boolean = generateSequence(view.parent) { it.parent }
            .any { it is ScrollView || it is NestedScrollView || it is HorizontalScrollView || it is RecyclerView }
        fun fault(view: View): String? {
            if (!view.isShown) return null
            // The pages of the tab pager that are not shown.
            if (view.parent is RecyclerView && view.parent.parent is ViewPager2 && !view.getGlobalVisibleRect(Rect())) return null
            if (view.hasOnClickListeners()) {
                val at = IntArray(2).also { view.getLocationInWindow(it) }
                if (view.width == 0 || view.height == 0) return "$view is 0 px"
                if (!scrolls(view) && !screen.contains(Rect(at[0], at[1], at[0] + view.width, at[1] + view.height))) return "$view is off the screen"
            }
            return if (view is ViewGroup) (0 until view.childCount).firstNotNullOfOrNull { fault(view.getChildAt(it)) } else null
        }
        var found: String? = null
        runUntil { if (fault(root).also { found = it } == null) true else null }
        assertNull(found, found)
    }

    private inline fun <reified T : Fragment> page(): View = StartFlow.fragments(main).filterIsInstance<T>().first().requireView()

    private fun back() = touch(described(top()!!.requireView(), "返回"))

    @Test
    fun walkFromTheStartByTouch() {
        val context = RuntimeEnvironment.getApplication()
        val launch = Robolectric.buildActivity(LaunchActivity::class.java,
            context.packageManager.getLaunchIntentForPackage(context.packageName)).setup().get()
        val controller = Robolectric.buildActivity(MainActivity::class.java, shows("MainActivity") { shadowOf(launch).nextStartedActivity }).setup()
        main = controller.get()

        // The guide over Home on a first start, closed by its close button.
        touch(described(shows("guide") { top()?.view }, "關閉"))
        shows("Home") { top() as? RootFragment }

        // Home: a function tile opens its screen; back comes home.
        controlsLaidOut(page<HomeFragment>())
        touch(label(page<HomeFragment>(), "活動報名"))
        controlsLaidOut(shows("event registration") { (top() as? EventRegistrationFragment)?.view })
        back()

        // Explore: 探索更多.
        nav("探索")
        // As a user waits for the car to load: its cards take touches once it has come.
        val more = label(page<ExploreFragment>(), "探索更多")
        shows("car loaded") { (more.parent as View).hasOnClickListeners().takeIf { it } }
        controlsLaidOut(page<ExploreFragment>())
        StartFlow.scrollTo(more); touch(more)
        controlsLaidOut(shows("explore more") { (top() as? ExploreMoreFragment)?.view })
        back()

        nav("生活圈")
        controlsLaidOut(page<SocialFragment>())

        nav("愛車服務")
        controlsLaidOut(page<ServiceFragment>())

        // Member: sign in by the name's place.
        nav("會員")
        controlsLaidOut(page<MemberFragment>())
        touch(label(page<MemberFragment>(), "未登入"))
        val started = shadowOf(main).nextStartedActivityForResult
        controller.pause().stop()
        val login = Robolectric.buildActivity(LoginActivity::class.java, started.intent).setup().get()
        val form = shows("login") { login.supportFragmentManager.findFragmentById(R.id.container)?.view }
        controlsLaidOut(form)
        val account = field(form, "手機號碼")
        val password = field(form, "密碼")
        val send = label(form, "登入")
        StartFlow.readsTopDown(account, password, send)
        touch(account); account.setText("0912345678")
        touch(password); password.setText("Nissan1234")
        touch(form.findViewById(R.id.button_pwd_show))
        touch(send)
        shows("login closed") { login.isFinishing.takeIf { it } }
        controller.restart()
        shadowOf(main).receiveResult(started.intent, shadowOf(login).resultCode, null)
        controller.resume()
        label(page<MemberFragment>(), "王小明")

        // Service: the member's car, its name in a dialog.
        nav("愛車服務")
        val rename = described(page<ServiceFragment>(), "編輯車名")
        controlsLaidOut(page<ServiceFragment>())
        touch(rename)
        val dialog = shows("name dialog") { StartFlow.fragments(main).filterIsInstance<SingleInputDialog>().firstOrNull { it.dialog?.isShowing == true } }
        controlsLaidOut(dialog.dialog!!.window!!.decorView)
        touch(label(dialog.dialog!!.window!!.decorView, "確定"))
        shows("dialog closed") { (dialog.dialog?.isShowing != true).takeIf { it } }

        nav("會員")
        label(page<MemberFragment>(), "我的愛車").also { StartFlow.scrollTo(it); touch(it) }
        controlsLaidOut(shows("my cars") { (top() as? MyCarsFragment)?.view })
        label(top()!!.requireView(), "ABC-1234")
    }
}

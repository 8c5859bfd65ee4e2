/*
 * Robolectric tests that drive MainActivity through the locations, messages, surveys, events,
 * feedback, content lists, dashboard lights, oil prices and benefits pages against a stub server
 * started fresh for each test. start points two system properties at that server, logs a member in
 * and sets two app values, all before the activity is built; stop clears the properties and the
 * cached configs, then stops the server. Every test follows the same pattern: push a page, poll
 * with until until the stub's data has loaded, then tap rows, spinners or buttons. Results are
 * checked on dialog titles, list counts, web page arguments, and on state read back through a view
 * model or the stub's ContentApi.
 */
package com.velmevex.nissancar.fragments

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.velmevex.nissancar.R
import com.velmevex.nissancar.activities.MainActivity
import com.velmevex.nissancar.activities.StartFlow
import com.velmevex.nissancar.app
import com.velmevex.nissancar.models.GetConfigModel
import com.velmevex.stub.ContentApi
import com.velmevex.stub.StubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import java.time.Duration
import java.time.LocalDate

/** Locations and content from MainActivity against the stub's ContentApi. */
@RunWith(RobolectricTestRunner::class)
class LocationsContentTest {
    private lateinit var server: StubServer
    private lateinit var activity: MainActivity
    private lateinit var controller: ActivityController<MainActivity>

    @Before
    fun start() {
        StartFlow.keepProcessAlive()
        server = StubServer.start(0)
        // Both URLs are read from system properties, so they must be set before setup() below;
        // stop clears them so no later test sees this server's address.
        System.setProperty("nissancar.appApiBase", server.baseUrl())
        System.setProperty("nissancar.oilPriceUrl", server.baseUrl() + "opendata/sixtypeoillistprice")
        // Every test starts as this member; the guest tests call app.logout() before pushing their
        // page.
        app.login("0912345678", "Nissan1234", "token-0912345678")
        // Set before the activity is built, as SocialFragmentTest also does before its launch.
        app.firstOpenAppTime = 1L
        app.seeCoverAds = LocalDate.now().toString()
        // setup() takes the activity through create, start and resume; the controller is kept so
        // the messages test can recreate the activity.
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        activity = controller.get()
    }

    @After
    fun stop() {
        System.clearProperty("nissancar.appApiBase")
        System.clearProperty("nissancar.oilPriceUrl")
        // The benefits test leaves a config without a page; the next test's start loads it anew.
        app.configs = null
        server.stop()
    }

    /**
     * Each round runs 20 ms of main-looper time and then checks the condition. The 20 ms real
     * sleep gives the stub's background work time to reply. A condition that throws counts as
     * false, so it may touch views or adapters that don't exist yet. After 30 s of real time the
     * test fails with the label.
     */
    private fun until(what: String, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (runCatching(condition).getOrDefault(false)) return
            Thread.sleep(20)
        }
        fail("timed out waiting for $what")
    }

    private fun <T : Fragment> shown(type: Class<T>): T {
        var found: T? = null
        until("${type.simpleName} shown") {
            // lastOrNull keeps the latest resumed instance that has a view, so an older page of
            // the same class under it is skipped.
            found = StartFlow.fragments(activity).filterIsInstance(type).lastOrNull { it.isResumed && it.view != null }
            found != null
        }
        // Never null here, because until fails the test unless found was set.
        return found!!
    }

    private fun <T : Fragment> push(fragment: T): T {
        // The cast throws for any fragment that isn't a BaseFragment; the value returned is
        // whichever instance of that class shown finds.
        activity.pushView(fragment as BaseFragment)
        return shown(fragment.javaClass)
    }

    private fun dialog(title: String) = assertNotNull("dialog $title", StartFlow.dialogTitled(activity, title))

    /**
     * A depth-first walk that collects the text of every TextView, including Buttons and
     * EditTexts, since they extend TextView. A row holding a title and an address gives a list of
     * two strings.
     */
    private fun texts(view: View): List<String> =
        if (view is TextView) listOf(view.text.toString())
        else if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) } else listOf()

    /**
     * Checks in preorder: the view itself if it has a click listener, otherwise the first such
     * descendant in child order.
     */
    private fun firstClickable(view: View): View? {
        if (view.hasOnClickListeners()) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) firstClickable(view.getChildAt(i))?.let { return it }
        return null
    }

    /** Binds each row of the list in turn and taps the one that shows this text (null: the first row). */
    @Suppress("UNCHECKED_CAST")
    private fun tapRow(list: RecyclerView, text: String?) {
        // Rows are created and bound straight from the adapter and never attached to the list, so
        // rows outside the visible area can be matched too. A match needs exact equality with one
        // TextView's text. A row with no click listener throws at the !! below.
        val adapter = list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        for (i in 0 until adapter.itemCount) {
            val holder = adapter.createViewHolder(list, adapter.getItemViewType(i))
            adapter.bindViewHolder(holder, i)
            if (text == null || text in texts(holder.itemView)) {
                firstClickable(holder.itemView)!!.performClick()
                return
            }
        }
        fail("no row $text")
    }

    /**
     * Every list page in these tests keeps its list under the same id.
     */
    private fun list(fragment: Fragment): RecyclerView = fragment.requireView().findViewById(R.id.recycler_view)

    /**
     * The spinner's entries come from the stub, so the code waits until the text appears and then
     * selects the first index whose item's toString equals it.
     */
    private fun select(spinner: Spinner, text: String) {
        until("$text in the spinner") { (0 until spinner.adapter.count).any { spinner.adapter.getItem(it).toString() == text } }
        spinner.setSelection((0 until spinner.adapter.count).first { spinner.adapter.getItem(it).toString() == text })
    }

    private fun webPage(): WebViewFragment = shown(WebViewFragment::class.java)

    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    fun locationsFilterByCityAndDistrictAndAddAFavourite() {
        // The pushed LocationsFragment is discarded; its LocationsMainFragment is the page the
        // test uses.
        val main = push(LocationsFragment()).let { shown(LocationsMainFragment::class.java) }
        select(main.requireView().findViewById(R.id.spinner_city), "臺北市")
        select(main.requireView().findViewById(R.id.spinner_district), "中正區")
        // With both the city and the district chosen, exactly one store is left in the list.
        until("the district's store") { list(main).adapter?.itemCount == 1 }
        tapRow(list(main), "裕日中正服務廠")
        val detail = shown(LocationsDetailFragment::class.java)
        assertEquals(View.VISIBLE, detail.requireView().findViewById<View>(R.id.button_add).visibility)
        // The touch goes to text_add, while the visibility checked above is that of button_add.
        StartFlow.touch(detail.requireView().findViewById(R.id.text_add))
        dialog("加入成功")
        // A fresh view model asks the stub for the member's stored favourites. The ids must equal
        // S1 then S2, in that order.
        val vm = com.velmevex.nissancar.viewmodels.GetMemberPreferedStoreViewModel()
        vm.runApi()
        until("the favourites") { vm.responseData.value?.result?.stores?.map { it.id } == listOf("S1", "S2") }

        // Showrooms: the deep link opens the second tab.
        activity.handleIntent(Intent().apply { data = Uri.parse("nissancare://showroom") })
        // Showrooms use their own city and district spinners and their own list.
        val exhibit = shown(LocationsExhibitFragment::class.java)
        select(exhibit.requireView().findViewById(R.id.spinner_city), "桃園市")
        select(exhibit.requireView().findViewById(R.id.spinner_district), "桃園區")
        until("the showroom") { list(exhibit).adapter?.itemCount == 1 }
    }

    @Test
    fun aGuestGetsNoFavouriteButton() {
        // As a guest, the same store's detail page must hide button_add.
        app.logout()
        push(LocationsFragment())
        val main = shown(LocationsMainFragment::class.java)
        select(main.requireView().findViewById(R.id.spinner_city), "臺北市")
        select(main.requireView().findViewById(R.id.spinner_district), "信義區")
        until("the district's store") { list(main).adapter?.itemCount == 1 }
        tapRow(list(main), "裕日信義服務廠")
        val detail = shown(LocationsDetailFragment::class.java)
        assertEquals(View.GONE, detail.requireView().findViewById<View>(R.id.button_add).visibility)
    }

    @Test
    fun messagesAreListedOpenedAndMarkedRead() {
        push(MessageFragment())
        val personal = shown(MessagePersonalFragment::class.java)
        until("two unread messages") { list(personal).adapter?.itemCount == 2 }
        // The toolbar's right button is what marks all the messages read.
        shown(MessageFragment::class.java).requireView().findViewById<View>(R.id.button_toolbar_right).performClick()
        until("every message read") {
            // Each poll builds a new view model and requests page 0. It then idles 300 ms, so the
            // response can reach responseData before the check.
            val vm = com.velmevex.nissancar.viewmodels.GetNotificationsViewModel()
            vm.runApi("0")
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
            vm.responseData.value?.result?.notification?.all { it.readStatus == "R" } == true
        }
        // Opened by id N1 with the given toolbar title; the recreation below must bring back both.
        val detail = push(MessageDetailFragment.newInstance("N1", "個人訊息"))
        until("the message") { "保養提醒" in texts(detail.requireView()) }
        // The section's header and its two cells.
        assertEquals(3, detail.requireView().findViewById<RecyclerView>(R.id.recycler_view_personal_message).adapter?.itemCount)
        assertEquals(View.VISIBLE, detail.requireView().findViewById<View>(R.id.button_2).visibility)
        // A rotation recreates the page from its arguments: the same message under its title.
        activity = controller.recreate().get()
        val again = shown(MessageDetailFragment::class.java)
        until("the message again") { "保養提醒" in texts(again.requireView()) }
        assertEquals("個人訊息", again.requireView().findViewById<TextView>(R.id.text_toolbar_title).text.toString())
    }

    @Test
    fun aMessageButtonThatNeedsLoginAsksAGuestToLogIn() {
        app.logout()
        // Message A1, opened by a guest, has a button_1 that leads to the login prompt rather than
        // to its action.
        val detail = push(MessageDetailFragment.newInstance("A1", "活動訊息"))
        until("the button") { detail.requireView().findViewById<View>(R.id.button_1).visibility == View.VISIBLE }
        detail.requireView().findViewById<View>(R.id.button_1).performClick()
        dialog("請先登入會員帳號")
    }

    @Test
    fun surveysFullClosedAndFilledIn() {
        push(SurveyFragment.instance(""))
        val open = shown(SurveyNotFilledInFragment::class.java)
        until("the open surveys") { list(open).adapter?.itemCount == 3 }
        // The filled-in tab lists the member's one filled-in survey; the open tab keeps its own three.
        val tabs = shown(SurveyFragment::class.java).requireView().findViewById<TabLayout>(R.id.tab_layout_menu)
        tabs.getTabAt(1)!!.select()
        val filled = shown(SurveyFilledInFragment::class.java)
        until("the filled-in survey") { list(filled).adapter?.itemCount == 1 }
        // Visiting the filled-in tab leaves the open tab's list at three.
        assertEquals(3, list(open).adapter?.itemCount)
        tabs.getTabAt(0)!!.select()
        // The three open surveys take three paths: closed because it is full, not open for filling
        // in, and open, which leads to a web page.
        tapRow(list(open), "新車款意見調查")
        dialog("本問卷已達回收上限故提前關閉")
        // Each dialog is dismissed before the next row is tapped, so the next lookup by title
        // finds only the new dialog.
        StartFlow.dialogTitled(activity, "本問卷已達回收上限故提前關閉")!!.dismiss()
        tapRow(list(open), "車主活動回饋")
        dialog("目前無法填寫！")
        StartFlow.dialogTitled(activity, "目前無法填寫！")!!.dismiss()
        tapRow(list(open), "服務滿意度調查")
        assertEquals("https://survey.autoapp.example/q1", webPage().arguments?.getString("url"))
    }

    @Test
    fun eventsListMineAndOpenWithAToken() {
        val events = push(EventRegistrationFragment.instance(""))
        until("every event") { list(events).adapter?.itemCount == 3 }
        val tabs = events.requireView().findViewById<TabLayout>(R.id.tab_layout_menu)
        // The second tab narrows the same list down to the member's own event.
        tabs.getTabAt(1)!!.select()
        until("my event") { list(events).adapter?.itemCount == 1 }
        tapRow(list(events), "車主親子日")
        val url = webPage().arguments?.getString("url") ?: ""
        // The event page is the stub's event URL for EV2, followed by a token query.
        assertTrue(url, url.startsWith(server.baseUrl() + "event/EV2?token="))
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    fun feedbackIsKeptOnceWhileTheMemberMaySendOne() {
        val form = push(FeedbackFragment())
        // canSend is private, so it is read through reflection, and renaming it breaks this test.
        // It turns true once the member's feedback status has loaded.
        val canSend = FeedbackFragment::class.java.getDeclaredField("canSend").apply { isAccessible = true }
        until("the feedback status") { canSend.getBoolean(form) }
        val view = form.requireView()
        val description = StartFlow.field(view, "意見內容")
        val send = view.findViewById<View>(R.id.button_send)
        // The title, the first field (category), the last (the description), then 送出.
        StartFlow.readsTopDown(view.findViewById(R.id.text_toolbar_title), view.findViewById(R.id.spinner_category), description, send)
        // Name and phone are set directly on their views, while the description is typed after a
        // touch.
        view.findViewById<TextView>(R.id.text_name).text = "王小明"
        view.findViewById<TextView>(R.id.text_phone).text = "0912345678"
        StartFlow.touch(description)
        description.setText("App 很好用")
        StartFlow.touch(send)
        dialog("感謝您的寶貴意見")
        // The stub keeps feedback under the id 912345678, the same id as in the life-circle URLs
        // of SocialFragmentTest. Exactly one description must be stored.
        assertEquals(listOf("App 很好用"), ContentApi.of(server).feedbacks("912345678").map { it.get("description").asString })
        StartFlow.dialogTitled(activity, "感謝您的寶貴意見")!!.dismiss()
        // A second send is refused with a dialog, and the stub still holds a single feedback.
        StartFlow.touch(send)
        dialog("您的意見已送出，請待客服回覆後再填寫")
        assertEquals(1, ContentApi.of(server).feedbacks("912345678").size)
    }

    @Test
    fun contentListsOpenTheirItems() {
        // Map update 11 opens a web page whose htmlContent argument carries the stub's HTML rather
        // than a URL.
        push(MapResourcesFragment.instance("11"))
        until("the map update page") { webPage().arguments?.getString("htmlContent") == "<p>新增國道路段</p>" }
        // Each page is pushed over the previous one and awaited on its own list.
        val owner = push(CarOwnerNewsFragment())
        until("today's owner news") { list(owner).adapter?.itemCount == 1 }
        val recall = push(RepairCallMessageFragment())
        until("the recall news") { list(recall).adapter?.itemCount == 1 }
        val faq = push(FAQFragment())
        // Choosing the 保養 category narrows the answers down to one.
        select(faq.requireView().findViewById(R.id.spinner_category), "保養")
        until("the answers") { list(faq).adapter?.itemCount == 1 }
    }

    @Test
    fun dashboardLightsFillTheHtmlPage() {
        val lights = push(DashboardLightFragment())
        until("the warning lights") { list(lights).adapter?.itemCount == 2 }
        // null taps the first row, whichever light it shows.
        tapRow(list(lights), null)
        val html = webPage().arguments?.getString("htmlContent") ?: ""
        // The web page gets HTML built from the tapped light's name and its description.
        assertTrue(html, html.contains("煞車警示燈") && html.contains("<p>請檢查煞車油</p>"))
    }

    @Test
    fun drivingHelperShowsTheOilPrices() {
        val helper = push(DrivingHelperFragment())
        // The prices come from the oil-price URL set in start. The code waits for the 92 price,
        // then checks the super oil price once.
        until("the 92 price") { helper.requireView().findViewById<TextView>(R.id.text_oil_price_92).text == "29.2" }
        assertEquals("27.0", helper.requireView().findViewById<TextView>(R.id.text_oil_price_super_oil).text)
    }

    @Test
    fun benefitsZoneOpensAPageAndTellsOfAMissingKey() {
        // Configs arrive asynchronously after launch, so the code waits for the static pages map
        // first.
        until("the config") { app.configs?.staticWebview != null }
        val pages = app.configs!!.staticWebview!!
        // Only staticWebview is copied into the new AppData, without the car-easy page. Tapping
        // its row must then report a missing URL, and stop resets configs afterwards.
        app.configs = GetConfigModel.Response.AppData().apply { staticWebview = pages - "car-easy" }
        val zone = push(EquityZoneFragment())
        tapRow(list(zone), "越修越便宜")
        // The page opens with the map's value for cheaper-to-repair, compared as a string.
        assertEquals(pages["cheaper-to-repair"].toString(), webPage().arguments?.getString("url"))
        activity.popToPrevious()
        // After popToPrevious the zone is found again through shown, since the test does not rely
        // on the earlier list view.
        tapRow(list(shown(EquityZoneFragment::class.java)), "準時定保CAR輕鬆")
        dialog("找不到網址")
    }
}

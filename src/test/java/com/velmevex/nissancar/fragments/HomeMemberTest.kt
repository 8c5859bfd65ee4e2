/*
 * Runs MainActivity against an in-process stub server with the seed member logged in. It checks
 * Home, the Member tab, the points history and conversion, coupon claiming and the shopping
 * credit. Each test starts its own stub in start and points the app at it through a system
 * property; stop clears both. Screens load asynchronously, so every check goes through until,
 * which idles the Robolectric main looper and retries for up to 30 seconds. Effects on the server
 * side are read back from the stub's member record through member(), so a test asserts both what
 * the screen shows and what the stub stored.
 */
package com.velmevex.nissancar.fragments

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.velmevex.nissancar.R
import com.velmevex.nissancar.activities.MainActivity
import com.velmevex.nissancar.activities.StartFlow
import com.velmevex.nissancar.app
import com.velmevex.nissancar.dialog.CoverAdDialog
import com.velmevex.nissancar.dialog.GeneralDialog
import com.velmevex.nissancar.dialog.TextCopyDialog
import com.velmevex.nissancar.models.GetMemberVehiclesModel
import com.velmevex.nissancar.viewmodels.GetTransferConfigViewModel
import com.velmevex.stub.HomeMemberApi
import com.velmevex.stub.StubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.ByteArrayInputStream
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import java.time.LocalDate

/** From MainActivity against the stub: Home, Member, points and their conversion, coupons, shopping credit. */
@RunWith(RobolectricTestRunner::class)
class HomeMemberTest {
    private lateinit var server: StubServer
    private lateinit var activity: MainActivity
    /**
     * The one car put into app.cars and app.carSelected before the conversion screen opens; its
     * plate is the key of vehicleBonus in the stub record checked after each conversion.
     */
    private val car = GetMemberVehiclesModel.PlateNo(plateNo = "ABC-1234", isDefault = true)

    @Before
    fun start() {
        StartFlow.keepProcessAlive()
        // The property is set before login and before any activity is built, so every call the app
        // makes in this test goes to this test's stub.
        server = StubServer.start(0)
        System.setProperty("nissancar.appApiBase", server.baseUrl())
        app.login("0912345678", "Nissan1234", "token-0912345678")
        // The first test sets both of these to null to get the beginner guide and the cover ad, so
        // with these values every other test starts past both.
        app.firstOpenAppTime = 1L
        app.seeCoverAds = LocalDate.now().toString()
        // app lives as long as the test JVM: an earlier test's deep link may have paused the ads.
        app.stopShowDialog = false
    }

    @After
    fun stop() {
        // The property is cleared and the stub stopped here so that the next test's start sets up
        // its own.
        System.clearProperty("nissancar.appApiBase")
        server.stop()
    }

    /** Runs the main looper until the condition holds. */
    private fun until(what: String, condition: () -> Boolean) {
        // The deadline is wall-clock time, while each idleFor advances the looper's own clock by
        // 20 ms, so delayed posts on the main thread still run during the wait.
        val deadline = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            // runCatching turns any exception thrown by the condition, such as a view not there
            // yet or a null hit by !!, into false, so the loop simply tries again.
            if (runCatching(condition).getOrDefault(false)) return
            Thread.sleep(20)
        }
        // fail throws, so a caller never goes on after a timeout.
        fail("timed out waiting for $what")
    }

    private fun launch() {
        // setup takes the activity through create, start and resume; a second call replaces the
        // field, which the first test uses to simulate a second opening of the app.
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    /**
     * The fragment in R.id.container is the screen on top of the stack; RootFragment is there
     * while Home or the tabs show.
     */
    private fun top(): Fragment? = activity.supportFragmentManager.findFragmentById(R.id.container)

    private fun <T : Fragment> push(fragment: T): T {
        // pushView takes a BaseFragment, so T must be one. The wait below returns only once the
        // pushed screen is resumed and has its view.
        activity.pushView(fragment as BaseFragment)
        until("${fragment.javaClass.simpleName} shown") { fragment.isResumed && fragment.view != null }
        return fragment
    }

    /**
     * Walks depth-first, each parent before its children, so nested screens such as HomeFragment
     * inside RootFragment are found too.
     */
    private fun allFragments(manager: FragmentManager): List<Fragment> =
        manager.fragments.flatMap { listOf(it) + allFragments(it.childFragmentManager) }

    private inline fun <reified T : Fragment> find(): T? =
        allFragments(activity.supportFragmentManager).filterIsInstance<T>().firstOrNull { it.isAdded }

    /** The title and message of the general dialogs shown now. */
    private fun dialogs(): List<Pair<String?, String?>> = allFragments(activity.supportFragmentManager)
        .filterIsInstance<GeneralDialog>().filter { it.isAdded }
        .map { it.requireArguments().getString("title") to it.requireArguments().getString("message") }

    /** The conversion screen for the car (opened by open), once the car's bonus and the transfer rules have arrived. */
    private fun convertScreen(open: () -> Unit = { push(MemberPointsConvertFragment()) }): View {
        app.cars = listOf(car)
        app.carSelected = car
        open()
        until("conversion screen") { (top() as? MemberPointsConvertFragment)?.isResumed == true }
        val fragment = top() as MemberPointsConvertFragment
        // ViewModelProvider with the fragment as owner returns the same ViewModel instance the
        // fragment itself uses, so this LiveData is the one the screen fills.
        val config = ViewModelProvider(fragment)[GetTransferConfigViewModel::class.java].responseData
        until("transfer config") { config.value != null }
        // The car's bonus of 3000 from the stub is shown with grouping as "3,000"; it arrives
        // separately from the transfer config.
        until("car bonus") { fragment.requireView().findViewById<TextView>(R.id.text_member_bonus).text.toString() == "3,000" }
        return fragment.requireView()
    }

    /**
     * The stub keys the member by the phone number without its leading 0, as does the photo URL in
     * the first test.
     */
    private fun member() = HomeMemberApi.of(server).memberData("912345678")

    /**
     * Gives -1 when the list or its adapter is missing, so a wait for 0 items cannot pass early on
     * a list that is not there yet.
     */
    private fun items(list: RecyclerView?) = list?.adapter?.itemCount ?: -1

    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    fun homeShowsTheGuideOnFirstOpenThenTheMembersCountsAndTheCoverAdOncePerDay() {
        // Clearing both makes this launch look like a first open on a day with no cover ad seen.
        app.firstOpenAppTime = null
        app.seeCoverAds = null
        launch()
        until("beginner guide") { top() is BeginnerGuideFragment }
        StartFlow.touch(StartFlow.described(top()!!.requireView(), "關閉"))
        until("guide closed") { top() is RootFragment }

        // Back on Home: the member's counts, and the cover ad, once that day.
        val home = { find<HomeFragment>()!!.requireView() }
        until("points") { home().findViewById<TextView>(R.id.text_user_points).text.toString() == "1,200" }
        until("coupons") { home().findViewById<TextView>(R.id.text_user_coupons).text.toString() == "0" }
        until("shopping credit") { home().findViewById<TextView>(R.id.text_user_shopping_gold).text.toString() == "300" }
        until("cover ad") { find<CoverAdDialog>() != null }
        until("unread dot") {
            // Robolectric's shadow records which resource the drawable came from, so the unread
            // state is read as the notification icon resource.
            shadowOf(home().findViewById<ImageView>(R.id.icon_notification).drawable).createdFromResId == R.drawable.icon_notify_true
        }
        // Showing the cover ad stores today's date, which is what keeps it away on the second
        // launch below.
        assertEquals(LocalDate.now().toString(), app.seeCoverAds)

        // The avatar: picked, then uploaded and served as the member's photo.
        home().findViewById<View>(R.id.image_user_photo).performClick()
        // The tap on the photo started a picker for a result; it is answered with a content URI
        // whose stream, registered on the shadow resolver, holds 64 bytes.
        val picker = shadowOf(activity).nextStartedActivityForResult
        val picked = Uri.parse("content://media/picker/1")
        shadowOf(activity.contentResolver).registerInputStream(picked, ByteArrayInputStream(ByteArray(64)))
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(picked))
        val photo = URL(server.baseUrl() + "member-photo/912345678.jpeg")
        // Each poll opens a new connection to the stub, until the uploaded photo is served with
        // status 200.
        until("avatar uploaded") { (photo.openConnection() as HttpURLConnection).responseCode == 200 }

        // The next open that day: no cover ad.
        launch()
        until("points") { home().findViewById<TextView>(R.id.text_user_points).text.toString() == "1,200" }
        assertEquals(null, find<CoverAdDialog>())

        // A tap on each figure opens its page.
        for ((figure, page) in listOf(R.id.text_user_points to MemberPointsFragment::class,
                R.id.text_user_coupons to CouponFragment::class, R.id.text_user_shopping_gold to ShoppingCreditFragment::class)) {
            StartFlow.touch(home().findViewById(figure))
            until("${page.simpleName} shown") { page.isInstance(top()) }
            // Popping back and waiting for RootFragment before the next tap makes sure that tap
            // lands on Home again.
            activity.popToPrevious()
            until("home") { top() is RootFragment }
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    fun memberTabShowsCountsAndTheReferralCode() {
        launch()
        activity.rootFragment!!.setTab(RootFragment.TAB.MEMBER)
        until("member counts") { find<MemberFragment>()!!.requireView().findViewById<TextView>(R.id.text_user_points).text.toString() == "1,200" }
        until("member name") { find<MemberFragment>()!!.requireView().findViewById<TextView>(R.id.text_user_name).text.toString() == "王小明" }
        // Further down the tab, each function opens its page.
        for ((label, page) in listOf("我的愛車" to MyCarsFragment::class, "車主手冊" to CarManualFragment::class)) {
            val item = StartFlow.label(find<MemberFragment>()!!.requireView(), label)
            // These items sit further down the tab, so they are scrolled into view before the
            // touch.
            StartFlow.scrollTo(item)
            StartFlow.touch(item)
            until("${page.simpleName} shown") { page.isInstance(top()) }
            StartFlow.touch(StartFlow.described(top()!!.requireView(), "返回"))
            until("member tab") { top() is RootFragment }
        }
        StartFlow.touch(StartFlow.described(find<MemberFragment>()!!.requireView(), "推薦碼"))
        until("referral code dialog") { find<TextCopyDialog>() != null }
        // The dialog receives the member's referral code as its copy_text argument.
        assertEquals("RC0912", find<TextCopyDialog>()!!.requireArguments().getString("copy_text"))
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    fun pointsAreListedAndConvertedIntoACarsBonus() {
        launch()
        val points = push(MemberPointsFragment())
        until("points") { points.requireView().findViewById<TextView>(R.id.text_user_points).text.toString() == "1,200" }
        // The history list is awaited separately from the header count because the two can arrive
        // at different times.
        until("history") { items(points.requireView().findViewById(R.id.recycler_view)) == 1 }

        // 點數轉換 in the toolbar opens the conversion screen.
        val convert = convertScreen { StartFlow.touch(StartFlow.label(points.requireView(), "點數轉換")) }
        // Each box stands under the label that says which way it converts, and above its button.
        val toBonus = convert.findViewById<EditText>(R.id.edit_input_convert_to_bonus)
        val submit = convert.findViewById<View>(R.id.button_convert_to_bonus_submit)
        // readsTopDown checks that these views appear in this order from top to bottom on screen.
        StartFlow.readsTopDown(convert.findViewById(R.id.text_toolbar_title), StartFlow.label(convert, "會員點數轉紅利"), toBonus, submit,
            StartFlow.label(convert, "紅利轉會員點數"), convert.findViewById(R.id.edit_input_convert_to_points),
            convert.findViewById(R.id.button_convert_to_points_submit))
        toBonus.setText("10")
        // Typing 10 bonus shows its cost of 10 × rate 10 = 100 points, so after the conversion the
        // member has 1,200 − 100 = 1,100 points and the car has 3,000 + 10 = 3,010 bonus.
        assertEquals("100", convert.findViewById<TextView>(R.id.text_after_conversion_bonus).text.toString())
        StartFlow.touch(submit)
        until("converted") { dialogs().contains("點數轉換成功" to "") }
        assertEquals(1100, member().get("validPoint").asInt)
        assertEquals(3010, member().getAsJsonObject("vehicleBonus").get("ABC-1234").asInt)
    }

    @Test
    fun conversionKeepsWithinTheLimitsAndTheDivisor() {
        launch()
        val convert = convertScreen()
        val toBonus = convert.findViewById<EditText>(R.id.edit_input_convert_to_bonus)
        val toPoints = convert.findViewById<EditText>(R.id.edit_input_convert_to_points)

        // At most minRemainBonus / rate = 100 bonus at once.
        toBonus.setText("101")
        until("max bonus") { dialogs().contains("提醒" to "超過單次轉換點數上限(最多輸入100點)") }
        // Over the limit, both the box and its preview are reset, to "" and "--".
        assertEquals("" to "--", toBonus.text.toString() to convert.findViewById<TextView>(R.id.text_after_conversion_bonus).text.toString())

        // Points: a multiple of the rate 10, at most maxPoint × rate = 1000, at least minPoint × rate = 50.
        toPoints.setText("25")
        // 25 is not a multiple of 10 and is refused on submit; the next two values are checked as
        // soon as Done is pressed on the keyboard.
        convert.findViewById<View>(R.id.button_convert_to_points_submit).performClick()
        until("divisor") { dialogs().contains("提醒" to "轉換點數必須為10的倍數") }
        toPoints.setText("1010")
        toPoints.onEditorAction(EditorInfo.IME_ACTION_DONE)
        until("max points") { dialogs().contains("提醒" to "超過單次轉換點數上限(最多輸入1000點)") }
        assertEquals("" to "--", toPoints.text.toString() to convert.findViewById<TextView>(R.id.text_after_conversion_points).text.toString())
        toPoints.setText("30")
        toPoints.onEditorAction(EditorInfo.IME_ACTION_DONE)
        until("min points") { dialogs().contains("提醒" to "超過單次轉換點數上限(最少輸入50點)") }
        // None of the refused entries reached the stub, so the points stay at 1,200.
        assertEquals(1200, member().get("validPoint").asInt)

        toPoints.setText("100")
        convert.findViewById<View>(R.id.button_convert_to_points_submit).performClick()
        until("converted") { dialogs().contains("點數轉換成功" to "") }
        assertEquals(1300, member().get("validPoint").asInt)
        // 100 points bring 100 / 10 = 10 bonus from the car: the member goes 1,200 → 1,300 and the
        // car's bonus 3,000 → 2,990.
        assertEquals(2990, member().getAsJsonObject("vehicleBonus").get("ABC-1234").asInt)
    }

    @Test
    fun submitRefusesPointsAboveTheMaximum() {
        launch()
        val convert = convertScreen()
        // 1010 is a multiple of the rate 10 but above maxPoint × rate = 1000; typed, then submitted straight away.
        convert.findViewById<EditText>(R.id.edit_input_convert_to_points).setText("1010")
        convert.findViewById<View>(R.id.button_convert_to_points_submit).performClick()
        until("max points") { dialogs().contains("提醒" to "超過單次轉換點數上限(最多輸入1000點)") }
        // The refusal happens before any call to the stub, so the points stay at 1,200.
        assertEquals(1200, member().get("validPoint").asInt)
    }

    @Test
    fun aClaimedCouponMovesFromClaimableToReceived() {
        launch()
        val coupons = push(CouponFragment())
        val received = find<CouponReceivedFragment>()!!
        // The received tab shows first; its list is empty for the seed member.
        until("received list") { items(received.requireView().findViewById(R.id.recycler_view)) == 0 }

        coupons.requireView().findViewById<com.google.android.material.tabs.TabLayout>(R.id.tab_layout_menu).getTabAt(1)!!.select()
        until("claimable list") { find<CouponNotReceivedFragment>()?.view?.findViewById<RecyclerView>(R.id.recycler_view)?.let { items(it) } == 2 }
        val claimable = find<CouponNotReceivedFragment>()!!.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        // The row must be laid out before its claim button can be clicked through its view holder.
        until("row laid out") { claimable.findViewHolderForAdapterPosition(0) != null }
        claimable.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.layout_get_it_now).performClick()
        until("claimed") { dialogs().contains("優惠券領取成功" to "") }
        // The claimable list reloads after the claim and drops from 2 to 1, while the stub record
        // now holds the claimed coupon.
        until("claimable list reloaded") { items(claimable) == 1 }
        assertEquals(1, member().getAsJsonArray("projectCoupons").size())
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    fun aCouponCodeIsClaimedOnceAndAnUnknownOneIsRefused() {
        launch()
        val getCoupon = push(GetCouponFragment.instance("NO-SUCH-CODE")).requireView()
        val submit = getCoupon.findViewById<View>(R.id.text_submit)
        // Submitted as pushed, the screen's code is unknown to the stub and is refused.
        StartFlow.touch(submit)
        until("unknown code") { dialogs().contains("錯誤" to "查無此優惠碼") }

        getCoupon.findViewById<EditText>(R.id.edit_input_code).setText("WELCOME2026")
        StartFlow.touch(submit)
        until("claimed") { dialogs().contains("優惠券領取成功" to "") }
        // A second submit of the same code is refused, so the record still holds exactly one
        // coupon.
        StartFlow.touch(submit)
        until("already claimed") { dialogs().contains("錯誤" to "此優惠碼已領取") }
        assertEquals(1, member().getAsJsonArray("projectCoupons").size())
        // Error dialogs from the stub leave the member logged in.
        assertTrue(app.isLogin)
    }

    @Test
    fun shoppingCreditIsTheSumOfItsEntries() {
        launch()
        val credit = push(ShoppingCreditFragment.instance()).requireView()
        // The total of 300 is awaited first; the two entries that make it up are then counted in
        // the list.
        until("credit total") { credit.findViewById<TextView>(R.id.text_user_shopping_gold).text.toString() == "300" }
        assertEquals(2, items(credit.findViewById(R.id.recycler_view)))
    }
}

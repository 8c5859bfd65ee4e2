/*
 * Walks the booking screens of MainActivity against a StubServer: booking and rescheduling a
 * service, repair progress with agreement to a repair order, and a test-drive request. Each test
 * starts through open() and navigates by tabs, pushView or taps. It waits with until() after every
 * step whose result comes from the stub, since spinners, lists and dialogs fill only after the
 * answers arrive. Helpers read spinner items, list counts and laid-out rows, and find a
 * GeneralDialog by its title and message arguments. After the screens, the stub's BookingApi is
 * read to check what the app stored.
 */
package com.velmevex.nissancar.fragments

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.velmevex.nissancar.R
import com.velmevex.nissancar.activities.MainActivity
import com.velmevex.nissancar.activities.StartFlow
import com.velmevex.nissancar.app
import com.velmevex.nissancar.dialog.GeneralDialog
import com.velmevex.nissancar.models.GetBookingDaysModel
import com.velmevex.nissancar.viewmodels.GetMemberBookingLogViewModel
import com.velmevex.stub.BookingApi
import com.velmevex.stub.StubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.time.Duration
import java.time.LocalDate

/** From MainActivity against the stub: book a service (and reschedule), repair progress and orders, a test drive. */
@RunWith(RobolectricTestRunner::class)
class BookingTest {
    private lateinit var server: StubServer
    /**
     * Set only by open(), which every test calls before touching it.
     */
    private lateinit var activity: MainActivity

    @Before
    fun start() {
        StartFlow.keepProcessAlive()
        server = StubServer.start(0)
        System.setProperty("nissancar.appApiBase", server.baseUrl())
        app.firstOpenAppTime = 1L
        app.seeCoverAds = LocalDate.now().toString()
    }

    @After
    fun stop() {
        System.clearProperty("nissancar.appApiBase")
        server.stop()
    }

    /** Starts the app, logged in (Home loads the member's cars) or as a guest. */
    private fun open(account: String? = "0912345678") {
        // Logging out first keeps an earlier test's login from carrying over, even into a guest
        // run.
        app.logout()
        if (account != null) app.login(account, "", "token-$account")
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Only a logged-in start waits: a guest has no cars to load, so this condition would never
        // hold.
        if (account != null) until("cars") { app.carSelected?.plateNo == "ABC-1234" }
    }

    private fun until(what: String, condition: () -> Boolean) =
        assertNotNull("timed out waiting for $what", StartFlow.runUntil { runCatching(condition).getOrDefault(false).takeIf { it } })

    private fun top(): Fragment? = activity.supportFragmentManager.findFragmentById(R.id.container)

    private inline fun <reified T : Fragment> find(): T? =
        StartFlow.fragments(activity).filterIsInstance<T>().lastOrNull { it.isResumed && it.view != null }

    private inline fun <reified T : Fragment> view(): View {
        until("${T::class.java.simpleName} shown") { find<T>() != null }
        // Looked up again after the wait rather than kept from it. The condition only proves that
        // some match existed.
        return find<T>()!!.requireView()
    }

    private fun dialog(title: String, message: String = ""): GeneralDialog? = StartFlow.fragments(activity)
        .filterIsInstance<GeneralDialog>().lastOrNull {
            // An empty message matches any message; otherwise title and message must both match
            // the dialog's arguments.
            it.isAdded && it.requireArguments().getString("title") == title && (message == "" || it.requireArguments().getString("message") == message)
        }

    private fun confirm(title: String) {
        // Waits for the view, not just the added fragment, so the confirm button can be found in
        // it.
        until("dialog $title") { dialog(title)?.view != null }
        dialog(title)!!.requireView().findViewById<View>(R.id.button_confirm).performClick()
    }

    /** Opens the reservation screen and waits for both of its loads (view created, then page selected): each answer replaces the tab's child. */
    private fun reservation(open: () -> Unit) {
        var answers = 0
        // Registered before open() runs, so the reservation fragment's creation is seen. The true
        // flag extends it to nested fragment managers. The observer counts every value posted to
        // responseData.
        activity.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentCreated(fm: FragmentManager, f: Fragment, savedInstanceState: Bundle?) {
                if (f is WarrantyReservationMainFragment) ViewModelProvider(f)[GetMemberBookingLogViewModel::class.java].responseData.observeForever { answers++ }
            }
        }, true)
        open()
        // The wait holds for exactly 2. If a third answer arrives before the check, the count
        // passes 2 and the wait times out.
        until("both answers") { answers == 2 }
    }

    private fun spinner(view: View, id: Int) = view.findViewById<Spinner>(id)

    /**
     * A spinner with no adapter yet reads as an empty list, so size checks simply keep waiting.
     */
    private fun items(view: View, id: Int) = spinner(view, id).adapter?.let { a -> (0 until a.count).map { a.getItem(it) } } ?: listOf()

    /**
     * -1 for a list with no adapter keeps it apart from an empty list's 0.
     */
    private fun count(view: View, id: Int) = view.findViewById<RecyclerView>(id).adapter?.itemCount ?: -1

    private fun row(view: View, id: Int, position: Int): View {
        val list = view.findViewById<RecyclerView>(id)
        // A measure and layout pass at 1080 by 4000 px makes the RecyclerView create and bind
        // holders for the rows that fit. Without it, findViewHolderForAdapterPosition finds none
        // and the !! fails.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun submitWith(form: View, title: String) {
        form.findViewById<View>(R.id.button_submit).performClick()
        // Waits only for the dialog to be added and leaves it open for the caller to check.
        until("dialog $title") { dialog(title) != null }
    }

    /** Picks the favourite plant (信義服務廠: one booking a day at 10:00) and waits for its days. */
    private fun favouritePlant(form: View) {
        until("favourite plants") { items(form, R.id.spinner_service_plant).size == 2 }
        // Position 1 of the two plant entries is picked. Picking it starts the day load the next
        // wait watches.
        spinner(form, R.id.spinner_service_plant).setSelection(1)
        // 15 entries mark the day list as loaded for the picked plant.
        until("days") { items(form, R.id.spinner_booking_date).size == 15 }
    }

    /** Picks a day (its position in the day spinner), then the 10:00 slot, mileage, and submits; confirms the success. */
    private fun book(form: View, day: Int, mileage: String) {
        spinner(form, R.id.spinner_booking_date).setSelection(day)
        // The time spinner fills only after a day is picked. Position 1 of its two entries is the
        // 10:00 slot.
        until("slots") { items(form, R.id.spinner_booking_time).size == 2 }
        spinner(form, R.id.spinner_booking_time).setSelection(1)
        // Technicians and specialists load after the slot, so both are waited for before the
        // technician at position 1 is picked.
        until("staff on duty") { items(form, R.id.spinner_technician).size == 2 && items(form, R.id.spinner_service_specialist).size == 2 }
        spinner(form, R.id.spinner_technician).setSelection(1)
        form.findViewById<EditText>(R.id.edit_input_mileage).setText(mileage)
        form.findViewById<View>(R.id.button_submit).performClick()
        // The success dialog must be confirmed before the form shows its completion status.
        confirm("訊息")
        until("completion") { form.findViewById<TextView>(R.id.text_booking_status).text.toString() == "預約成功" }
    }

    /**
     * A status of 1 marks a day that can be booked; the full day in the rescheduling test reads 0.
     * Returns -1 when no day is open.
     */
    private fun openDay(form: View) = items(form, R.id.spinner_booking_date).indexOfFirst { (it as GetBookingDaysModel.Day).status == 1 }

    /** A user's send: a touch on 送出, then on the confirm button of the dialog it brings up. */
    private fun send(form: View, title: String) {
        val submit = StartFlow.label(form, "送出")
        // Scrolled into view first, so the touch lands on a label that is on screen.
        StartFlow.scrollTo(submit)
        StartFlow.touch(submit)
        until("dialog $title") { dialog(title)?.view != null }
        // Confirming closes the dialog, and the test goes on with the form as it stands.
        StartFlow.touch(dialog(title)!!.requireView().findViewById(R.id.button_confirm))
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    fun bookingAServiceChecksStoreSlotAndMileageThenStoresTheBooking() {
        open()
        // The Service tab hosts the booking button the reservation step taps.
        activity.rootFragment!!.setTab(RootFragment.TAB.SERVICE)
        // The tap runs inside reservation(), so both of the screen's loads are counted from the
        // start.
        reservation { view<ServiceFragment>().findViewById<View>(R.id.button_booking).performClick() }
        val form = view<WarrantyReservationMainCreateFragment>()
        until("form ready") { items(form, R.id.spinner_service_plant).size == 2 }
        // Until a booking is stored the form shows without its completion, and the time reads its prompt.
        assertFalse(form.findViewById<View>(R.id.button_back_home).isShown)
        StartFlow.label(spinner(form, R.id.spinner_booking_time), "請選擇預約時間")
        // With nothing picked, the send stops at the plant check. Each later send is refused by
        // the next unmet check in turn: the plant, then the time.
        send(form, "請選擇服務廠")

        // Each choice is picked by touch: the plant through its city and district, then a day and its slot.
        StartFlow.pick(spinner(form, R.id.spinner_service_plant_type), "自行選擇服務廠")
        StartFlow.pick(spinner(form, R.id.spinner_city), "臺北市")
        StartFlow.pick(spinner(form, R.id.spinner_district), "信義區")
        StartFlow.pick(spinner(form, R.id.spinner_service_plant), "裕日信義服務廠")
        // The day list fills only once the plant is picked through city and district.
        until("days") { items(form, R.id.spinner_booking_date).size == 15 }
        // The first open day is used, so the test does not depend on which days the stub has full.
        val day = items(form, R.id.spinner_booking_date)[openDay(form)] as GetBookingDaysModel.Day
        // The day spinner's label is the date and the weekday joined, so that is the text picked.
        StartFlow.pick(spinner(form, R.id.spinner_booking_date), day.date + day.dayOfWeek)
        until("slots") { items(form, R.id.spinner_booking_time).size == 2 }
        // With a day but no time, the send stops at the time check.
        send(form, "請選擇預約時間")
        StartFlow.pick(spinner(form, R.id.spinner_booking_time), "10:00")
        form.findViewById<EditText>(R.id.edit_input_mileage).setText("3萬")
        // With the mileage 3萬 the send brings up 提醒 and stores nothing. The later send with 32100
        // goes through.
        send(form, "提醒")

        // Staff on duty load after the slot is picked, so both spinners are waited for before
        // choosing from them.
        until("staff on duty") { items(form, R.id.spinner_technician).size == 2 && items(form, R.id.spinner_service_specialist).size == 2 }
        StartFlow.pick(spinner(form, R.id.spinner_service_specialist), "李雅婷")
        StartFlow.pick(spinner(form, R.id.spinner_technician), "張大同")
        StartFlow.pick(spinner(form, R.id.spinner_warranty_items), "一般維修")
        StartFlow.pick(spinner(form, R.id.spinner_is_waiting), "是")
        form.findViewById<EditText>(R.id.edit_input_mileage).setText("32100")
        send(form, "訊息")
        until("completion") { form.findViewById<TextView>(R.id.text_booking_status).text.toString() == "預約成功" }
        assertEquals(View.GONE, form.findViewById<View>(R.id.layout_main).visibility)
        assertTrue(form.findViewById<View>(R.id.button_back_home).isShown)

        // single(): exactly one stored booking, so none of the refused sends reached the stub.
        val booking = BookingApi.of(server).bookingsOf("ABC-1234").single()
        // The stored bookingdate is the picked day's date, a space and the slot. The rescheduling
        // test cuts the first 10 characters to get the date alone.
        assertEquals("${day.date} 10:00", booking.get("bookingdate").asString)
        assertEquals("有效", booking.get("statusbooking").asString)
        assertEquals(32100, booking.get("odo").asInt)
        assertEquals("張大同", booking.get("mechanic").asString)
        assertEquals("李雅婷", booking.get("svcadvisor").asString)
        // Only the start and the end are fixed. The start holds the member's name and phone, and
        // the end holds the warranty item and the waiting choice in brackets. The part between is
        // not checked.
        booking.get("custdescription").asString.let { assertTrue(it, it.startsWith("[王小明|0912345678|") && it.endsWith("](一般維修,在廠等候)")) }
        assertEquals("信義服務廠", form.findViewById<TextView>(R.id.text_service_factory).text.toString())
        // 回到首頁 under the completion goes back to the tabs.
        StartFlow.touch(form.findViewById<ViewGroup>(R.id.button_back_home).getChildAt(0))
        until("home") { top() is RootFragment }
    }

    @Test
    fun reschedulingRefusesAFullDayAndCancelsTheEarlierBooking() {
        open()
        // XYZ-5678 is the car whose earlier booking this test reschedules; the list below holds
        // its one booking.
        app.carSelected = app.cars.single { it.plateNo == "XYZ-5678" }
        reservation { activity.pushView(WarrantyReservationFragment()) }
        val list = view<WarrantyReservationMainListFragment>()
        until("the booking") { count(list, R.id.recycler_view) == 1 }
        // The booking button on the existing booking's row opens the create form for a new booking
        // in its place.
        row(list, R.id.recycler_view, 0).findViewById<View>(R.id.button_booking).performClick()
        val form = view<WarrantyReservationMainCreateFragment>()

        favouritePlant(form)
        // Another car holds the plant's only slot that day.
        val full = BookingApi.of(server).bookingsOf("RTY-0001").single().get("bookingdate").asString.substring(0, 10)
        val fullDay = items(form, R.id.spinner_booking_date).indexOfFirst { (it as GetBookingDaysModel.Day).date == full }
        // The full day is still listed, with status 0, so the refusal must come from the submit
        // check.
        assertEquals(0, (items(form, R.id.spinner_booking_date)[fullDay] as GetBookingDaysModel.Day).status)
        spinner(form, R.id.spinner_booking_date).setSelection(fullDay)
        // Slots still load for the full day; the refusal comes only at submit.
        until("slots") { items(form, R.id.spinner_booking_time).size == 2 }
        submitWith(form, "請選擇預約日期")

        book(form, openDay(form), "45300")
        // The earlier booking's cancellation can land after the success dialog, so it is waited
        // for on the stub.
        until("earlier booking cancelled") { BookingApi.of(server).bookingsOf("XYZ-5678").any { it.get("statusbooking").asString == "已取消" } }
        val bookings = BookingApi.of(server).bookingsOf("XYZ-5678")
        // The earlier booking comes first as cancelled, and the new one second as valid.
        assertEquals(listOf("已取消", "有效"), bookings.map { it.get("statusbooking").asString })
        // The new booking carries the department code of the favourite plant picked.
        assertEquals("P02", bookings[1].get("deptcode").asString)
    }

    @Test
    fun repairProgressShowsTheCarsStatusAndTheMemberAgreesToARepairOrder() {
        open()
        activity.pushView(WarrantyProgressFragment())
        val main = view<WarrantyProgressMainFragment>()
        // The main tab shows the car's service status once the stub answers.
        until("service status") { main.findViewById<TextView>(R.id.text_progress).text.toString() == "施工中" }

        // Tab 1 switches to the online repair-order page.
        view<WarrantyProgressFragment>().findViewById<TabLayout>(R.id.tab_layout_menu).getTabAt(1)!!.select()
        val online = view<WarrantyProgressOnlineFragment>()
        until("repair order") { count(online, R.id.recycler_view) == 1 }
        // row 0 is fetched again for each switch rather than kept as one view.
        for (tick in listOf(R.id.switch_agree_work_content, R.id.switch_agree_work_contract, R.id.switch_agree_agreement)) {
            row(online, R.id.recycler_view, 0).findViewById<View>(tick).performClick()
        }
        // All three switches are on before the agree button is pressed.
        row(online, R.id.recycler_view, 0).findViewById<View>(R.id.button_agree).performClick()
        until("reply sent") { dialog("訊息", "已送出您的回覆") != null }
        // customerReplyStatus 1, with its description, shows the agreement was stored on the
        // order.
        val order = BookingApi.of(server).repairOrdersOf("ABC-1234")[0].asJsonObject
        assertEquals("1", order.get("customerReplyStatus").asString)
        assertEquals("客戶已同意維修", order.get("orderStatusDesc").asString)
    }

    /** The form's own model label (the completion view, which it includes, holds another). */
    private fun ownModelLabel(view: View, included: View): TextView? = when {
        // Stops at the included completion layout, whose own text_car_model shares the id.
        // findViewById could return that one instead of the form's.
        view === included -> null
        view.id == R.id.text_car_model -> view as TextView
        // Depth-first in child order, returning the first match outside the included layout.
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { ownModelLabel(view.getChildAt(it), included) }
        else -> null
    }

    /** A user's tap on the form's submit label, scrolled into view. */
    private fun tapSubmit(form: View) {
        val scroll = form.findViewById<NestedScrollView>(R.id.layout_main)
        // Scrolling by the content's full height reaches the bottom, since the scroll view limits
        // scrolling to its range, so the submit label is on screen.
        scroll.scrollTo(0, scroll.getChildAt(0).height)
        // The touch goes to the button's first child, the label a user sees.
        StartFlow.touch(form.findViewById<ViewGroup>(R.id.button_submit).getChildAt(0))
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    fun bookingATestDriveNeedsTheSmsCodeAndThePrivacyTick() {
        // A guest: the test-drive request needs no login.
        open(null)
        activity.pushView(BookTestRideFragment())
        val models = view<BookTestRideFragment>()
        // Three models under the first tab. Tab 2 narrows the list to the one saloon.
        until("test-drive models") { count(models, R.id.recycler_view) == 3 }
        models.findViewById<TabLayout>(R.id.tab_layout_menu).getTabAt(2)!!.select()
        until("saloons") { count(models, R.id.recycler_view) == 1 }
        row(models, R.id.recycler_view, 0).performClick()
        // Waits for the form fragment to be resumed with its view and keeps the instance for the
        // reflection below.
        val fragment = StartFlow.runUntil { find<BookTestRideFormFragment>() }!!
        val form = fragment.requireView()
        // Three city entries mean the form's options have loaded.
        until("cities") { items(form, R.id.spinner_city).size == 3 }
        // The model picked stays in the banner for the 10 s the user fills the form in, and the form names it.
        val model = ownModelLabel(form, form.findViewById(R.id.included_layout_complete))!!
        // Ten one-second steps of the main looper, with the label checked after each step.
        repeat(10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            assertEquals("SENTRA", model.text.toString())
        }
        // The city prompt offers no "全區" (slip 10).
        assertEquals(listOf("請選擇區"), items(form, R.id.spinner_district).map { it.toString() })

        form.findViewById<EditText>(R.id.edit_input_phone).setText("0911222333")
        form.findViewById<View>(R.id.text_send_validation).performClick()
        until("code sent") { dialog("請收取簡訊,輸入手機驗證碼") != null }
        // Reflection reads the private validation_code field, so the test knows the code that was
        // sent.
        val code = BookTestRideFormFragment::class.java.getDeclaredField("validation_code").apply { isAccessible = true }.get(fragment) as String
        // The code is refused for a number changed after it was sent, and for a wrong code.
        form.findViewById<EditText>(R.id.edit_input_phone).setText("0911222444")
        form.findViewById<EditText>(R.id.edit_input_code).setText(code)
        form.findViewById<View>(R.id.butto_verify).performClick()
        confirm("驗證碼錯誤")
        form.findViewById<EditText>(R.id.edit_input_phone).setText("0911222333")
        // Any code other than the real one: 111111 when the code is 000000, 000000 otherwise.
        form.findViewById<EditText>(R.id.edit_input_code).setText(if (code == "000000") "111111" else "000000")
        form.findViewById<View>(R.id.butto_verify).performClick()
        until("wrong code") { dialog("驗證碼錯誤") != null }
        form.findViewById<EditText>(R.id.edit_input_code).setText(code)
        form.findViewById<View>(R.id.butto_verify).performClick()
        // The success dialog has an empty title, so it is matched by its message.
        until("code verified") { dialog("", "驗證成功") != null }
        dialog("", "驗證成功")!!.requireView().findViewById<View>(R.id.button_confirm).performClick()

        form.findViewById<EditText>(R.id.edit_input_name).setText("林小華")
        spinner(form, R.id.spinner_contact_time).setSelection(2)
        form.findViewById<View>(R.id.switch_test_ride).performClick()
        spinner(form, R.id.spinner_city).setSelection(1)
        // Picking a city turns the district list into the prompt, 全區 and the city's districts.
        until("districts") { items(form, R.id.spinner_district).map { it.toString() } == listOf("請選擇區", "全區", "中正區", "信義區") }
        // Position 3 is 信義區, which sets the showroom.
        spinner(form, R.id.spinner_district).setSelection(3)
        until("showroom") { form.findViewById<TextView>(R.id.text_store_name).text.toString() == "裕日信義營業所" }

        tapSubmit(form)
        // Runs the tap's queued main-thread work before the stub is checked for a booking.
        ShadowLooper.idleMainLooper()
        assertTrue("no booking without the privacy tick", BookingApi.of(server).testdrives().isEmpty())

        form.findViewById<View>(R.id.switch_accepted).performClick()
        tapSubmit(form)
        // The main layout hides once the request is stored and the completion shows.
        until("completion") { form.findViewById<View>(R.id.layout_main).visibility == View.GONE }
        val booked = BookingApi.of(server).testdrives().single()
        assertEquals("SENTRA", booked.get("modelId").asString)
        // The showroom picked through the city and district is stored by its location id.
        assertEquals("B1", booked.get("locationId").asString)
        assertEquals("on-site", booked.get("contactCategory").asString)
        assertEquals("2", booked.get("scheduleId").asString)
        assertEquals("0911222333", booked.get("mobile").asString)
    }
}

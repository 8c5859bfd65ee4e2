/*
 * Exercises the car screens reached from MainActivity against a StubServer: the Service tab, car
 * registration and the car list, car information, maintenance history, bonus, vouchers and
 * insurance. Each test logs in with login() and opens a screen with push() or the Service tab. It
 * waits with until() for the stub's answers to fill the views, then acts and checks both the
 * screen and the stub's CarsApi records. row() binds a list item through the adapter itself, so an
 * item can be read and clicked without a layout pass.
 */
package com.velmevex.nissancar.fragments

import android.graphics.Rect
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.velmevex.nissancar.R
import com.velmevex.nissancar.activities.MainActivity
import com.velmevex.nissancar.activities.StartFlow
import com.velmevex.nissancar.app
import com.velmevex.nissancar.dialog.GeneralDialog
import com.velmevex.nissancar.dialog.SingleInputDialog
import com.velmevex.stub.CarsApi
import com.velmevex.stub.StubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.time.LocalDate

/** From MainActivity against the stub: the Service tab, my cars, car information, history, bonus, vouchers, insurance. */
@RunWith(RobolectricTestRunner::class)
class CarsTest {
    private lateinit var server: StubServer
    /**
     * Set only by login(), which every test calls first.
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

    /** Starts the app logged in; Home loads the member's cars. */
    private fun login(account: String = "0912345678") {
        app.logout()
        app.login(account, "", "token-$account")
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Only the default account waits for ABC-1234. The other account used here has no car, so
        // it would wait forever.
        if (account == "0912345678") until("cars") { app.carSelected?.plateNo == "ABC-1234" }
    }

    private fun until(what: String, condition: () -> Boolean) =
        assertNotNull("timed out waiting for $what", StartFlow.runUntil { runCatching(condition).getOrDefault(false).takeIf { it } })

    private fun top(): Fragment? = activity.supportFragmentManager.findFragmentById(R.id.container)

    private fun <T : BaseFragment> push(fragment: T): View {
        activity.pushView(fragment)
        // Waits for the pushed instance itself to be resumed with a view, so the returned view
        // belongs to it.
        until("${fragment.javaClass.simpleName} shown") { fragment.isResumed && fragment.view != null }
        return fragment.requireView()
    }

    private inline fun <reified T : Fragment> find(): T? =
        StartFlow.fragments(activity).filterIsInstance<T>().lastOrNull { it.isResumed }

    private fun dialog(title: String, message: String = ""): Boolean = StartFlow.fragments(activity)
        .filterIsInstance<GeneralDialog>().any {
            // An empty message matches any message; otherwise both arguments must match.
            it.isAdded && it.requireArguments().getString("title") == title && (message == "" || it.requireArguments().getString("message") == message)
        }

    /**
     * -1 for a list with no adapter keeps it apart from an empty list's 0.
     */
    private fun count(view: View, id: Int) = view.findViewById<RecyclerView>(id).adapter?.itemCount ?: -1

    private fun text(view: View, id: Int) = view.findViewById<TextView>(id).text.toString()

    /** The row of a list at a position, bound as the list binds it. */
    @Suppress("UNCHECKED_CAST")
    private fun row(view: View, id: Int, position: Int): View {
        val list = view.findViewById<RecyclerView>(id)
        val adapter = list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        // createViewHolder and bindViewHolder build a fresh holder outside the RecyclerView.
        // Clicks on it run whatever the adapter's binding set, even for rows the list has not laid
        // out.
        val holder = adapter.createViewHolder(list, adapter.getItemViewType(position))
        adapter.bindViewHolder(holder, position)
        return holder.itemView
    }

    private fun cars(account: String = "912345678") = CarsApi.of(server).carsOf(account).map { it.asJsonObject }

    private fun serviceTab(): View {
        // setTab switches the root's tabs, and the wait below checks that the Service fragment is
        // resumed.
        activity.rootFragment!!.setTab(RootFragment.TAB.SERVICE)
        until("Service tab") { find<ServiceFragment>() != null }
        return find<ServiceFragment>()!!.requireView()
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    fun serviceTabRenamesTheCarWithItsFirstTenCharactersAndChangesItsPhoto() {
        login()
        val service = serviceTab()
        // The default car's nickname and the selected car must both be in place before editing.
        until("default car") { text(service, R.id.text_car_title) == "小紅" && app.carSelected?.plateNo == "ABC-1234" }
        until("promotion") { text(service, R.id.text_booking_promo).endsWith("定保套餐紅利1500") }

        StartFlow.touch(StartFlow.described(service, "編輯車名"))
        until("nickname dialog") { find<SingleInputDialog>() != null }
        val dialog = find<SingleInputDialog>()!!.requireView()
        dialog.findViewById<EditText>(R.id.edit_input_value).setText("我的紅色小車車ABCDEF")
        dialog.findViewById<View>(R.id.button_confirm).performClick()
        // Cut to ten characters: the 13-character input, seven Chinese characters plus ABCDEF,
        // becomes the first seven plus ABC.
        until("new nickname") { text(service, R.id.text_car_title) == "我的紅色小車車ABC" }
        assertEquals("我的紅色小車車ABC", cars()[0].get("nickname").asString)

        StartFlow.touch(StartFlow.described(service, "更換車輛圖片"))
        until("car pictures") { top() is SelectCarImageFragment }
        val pictures = top()!!.requireView()
        until("2024 pictures") { count(pictures, R.id.recycler_view) == 2 }
        // Position 1 is the second of the two 2024 pictures, confirmed by the button below.
        row(pictures, R.id.recycler_view, 1).performClick()
        pictures.findViewById<View>(R.id.button_confirm).performClick()
        // The app holds the picture as the stub's base URL plus the path; the stub stores only the
        // path.
        until("new photo") { app.carSelected?.image == server.baseUrl() + "car/kicks-2024-white.png" }
        assertEquals("car/kicks-2024-white.png", cars()[0].get("image").asString)

        // Further down the tab: the car spinner picks the second car, and 召修訊息 opens its page.
        until("Service tab back") { top() is RootFragment }
        StartFlow.pick(service.findViewById(R.id.spinner_car), "XYZ-5678")
        until("second car") { app.carSelected?.plateNo == "XYZ-5678" && text(service, R.id.text_model) == "SENTRA" }
        val recall = StartFlow.label(service, "召修訊息")
        StartFlow.scrollTo(recall)
        StartFlow.touch(recall)
        until("recall messages") { top() is RepairCallMessageFragment }
    }

    @Test
    fun withNoCarTheGridSaysSoAndBookingOpensCarRegistration() {
        login("0987654321")
        val service = serviceTab()
        // Without a car, the info title and the booking button's text both change to the
        // registration prompts.
        until("no car") { text(service, R.id.text_my_car_info_title) == "您尚未登錄愛車" && text(service, R.id.text_button_booking) == "登錄愛車" }
        // The first function in the grid needs a car, so the tap only brings up the no-car dialog.
        row(service, R.id.recycler_view_functions, 0).performClick()
        until("no car message") { dialog("目前無車輛") }
        service.findViewById<View>(R.id.button_booking).performClick()
        until("registration") { top() is MyCarsRegistrationFragment }
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    fun registersACarMakesItTheDefaultAndRemovesAnother() {
        login()
        val form = push(MyCarsRegistrationFragment())
        val plate = form.findViewById<EditText>(R.id.edit_input_license_plate)
        val submit = form.findViewById<View>(R.id.button_submit)
        // The title, the plate the form checks, the other fields (the ID number under its label), then 送出.
        StartFlow.readsTopDown(form.findViewById(R.id.text_toolbar_title), plate, form.findViewById(R.id.edit_input_name),
            StartFlow.label(form, "身分證字號"), form.findViewById(R.id.edit_input_id_card_number), submit)
        // Typed in lower case; the app's car list then holds it upper-cased as DEF-0001.
        plate.setText("def-0001")
        StartFlow.touch(submit)
        // The new car is appended after the two existing ones, and the form closes once it is
        // added.
        until("car added") { app.cars.map { it.plateNo } == listOf("ABC-1234", "XYZ-5678", "DEF-0001") && top() !is MyCarsRegistrationFragment }

        val list = push(MyCarsFragment())
        until("three cars") { count(list, R.id.recycler_view) == 3 }
        // The action on row 2, the new car, makes it the default.
        row(list, R.id.recycler_view, 2).findViewById<View>(R.id.text_action).performClick()
        until("new default") { app.cars.single { it.isDefault }.plateNo == "DEF-0001" }

        // The toolbar button changes the rows' action, so the next tap on row 0 removes ABC-1234.
        list.findViewById<View>(R.id.button_toolbar_right).performClick()
        row(list, R.id.recycler_view, 0).findViewById<View>(R.id.text_action).performClick()
        until("car removed") { app.cars.map { it.plateNo } == listOf("XYZ-5678", "DEF-0001") }
        assertEquals(listOf("XYZ-5678", "DEF-0001"), cars().map { it.get("plateNo").asString })
        // The selected car was removed, so the default one is selected.
        assertEquals("DEF-0001", app.carSelected?.plateNo)
    }

    @Test
    fun registrationRefusesAnEmptyPlateAndAPlateAlreadyRegistered() {
        login()
        val form = push(MyCarsRegistrationFragment())
        form.findViewById<View>(R.id.button_submit).performClick()
        // An empty plate is refused in the form with this dialog.
        until("empty plate") { dialog("請輸入車牌號碼") }

        form.findViewById<EditText>(R.id.edit_input_license_plate).setText("XYZ-5678")
        form.findViewById<View>(R.id.button_submit).performClick()
        until("plate taken") { dialog("錯誤", "此車牌已被登錄") }
        // The stub still holds two cars, and the form stays open after the refusal.
        assertEquals(2, cars().size)
        assertTrue(top() is MyCarsRegistrationFragment)
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    fun carInformationShowsTheCarsBenefitsRecallAndParts() {
        login()
        val info = push(CarInformationFragment.instance())
        until("benefits") {
            // All benefits are waited for together, since they come from separate answers of the
            // stub.
            text(info, R.id.text_recall_status) == "召回對象" && text(info, R.id.text_map_update_status) == "已是最新版本" &&
                text(info, R.id.text_last_service_date) == "2026-09-10(四)" &&
                text(info, R.id.text_regular_maintenance_bonus) == "1500\n準時回廠定保可獲紅利" &&
                count(info, R.id.recycler_view_extended_warranty) == 1
        }

        info.findViewById<View>(R.id.button_recall_information).performClick()
        until("recall list") { top() is RecallInformationFragment && count(top()!!.requireView(), R.id.recycler_view) == 1 }
        // Returns to the car information page for the tab change below.
        activity.popToPrevious()

        info.findViewById<TabLayout>(R.id.tab_layout_menu).getTabAt(1)!!.select()
        // Tab 1 holds the parts record. Its tire depth shows once the record has loaded.
        until("parts record") { text(find<CarInformationResumeFragment>()!!.requireView(), R.id.text_left_ahead_tire) == "6.5mm" }
        val parts = find<CarInformationResumeFragment>()!!.requireView()
        until("suggested parts") { count(parts, R.id.recycler_view_replacement_record_suggestion) == 1 }
        // A part with no day of the week shows its date alone (slip 13).
        assertEquals("2024-05-02", row(parts, R.id.recycler_view_replacement_record_suggestion, 0).findViewById<TextView>(R.id.text_value).text)
        // The tab scrolls down to its suggestions.
        val suggestions = parts.findViewById<View>(R.id.recycler_view_replacement_record_suggestion)
        StartFlow.scrollTo(suggestions)
        // getGlobalVisibleRect returns true only when part of the view is on screen, so this
        // proves the scroll reached it.
        assertTrue(suggestions.getGlobalVisibleRect(Rect()))
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    fun carInformationShowsTheLastServiceAgainAfterACarWithoutOne() {
        login()
        val info = push(CarInformationFragment.instance())
        until("last service") { text(info, R.id.text_last_service_date) == "2026-09-10(四)" }
        // The block's body and its title, hidden and shown together.
        val lastService = listOf(R.id.layout_last_service, R.id.layout_last_service_title).map { info.findViewById<View>(it) }
        // XYZ-5678 has had no regular service: the block is hidden.
        info.findViewById<Spinner>(R.id.spinner_car).setSelection(1)
        until("no last service") { lastService.all { it.visibility == View.GONE } }
        // Picking the first car again must bring back the block the second car hid.
        info.findViewById<Spinner>(R.id.spinner_car).setSelection(0)
        until("last service shown again") { lastService.all { it.visibility == View.VISIBLE } }
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    fun maintenanceHistoryListsTheLastFiveYearsAndOpensARepairsDetails() {
        login()
        val history = push(WarrantyRecordFragment())
        // Two repairs of the last five years and the footer; the 2019 one is older.
        until("repairs") { count(history, R.id.recycler_view) == 3 }
        // A tap on the first repair's title, as the list shows it, reaches its card.
        val shown = StartFlow.runUntil { history.findViewById<RecyclerView>(R.id.recycler_view).findViewHolderForAdapterPosition(0) }!!
        StartFlow.touch(shown.itemView.findViewById(R.id.text_title))
        until("details") { top() is WarrantyRecordDetailFragment }
        // The detail page fills its second list after it opens, so that list is waited for on its
        // own. The first list shows one entry.
        until("details") { count(top()!!.requireView(), R.id.recycler_view2) == 2 }
        assertEquals(1, count(top()!!.requireView(), R.id.recycler_view))
    }

    @Test
    fun bonusShowsTheCarsTotalAndHistoryTheProductsItReachesAndOpensALinkedProduct() {
        login()
        val bonus = push(MyBonusFragment())
        // The car's bonus total, shown with a thousands separator.
        until("bonus") { text(find<MyBonusMainFragment>()!!.requireView(), R.id.text_member_bonus) == "3,000" }
        // The history of the last year only.
        until("history") { count(find<MyBonusMainFragment>()!!.requireView(), R.id.recycler_view) == 1 }

        bonus.findViewById<TabLayout>(R.id.tab_layout_menu).getTabAt(1)!!.select()
        // 5,000 is more than the car has.
        until("products") { count(find<MyBonusProductsFragment>()!!.requireView(), R.id.recycler_view) == 2 }

        // Pushed with a tab and a product id, the bonus screen goes on by itself to that product's
        // detail page.
        push(MyBonusFragment(mTab = 1, mID = "G300"))
        until("linked product") { top() is MyBonusProductDetailFragment }
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    fun vouchersAreListedByStatusAndACodeIsClaimedForTheCar() {
        login()
        val vouchers = push(VoucherFragment())
        until("usable") { count(vouchers, R.id.recycler_view) == 1 }
        // Position 2 of the status spinner lists expired vouchers. The selected car must stay
        // ABC-1234 while they load.
        vouchers.findViewById<Spinner>(R.id.spinner_type).setSelection(2)
        until("expired") { count(vouchers, R.id.recycler_view) == 1 && app.carSelected?.plateNo == "ABC-1234" }

        // The code given to instance() fills the form, so a submit claims that voucher.
        val receive = push(VoucherReceiveFragment.instance("SVC500"))
        StartFlow.touch(receive.findViewById(R.id.text_submit))
        until("claimed") { dialog("領取成功") }
        // The list is set back to usable before returning to it, so its reload shows the claimed
        // voucher as well.
        vouchers.findViewById<Spinner>(R.id.spinner_type).setSelection(0)
        activity.popToPrevious()
        until("two usable") { count(vouchers, R.id.recycler_view) == 2 }
    }

    @Test
    fun aVoucherOfAnotherBrandIsRefusedAndAnUnknownCodeFails() {
        login()
        val receive = push(VoucherReceiveFragment.instance("INF300"))
        receive.findViewById<View>(R.id.button_submit).performClick()
        // The code given to instance() belongs to another brand, so the submit is refused with
        // this dialog.
        until("refused") { dialog("此抵用券不適用於此車輛") }
        receive.findViewById<EditText>(R.id.edit_input_code).setText("NOPE")
        receive.findViewById<View>(R.id.button_submit).performClick()
        until("unknown") { dialog("錯誤", "查無此抵用券序號") }
        val vouchers = push(VoucherFragment())
        // Neither refused code added a voucher: the usable list still has one.
        until("still one usable") { count(vouchers, R.id.recycler_view) == 1 }
    }

    @Test
    fun insuranceShowsThePolicyAndSendsACallRequest() {
        login()
        val insurance = push(MyInsuranceFragment())
        until("policy") { count(insurance, R.id.recycler_view) == 1 }
        val policy = row(insurance, R.id.recycler_view, 0)
        // The policy's items are shown one per line.
        assertEquals("強制險\n甲式車體險", policy.findViewById<TextView>(R.id.text_insurance_content).text.toString())
        policy.findViewById<View>(R.id.button_contact_me).performClick()

        // The contact form is ready once its question spinner holds its three entries.
        until("contact form") { top() is MyInsuranceContactMeFragment && top()!!.requireView().findViewById<Spinner>(R.id.spinner_question).count == 3 }
        val form = top()!!.requireView()
        form.findViewById<Spinner>(R.id.spinner_contact_time).setSelection(1)
        form.findViewById<View>(R.id.button_submit).performClick()
        until("sent") { dialog("已收到您的需求，將由專人與您聯繫") }
        val query = CarsApi.of(server).insuranceQueries.single()
        // The request names the selected car, query type 1 and contact time PM, the value stored
        // for position 1 of the contact-time spinner.
        assertEquals(listOf("ABC-1234", "1", "PM"), listOf("plateNo", "queryType", "contactTime").map { query.get(it).asString })
    }
}

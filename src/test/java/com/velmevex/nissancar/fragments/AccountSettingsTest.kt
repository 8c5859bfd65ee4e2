/*
 * Runs account screens inside a logged-in MainActivity against the stub server: editing the
 * profile, password and phone; the settings page with notices, biometric quick login and logout;
 * deleting the account; and managing payment cards. Screens are pushed through the activity's
 * pushView or reached by touches, and form steps are driven by clicks and typed text. Server
 * replies are awaited through the screens' own view models or the stub's member record. Dialogs
 * are confirmed by a real touch on their confirm label, which needs the fixed screen size in the
 * configuration so views lay out with a size.
 */
package com.velmevex.nissancar.fragments

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import android.widget.Spinner
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.velmevex.nissancar.R
import com.velmevex.nissancar.activities.LoginActivity
import com.velmevex.nissancar.activities.MainActivity
import com.velmevex.nissancar.activities.StartFlow
import com.velmevex.nissancar.app
import com.velmevex.nissancar.dialog.GeneralDialog
import com.velmevex.nissancar.viewmodels.SetDefaultCreditCardViewModel
import com.velmevex.nissancar.viewmodels.UnbindCreditCardViewModel
import com.velmevex.nissancar.viewmodels.UpdateMemberNotificationStatusViewModel
import com.velmevex.nissancar.viewmodels.UpdatePasswordValidationViewModel
import com.velmevex.nissancar.viewmodels.UpdatePhoneValidationViewModel
import com.velmevex.stub.AppApi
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
import org.robolectric.shadows.ShadowBiometricPrompt
import java.time.Duration
import java.time.LocalDate

/** From MainActivity against the stub: profile, password and phone; settings; payment cards. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
class AccountSettingsTest {
    private lateinit var server: StubServer
    private lateinit var activity: MainActivity

    @Before
    fun start() {
        StartFlow.keepProcessAlive()
        server = StubServer.start(0)
        System.setProperty("nissancar.appApiBase", server.baseUrl())
        // Logged in before MainActivity is built, so the activity starts as a member's screen.
        app.login("0912345678", "Nissan1234", "token-0912345678")
        app.firstOpenAppTime = 1L
        app.seeCoverAds = LocalDate.now().toString()
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    @After
    fun stop() {
        System.clearProperty("nissancar.appApiBase")
        server.stop()
    }

    /**
     * Polls as LoginActivityTest does: 20 ms of looper time and 20 ms of sleep per turn, a
     * throwing condition counts as false, and the test fails after 30 s.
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

    private fun <T : Fragment> push(fragment: T): T {
        // The cast means only BaseFragment subclasses can be pushed; anything else throws
        // ClassCastException.
        activity.pushView(fragment as BaseFragment)
        until("${fragment.javaClass.simpleName} shown") { fragment.isResumed && fragment.view != null }
        return fragment
    }

    /**
     * Descends through every level of child fragments, so screens nested inside a pushed page are
     * found.
     */
    private fun all(manager: FragmentManager): List<Fragment> =
        manager.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }

    /**
     * Takes the first resumed match, which skips instances still being created or torn down.
     */
    private inline fun <reified T : Fragment> find(): T? = all(activity.supportFragmentManager).filterIsInstance<T>().firstOrNull { it.isResumed }

    private fun type(fragment: Fragment, id: Int, text: String) = fragment.requireView().findViewById<EditText>(id).setText(text)

    private fun click(fragment: Fragment, id: Int) {
        fragment.requireView().findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Waits for the dialog with this title and taps its confirm label (確定 ...) where it shows. */
    private fun confirm(title: String) {
        until("dialog $title") { all(activity.supportFragmentManager).filterIsInstance<GeneralDialog>().any { it.isAdded && it.requireArguments().getString("title") == title } }
        // Touched rather than clicked, so the label must be laid out and on screen at its centre,
        // as StartFlow.touch asserts.
        all(activity.supportFragmentManager).filterIsInstance<GeneralDialog>().first { it.isAdded && it.requireArguments().getString("title") == title }
            .requireView().findViewById<View>(R.id.text_confirm).let { StartFlow.touch(it) }
    }

    /**
     * The stub's stored record for the logged-in account, read fresh on each call.
     */
    private fun member() = AppApi.of(server).member("0912345678").data

    @Test
    fun editTheProfileThePasswordAndThePhone() {
        push(PersonalDataFragment.instance(0))
        // The form is a PersonalDataVerifyFragment nested in the pushed page. Until it exists,
        // find throws, and until counts that as not yet.
        until("profile") { find<PersonalDataVerifyFragment>()!!.requireView().findViewById<EditText>(R.id.edit_input_name).text.toString() == "王小明" }
        val profile = find<PersonalDataVerifyFragment>()!!
        assertEquals("0912345678", profile.requireView().findViewById<TextView>(R.id.text_phone).text.toString())
        type(profile, R.id.edit_input_name, "王大明")
        val city = profile.requireView().findViewById<Spinner>(R.id.spinner_city)
        // Picking the city reloads the district list, so the district is only picked once position
        // 2 reads the expected one.
        city.setSelection((0 until city.count).first { city.getItemAtPosition(it).toString() == "新北市" })
        val district = profile.requireView().findViewById<Spinner>(R.id.spinner_district)
        until("districts") { district.getItemAtPosition(2).toString() == "汐止區" }
        district.setSelection(2)
        shadowOf(Looper.getMainLooper()).idle()
        click(profile, R.id.card_view_verify)
        confirm("是否確定要修改？")
        confirm("修改成功")
        assertEquals("王大明", member().get("name").asString)
        // The picked district saves zip code 221.
        assertEquals("221", member().get("zipCode").asString)
        // Reopened, the page shows the saved district (the placeholder once, first) and saves it unchanged.
        push(PersonalDataFragment.instance(0))
        until("saved district") { find<PersonalDataVerifyFragment>()!!.requireView().findViewById<Spinner>(R.id.spinner_district).selectedItem.toString() == "汐止區" }
        val again = find<PersonalDataVerifyFragment>()!!
        val saved = again.requireView().findViewById<Spinner>(R.id.spinner_district)
        // The reopened list starts with its placeholder, then the saved city's districts, each
        // once.
        assertEquals(listOf("區域", "板橋區", "汐止區"), (0..2).map { saved.getItemAtPosition(it).toString() })
        click(again, R.id.card_view_verify)
        confirm("是否確定要修改？")
        confirm("修改成功")
        assertEquals("221", member().get("zipCode").asString)
        // The stub keeps the district under the key distinct.
        assertEquals("汐止區", member().get("distinct").asString)

        val password = push(PersonalDataPwdFragment.instance())
        click(password, R.id.text_send_validation)
        // The code comes back in the view model's reply, as in the registration tests.
        val sms = ViewModelProvider(password)[UpdatePasswordValidationViewModel::class.java].responseData
        until("password code") { sms.value != null }
        type(password, R.id.edit_input_phone_validation, sms.value!!.result!!.code!!)
        type(password, R.id.edit_input_old_pwd, "Nissan1234")
        type(password, R.id.edit_input_new_pwd, "Changed789")
        type(password, R.id.edit_input_check_new_pwd, "Changed789")
        click(password, R.id.card_view_verify)
        confirm("密碼已變更")
        assertEquals("Changed789", member().get("password").asString)
        // A password change also updates the password the app keeps.
        assertEquals("Changed789", app.password)

        val phone = push(PersonalDataPhoneFragment.instance())
        type(phone, R.id.edit_input_phone, "0966777888")
        click(phone, R.id.text_send_validation)
        val phoneSms = ViewModelProvider(phone)[UpdatePhoneValidationViewModel::class.java].responseData
        until("phone code") { phoneSms.value != null }
        type(phone, R.id.edit_input_phone_validation, phoneSms.value!!.result!!.code!!)
        click(phone, R.id.card_view_verify)
        confirm("手機已變更")
        // The stub now holds the member under the new number, with the edited name.
        assertEquals("王大明", AppApi.of(server).member("0966777888").data.get("name").asString)
        assertEquals("0966777888", app.account)
    }

    @Test
    fun passwordChangeRejectsAWrongCodeAndAWrongOldPassword() {
        val password = push(PersonalDataPwdFragment.instance())
        click(password, R.id.text_send_validation)
        val sms = ViewModelProvider(password)[UpdatePasswordValidationViewModel::class.java].responseData
        until("password code") { sms.value != null }
        // A code of x is refused under the title 驗證碼錯誤, and that dialog is confirmed before the
        // next try.
        type(password, R.id.edit_input_phone_validation, "x")
        type(password, R.id.edit_input_old_pwd, "Nissan1234")
        type(password, R.id.edit_input_new_pwd, "Changed789")
        type(password, R.id.edit_input_check_new_pwd, "Changed789")
        click(password, R.id.card_view_verify)
        confirm("驗證碼錯誤")
        type(password, R.id.edit_input_phone_validation, sms.value!!.result!!.code!!)
        type(password, R.id.edit_input_old_pwd, "Nissan0000")
        click(password, R.id.card_view_verify)
        // This refusal is a message-only dialog, so it is waited for by its message and left open.
        until("server refuses the old password") {
            all(activity.supportFragmentManager).filterIsInstance<GeneralDialog>().any { it.isAdded && it.requireArguments().getString("message") == "舊密碼錯誤" }
        }
        assertEquals("Nissan1234", member().get("password").asString)
        // The refused old password left the code unused: the retry with the right one goes through.
        type(password, R.id.edit_input_old_pwd, "Nissan1234")
        click(password, R.id.card_view_verify)
        confirm("密碼已變更")
        assertEquals("Changed789", member().get("password").asString)
    }

    /** Switches 生物辨識 as given in Settings, then logs out there. */
    private fun logOutWithBiometrics(on: Boolean) {
        val settings = push(SettingsFragment.instance())
        // Set directly on the switch, without a touch, before logging out.
        settings.requireView().findViewById<SwitchCompat>(R.id.switch_enable_biometrics).isChecked = on
        click(settings, R.id.card_view_logout)
        confirm("是否確定要登出？")
        // Done once app.isLogin turns false after the logout is confirmed.
        until("logged out") { !app.isLogin() }
    }

    /** The login screen's 快速登入 card. */
    private fun fastLogin(login: LoginActivity): View {
        until("login form") { login.supportFragmentManager.findFragmentById(R.id.container)?.view != null }
        return login.supportFragmentManager.findFragmentById(R.id.container)!!.requireView().findViewById(R.id.card_view_fast_login)
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    fun settingsTurnNoticesOffThenLogOut() {
        // 設定 opens from the Member tab.
        activity.rootFragment!!.setTab(RootFragment.TAB.MEMBER)
        until("member tab") { find<MemberFragment>() != null }
        // Settings is reached by touching the Member page's control described 設定, as a user would.
        StartFlow.touch(StartFlow.described(find<MemberFragment>()!!.requireView(), "設定"))
        until("settings") { find<SettingsFragment>()?.view != null }
        val settings = find<SettingsFragment>()!!
        val notice = settings.requireView().findViewById<SwitchCompat>(R.id.switch_enable_notice)
        // The switch starts checked once the member's status has loaded.
        until("notice status") { notice.isChecked }
        notice.isChecked = false
        val update = ViewModelProvider(settings)[UpdateMemberNotificationStatusViewModel::class.java].responseData
        // Waits until the settings screen's view model reports notificationStatus 0 from the
        // server.
        until("notices off") { update.value?.result?.notificationStatus == 0 }

        // With 生物辨識 on, the login screen offers 快速登入 after the logout; a successful prompt logs in.
        logOutWithBiometrics(true)
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val card = fastLogin(login) as ViewGroup
        // Touches the card's first child at its centre, then the shadow reports the biometric
        // prompt as passed.
        StartFlow.touch(card.getChildAt(0))
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        until("logged in") { login.isFinishing }
        assertEquals(MainActivity.REQUEST_LOGIN_RESULT_OK, shadowOf(login).resultCode)
        assertTrue(app.isLogin())

        // Switched off, the next logout keeps nothing for it and the card stays hidden.
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // A fresh MainActivity hosts this second Settings page after the login above.
        logOutWithBiometrics(false)
        // With the switch off, no password is kept after logout, and the quick-login card is
        // hidden.
        assertEquals(null, app.password)
        assertEquals(View.GONE, fastLogin(Robolectric.buildActivity(LoginActivity::class.java).setup().get()).visibility)
    }

    @Test
    fun deleteTheAccountThenContactService() {
        val settings = push(SettingsFragment.instance())
        click(settings, R.id.card_view_delete)
        // Both steps show a dialog titled 注意: the first comes before deleting, the second after
        // the stub has removed the member.
        confirm("注意")
        until("removed") { AppApi.of(server).member("0912345678") == null }
        confirm("注意")
        until("contact service") { find<ContactServiceFragment>() != null }
    }

    @Test
    fun makeACardTheDefaultThenUnbindIt() {
        // Built directly and pushed; the test then waits for the stub's two cards to appear.
        val cards = push(CreditCardFragment())
        val list = cards.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        until("two cards") { list.adapter?.itemCount == 2 }
        fun row(position: Int): View {
            // Measuring and laying out the list at a fixed size makes the RecyclerView bind its
            // rows, so a view holder exists for the position.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 1920)
            return list.findViewHolderForAdapterPosition(position)!!.itemView
        }
        row(1).findViewById<View>(R.id.switch_default).performClick()
        val defaults = ViewModelProvider(cards)[SetDefaultCreditCardViewModel::class.java].responseData
        // Waits for the reply's list to show the second card as the only default, in list order.
        until("second card default") { defaults.value?.result?.data?.map { it.isDefault } == listOf(false, true) }

        // The default card unbound: the card left becomes the default.
        StartFlow.touch(StartFlow.described(list.findViewHolderForAdapterPosition(1)!!.itemView, "刪除"))
        // The delete control on row 1, the current default, was touched just before; this confirms
        // the dialog it raised.
        confirm("是否確定要刪除此卡片？")
        val unbound = ViewModelProvider(cards)[UnbindCreditCardViewModel::class.java].responseData
        until("one card left") { unbound.value != null && list.adapter?.itemCount == 1 }
        // After the unbind, the remaining card, card-1, becomes the default.
        assertEquals("card-1", unbound.value!!.result!!.data!![0].cardId)
        assertEquals(true, unbound.value!!.result!!.data!![0].isDefault)
    }
}

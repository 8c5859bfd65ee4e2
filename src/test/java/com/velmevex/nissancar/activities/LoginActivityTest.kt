/*
 * Drives LoginActivity against the stub server through logging in, registering, moving a group
 * (SSO) member and resetting a password, typing into whichever fragment is on top of
 * R.id.container and pressing its controls. The helpers pump the main looper while the server
 * answers: until polls a condition, shown waits for a fragment type to be resumed on top, and
 * dialog and confirm close the GeneralDialog a step raises. Results are checked both in the app's
 * in-memory state and in the stub's member records, read through AppApi.
 */
package com.velmevex.nissancar.activities

import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.velmevex.nissancar.R
import com.velmevex.nissancar.app
import com.velmevex.nissancar.dialog.GeneralDialog
import com.velmevex.nissancar.fragments.ForgetPasswordsFragment
import com.velmevex.nissancar.fragments.ForgetPhoneFragment
import com.velmevex.nissancar.fragments.LoginFragment
import com.velmevex.nissancar.fragments.RegisterBindCarFragment
import com.velmevex.nissancar.fragments.RegisterInformationFragment
import com.velmevex.nissancar.fragments.RegisterPasswordsFragment
import com.velmevex.nissancar.fragments.RegisterPhoneFragment
import com.velmevex.nissancar.fragments.RegisterSsoLoginFragment
import com.velmevex.nissancar.viewmodels.ForgetPasswordValidationViewModel
import com.velmevex.nissancar.viewmodels.RegisterSmsValidationViewModel
import com.velmevex.stub.AppApi
import com.velmevex.stub.StubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.time.LocalDate

/** LoginActivity against the stub: log in, register, move a group (SSO) member, reset a password. */
@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {
    private lateinit var server: StubServer
    private lateinit var activity: LoginActivity

    @Before
    fun start() {
        StartFlow.keepProcessAlive()
        server = StubServer.start(0)
        System.setProperty("nissancar.appApiBase", server.baseUrl())
        app.logout()
        app.oldMember = null
    }

    @After
    fun stop() {
        System.clearProperty("nissancar.appApiBase")
        server.stop()
    }

    /**
     * Each turn moves the main looper's clock on by 20 ms and then sleeps 20 ms of real time, so
     * posted work and anything running off the main looper can both progress. After 30 s of wall
     * time the test fails with the given description.
     */
    private fun until(what: String, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            // A condition that throws, for example on a view not created yet, counts as false and
            // does not end the wait.
            if (runCatching(condition).getOrDefault(false)) return
            Thread.sleep(20)
        }
        fail("timed out waiting for $what")
    }

    private fun launch() {
        activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
    }

    /**
     * The fragment must be resumed and have a view, not just be added, so its fields exist when
     * the test types into them.
     */
    private inline fun <reified T : Fragment> shown(): T {
        until("${T::class.simpleName} shown") {
            val top = activity.supportFragmentManager.findFragmentById(R.id.container)
            top is T && top.isResumed && top.view != null
        }
        return activity.supportFragmentManager.findFragmentById(R.id.container) as T
    }

    private fun type(fragment: Fragment, id: Int, text: String) =
        fragment.requireView().findViewById<EditText>(id).setText(text)

    private fun click(fragment: Fragment, id: Int) {
        fragment.requireView().findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Looks one level deep: dialogs added to the activity or to a top-level fragment, and only
     * those still added.
     */
    private fun dialogs() = activity.supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }
        .filterIsInstance<GeneralDialog>().filter { it.isAdded }

    /** Waits for a shown dialog with this title (or message), presses its confirm button and returns it. */
    private fun dialog(text: String): GeneralDialog {
        // Matches on either the title or the message argument, so an error shown only as a message
        // is found too.
        until("dialog $text") { dialogs().any { it.requireArguments().getString("title") == text || it.requireArguments().getString("message") == text } }
        val dialog = dialogs().first { it.requireArguments().getString("title") == text || it.requireArguments().getString("message") == text }
        // Dismisses the dialog directly, without touching any of its buttons, then idles so it is
        // gone before the next wait.
        dialog.dismiss()
        shadowOf(Looper.getMainLooper()).idle()
        return dialog
    }

    private fun confirm(text: String) {
        // Unlike dialog, this matches the title only and presses the confirm button, so whatever
        // the dialog does on confirm runs.
        until("dialog $text") { dialogs().any { it.requireArguments().getString("title") == text } }
        dialogs().first { it.requireArguments().getString("title") == text }.requireView().findViewById<View>(R.id.button_confirm).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun logIn(account: String, password: String) {
        // Waits for the login form to be back on top, so logIn can follow a closed dialog or the
        // end of another flow.
        val login = shown<LoginFragment>()
        type(login, R.id.edit_input_account, account)
        type(login, R.id.edit_input_password, password)
        click(login, R.id.card_view_login)
    }

    /**
     * Finishing marks the end of the flow. The result code tells MainActivity what to do next; the
     * default is the plain login result.
     */
    private fun closesLoggedIn(result: Int = MainActivity.REQUEST_LOGIN_RESULT_OK) {
        until("login closed") { activity.isFinishing }
        assertEquals(result, shadowOf(activity).resultCode)
        assertTrue(app.isLogin())
    }

    @Test
    fun logInFromMainActivityReturnsTheResultItReads() {
        // Set before MainActivity is built, as AccountSettingsTest also does, so the screen starts
        // from these stored values.
        app.firstOpenAppTime = 1L
        app.seeCoverAds = LocalDate.now().toString()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.goToLoginActivity()
        // Read from the started-for-result record, so the LoginActivity below is built with the
        // very intent MainActivity sent.
        val started = shadowOf(main).nextStartedActivityForResult
        assertEquals(LoginActivity::class.java.name, started.intent.component?.className)
        activity = Robolectric.buildActivity(LoginActivity::class.java, started.intent).setup().get()
        logIn("0912345678", "Nissan1234")
        closesLoggedIn()
        assertEquals("0912345678", app.account)
        // Hands the login's result back to MainActivity with no data intent, as happens when the
        // login screen closes.
        shadowOf(main).receiveResult(started.intent, shadowOf(activity).resultCode, null)
    }

    @Test
    fun loginChecksTheFieldsAndTheServerRejectsAWrongPassword() {
        launch()
        // Each attempt waits for the login form again and dismisses the error before the next one.
        // The order is an empty account, nine digits without the leading 0, an empty password, and
        // then a password the stub refuses.
        logIn("", "Nissan1234")
        dialog("手機號碼不得為空")
        logIn("912345678", "Nissan1234")
        dialog("手機號碼格式錯誤")
        logIn("0912345678", "")
        dialog("密碼不得為空")
        logIn("0912345678", "Nissan9999")
        dialog("帳號或密碼錯誤")
        // The server's refusal leaves the user logged out and the login screen open.
        assertFalse(app.isLogin())
        assertFalse(activity.isFinishing)
    }

    @Test
    fun registerANewMemberThenLogInAutomatically() {
        launch()
        click(shown<LoginFragment>(), R.id.card_view_register)
        val phoneStep = shown<RegisterPhoneFragment>()
        type(phoneStep, R.id.edit_input_phone, "0955666777")
        click(phoneStep, R.id.text_send_validation)
        // Looked up with the fragment as owner, so this reaches the fragment's view model. The
        // stub's reply carries the code, which the test then types as a user would from the text
        // message.
        val sms = ViewModelProvider(phoneStep)[RegisterSmsValidationViewModel::class.java].responseData
        until("sms code") { sms.value != null }
        // This prompt shows once the code is sent and has to be closed before typing.
        dialog("請收取簡訊,輸入手機驗證碼")
        type(phoneStep, R.id.edit_input_code, sms.value!!.result!!.code!!)
        click(phoneStep, R.id.card_view_next)

        val passwords = shown<RegisterPasswordsFragment>()
        type(passwords, R.id.edit_input_password, "Welcome123")
        type(passwords, R.id.edit_input_confirmed_password, "Welcome123")
        click(passwords, R.id.switch_accepted)
        click(passwords, R.id.card_view_next)

        val information = shown<RegisterInformationFragment>()
        type(information, R.id.edit_input_name, "黃新會")
        click(information, R.id.card_view_send)
        // The car-binding step is skipped, and the flow still finishes logged in.
        click(shown<RegisterBindCarFragment>(), R.id.text_ignore)

        closesLoggedIn()
        val member = AppApi.of(server).member("0955666777")
        // The stub keeps the name and the password exactly as typed.
        assertEquals("黃新會", member.data.get("name").asString)
        assertEquals("Welcome123", member.data.get("password").asString)
    }

    @Test
    fun registerChecksThePhoneCodeAndThePasswordRules() {
        launch()
        click(shown<LoginFragment>(), R.id.card_view_register)
        val phoneStep = shown<RegisterPhoneFragment>()
        type(phoneStep, R.id.edit_input_phone, "12345")
        click(phoneStep, R.id.text_send_validation)
        dialog("手機號碼格式錯誤")
        type(phoneStep, R.id.edit_input_phone, "0955666777")
        click(phoneStep, R.id.text_send_validation)
        val sms = ViewModelProvider(phoneStep)[RegisterSmsValidationViewModel::class.java].responseData
        until("sms code") { sms.value != null }
        val code = sms.value!!.result!!.code!!
        // Picks a code that surely differs from the one sent: 111111 if the stub sent 000000,
        // otherwise 000000.
        type(phoneStep, R.id.edit_input_code, if (code == "000000") "111111" else "000000")
        click(phoneStep, R.id.card_view_next)
        dialog("驗證碼錯誤")
        // The right code with another number is refused with a different message, so the code is
        // tied to the number it was sent to.
        type(phoneStep, R.id.edit_input_phone, "0955666778")
        type(phoneStep, R.id.edit_input_code, code)
        click(phoneStep, R.id.card_view_next)
        dialog("手機號碼與驗證碼配對不一致")
        type(phoneStep, R.id.edit_input_phone, "0955666777")
        // The code field still holds the right code from the step before.
        click(phoneStep, R.id.card_view_next)

        val passwords = shown<RegisterPasswordsFragment>()
        fun submit(password: String, confirm: String, expected: String) {
            type(passwords, R.id.edit_input_password, password)
            type(passwords, R.id.edit_input_confirmed_password, confirm)
            click(passwords, R.id.card_view_next)
            dialog(expected)
        }
        // Checked in order: an empty password, one too short, letters only, one with a non-ASCII
        // character, a confirmation that does not match, and finally the privacy switch left off
        // with two valid passwords.
        submit("", "", "密碼不得為空")
        submit("Ab1", "Ab1", "密碼格式不符合要求")
        submit("abcdefghij", "abcdefghij", "密碼格式不符合要求")
        submit("Abcdefgh1中", "Abcdefgh1中", "密碼格式不符合要求")
        submit("Welcome123", "Welcome124", "密碼碼確認不一致")
        submit("Welcome123", "Welcome123", "請同意隱私權條款")
        // No attempt got past the checks, so the stub holds no member for the number.
        assertEquals(null, AppApi.of(server).member("0955666777"))
    }

    @Test
    fun aGroupMemberMovesOverWithTheOldCarsThenLogsIn() {
        launch()
        // The stub treats this account as a group member, so logging in opens the SSO step instead
        // of closing the screen.
        logIn("0922333444", "Group1234")
        val sso = shown<RegisterSsoLoginFragment>()
        type(sso, R.id.edit_input_password, "Group1234")
        click(sso, R.id.switch_accepted)
        click(sso, R.id.card_view_next)

        val information = shown<RegisterInformationFragment>()
        // The name field fills in from the group profile after the screen shows, so the test waits
        // for it before sending.
        until("name from the group profile") { information.requireView().findViewById<EditText>(R.id.edit_input_name).text.toString() == "林大同" }
        click(information, R.id.card_view_send)

        // The imported cars are in: MainActivity goes on to the car registration.
        closesLoggedIn(MainActivity.REQUEST_LOGIN_POP_TO_REGISTER_CAR)
        val member = AppApi.of(server).member("0922333444").data
        // After the move, the stub's record no longer has the pending key and holds the old plate
        // and store.
        assertFalse(member.has("pending"))
        assertEquals("ABC-1234", member.getAsJsonArray("plateNo")[0].asJsonObject.get("plateNo").asString)
        assertEquals("S001", member.getAsJsonArray("storeIds")[0].asString)
    }

    @Test
    fun resetAForgottenPasswordThenLogInWithIt() {
        launch()
        click(shown<LoginFragment>(), R.id.text_forget)
        val phoneStep = shown<ForgetPhoneFragment>()
        type(phoneStep, R.id.edit_input_phone, "0987654321")
        click(phoneStep, R.id.text_send_validation)
        val sms = ViewModelProvider(phoneStep)[ForgetPasswordValidationViewModel::class.java].responseData
        until("sms code") { sms.value != null }
        type(phoneStep, R.id.edit_input_code, sms.value!!.result!!.code!!)
        click(phoneStep, R.id.card_view_next)

        val passwords = shown<ForgetPasswordsFragment>()
        type(passwords, R.id.edit_input_password, "Renewed456")
        type(passwords, R.id.edit_input_confirmed_password, "Renewed456")
        click(passwords, R.id.card_view_confirm)
        // Confirming this dialog leads back to the login form that the next logIn waits for.
        confirm("密碼已重設")

        logIn("0987654321", "Nissan5678")
        // The password the stub held before the reset is now refused.
        dialog("帳號或密碼錯誤")
        logIn("0987654321", "Renewed456")
        closesLoggedIn()
    }
}

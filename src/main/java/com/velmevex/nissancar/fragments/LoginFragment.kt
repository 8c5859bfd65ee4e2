/*
 * Three login routes end in the same LoginViewModel call with an empty third argument: the form
 * after its local checks, a successful biometric prompt using the stored account and password, and
 * a fragment result from the register flow. One observer handles every reply. A missing token
 * counts as failure; otherwise the app stores the account and password from the form fields
 * together with the token, sets activity.loginResult from callPopFragment, and finishes
 * LoginActivity. Because the stored values are read back from the fields, every route first writes
 * its account and password into them. An error with code 9SO13 opens RegisterSsoLogin with the
 * typed phone number.
 */
package com.velmevex.nissancar.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.velmevex.nissancar.activities.LoginActivity
import com.velmevex.nissancar.activities.MainActivity
import com.velmevex.nissancar.databinding.FragmentLoginBinding
import com.velmevex.nissancar.extensions.isTwCallPhone
import com.velmevex.nissancar.getApp
import com.velmevex.nissancar.viewmodels.LoginViewModel

/**
 * 登入: the root of LoginActivity. Logs in with phone and password, with what the register flow
 * hands back under "LoginFragment_auto_login", or with biometrics (快速登入); a group (SSO) member
 * is sent on to RegisterSsoLogin.
 */
class LoginFragment : BaseFragment() {

    private var _binding: FragmentLoginBinding? = null
    private val binding get() = _binding!!

    private lateinit var activity: LoginActivity
    protected val loginViewModel by lazy { ViewModelProvider(this)[LoginViewModel::class.java] }

    /** The screen to open after an automatic login ("" for none). */
    private var callPopFragment = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentLoginBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity = requireActivity() as LoginActivity
        activity.firebaseAnalyticsScreen("登入", getTAG())

        // Closing finishes the whole LoginActivity, not only this screen.
        binding.imgClose.setOnClickListener { activity.finish() }
        binding.layoutYulon.setOnClickListener { openBrowser("https://member.group-portal.example/") }
        binding.textForget.setOnClickListener { activity.pushView(ForgetPhoneFragment.instance()) }
        binding.cardViewRegister.setOnClickListener { activity.pushView(RegisterPhoneFragment.instance()) }
        // 快速登入: offered to the account last logged in here when it uses biometrics and its
        // password is kept; a successful prompt sends the same login as the form.
        val fastAccount = getApp().account ?: ""
        // Read once when the view is built, so a later prompt uses these values even if the app's
        // stored ones change meanwhile.
        val fastPassword = getApp().password ?: ""
        binding.cardViewFastLogin.visibility =
            if (fastPassword != "" && getApp().isUseBiometric.contains(fastAccount)) View.VISIBLE else View.GONE
        // Only success is handled; a failed or cancelled prompt leaves the screen as it was.
        val biometricPrompt = BiometricPrompt(this, ContextCompat.getMainExecutor(requireContext()),
            object : BiometricPrompt.AuthenticationCallback() {
                override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                    // Written into the fields because the success observer takes the account and
                    // password it stores from them, not from these locals.
                    binding.editInputAccount.setText(fastAccount)
                    binding.editInputPassword.setText(fastPassword)
                    callPopFragment = ""
                    activity.showLoading()
                    loginViewModel.runApi(fastAccount, fastPassword, "")
                }
            })
        binding.cardViewFastLogin.setOnClickListener {
            biometricPrompt.authenticate(
                BiometricPrompt.PromptInfo.Builder().setTitle("快速登入").setNegativeButtonText("取消").build()
            )
        }
        setInputPasswordShowAndHide(binding.buttonPwdShow, binding.editInputPassword)

        binding.cardViewLogin.setOnClickListener {
            val account = binding.editInputAccount.text.toString()
            val password = binding.editInputPassword.text.toString()
            if (account.isEmpty()) {
                showMessageDialog("手機號碼不得為空", "")
                return@setOnClickListener
            }
            // The format check comes after the empty check so an empty field gets its own message.
            if (!account.isTwCallPhone()) {
                showMessageDialog("手機號碼格式錯誤", "")
                return@setOnClickListener
            }
            if (password.isEmpty()) {
                showMessageDialog("密碼不得為空", "")
                return@setOnClickListener
            }
            callPopFragment = ""
            activity.showLoading()
            loginViewModel.runApi(account, password, "")
        }

        // Bound to the view's lifecycle, so a result is handled only while the view exists. A
        // missing phone or password is sent as "".
        parentFragmentManager.setFragmentResultListener("LoginFragment_auto_login", viewLifecycleOwner) { _, result ->
            binding.editInputAccount.setText(result.getString("phone"))
            binding.editInputPassword.setText(result.getString("password"))
            callPopFragment = result.getString("callPopFragment") ?: ""
            activity.showLoading()
            loginViewModel.runApi(result.getString("phone") ?: "", result.getString("password") ?: "", "")
        }

        loginViewModel.responseData.observe(viewLifecycleOwner) {
            activity.hideLoading()
            val token = it.result?.token
            // A successful reply without a token is still treated as a failed login.
            if (token.isNullOrEmpty()) {
                showMessageDialog("登入失敗", "")
                return@observe
            }
            // The account and password saved are whatever the fields hold, which is why every
            // route fills them first.
            getApp().login(binding.editInputAccount.text.toString(), binding.editInputPassword.text.toString(), token)
            Toast.makeText(requireContext(), "登入成功", Toast.LENGTH_SHORT).show()
            // Only these two screen names map to their own codes; any other value, "" included,
            // gives REQUEST_LOGIN_RESULT_OK.
            activity.loginResult = when (callPopFragment) {
                "MyCarsRegistrationFragment" -> MainActivity.REQUEST_LOGIN_POP_TO_REGISTER_CAR
                "MyCarsFragment" -> MainActivity.REQUEST_LOGIN_POP_TO_CAR_LIST
                else -> MainActivity.REQUEST_LOGIN_RESULT_OK
            }
            activity.finish()
        }

        loginViewModel.error.observe(viewLifecycleOwner) {
            activity.hideLoading()
            // 集團會員 (SSO) 尚未加入: 以集團密碼登入並轉入會員
            if (it.code == "9SO13") {
                // RegisterSsoLogin gets the phone number as typed in the account field.
                activity.pushView(RegisterSsoLoginFragment.instance(binding.editInputAccount.text.toString()))
            } else {
                showErrorDialog(it)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Hides the password again when leaving, so it is not left visible when the user returns.
        setInputPasswordHidedDefault(binding.buttonPwdShow, binding.editInputPassword)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    companion object {
        fun instance() = LoginFragment()
    }
}

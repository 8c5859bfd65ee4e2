/*
 * Resets a group account's password by SMS code from the login flow. The phone field is pre-filled
 * from the "phone" argument but stays editable. The send-code click checks the number, remembers
 * it and asks ForgetPasswordValidationViewModel for a code, which this screen keeps. The next
 * click checks in order the number, the code, an empty password, the format check from
 * validatePassword and the confirmation, then sends ForgetPasswordModel.Request. On success the
 * dialog's callback pops back to the previous screen.
 */
package com.velmevex.nissancar.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.velmevex.nissancar.activities.LoginActivity
import com.velmevex.nissancar.databinding.FragmentRegisterSsoForgetBinding
import com.velmevex.nissancar.dialog.GeneralDialog
import com.velmevex.nissancar.extensions.isTwCallPhone
import com.velmevex.nissancar.models.ForgetPasswordModel
import com.velmevex.nissancar.viewmodels.ForgetPasswordValidationViewModel
import com.velmevex.nissancar.viewmodels.ForgetPasswordViewModel
import kotlinx.coroutines.Job

/**
 * 註冊-SSO忘記密碼: a group member resets the group password by SMS code, then logs in with it on
 * RegisterSsoLogin.
 */
class RegisterSsoForgetFragment : BaseFragment() {

    private var _binding: FragmentRegisterSsoForgetBinding? = null
    private val binding get() = _binding!!

    private lateinit var activity: LoginActivity
    protected val forgetPasswordValidationViewModel by lazy { ViewModelProvider(this)[ForgetPasswordValidationViewModel::class.java] }
    protected val forgetPasswordViewModel by lazy { ViewModelProvider(this)[ForgetPasswordViewModel::class.java] }
    /**
     * Only used to pre-fill the field; the click handlers read the field instead.
     */
    private var phone = ""
    private var validation_phone = ""
    /**
     * The server-returned code; "" until one arrives.
     */
    private var validation_code = ""
    private var countdownJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // "" when no phone was passed.
        phone = arguments?.getString(ARG_PHONE) ?: ""
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentRegisterSsoForgetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity = requireActivity() as LoginActivity
        activity.firebaseAnalyticsScreen("註冊-SSO忘記密碼", getTAG())

        binding.editInputPhone.setText(phone)
        binding.linearBack.setOnClickListener { activity.popToPrevious() }
        binding.layoutYulon.setOnClickListener { openBrowser("https://member.group-portal.example/") }
        setInputPasswordShowAndHide(binding.buttonPwdShow, binding.editInputPassword)
        setInputPasswordShowAndHide(binding.buttonConfirmedPwdShow, binding.editInputConfirmedPassword)

        binding.textSendValidation.setOnClickListener {
            // This local phone shadows the field of the same name.
            val phone = binding.editInputPhone.text.toString()
            if (phone.isEmpty()) {
                showMessageDialog("手機號碼不得為空", "")
                return@setOnClickListener
            }
            if (!phone.isTwCallPhone()) {
                showMessageDialog("手機號碼格式錯誤", "")
                return@setOnClickListener
            }
            activity.showLoading()
            validation_phone = phone
            // Clearing the old code here means a code issued for an earlier number can't be used
            // with this one.
            validation_code = ""
            forgetPasswordValidationViewModel.runApi(phone)
        }
        forgetPasswordValidationViewModel.responseData.observe(viewLifecycleOwner) {
            activity.hideLoading()
            // A missing result or code leaves "" behind, so the failure dialog shows and no
            // countdown starts.
            validation_code = it.result?.code ?: ""
            if (validation_code == "") {
                showMessageDialog("驗證碼取得失敗", "")
            } else {
                countdownJob = startValidationCountdown(binding.textSendValidation, 120)
                showMessageDialog("請收取簡訊,輸入手機驗證碼", "")
            }
        }
        forgetPasswordValidationViewModel.error.observe(viewLifecycleOwner) {
            activity.hideLoading()
            showErrorDialog(it)
        }

        binding.cardViewNext.setOnClickListener {
            val password = binding.editInputPassword.text.toString()
            val passwordConfirm = binding.editInputConfirmedPassword.text.toString()
            // Catches a number edited after its code was requested.
            if (binding.editInputPhone.text.toString() != validation_phone) {
                showMessageDialog("手機號碼與驗證碼配對不一致", "")
                return@setOnClickListener
            }
            // An empty code is refused even when the input is empty too.
            if (validation_code == "" || validation_code != binding.editInputCode.text.toString()) {
                showMessageDialog("驗證碼錯誤", "")
                return@setOnClickListener
            }
            // An empty confirmation isn't caught here; it fails at the match check below.
            if (password.isEmpty()) {
                showMessageDialog("密碼不得為空", "")
                return@setOnClickListener
            }
            if (!validatePassword(password)) {
                showMessageDialog("密碼格式不符合要求", "")
                return@setOnClickListener
            }
            if (password != passwordConfirm) {
                showMessageDialog("密碼碼確認不一致", "")
                return@setOnClickListener
            }
            activity.showLoading()
            forgetPasswordViewModel.runApi(ForgetPasswordModel.Request().apply {
                // For example, 0912345678 is sent as 912345678.
                account = validation_phone.removePrefix("0")
                code = validation_code
                this.password = password
                this.passwordConfirm = passwordConfirm
            })
        }
        forgetPasswordViewModel.responseData.observe(viewLifecycleOwner) {
            activity.hideLoading()
            // popToPrevious runs only when the dialog's callback fires.
            showMessageDialog("密碼已重設", "請以新密碼登入", onCallback = GeneralDialog.DialogCallback { activity.popToPrevious() })
        }
        forgetPasswordViewModel.error.observe(viewLifecycleOwner) {
            activity.hideLoading()
            showErrorDialog(it)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the countdown before the binding is dropped.
        countdownJob?.cancel()
        _binding = null
    }

    companion object {
        private const val ARG_PHONE = "phone"

        /**
         * Passes the phone through the arguments Bundle, which onCreate reads.
         */
        fun instance(phone: String) = RegisterSsoForgetFragment().apply {
            arguments = Bundle().apply { putString(ARG_PHONE, phone) }
        }
    }
}

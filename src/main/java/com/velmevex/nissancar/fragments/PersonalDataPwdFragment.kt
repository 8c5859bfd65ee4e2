/*
 * Changes the logged-in member's password. The SMS code goes to the stored account phone, not to a
 * typed number. The verify click checks the code, empty passwords, the format check from
 * validatePassword and the confirmation, in that order, and only then sends
 * UpdatePasswordModel.Request. On success the stored login takes the new password and every field
 * is cleared. A button pushes the phone-change screen.
 */
package com.velmevex.nissancar.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.velmevex.nissancar.activities.MainActivity
import com.velmevex.nissancar.databinding.FragmentPersonalDataPwdBinding
import com.velmevex.nissancar.getApp
import com.velmevex.nissancar.models.UpdatePasswordModel
import com.velmevex.nissancar.viewmodels.UpdatePasswordValidationViewModel
import com.velmevex.nissancar.viewmodels.UpdatePasswordViewModel
import kotlinx.coroutines.Job

/**
 * 個人資料／密碼設定: an SMS code to the member's phone, the old password and the new one twice.
 */
class PersonalDataPwdFragment : BaseFragment() {

    private var _binding: FragmentPersonalDataPwdBinding? = null
    private val binding get() = _binding!!

    private lateinit var activity: MainActivity
    protected val updatePasswordValidationViewModel by lazy { ViewModelProvider(this)[UpdatePasswordValidationViewModel::class.java] }
    protected val updatePasswordViewModel by lazy { ViewModelProvider(this)[UpdatePasswordViewModel::class.java] }
    /**
     * "" until a code arrives; each send resets it.
     */
    private var validation_code = ""
    private var countdownJob: Job? = null

    override fun isNeedLogin(): Boolean = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentPersonalDataPwdBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity = requireActivity() as MainActivity
        activity.firebaseAnalyticsScreen("變更密碼", getTAG())

        // Read once when the view is created. The send-code handler and the success handler use
        // this value for the whole life of the view.
        val phone = getApp().account ?: ""
        binding.textPhone.text = phone
        binding.buttonVerifyPhone.setOnClickListener { activity.pushView(PersonalDataPhoneFragment.instance()) }
        binding.layoutYulon.setOnClickListener { openBrowser("https://member.example/") }
        // Each show/hide button is paired with its own password field.
        setInputPasswordShowAndHide(binding.buttonOldPwdShow, binding.editInputOldPwd)
        setInputPasswordShowAndHide(binding.buttonNewPwdShow, binding.editInputNewPwd)
        setInputPasswordShowAndHide(binding.buttonCheckNewPwdShow, binding.editInputCheckNewPwd)

        // There are no phone checks here: the request uses the stored account, and that is "" when
        // no account is stored.
        binding.textSendValidation.setOnClickListener {
            activity.showLoading()
            validation_code = ""
            updatePasswordValidationViewModel.runApi(phone)
        }
        updatePasswordValidationViewModel.responseData.observe(viewLifecycleOwner) {
            activity.hideLoading()
            // A missing result or code leaves "" behind, which verify then rejects.
            validation_code = it.result?.code ?: ""
            if (validation_code == "") {
                showMessageDialog("驗證碼取得失敗", "")
            } else {
                countdownJob = startValidationCountdown(binding.textSendValidation, 120)
                showMessageDialog("請收取簡訊,輸入手機驗證碼", "")
            }
        }
        updatePasswordValidationViewModel.error.observe(viewLifecycleOwner) {
            activity.hideLoading()
            showErrorDialog(it)
        }

        binding.cardViewVerify.setOnClickListener {
            val oldPassword = binding.editInputOldPwd.text.toString()
            val password = binding.editInputNewPwd.text.toString()
            val passwordConfirm = binding.editInputCheckNewPwd.text.toString()
            // The code is checked first, so a wrong code is reported before any password problem.
            if (validation_code == "" || validation_code != binding.editInputPhoneValidation.text.toString()) {
                showMessageDialog("驗證碼錯誤", "")
                return@setOnClickListener
            }
            // The confirmation isn't checked for empty here; an empty confirmation fails at the
            // match check further down.
            if (oldPassword.isEmpty() || password.isEmpty()) {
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
            // Unlike the phone change, this request sends no account, only the passwords and the
            // code.
            updatePasswordViewModel.runApi(UpdatePasswordModel.Request().apply {
                this.oldPassword = oldPassword
                this.password = password
                this.passwordConfirm = passwordConfirm
                code = validation_code
            })
        }
        updatePasswordViewModel.responseData.observe(viewLifecycleOwner) {
            activity.hideLoading()
            // The stored login keeps the new password (PwdBackfill sends it).
            getApp().login(phone, binding.editInputNewPwd.text.toString(), getApp().token ?: "")
            binding.editInputOldPwd.setText("")
            // Cleared only after login above has read the new password from this field. In the
            // other order, an empty password would be stored.
            binding.editInputNewPwd.setText("")
            binding.editInputCheckNewPwd.setText("")
            binding.editInputPhoneValidation.setText("")
            showMessageDialog("密碼已變更", "")
        }
        updatePasswordViewModel.error.observe(viewLifecycleOwner) {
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
        fun instance() = PersonalDataPwdFragment()
    }
}

/*
 * Changes the member's phone in two steps. The send-code click checks the typed number, remembers
 * it and asks UpdatePhoneValidationViewModel for a code, which the response returns and this
 * screen keeps. The verify click sends UpdatePhoneModel.Request only if the field still holds the
 * remembered number and the typed code equals the kept one. On success the stored login is
 * rewritten with the new phone, the other fragments are notified, and the screen closes once the
 * dialog is dismissed. validation_phone and validation_code are the state shared between the click
 * handlers and the observers.
 */
package com.velmevex.nissancar.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.velmevex.nissancar.activities.MainActivity
import com.velmevex.nissancar.app_notifier.AppNotifierData
import com.velmevex.nissancar.databinding.FragmentPersonalDataPhoneBinding
import com.velmevex.nissancar.dialog.GeneralDialog
import com.velmevex.nissancar.extensions.isTwCallPhone
import com.velmevex.nissancar.getApp
import com.velmevex.nissancar.models.UpdatePhoneModel
import com.velmevex.nissancar.viewmodels.UpdatePhoneValidationViewModel
import com.velmevex.nissancar.viewmodels.UpdatePhoneViewModel
import kotlinx.coroutines.Job

/**
 * 變更手機: the new phone gets an SMS code; once it matches, the member's account becomes that
 * phone and PersonalDataVerify is told to reload ("account").
 */
class PersonalDataPhoneFragment : BaseFragment() {

    private var _binding: FragmentPersonalDataPhoneBinding? = null
    private val binding get() = _binding!!

    private lateinit var activity: MainActivity
    protected val updatePhoneValidationViewModel by lazy { ViewModelProvider(this)[UpdatePhoneValidationViewModel::class.java] }
    protected val updatePhoneViewModel by lazy { ViewModelProvider(this)[UpdatePhoneViewModel::class.java] }
    /**
     * The number the current code was requested for, so an edit made afterwards can be caught at
     * verify.
     */
    private var validation_phone = ""
    /**
     * The code the server returned. "" means none has been requested yet, one is pending, or the
     * last request failed.
     */
    private var validation_code = ""
    /**
     * Kept so onDestroyView can stop the countdown.
     */
    private var countdownJob: Job? = null

    override fun isNeedLogin(): Boolean = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentPersonalDataPhoneBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity = requireActivity() as MainActivity
        activity.firebaseAnalyticsScreen("變更手機", getTAG())

        binding.textToolbarTitle.text = "變更手機"
        binding.textAccount.text = getApp().account ?: ""
        binding.buttonToolbarBack.setOnClickListener { activity.popToPrevious() }
        binding.layoutYulon.setOnClickListener { openBrowser("https://member.example/") }

        binding.textSendValidation.setOnClickListener {
            val phone = binding.editInputPhone.text.toString()
            // Checked in this order: empty first, then the isTwCallPhone format, each with its own
            // message.
            if (phone.isEmpty()) {
                showMessageDialog("手機號碼不得為空", "")
                return@setOnClickListener
            }
            if (!phone.isTwCallPhone()) {
                showMessageDialog("手機號碼格式錯誤", "")
                return@setOnClickListener
            }
            activity.showLoading()
            // Clearing the old code here means a code issued for an earlier number can't be used
            // with this one.
            validation_phone = phone
            validation_code = ""
            updatePhoneValidationViewModel.runApi(phone)
        }
        updatePhoneValidationViewModel.responseData.observe(viewLifecycleOwner) {
            activity.hideLoading()
            // A missing result or code counts as a failure: the dialog shows and no countdown
            // starts.
            validation_code = it.result?.code ?: ""
            if (validation_code == "") {
                showMessageDialog("驗證碼取得失敗", "")
            } else {
                // Blocks resending for 120 seconds; startValidationCountdown is defined in
                // RegisterPhoneFragment.kt.
                countdownJob = startValidationCountdown(binding.textSendValidation, 120)
                showMessageDialog("請收取簡訊,輸入手機驗證碼", "")
            }
        }
        updatePhoneValidationViewModel.error.observe(viewLifecycleOwner) {
            activity.hideLoading()
            showErrorDialog(it)
        }

        binding.cardViewVerify.setOnClickListener {
            // Example: a code is requested for 0912345678 and the field is then edited to
            // 0922345678; verify is refused.
            if (binding.editInputPhone.text.toString() != validation_phone) {
                showMessageDialog("手機號碼與驗證碼配對不一致", "")
                return@setOnClickListener
            }
            // The empty check stops an empty input from matching the empty code that stands for
            // "no code".
            if (validation_code == "" || validation_code != binding.editInputPhoneValidation.text.toString()) {
                showMessageDialog("驗證碼錯誤", "")
                return@setOnClickListener
            }
            activity.showLoading()
            updatePhoneViewModel.runApi(UpdatePhoneModel.Request().apply {
                // The account goes without its leading zero, and the country code goes separately.
                // For example, 0912345678 becomes 912345678 with 886.
                account = validation_phone.removePrefix("0")
                country_code = "886"
                code = validation_code
            })
        }
        updatePhoneViewModel.responseData.observe(viewLifecycleOwner) {
            activity.hideLoading()
            // The stored login keeps the local form with the leading zero, along with the current
            // password and token.
            getApp().login(validation_phone, getApp().password ?: "", getApp().token ?: "")
            // Sends a NOTIFY with the key "account" to the other fragments.
            callNotifyToFragment(AppNotifierData(AppNotifierData.TYPE.NOTIFY, "account", ""))
            // The screen is popped only when the dialog's callback runs.
            showMessageDialog("手機已變更", "", onCallback = GeneralDialog.DialogCallback { activity.popView() })
        }
        updatePhoneViewModel.error.observe(viewLifecycleOwner) {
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
        fun instance() = PersonalDataPhoneFragment()
    }
}

/*
 * First step of registration inside LoginActivity. The send-code click checks the typed number,
 * clears the code field and asks RegisterSmsValidationViewModel for a code, which the response
 * returns and this screen keeps. Next goes on only if the field still holds that number and the
 * typed code matches. It then pushes RegisterPasswordsFragment with the phone, the code and
 * app.oldMember. The file also defines startValidationCountdown, which the SMS screens use to
 * block resending for a while.
 */
package com.velmevex.nissancar.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.velmevex.nissancar.activities.LoginActivity
import com.velmevex.nissancar.app
import com.velmevex.nissancar.databinding.FragmentRegisterPhoneBinding
import com.velmevex.nissancar.extensions.isTwCallPhone
import com.velmevex.nissancar.viewmodels.RegisterSmsValidationViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 註冊／驗證手機: sends the SMS code to the phone, checks the typed code against it, then goes on
 * to the passwords (carrying the old member data of an earlier login, if any).
 */
class RegisterPhoneFragment : BaseFragment() {

    private var _binding: FragmentRegisterPhoneBinding? = null
    private val binding get() = _binding!!

    private lateinit var activity: LoginActivity
    protected val registerSmsValidationViewModel by lazy { ViewModelProvider(this)[RegisterSmsValidationViewModel::class.java] }
    /**
     * The number the current code was requested for; Next compares the field against it.
     */
    private var validation_phone = ""
    private var validation_code = ""
    /**
     * Kept so onDestroyView can stop the countdown.
     */
    private var countdownJob: Job? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentRegisterPhoneBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity = requireActivity() as LoginActivity
        activity.firebaseAnalyticsScreen("註冊-驗證手機", getTAG())

        binding.linearBack.setOnClickListener { activity.popToPrevious() }
        binding.layoutYulon.setOnClickListener { openBrowser("https://member.example/") }

        binding.textSendValidation.setOnClickListener {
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
            // A resend clears the code typed for the previous one.
            binding.editInputCode.setText("")
            validation_phone = phone
            validation_code = ""
            registerSmsValidationViewModel.runApi(phone)
        }
        registerSmsValidationViewModel.error.observe(viewLifecycleOwner) {
            activity.hideLoading()
            showErrorDialog(it)
        }
        registerSmsValidationViewModel.responseData.observe(viewLifecycleOwner) {
            activity.hideLoading()
            // "" covers both a missing result and a missing code, and Next then rejects it.
            validation_code = it.result?.code ?: ""
            if (validation_code == "") {
                showMessageDialog("驗證碼取得失敗", "")
            } else {
                countdownJob = startValidationCountdown(binding.textSendValidation, 120)
                showMessageDialog("請收取簡訊,輸入手機驗證碼", "")
            }
        }

        binding.cardViewNext.setOnClickListener {
            val phone = binding.editInputPhone.text.toString()
            if (phone.isEmpty()) {
                showMessageDialog("手機號碼不得為空", "")
                return@setOnClickListener
            }
            // Catches a number edited after its code was requested.
            if (phone != validation_phone) {
                showMessageDialog("手機號碼與驗證碼配對不一致", "")
                return@setOnClickListener
            }
            // Example: a code of 123456 with 123456 typed goes on. An empty code is never
            // accepted, even when the field is empty as well.
            if (validation_code != "" && validation_code == binding.editInputCode.text.toString()) {
                // The phone is passed as typed, leading zero included.
                activity.pushView(RegisterPasswordsFragment.instance(validation_phone, validation_code, app.oldMember))
            } else {
                showMessageDialog("驗證碼錯誤", "")
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the countdown before the binding is dropped.
        countdownJob?.cancel()
        _binding = null
    }

    companion object {
        fun instance() = RegisterPhoneFragment()
    }
}

/** Disables the "send code" text for the given seconds, showing what is left. */
internal fun BaseFragment.startValidationCountdown(textView: TextView, seconds: Int): Job {
    // Captured before the countdown text replaces it, so it can be put back at the end.
    val originalText = textView.text.toString()
    // While not clickable, the view ignores taps, so the code can't be resent during the
    // countdown.
    textView.isClickable = false
    textView.alpha = 0.5f
    // Runs in the view's lifecycle scope, so it stops when the view is destroyed. The returned Job
    // lets the caller cancel it too. If it is cancelled, the text and clickability are not
    // restored.
    return viewLifecycleOwner.lifecycleScope.launch {
        // With 120 it shows 120 down to 1, about one second each. With 0 or less the loop is
        // skipped and the view is restored at once.
        for (i in seconds downTo 1) {
            textView.text = "稍待 $i 秒"
            delay(1000L)
        }
        textView.text = originalText
        textView.isClickable = true
        textView.alpha = 1f
    }
}

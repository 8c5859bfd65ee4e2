/*
 * Handles the phone-verification step of password reset. The send button checks that the phone
 * field is non-empty and passes isTwCallPhone, then asks the fragment's view model for a code. The
 * success observer stores the returned code and starts a 120-second countdown on the send button.
 * The next button moves on only if the typed phone equals the phone the code was requested for and
 * the typed code equals the stored code. It then pushes ForgetPasswordsFragment with both values.
 * validation_phone and validation_code are the state shared between these handlers, so a send must
 * succeed before next can pass.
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
import com.velmevex.nissancar.databinding.FragmentForgetPhoneBinding
import com.velmevex.nissancar.extensions.isTwCallPhone
import com.velmevex.nissancar.viewmodels.ForgetPasswordValidationViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ForgetPhoneFragment : BaseFragment() {

    private var _binding: FragmentForgetPhoneBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    /**
     * Set in onViewCreated; the cast fails with ClassCastException if the host is not a
     * LoginActivity.
     */
    private lateinit var activity: LoginActivity
    /**
     * Cancelled in onDestroyView so the countdown loop stops writing to the view once the binding
     * is released.
     */
    var countdownJob: Job? = null  // 保存協程的引用

    /**
     * ViewModelProvider(this) scopes the view model to this fragment, not to the host activity.
     */
    protected val forgetPasswordValidationViewModel: ForgetPasswordValidationViewModel by lazy {
        ViewModelProvider(this)[ForgetPasswordValidationViewModel::class.java]
    }

    /**
     * Phone that the last code request used; stays empty until the first send.
     */
    private var validation_phone = ""
    private var validation_code = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentForgetPhoneBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        activity = requireActivity() as LoginActivity
        activity.firebaseAnalyticsScreen("忘記密碼-驗證手機", TAG)

        // 返回按鈕
        binding.linearBack.setOnClickListener {
            // 返回上一頁
            activity.popToPrevious()
        }

        // 重設按鈕
        binding.cardViewReset.setOnClickListener {
            openBrowser("https://service.portal.example/app-member/reset/reset-password")
        }
        //手機簡訊驗證：發送驗證
        binding.textSendValidation.setOnClickListener {
            // 取得手機輸入欄位值
            val phone = binding.editInputPhone.text.toString()
            if (phone.isEmpty()) {
                showMessageDialog("手機號碼不得為空", "")
                return@setOnClickListener
            }

            // 檢查是否為台灣手機格式
            if (!phone.isTwCallPhone()) {
                showMessageDialog("手機號碼格式錯誤", "")
                return@setOnClickListener
            }

            activity.showLoading()
            binding.editInputCode.setText("")
            // Clearing the stored code means an earlier code stops matching after a new request,
            // even if the new request fails.
            validation_phone=phone
            validation_code=""
            forgetPasswordValidationViewModel.runApi(phone)
        }
        //取得驗證碼的錯誤回傳
        forgetPasswordValidationViewModel.error.observe(viewLifecycleOwner){
            response->
            activity.hideLoading()
            showErrorDialog(response)
        }
        //取得驗證碼的成功回傳
        forgetPasswordValidationViewModel.responseData.observe(viewLifecycleOwner){
            response->
            activity.hideLoading()
            // A null result or a null code both become an empty string, which counts as failure.
            validation_code = response.result?.code ?: ""
            if (validation_code==""){
                showMessageDialog("驗證碼取得失敗","")
            }else{
                startCountdown(binding.textSendValidation, 120)
                showMessageDialog("請收取簡訊,輸入手機驗證碼","")
            }
        }
        //手機簡訊驗證：手機簡訊確認
        binding.cardViewNext.setOnClickListener {
            val code = binding.editInputCode.text.toString()
            val phone= binding.editInputPhone.text.toString()

            if (phone.isEmpty()) {
                showMessageDialog("手機號碼不得為空", "")
                return@setOnClickListener
            }
            // If the user requests a code for one number and then edits the field to another, this
            // check rejects the second number.
            if( phone != validation_phone){
                showMessageDialog("手機號碼與驗證碼配對不一致", "")
                return@setOnClickListener
            }
            // The non-empty check stops a blank code field from matching before any code has been
            // received.
            if( validation_code != "" && validation_code == code){
                val fragment = ForgetPasswordsFragment.newInstance(
                    validation_phone,
                    validation_code)
                activity.pushView(fragment)
            }else{
                showMessageDialog("驗證碼錯誤","")
            }
        }
    }
    //開始倒數：顯示倒數秒數
    private fun startCountdown(textView: TextView, countdownDurationSeconds: Int) {
        val originalText = textView.text.toString()
        // Setting isClickable to false after setOnClickListener keeps taps from reaching the send
        // handler during the countdown.
        textView.isClickable = false  // 禁用按鈕避免重複點擊
        textView.alpha = 0.5f
        // 啟動倒數計時
        countdownJob = lifecycleScope.launch {
            // With 120 the label counts 120 down to 1, updating about once per second, so the
            // countdown lasts roughly 120 seconds.
            for (i in countdownDurationSeconds downTo 1) {
                textView.text = "稍待 $i 秒"  // 每 1 秒更新一次按鈕文字
                delay(1000L)  // 延遲 1 秒
            }

            // 倒數結束，恢復按鈕文字和狀態
            textView.text = originalText
            textView.isClickable = true
            textView.alpha = 1f

            countdownJob?.cancel()
        }
    }



    override fun onDestroyView() {
        super.onDestroyView()
        // The job is cancelled before the binding is cleared, so the loop cannot touch a released
        // view.
        countdownJob?.cancel()  // 在 Fragment 銷毀時取消協程
        _binding = null         // 清理 binding 引用

    }

    companion object {
        /**
         * Factory that takes no arguments.
         */
        fun instance() = ForgetPhoneFragment()
    }

}

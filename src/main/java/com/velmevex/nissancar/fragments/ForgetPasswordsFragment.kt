/*
 * Last step of the password reset inside LoginActivity. It receives the phone number and SMS code
 * through its arguments, checks the new password on the device, and sends all four values through
 * ForgetPasswordViewModel. The confirm button checks, in order, that the password is not empty,
 * that validatePassword accepts it, and that both entries match; the first failure shows its
 * message and stops. On success a dialog appears, and its callback returns to the root of the
 * login stack. On failure the shared error dialog is shown.
 */
package com.velmevex.nissancar.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.velmevex.nissancar.activities.LoginActivity
import com.velmevex.nissancar.databinding.FragmentForgetPasswordsBinding
import com.velmevex.nissancar.dialog.GeneralDialog
import com.velmevex.nissancar.models.ForgetPasswordModel
import com.velmevex.nissancar.viewmodels.ForgetPasswordViewModel

/**
 * 忘記密碼／設定新密碼: the phone and SMS code validated on ForgetPhone, and the new password twice.
 */
class ForgetPasswordsFragment : BaseFragment() {

    private var _binding: FragmentForgetPasswordsBinding? = null
    private val binding get() = _binding!!

    private lateinit var activity: LoginActivity
    protected val forgetPasswordViewModel by lazy { ViewModelProvider(this)[ForgetPasswordViewModel::class.java] }
    /**
     * Empty defaults let the fragment run without arguments, in which case empty values are sent.
     */
    private var phone = ""
    private var code = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read from the arguments, which survive recreation, so the phone and code are not lost
        // when the system rebuilds the fragment.
        arguments?.let {
            phone = it.getString(ARG_PHONE) ?: ""
            code = it.getString(ARG_CODE) ?: ""
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentForgetPasswordsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity = requireActivity() as LoginActivity
        activity.firebaseAnalyticsScreen("忘記密碼-設定密碼", getTAG())

        binding.linearBack.setOnClickListener { activity.popToPrevious() }
        setInputPasswordShowAndHide(binding.buttonPwdShow, binding.editInputPassword)
        setInputPasswordShowAndHide(binding.buttonConfirmedPwdShow, binding.editInputConfirmedPassword)

        binding.cardViewConfirm.setOnClickListener {
            val password = binding.editInputPassword.text.toString()
            val passwordConfirm = binding.editInputConfirmedPassword.text.toString()
            // Empty is checked apart from the format check so the user gets the more specific
            // message.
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
                // Drops one leading 0: "0912345678" is sent as "912345678", and a number without a
                // leading 0 is sent unchanged.
                account = phone.removePrefix("0")
                // Qualified with the fragment, because inside apply a bare code would name the
                // request's own property.
                code = this@ForgetPasswordsFragment.code
                this.password = password
                this.passwordConfirm = passwordConfirm
            })
        }

        forgetPasswordViewModel.responseData.observe(viewLifecycleOwner) {
            activity.hideLoading()
            // popToRoot runs only from the dialog's callback, so the user sees the message before
            // going back to the root screen.
            showMessageDialog("密碼已重設", "請以新密碼登入", onCallback = GeneralDialog.DialogCallback { activity.popToRoot() })
        }
        forgetPasswordViewModel.error.observe(viewLifecycleOwner) {
            activity.hideLoading()
            showErrorDialog(it)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    companion object {
        private const val ARG_PHONE = "phone"
        private const val ARG_CODE = "code"

        /**
         * Both values go into the arguments Bundle so onCreate can read them back, including after
         * recreation.
         */
        fun newInstance(phone: String, code: String) = ForgetPasswordsFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_PHONE, phone)
                putString(ARG_CODE, code)
            }
        }
    }
}

/*
 * Collects and checks a new account password, consent to the privacy terms and an optional
 * marketing opt-in, then sends a registration request built from the phone number and validation
 * code passed in as arguments. A register response carrying a non-empty token starts the
 * policy-signing call and opens RegisterInformationFragment, as an old-member or normal
 * registration depending on whether an OldMember was supplied. Tapping the policy text fetches the
 * policy list and shows the first entry in a WebViewFragment. The two tick icons keep their
 * checked state in the view tag as "1" or "0", and that tag is what validation and navigation
 * read. The view binding exists only between onCreateView and onDestroyView.
 */
package com.velmevex.nissancar.fragments

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.velmevex.nissancar.R
import com.velmevex.nissancar.activities.LoginActivity
import com.velmevex.nissancar.databinding.FragmentRegisterPasswordsBinding
import com.velmevex.nissancar.models.LoginModel
import com.velmevex.nissancar.models.RegisterModel
import com.velmevex.nissancar.viewmodels.GetPolicyViewModel
import com.velmevex.nissancar.viewmodels.RegisterViewModel
import com.velmevex.nissancar.viewmodels.SignPolicyViewModel
import java.text.SimpleDateFormat
import java.util.Date

class RegisterPasswordsFragment : BaseFragment() {

    private var _binding: FragmentRegisterPasswordsBinding? = null
    /**
     * Non-null accessor over _binding; it throws if used before onCreateView or after
     * onDestroyView has cleared it.
     */
    private val binding get() = _binding!!

    private var phone: String? = null
    private var phone_validation: String? = null
    private var oldMember: LoginModel.OldMember? = null
    /**
     * Only assigned when Next passes validation, from the marketing tick's tag at that moment.
     */
    private var marketing_notice = false

    companion object {
        private const val ARG_PHONE = "phone"
        private const val ARG_PHONE_VALIDATION = "phone_validation"
        private const val ARG_OLD_MEMBER = "oldMember"

        /**
         * Builds the fragment with its arguments; the OldMember key is written only when non-null,
         * so onCreate then reads null and the flow takes the NORMAL registration path.
         */
        fun instance(phone: String, phone_validation:String, oldMember: LoginModel.OldMember? = null): RegisterPasswordsFragment {
            val fragment = RegisterPasswordsFragment()
            val args = Bundle()
            args.putString(ARG_PHONE, phone)
            args.putString(ARG_PHONE_VALIDATION, phone_validation)
            if (oldMember != null) {
                args.putParcelable(ARG_OLD_MEMBER, oldMember)
            }
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            phone = it.getString(ARG_PHONE)
            phone_validation = it.getString(ARG_PHONE_VALIDATION)
            // API 33 and later use the typed getParcelable overload; older releases fall back to
            // the untyped one.
            oldMember = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable(ARG_OLD_MEMBER, LoginModel.OldMember::class.java)
            } else {
                it.getParcelable<LoginModel.OldMember?>(ARG_OLD_MEMBER)
            }
        }
    }

    // region ViewModel
    protected val getPolicyViewModel: GetPolicyViewModel by lazy {
        ViewModelProvider(this).get(GetPolicyViewModel::class.java)
    }

    protected val registerViewModel: RegisterViewModel by lazy {
        ViewModelProvider(this).get(RegisterViewModel::class.java)
    }

    protected val signPolicyViewModel: SignPolicyViewModel by lazy {
        ViewModelProvider(this).get(SignPolicyViewModel::class.java)
    }

    /**
     * Assigned in onViewCreated by casting the host activity, so hosting this fragment in any
     * other activity throws ClassCastException.
     */
    private lateinit var activity: LoginActivity
    // endregion

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentRegisterPasswordsBinding.inflate(inflater, container, false)
        val root: View = binding.root
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity = requireActivity() as LoginActivity
        activity.firebaseAnalyticsScreen("註冊-密碼", TAG)

        binding.linearBack.setOnClickListener {
            activity.popToPrevious()
        }

        binding.layoutYulon.setOnClickListener {
            openBrowser("https://member.example/")
        }

        // 密碼輸入
        val imgBtnShow = binding.buttonPwdShow
        val editTextInputPassWord = binding.editInputPassword
        setInputPasswordShowAndHide(imgBtnShow, editTextInputPassWord)
        // 確認密碼輸入
        val imgBtnConfirmedPwdShow = binding.buttonConfirmedPwdShow
        val editTextConfirmedPwdPassWord = binding.editInputConfirmedPassword
        setInputPasswordShowAndHide(imgBtnConfirmedPwdShow, editTextConfirmedPwdPassWord)

        // Checks run in a fixed order (empty, format, match, consent) and the first failure shows
        // a dialog and returns, so no request is sent and no loading indicator is shown.
        binding.cardViewNext.setOnClickListener {
            val password = binding.editInputPassword.text.toString()
            val passwordConfirm = binding.editInputConfirmedPassword.text.toString()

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
            // Any tag other than the string "1", including null, counts as not accepted.
            if (binding.switchAccepted.tag != "1") {
                showMessageDialog("請同意隱私權條款", "")
                return@setOnClickListener
            }
            marketing_notice = binding.switchAgreeMarketingNotice.tag == "1"
            val request = RegisterModel.Request().apply {
                this.password = password
                this.passwordConfirm = passwordConfirm
                // The leading zero is dropped and the country code is sent separately, e.g.
                // "0912345678" becomes account "912345678" with "886".
                this.account = phone.toString().removePrefix("0")
                this.countryCode = "886"
                this.code = phone_validation
                marketingAllowed = marketing_notice
                // Timestamp of the consent, formatted in device local time, e.g. "2024-01-05
                // 14:03:22" style with 24-hour hours.
                signPolicyDate = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date())
            }

            // The loading indicator shown here is hidden again by either the response or the error
            // observer below.
            activity.showLoading()
            registerViewModel.runApi(request)
        }

        // 去註冊
        registerViewModel.responseData.observe(viewLifecycleOwner) {
            activity.hideLoading()
            // The password is read from the field again at response time rather than taken from
            // the request.
            val password = binding.editInputPassword.text.toString()
            val token = it.result?.token
            if (token != null && token != "") {
                // The policy-signing call is started with the token; its result is not observed in
                // this fragment.
                signPolicyViewModel.runApi(token)
                val normalRegisterData =
                    RegisterInformationFragment.NormalRegisterData(token)
                // A supplied OldMember selects OLD_MEMBER and is forwarded; otherwise NORMAL with
                // no OldMember, and both forward the current tick states.
                if (oldMember != null) {
                    activity.pushView(
                        RegisterInformationFragment.instance(
                            phone.toString(),
                            password,
                            RegisterInformationFragment.REGISTER_TYPE.OLD_MEMBER,
                            normalRegisterData,
                            null,
                            oldMember,
                            binding.switchAgreeMarketingNotice.tag == "1",
                            binding.switchAccepted.tag == "1"
                        )
                    )
                } else {
                    activity.pushView(
                        RegisterInformationFragment.instance(
                            phone.toString(),
                            password,
                            RegisterInformationFragment.REGISTER_TYPE.NORMAL,
                            normalRegisterData,
                            null,
                            null,
                            binding.switchAgreeMarketingNotice.tag == "1",
                            binding.switchAccepted.tag == "1"
                        )
                    )
                }
            }
        }

        // Register failures hide loading and show the error dialog; the user stays here and can
        // retry.
        registerViewModel.error.observe(viewLifecycleOwner) {
            activity.hideLoading()
            showErrorDialog(it)
        }

        // 取隱私政策
        binding.textPolicy.setOnClickListener {
            activity.showLoading()
            getPolicyViewModel.runApi()
        }

        getPolicyViewModel.error.observe(viewLifecycleOwner) {
            activity.hideLoading()
            showErrorDialog(it)
        }

        getPolicyViewModel.responseData.observe(viewLifecycleOwner) {
            activity.hideLoading()
            // Takes the first policy only when the list is non-empty; a null result, a null list
            // or an empty list all lead to the "no terms" message.
            val policy = it.result?.policys?.takeIf { it?.isNotEmpty() == true }?.get(0)
            if (policy != null) {
                activity.pushView(
                    WebViewFragment.instance(
                        "隱私權政策與服務條款", policy.agreementHtmlUrl.orEmpty()
                    )
                )
            } else {
                showMessageDialog("無條款", "")
            }
        }

        // Flips the tag between "1" and "0" and swaps the tick icon to match; a tag that is not
        // "1" flips to "1".
        binding.switchAccepted.setOnClickListener {
            if (binding.switchAccepted.tag.equals("1")) {
                binding.switchAccepted.tag = "0"
                binding.switchAccepted.setImageResource(R.drawable.icon_tick_false)
            } else {
                binding.switchAccepted.tag = "1"
                binding.switchAccepted.setImageResource(R.drawable.icon_tick_true)
            }
        }

        binding.switchAgreeMarketingNotice.setOnClickListener {
            if (binding.switchAgreeMarketingNotice.tag.equals("1")) {
                binding.switchAgreeMarketingNotice.tag = "0"
                binding.switchAgreeMarketingNotice.setImageResource(R.drawable.icon_tick_false)
            } else {
                binding.switchAgreeMarketingNotice.tag = "1"
                binding.switchAgreeMarketingNotice.setImageResource(R.drawable.icon_tick_true)
            }
        }
    }

    /**
     * Both password fields are switched back to hidden whenever the fragment pauses, so returning
     * to it never shows the text in plain view.
     */
    override fun onPause() {
        super.onPause()
        val imgBtnConfirmedPwdShow = binding.buttonConfirmedPwdShow
        val editTextConfirmedPwdPassWord = binding.editInputConfirmedPassword
        setInputPasswordHidedDefault(imgBtnConfirmedPwdShow, editTextConfirmedPwdPassWord)

        val imgBtnShow = binding.buttonPwdShow
        val editTextInputPassWord = binding.editInputPassword
        setInputPasswordHidedDefault(imgBtnShow, editTextInputPassWord)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the reference stops the fragment from holding the destroyed view hierarchy;
        // binding must not be used after this point.
        _binding = null
    }
}

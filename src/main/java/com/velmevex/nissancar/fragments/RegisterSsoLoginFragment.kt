/*
 * Runs a registration step where the user enters a password for a phone number, must tick the
 * terms switch, and submits a login. A returned token logs the app in and closes the activity,
 * while error code 9SO13 instead supplies an SSO token that triggers a policy-signing call and a
 * user-profile fetch. The fetched profile, with the marketing choice and token attached, goes on
 * to the registration-information screen. Both tick switches keep their state in their view tags
 * as "1" or "0", and every request shows the activity's loading indicator, which each observer
 * hides again.
 */
package com.velmevex.nissancar.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.velmevex.nissancar.R
import com.velmevex.nissancar.activities.LoginActivity
import com.velmevex.nissancar.databinding.FragmentRegisterSsoLoginBinding
import com.velmevex.nissancar.getApp
import com.velmevex.nissancar.viewmodels.GetPolicyViewModel
import com.velmevex.nissancar.viewmodels.GetUserViewModel
import com.velmevex.nissancar.viewmodels.LoginViewModel
import com.velmevex.nissancar.viewmodels.SignPolicyViewModel

class RegisterSsoLoginFragment: BaseFragment() {

    companion object {
        /**
         * Stores the phone under ARG_PHONE for onCreate to read back; without it phone stays null
         * and phone.toString() later yields the text "null".
         */
        fun instance(phone: String): RegisterSsoLoginFragment {
            val fragment = RegisterSsoLoginFragment()
            val bundle = Bundle()
            bundle.putString(ARG_PHONE, phone)
            fragment.arguments = bundle
            return fragment
        }

        private const val ARG_PHONE = "phone"
    }

    /**
     * Set in onCreateView and cleared in onDestroyView, so the binding getter's !! throws outside
     * that window.
     */
    private var _binding: FragmentRegisterSsoLoginBinding? = null
    private val binding get() = _binding!!
    private lateinit var loginActivity: LoginActivity
    private var phone: String? = null
    protected val getPolicyViewModel by lazy { ViewModelProvider(this).get(GetPolicyViewModel::class.java) }
    protected val signPolicyViewModel by lazy { ViewModelProvider(this).get(SignPolicyViewModel::class.java) }
    protected val loginViewModel by lazy { ViewModelProvider(this).get(LoginViewModel::class.java) }
    protected val getUserViewModel by lazy { ViewModelProvider(this).get(GetUserViewModel::class.java) }
    /**
     * Filled by the 9SO13 error observer and read later by the user-profile observer, so it must
     * be set before that response arrives.
     */
    private var ssoToken: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            phone = it.getString(ARG_PHONE)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentRegisterSsoLoginBinding.inflate(inflater, container, false)
        val root: View = binding.root

        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Every navigation, loading and analytics call below goes through this cast, so the
        // fragment only works inside LoginActivity.
        loginActivity = requireActivity() as LoginActivity

        loginActivity.firebaseAnalyticsScreen("註冊-SSO登入", getTAG())

        binding.layoutYulon.setOnClickListener {
            openBrowser("https://member.group-portal.example/")
        }

        binding.linearBack.setOnClickListener {
            loginActivity.popToPrevious()
        }

        setInputPasswordShowAndHide(binding.buttonPwdShow, binding.editInputPassword)

        binding.cardViewNext.setOnClickListener {
            val password = binding.editInputPassword.text.toString()

            // The empty-password check runs before the terms check, and either one returns before
            // the loading indicator shows.
            if (password.isEmpty()) {
                showMessageDialog("密碼不得為空", "")
                return@setOnClickListener
            }

            // Any tag other than "1", including one never set by a tap, counts as not accepted.
            if (binding.switchAccepted.tag != "1") {
                showMessageDialog("請同意隱私權條款", "")
                return@setOnClickListener
            }

            loginActivity.showLoading()
            loginViewModel.runApi(phone.toString(), password, "")
        }

        // Observers use viewLifecycleOwner so they stop with the view, which matters because they
        // read the binding.
        loginViewModel.responseData.observe(viewLifecycleOwner, Observer {
            loginActivity.hideLoading()
            val password = binding.editInputPassword.text.toString()

            // A null or empty token shows the failure dialog; otherwise the phone, password and
            // token go to the app-level login and the activity closes.
            if (!it.result?.token.isNullOrEmpty()) {
                getApp().login(phone.toString(), password, it.result?.token.toString())
                Toast.makeText(requireContext(), "登入成功", Toast.LENGTH_SHORT).show()

                loginActivity.finish()
            } else {
                showMessageDialog("登入失敗", "")
            }
        })

        loginViewModel.error.observe(viewLifecycleOwner, Observer {
            loginActivity.hideLoading()

            // Error 9SO13 carries an SSO token used to sign the policy and fetch the user profile
            if (it.code == "9SO13") {
                // A missing token becomes "" and both calls are still made; they are not ordered,
                // and only the profile response is observed here.
                ssoToken = it.result?.token ?: ""
                signPolicyViewModel.runApi(ssoToken)
                getUserViewModel.runApi(ssoToken)
            } else {
                showErrorDialog(it)
            }
        })

        getUserViewModel.responseData.observe(viewLifecycleOwner, Observer {
            loginActivity.hideLoading()

            // The password is read from the field when the response arrives, not when the button
            // was tapped.
            val password = binding.editInputPassword.text.toString()

            val data = it.result!!
            // Resetting to false first means the server's value is always replaced by the current
            // switch state.
            data.marketingAllowed = false

            if (binding.switchAgreeMarketingNotice.tag == "1") {
                data.marketingAllowed = true
            }
            data.ssoToken = ssoToken

            // Both switch states are also passed as booleans, so accepted "1" with marketing "0"
            // gives true and false.
            loginActivity.pushView(RegisterInformationFragment.instance(phone.toString(), password, RegisterInformationFragment.REGISTER_TYPE.SSO, null, data, null, binding.switchAgreeMarketingNotice.tag == "1", binding.switchAccepted.tag == "1"))
        })

        getUserViewModel.error.observe(viewLifecycleOwner, Observer {
            loginActivity.hideLoading()
            showErrorDialog(it)
        })

        binding.cardViewForgetPassword.setOnClickListener {
            loginActivity.pushView(RegisterSsoForgetFragment.instance(phone.toString()))
        }

        binding.textPolicy.setOnClickListener {
            loginActivity.showLoading()
            getPolicyViewModel.runApi()
        }

        getPolicyViewModel.error.observe(viewLifecycleOwner, Observer {
            loginActivity.hideLoading()
            showErrorDialog(it)
        })

        getPolicyViewModel.responseData.observe(viewLifecycleOwner, Observer {
            loginActivity.hideLoading()
            // Only the first policy is used; a null name or URL becomes an empty string, and a
            // null result or empty list shows the no-terms dialog.
            val policy = it.result?.policys?.firstOrNull()
            if (policy != null) {
                val title = policy.name ?: ""
                val url = policy.agreementHtmlUrl ?: ""
                loginActivity.pushView(WebViewFragment.instance(title, url))
            } else {
                showMessageDialog("無條款", "")
            }
        })

        binding.switchAccepted.setOnClickListener {
            // Tapping flips the tag between "1" and "0" and swaps the tick icon to match; from any
            // other tag the first tap sets "1".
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

    override fun onPause() {
        super.onPause()

        // Returns the password field to hidden each time the fragment pauses, so it is masked
        // again when the user comes back.
        setInputPasswordHidedDefault(binding.buttonPwdShow, binding.editInputPassword)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Releasing the binding stops the destroyed view from being held while the fragment sits
        // on the back stack.
        _binding = null
    }
}

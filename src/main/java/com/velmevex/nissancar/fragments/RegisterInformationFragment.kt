/*
 * Collects a user's profile details during registration and sends them to the server for three
 * flows chosen by a register type: normal, single sign-on and old member. A factory packs phone,
 * password, type, flow data and two checkbox states into arguments, and onCreate reads them back.
 * onViewCreated calls popToRoot when the flow's data is missing, and initUI wires up views,
 * observers and prefilled values. The chosen flow picks the token for the email-validation and
 * user-update calls. A successful update either posts an auto-login result and pops to root, or
 * pushes the car-binding screen, depending on the auto-import checkbox.
 */
package com.velmevex.nissancar.fragments

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.velmevex.nissancar.R
import com.velmevex.nissancar.app
import com.velmevex.nissancar.activities.LoginActivity
import com.velmevex.nissancar.databinding.FragmentRegisterInfomationBinding
import com.velmevex.nissancar.extensions.safeSubstring
import com.velmevex.nissancar.models.GetUserModel
import com.velmevex.nissancar.models.LoginModel
import com.velmevex.nissancar.models.UpdateUserModel
import com.velmevex.nissancar.viewmodels.EmailValidationViewModel
import com.velmevex.nissancar.viewmodels.GetPolicyViewModel
import com.velmevex.nissancar.viewmodels.SignPolicyViewModel
import com.velmevex.nissancar.viewmodels.UpdateUserViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize

/**
 * A simple [Fragment] subclass.
 * Use the [RegisterInformationFragment.instance] factory method to
 * create an instance of this fragment.
 */

class RegisterInformationFragment : BaseFragment() {
    /**
     * Holds the view binding only between onCreateView and onDestroyView; it is set to null in
     * onDestroyView so the fragment does not keep the destroyed view.
     */
    private var _binding: FragmentRegisterInfomationBinding? = null

    /**
     * Non-null accessor over the binding; reading it before onCreateView or after onDestroyView
     * throws NullPointerException.
     */
    private val binding
        get() = _binding!!

    /**
     * Set in onViewCreated by casting the host activity, so any host other than LoginActivity
     * throws ClassCastException there.
     */
    private lateinit var loginActivity: LoginActivity

    /**
     * Phone and password are only carried through and handed on after a successful update, either
     * in the auto-login result bundle or to the car-binding fragment.
     */
    private var phone: String? = null
    private var password: String? = null
    /**
     * Seeded from arguments and then toggled by the marketing checkbox; its value is sent as
     * marketingAllowed in every update request.
     */
    private var showAccepted: Boolean = false
    /**
     * Seeded from arguments and toggled by the privacy checkbox; submission itself checks the
     * checkbox tag, not this field.
     */
    private var acceptTerm: Boolean = false
    /**
     * Carries the token used by the normal and old-member flows.
     */
    private var normalRegisterData: NormalRegisterData? = null
    /**
     * Profile from single sign-on; its ssoToken is used for validation, policy signing and update
     * in the SSO flow, and its fields prefill the form.
     */
    private var ssoUserData: GetUserModel.Profiles? = null
    /**
     * Old-member record from arguments, used to prefill the form and, with auto-import on, to list
     * plate numbers and store ids in the old-member flow.
     */
    private var oldMember: LoginModel.OldMember? = null

    /**
     * Handle to the running resend countdown, cancelled in onDestroyView so it stops updating a
     * released view.
     */
    var countdownJob: Job? = null
    /**
     * Each view model is created lazily on first use and scoped to this fragment through
     * ViewModelProvider(this).
     */
    protected val emailValidationViewModel by lazy { ViewModelProvider(this)[EmailValidationViewModel::class.java] }
    protected val updateUserViewModel by lazy { ViewModelProvider(this)[UpdateUserViewModel::class.java] }
    protected val signPolicyViewModel by lazy { ViewModelProvider(this)[SignPolicyViewModel::class.java] }
    protected val getPolicyViewModel by lazy { ViewModelProvider(this)[GetPolicyViewModel::class.java] }
    /**
     * Defaults to NORMAL and is replaced in onCreate from the argument string.
     */
    private var register_type = REGISTER_TYPE.NORMAL
    /**
     * Email that came with the SSO profile; the send-validation link is hidden while the email
     * field matches it.
     */
    private var originEmail = ""

    /**
     * Names are stored in arguments as strings and parsed back with valueOf, so renaming a
     * constant breaks restoring that value.
     */
    enum class REGISTER_TYPE() {
        NORMAL,
        SSO,
        OLD_MEMBER,
    }

    companion object {
        private const val ARG_PHONE = "phone"
        private const val ARG_PASSWORD = "password"
        private const val ARG_REGISTER_TYPE = "register_type"
        private const val ARG_USER = "user"
        private const val ARG_SSO_USER = "sso_user"
        private const val ARG_OLD_MEMBER = "oldMember"
        private const val ARG_SHOW_ACCEPTED = "showAccepted"
        private const val ARG_ACCEPT_TERM = "acceptTerm"

        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param phone
         * @param password
         * @param registerType
         * @return A new instance of fragment RegisterInformationFragment.
         */
        fun instance(
            phone: String,
            password: String,
            registerType: REGISTER_TYPE,
            user_data: NormalRegisterData? = null,
            sso_user_data: GetUserModel.Profiles? = null,
            oldMember: LoginModel.OldMember? = null,
            showAccepted: Boolean = false,
            acceptTerm: Boolean = false
        ) =
            RegisterInformationFragment().apply {
                // Optional parcelables are only put when non-null, so onCreate gets null for
                // absent ones and onViewCreated can detect a missing flow.
                arguments = Bundle().apply {
                    putString(ARG_PHONE, phone)
                    putString(ARG_PASSWORD, password)
                    putString(ARG_REGISTER_TYPE, registerType.name)
                    user_data?.let { putParcelable(ARG_USER, it) }
                    sso_user_data?.let { putParcelable(ARG_SSO_USER, it) }
                    oldMember?.let { putParcelable(ARG_OLD_MEMBER, it) }
                    putBoolean(ARG_SHOW_ACCEPTED, showAccepted)
                    putBoolean(ARG_ACCEPT_TERM, acceptTerm)
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before the view exists, so all flags read here are ready when initUI applies them
        // to the checkboxes.
        arguments?.let {
            phone = it.getString(ARG_PHONE)
            password = it.getString(ARG_PASSWORD)
            showAccepted = it.getBoolean(ARG_SHOW_ACCEPTED)
            acceptTerm = it.getBoolean(ARG_ACCEPT_TERM)
            val i_register_type = it.getString(ARG_REGISTER_TYPE)
            // A missing type falls back to NORMAL; an unknown name makes valueOf throw
            // IllegalArgumentException.
            register_type = REGISTER_TYPE.valueOf(i_register_type ?: "NORMAL")
            // From API 33 (TIRAMISU) the typed getParcelable overload is used; older versions use
            // the untyped one.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                normalRegisterData = it.getParcelable(ARG_USER, NormalRegisterData::class.java)
                ssoUserData =
                    it.getParcelable(ARG_SSO_USER, GetUserModel.Profiles::class.java)
                oldMember =
                    it.getParcelable(ARG_OLD_MEMBER, LoginModel.OldMember::class.java)
            } else {
                normalRegisterData = it.getParcelable(ARG_USER)
                ssoUserData = it.getParcelable(ARG_SSO_USER)
                oldMember = it.getParcelable(ARG_OLD_MEMBER)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        _binding = FragmentRegisterInfomationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // All later calls on loginActivity in this class depend on this assignment happening
        // before initUI.
        loginActivity = requireActivity() as LoginActivity

        loginActivity.firebaseAnalyticsScreen("註冊-基本資料", getTAG())

        binding.linearBack.setOnClickListener {
            loginActivity.popToPrevious()
        }
        binding.layoutYulon.setOnClickListener {
            openBrowser("https://member.portal.example/")
        }

        // Each flow needs its data: normal and old-member need the register data, SSO needs the
        // SSO profile; without it the activity pops to its root screen.
        if (register_type == REGISTER_TYPE.NORMAL && normalRegisterData == null) {
            loginActivity.popToRoot()
        }
        if (register_type == REGISTER_TYPE.SSO && ssoUserData == null) {
            loginActivity.popToRoot()
        }
        if (register_type == REGISTER_TYPE.OLD_MEMBER && normalRegisterData == null) {
            loginActivity.popToRoot()
        }
        // initUI still runs after a pop and reads flow data only through null-safe calls or null
        // checks.
        initUI()
    }

    /**
     * Wires click handlers and LiveData observers first, then prefills views from the flow data,
     * and adds the email watcher last so the prefilled email text does not trigger it.
     */
    private fun initUI() {
        binding.textBirthday.setOnClickListener {
            showDatePickerDialog(
                binding.textBirthday,
                R.color.black
            )
        }
        // The spinner shows sexOptions in order, so indexes 0, 1 and 2 are the positions the
        // prefill code selects for male, female and other.
        val adapter = ArrayAdapter(
            loginActivity,
            R.layout.spinner_item_general,
            sexOptions
        )
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.spinnerSex.adapter = adapter

        // Each checkbox keeps its state in its view tag, "1" for ticked and anything else for not,
        // and swaps the tick image to match; later checks read the tag.
        binding.switchEnableBiometrics.setOnClickListener {
            if (binding.switchEnableBiometrics.tag.equals("1")) {
                binding.switchEnableBiometrics.tag = "0"
                binding.switchEnableBiometrics.setImageResource(R.drawable.icon_tick_false)
            } else {
                binding.switchEnableBiometrics.tag = "1"
                binding.switchEnableBiometrics.setImageResource(R.drawable.icon_tick_true)
            }
        }

        binding.switchAutoImportInfo.setOnClickListener {
            if (binding.switchAutoImportInfo.tag.equals("1")) {
                binding.switchAutoImportInfo.tag = "0"
                binding.switchAutoImportInfo.setImageResource(R.drawable.icon_tick_false)
            } else {
                binding.switchAutoImportInfo.tag = "1"
                binding.switchAutoImportInfo.setImageResource(R.drawable.icon_tick_true)
            }
        }
        // An empty email stops here with a message; otherwise the loading overlay stays until the
        // validation response or error observer hides it.
        binding.textSendValidation.setOnClickListener {
            val inputEmail = binding.editInputEmail.text.toString()
            if (inputEmail == "") {
                showMessageDialog("請輸入Email", "")
                return@setOnClickListener
            }
            loginActivity.showLoading()
            // Normal and old-member flows send the register token, and every other type sends the
            // SSO token; a null token becomes the string "null" through toString.
            when (register_type) {
                REGISTER_TYPE.NORMAL, REGISTER_TYPE.OLD_MEMBER -> {
                    emailValidationViewModel.runApi(inputEmail, normalRegisterData?.token.toString(), "")
                }
                else -> {
                    emailValidationViewModel.runApi(inputEmail, ssoUserData?.ssoToken.toString(), "")
                }
            }
        }
        // On success the send link is locked for 120 seconds before another mail can be requested.
        emailValidationViewModel.responseData.observe(viewLifecycleOwner) { response ->
            loginActivity.hideLoading()
            startCountdown(binding.textSendValidation, 120)
            showMessageDialog("提醒", "Email驗證信已送出，請至信箱確認")
        }

        emailValidationViewModel.error.observe(viewLifecycleOwner) { response ->
            loginActivity.hideLoading()
            showErrorDialog(response)
        }

        // Also mirrors the tick into acceptTerm; submission checks the tag.
        binding.switchAccepted.setOnClickListener {
            if (binding.switchAccepted.tag.equals("1")) {
                binding.switchAccepted.tag = "0"
                binding.switchAccepted.setImageResource(R.drawable.icon_tick_false)
                acceptTerm = false
            } else {
                binding.switchAccepted.tag = "1"
                binding.switchAccepted.setImageResource(R.drawable.icon_tick_true)
                acceptTerm = true
            }
        }

        // Mirrors the tick into showAccepted, which becomes marketingAllowed in the request.
        binding.switchAgreeMarketingNotice.setOnClickListener {
            if (binding.switchAgreeMarketingNotice.tag.equals("1")) {
                binding.switchAgreeMarketingNotice.tag = "0"
                binding.switchAgreeMarketingNotice.setImageResource(R.drawable.icon_tick_false)
                showAccepted = false
            } else {
                binding.switchAgreeMarketingNotice.tag = "1"
                binding.switchAgreeMarketingNotice.setImageResource(R.drawable.icon_tick_true)
                showAccepted = true
            }
        }

        // Loading stays on until one of the two policy observers below fires.
        binding.textPolicy.setOnClickListener {
            loginActivity.showLoading()
            getPolicyViewModel.runApi()
        }

        getPolicyViewModel.error.observe(viewLifecycleOwner) { response ->
            loginActivity.hideLoading()
            showErrorDialog(response)
        }

        getPolicyViewModel.responseData.observe(viewLifecycleOwner) { response ->
            loginActivity.hideLoading()
            // Only the first policy in the list is shown; a null or empty list shows a no-policy
            // message instead.
            val policy = response.result?.policys?.takeIf { it.isNotEmpty() }?.get(0)
            policy?.let {
                val webViewFragment =
                    WebViewFragment.instance(it.name ?: "", it.agreementHtmlUrl ?: "")
                loginActivity.pushView(webViewFragment)
            } ?: run {
                showMessageDialog("無條款", "")
            }
        }

        // Runs validation, then applies the biometric preference, then builds a request per
        // register type; each branch returns after starting its call, so at most one branch runs
        // per tap.
        binding.cardViewSend.setOnClickListener {
            val inputIdCardNumber = binding.editInputIdCardNumber.text.toString()
            // With the biometrics box ticked, the current account is added to the app's biometric
            // set; an empty or missing account is skipped.
            if (binding.switchEnableBiometrics.tag.equals("1")) {
                val account = app.account ?: ""
                if (account != "") {
                    val isBioMetricsAccount = app.isUseBiometric
                    isBioMetricsAccount.add(account)
                    app.isUseBiometric = isBioMetricsAccount
                }
            }
            val inputEmail = binding.editInputEmail.text.toString()
            val inputName = binding.editInputName.text.toString()
            var inputBirthday = binding.textBirthday.text.toString()
            val inputNickname = binding.editInputNickname.text.toString()
            val inputSex = binding.spinnerSex.selectedItem.toString()
            // When the birthday text still equals this fixed label, it is sent as an empty string.
            if (inputBirthday == "生日") {
                inputBirthday = ""
            }

            if (inputName == "") {
                showMessageDialog("請輸入姓名", "")
                return@setOnClickListener
            }
            // Submission requires the privacy checkbox tag to be "1".
            if (binding.switchAccepted.tag != "1") {
                showMessageDialog("請同意隱私權條款", "")
                return@setOnClickListener
            }
            // SSO flow: the request may include plate numbers and store ids taken from the
            // app-wide old-member record, not from the oldMember argument.
            if (register_type == REGISTER_TYPE.SSO && ssoUserData != null) {
                val requestModel = UpdateUserModel.Request()
                requestModel.name = inputName
                requestModel.securityId = inputIdCardNumber.uppercase()
                requestModel.birthday = inputBirthday
                requestModel.email = inputEmail
                requestModel.nickName = inputNickname
                // Maps the spinner text: the first two options become "male" and "female", and
                // anything else, including the third option, becomes "other".
                requestModel.gender =
                    if (inputSex == "男") "male" else if (inputSex == "女") "female" else "other"
                requestModel.marketingAllowed = showAccepted
                // Car and store data are added only with auto-import ticked and a stored old
                // member; locations without an id are skipped by continue.
                if (binding.switchAutoImportInfo.tag != null && binding.switchAutoImportInfo.tag == "1") {
                    val plateNoList = arrayListOf<UpdateUserModel.Request.PlateNo>()
                    val storeIdsList = arrayListOf<String>()
                    val oldMember = app.oldMember
                    oldMember?.let {
                        for (car in it.ownerCars) {
                            val plateNo = UpdateUserModel.Request.PlateNo()
                            plateNo.plateNo = car.plateNo
                            plateNoList.add(plateNo)
                        }
                        for (location in it.preferredLocations) {
                            storeIdsList.add(location.locationId ?: continue)
                        }
                        requestModel.plateNo = plateNoList
                        requestModel.storeIds = storeIdsList
                    }
                }
                loginActivity.showLoading()
                // Signing the policy and updating the user are started one after the other with
                // the same SSO token; only the update response drives navigation.
                signPolicyViewModel.runApi(ssoUserData!!.ssoToken)
                updateUserViewModel.runApi(requestModel, ssoUserData!!.ssoToken)
                return@setOnClickListener
            }
            // Normal flow: the same fields as the SSO branch but no car or store data, sent with
            // the register token.
            if (register_type == REGISTER_TYPE.NORMAL && normalRegisterData?.token != "") {
                val requestModel = UpdateUserModel.Request()
                requestModel.name = inputName
                requestModel.securityId = inputIdCardNumber.uppercase()
                requestModel.birthday = inputBirthday
                requestModel.email = inputEmail
                requestModel.nickName = inputNickname
                requestModel.gender =
                    if (inputSex == "男") "male" else if (inputSex == "女") "female" else "other"
                requestModel.marketingAllowed = showAccepted
                loginActivity.showLoading()
                updateUserViewModel.runApi(requestModel, normalRegisterData?.token)
                return@setOnClickListener
            }
            // Old-member flow: like SSO, but car and store data come from the oldMember argument
            // and the register token is used.
            if (register_type == REGISTER_TYPE.OLD_MEMBER && normalRegisterData?.token != "") {
                val requestModel = UpdateUserModel.Request()
                requestModel.name = inputName
                requestModel.securityId = inputIdCardNumber.uppercase()
                requestModel.birthday = inputBirthday
                requestModel.email = inputEmail
                requestModel.nickName = inputNickname
                requestModel.gender =
                    if (inputSex == "男") "male" else if (inputSex == "女") "female" else "other"
                requestModel.marketingAllowed = showAccepted
                if (binding.switchAutoImportInfo.tag != null && binding.switchAutoImportInfo.tag == "1") {
                    val plateNoList = arrayListOf<UpdateUserModel.Request.PlateNo>()
                    val storeIdsList = arrayListOf<String>()
                    oldMember?.let {
                        for (car in it.ownerCars) {
                            val plateNo = UpdateUserModel.Request.PlateNo()
                            plateNo.plateNo = car.plateNo
                            plateNoList.add(plateNo)
                        }
                        for (location in it.preferredLocations) {
                            storeIdsList.add(location.locationId ?: continue)
                        }
                        requestModel.plateNo = plateNoList
                        requestModel.storeIds = storeIdsList
                    }
                }
                loginActivity.showLoading()
                updateUserViewModel.runApi(requestModel, normalRegisterData?.token)
                return@setOnClickListener
            }
        }
        // Clears the app-wide old member on success, then picks the next screen from the
        // auto-import tag.
        updateUserViewModel.responseData.observe(viewLifecycleOwner) { response ->
            loginActivity.hideLoading()
            // clear old member
            app.oldMember = null

            // With auto-import ticked, phone and password go back under the result key
            // LoginFragment_auto_login with autoBindCar set, and the stack pops to root, skipping
            // the car-binding screen.
            if (binding.switchAutoImportInfo.tag != null && binding.switchAutoImportInfo.tag == "1") {
                // 有自動匯入車輛資訊時，跳過綁車頁直接回主頁
                val bundle = Bundle()
                bundle.putString("phone", phone)
                bundle.putString("password", password)
                bundle.putString("callPopFragment", "MyCarsRegistrationFragment")
                bundle.putBoolean("autoBindCar", true)
                setFragmentResult("LoginFragment_auto_login", bundle)
                loginActivity.popToRoot()
                return@observe
            }

            // This line is reached only when the tag is not "1", so the flag passed here is false.
            val fragment = RegisterBindCarFragment.instance(
                phone.toString(),
                password.toString(),
                binding.switchAutoImportInfo.tag == "1"
            )
            loginActivity.pushView(fragment)
        }

        updateUserViewModel.error.observe(viewLifecycleOwner) { response ->
            loginActivity.hideLoading()
            showErrorDialog(response)
        }

        // The send link starts hidden; the SSO and old-member prefills and the email watcher show
        // it again when needed.
        binding.textSendValidation.visibility = View.GONE
        // Only a true flag makes its section visible and ticks it; false leaves both as the layout
        // defines them.
        if (showAccepted) {
            binding.layoutMarketing.visibility = View.VISIBLE
            binding.switchAgreeMarketingNotice.tag = "1"
            binding.switchAgreeMarketingNotice.setImageResource(R.drawable.icon_tick_true)
        }
        if (acceptTerm) {
            binding.layoutPrivacy.visibility = View.VISIBLE
            binding.switchAccepted.tag = "1"
            binding.switchAccepted.setImageResource(R.drawable.icon_tick_true)
        }
        // SSO prefill: name, nickname, gender and email come from the profile, and the id number
        // comes from the app-wide old member.
        if (ssoUserData != null) {
            val user = ssoUserData
            binding.editInputName.setText(user?.name)
            val oldMember = app.oldMember
            val securityId = oldMember?.accountData?.securityId
            binding.editInputIdCardNumber.setText(securityId)
            binding.editInputNickname.setText(user?.nickName)
            if (user?.gender.equals("male")) {
                binding.spinnerSex.setSelection(0)
            } else if (user?.gender.equals("female")) {
                binding.spinnerSex.setSelection(1)
            } else {
                binding.spinnerSex.setSelection(2)
            }
            binding.editInputEmail.setText(user?.email)

            // With no original email the link is shown at once; otherwise the watcher shows it
            // only after the email is changed.
            originEmail = user?.email ?: ""
            if (originEmail.isEmpty()) {
                binding.textSendValidation.visibility = View.VISIBLE
            }
            // The id number field is editable only when the prefill left it empty.
            if (binding.editInputIdCardNumber.text.isEmpty()) {
                binding.editInputIdCardNumber.isEnabled = true
            } else {
                binding.editInputIdCardNumber.isEnabled = false
            }
            // A non-empty birthday replaces the default text and is drawn in black, the same
            // colour passed to the date picker.
            if (user?.birthday != null && user.birthday != "") {
                binding.textBirthday.setText(user.birthday)
                binding.textBirthday.setTextColor(
                    resources.getColor(
                        R.color.black,
                        requireContext().theme
                    )
                )
            }
            // Auto-import is offered only when an old member is stored, but the tag is set to "1"
            // in either case, so a successful update takes the auto-login path even with the
            // option hidden.
            binding.layoutAutoImportInfo.visibility =
                if (app.oldMember != null) View.VISIBLE else View.GONE
            binding.switchAutoImportInfo.tag = "1"
            binding.switchAutoImportInfo.setImageResource(R.drawable.icon_tick_true)
        }
        // Old-member prefill comes from the argument's account data; gender uses "M" and "F" codes
        // instead of "male" and "female".
        if (register_type == REGISTER_TYPE.OLD_MEMBER && oldMember != null) {
            val oldMember = oldMember
            oldMember?.accountData?.let {
                binding.editInputName.setText(it.name)
                binding.editInputIdCardNumber.setText(it.securityId)
                binding.editInputEmail.setText(it.email)
                binding.textSendValidation.visibility = View.VISIBLE
                if (binding.editInputIdCardNumber.text.isEmpty()) {
                    binding.editInputIdCardNumber.isEnabled = true
                } else {
                    binding.editInputIdCardNumber.isEnabled = false
                }
                if (it.gender.equals("M")) {
                    binding.spinnerSex.setSelection(0)
                } else if (it.gender.equals("F")) {
                    binding.spinnerSex.setSelection(1)
                } else {
                    binding.spinnerSex.setSelection(2)
                }
                // Keeps the first ten characters through safeSubstring(0, 10); for
                // "1990-05-01T00:00:00" that is "1990-05-01".
                binding.textBirthday.setText(it.birthday.safeSubstring(0, 10))
            }
            // The auto-import section is shown and ticked for this flow whether or not account
            // data was present.
            binding.layoutAutoImportInfo.visibility = View.VISIBLE
            binding.switchAutoImportInfo.tag = "1"
            binding.switchAutoImportInfo.setImageResource(R.drawable.icon_tick_true)
        }
        // Added after all prefills so that setting the email text above does not fire it.
        binding.editInputEmail.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            // Shows the send link whenever the text differs from originEmail and hides it when it
            // matches again; with originEmail empty, any typed character shows it and clearing the
            // field hides it.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (originEmail == s.toString()) {
                    binding.textSendValidation.visibility = View.GONE
                } else {
                    binding.textSendValidation.visibility = View.VISIBLE
                }
            }
        })
    }

    /**
     * Disables and dims the view, then counts down once per second from the given number; with 120
     * the label runs from 120 to 1 for about two minutes before the original text and state come
     * back.
     */
    private fun startCountdown(textView: TextView, countdownDurationSeconds: Int) {
        val originalText = textView.text.toString()
        textView.isClickable = false
        textView.alpha = 0.5f

        // Runs on the fragment's lifecycleScope, not the view's, so onDestroyView cancels it
        // explicitly.
        countdownJob = lifecycleScope.launch {
            for (seconds in countdownDurationSeconds downTo 1) {
                textView.text = "稍待 $seconds 秒"
                delay(1000L)
            }
            // The text captured before the loop is restored here, along with clickability and full
            // opacity.
            textView.text = originalText
            textView.isClickable = true
            textView.alpha = 1f
            countdownJob?.cancel()
        }
    }

    /**
     * Drops the binding and stops the countdown so no coroutine touches the released view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        countdownJob?.cancel()
    }

    /**
     * Parcelable so it can travel in the fragment arguments; token is its only field.
     */
    @Parcelize
    data class NormalRegisterData(var token: String) : Parcelable

    /**
     * Order must match the prefill indexes and the gender mapping on submit, which compares
     * against the first two entries.
     */
    val sexOptions = listOf("男", "女", "不提供")
}

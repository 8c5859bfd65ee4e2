/*
 * Builds the settings screen inside MainActivity and drives its server actions: notice status,
 * logout, account deletion and the policy page. On view creation it sets the logout and delete
 * cards and the biometric switch from the app's login state, then loads the member's notice status
 * to set the notice switch. Each server action is started from a click or dialog confirmation that
 * shows loading and calls runApi on a lazily created ViewModel. Observers registered in
 * onViewCreated then hide loading and act on responseData or error. isOpenNotice holds the last
 * status the server reported, and the switch listener compares against it before calling the
 * update API.
 */
package com.velmevex.nissancar.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.lifecycle.ViewModelProvider
import com.velmevex.nissancar.activities.MainActivity
import com.velmevex.nissancar.databinding.FragmentSettingsBinding
import com.velmevex.nissancar.dialog.GeneralDialog
import com.velmevex.nissancar.getApp
import com.velmevex.nissancar.viewmodels.DeleteAccountViewModel
import com.velmevex.nissancar.viewmodels.GetMemberNotificationStatusViewModel
import com.velmevex.nissancar.viewmodels.GetPolicyViewModel
import com.velmevex.nissancar.viewmodels.LogoutViewModel
import com.velmevex.nissancar.viewmodels.UpdateMemberNotificationStatusViewModel

class SettingsFragment : BaseFragment(){
    private var _binding: FragmentSettingsBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that span throws
     * because _binding is null.
     */
    private val binding get() = _binding!!
    /**
     * Private and assigned nowhere else, so isNeedLogin() returns false.
     */
    private var isNeedLogin = false

    override fun isNeedLogin(): Boolean {
        return isNeedLogin;
    }
    /**
     * Starts false and is set only by the get-status and update-status responses, not by the
     * switch itself.
     */
    private var isOpenNotice = false

    /**
     * Programmatic changes to the switch also reach this listener. For example, if the server
     * reports 1, isOpenNotice becomes true before the switch is checked. This call then sees true
     * == true and skips the API, but the analytics event is still logged.
     */
    fun onNoticeCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        this.activity.firebaseAnalyticsEvent("推播開關", if(isChecked) "on" else "off")

        // Only a change away from the server's last known state causes a request; loading is shown
        // here and hidden by the update observers.
        if(isOpenNotice != isChecked) {
            activity.showLoading()

            if(isChecked) {
                // Turning notices on needs system notification permission; without it, no request
                // is sent and the switch is put back.
                if(activity.isNotificationsEnabled) {
                    updateMemberNotificationStatusViewModel.runApi(1)
                }
                else {
                    // Revert the switch without triggering this listener again
                    buttonView.setOnCheckedChangeListener(null)
                    buttonView.isChecked = !isChecked
                    buttonView.setOnCheckedChangeListener(this::onNoticeCheckedChanged)

                    // No request was made, so loading is cleared here and isOpenNotice keeps its
                    // old value.
                    activity.hideLoading()
                    showMessageDialog("請打開手機推播權限", "")
                }
            }
            else {
                // Turning notices off is sent without a permission check.
                updateMemberNotificationStatusViewModel.runApi(0)
            }
        }
    }
    /**
     * Each ViewModel is created on first access and scoped to this fragment through
     * ViewModelProvider(this).
     */
    protected val getPolicyViewModel : GetPolicyViewModel by lazy { ViewModelProvider(this).get(GetPolicyViewModel::class.java) }
    protected val logoutViewModel : LogoutViewModel by lazy { ViewModelProvider(this).get(LogoutViewModel::class.java) }
    protected val deleteAccountViewModel : DeleteAccountViewModel by lazy { ViewModelProvider(this).get(DeleteAccountViewModel::class.java) }
    protected val getMemberNotificationStatusViewModel : GetMemberNotificationStatusViewModel by lazy { ViewModelProvider(this).get(GetMemberNotificationStatusViewModel::class.java) }
    protected val updateMemberNotificationStatusViewModel : UpdateMemberNotificationStatusViewModel by lazy { ViewModelProvider(this).get(UpdateMemberNotificationStatusViewModel::class.java) }
    /**
     * Assigned at the start of onViewCreated. The listener and the dialog callbacks use it, so
     * they must not run before that.
     */
    private lateinit var activity : MainActivity

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSettingsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity = (requireActivity() as MainActivity)
        this.activity?.firebaseAnalyticsScreen("設定", getTAG())
        binding.buttonToolbarBack.setOnClickListener {
            activity.popToPrevious()
        }

        binding.buttonPersonalData.setOnClickListener {
            val fragment = PersonalDataFragment.instance(0)
            activity.pushView(fragment)
        }

        if(getApp().isLogin) {
            binding.cardViewLogout.visibility = View.VISIBLE
            binding.cardViewDelete.visibility = View.VISIBLE
            binding.switchEnableBiometrics.isEnabled = true
            // The switch is checked only when the current account is in the isUseBiometric
            // collection. Its listener is attached later, so this assignment writes nothing back.
            binding.switchEnableBiometrics.isChecked = getApp().isUseBiometric.contains(getApp().account)
        }
        else {
            binding.cardViewLogout.visibility = View.GONE
            binding.cardViewDelete.visibility = View.GONE
            binding.switchEnableBiometrics.isEnabled = false
            binding.switchEnableBiometrics.isChecked = false
        }

        binding.switchEnableNotice.setOnCheckedChangeListener(this::onNoticeCheckedChanged)
        // Status 1 subscribes to the notice FCM topic and any other value unsubscribes. Loading is
        // hidden even when result or status is null.
        updateMemberNotificationStatusViewModel.responseData.observe(this.viewLifecycleOwner) {
            it.result?.let {
                it.notificationStatus?.let {
                    if(it == 1) {
                        isOpenNotice = true
                        activity.subscribeFcmTopic("notice")
                    }
                    else {
                        isOpenNotice = false
                        activity.unsubscribeFcmTopic("notice")
                    }
                }
            }
            activity.hideLoading()
        }
        updateMemberNotificationStatusViewModel.error.observe(this.viewLifecycleOwner) {
            activity.hideLoading()
            showErrorDialog(it!!)
        }

        activity.showLoading()
        // The request is started before its observers are registered just below.
        getMemberNotificationStatusViewModel.runApi()
        getMemberNotificationStatusViewModel.responseData.observe(this.viewLifecycleOwner) {
            activity.hideLoading()
            it.result?.let {
                it.notificationStatus?.let {
                    if(it == 1) {
                        isOpenNotice = true
                    }
                    else {
                        isOpenNotice = false
                    }
                    // This assignment fires onNoticeCheckedChanged, which sends nothing because
                    // the switch now matches isOpenNotice.
                    binding.switchEnableNotice.isChecked = isOpenNotice
                }
            }
        }
        getMemberNotificationStatusViewModel.error.observe(this.viewLifecycleOwner) {
            activity.hideLoading()
            showErrorDialog(it!!)
        }

        binding.buttonPaySet.setOnClickListener {
            this.activity.firebaseAnalyticsEvent("支付設定", "")
            activity.pushView(CreditCardFragment())
        }

        binding.cardViewLogout.setOnClickListener {
            this.showConfirmDialog("是否確定要登出？",
                "",
                LogoutConfirmCallback(this),
                "確認",
                "取消")
        }

        // Success and error are handled alike, and no error dialog is shown, so a failed server
        // logout still logs out locally.
        this.logoutViewModel.responseData.observe(this.viewLifecycleOwner) {
            this.activity.hideLoading()
            getApp().logout()
            this.activity.relaunchApp()
        }
        this.logoutViewModel.error.observe(this.viewLifecycleOwner) {
            this.activity.hideLoading()
            getApp().logout()
            this.activity.relaunchApp()
        }

        // There is no else branch, so any other environment value leaves the version text as the
        // layout set it.
        when(getApp().currentEnvironment) {
            "Dev" -> binding.textAppVersion.text = "版本號：5.0.6(26082501)"
            "Uat" -> binding.textAppVersion.text = "版本號：5.0.6(26082501)"
            "Prod" -> binding.textAppVersion.text = "版本號：5.0.6"
        }

        binding.switchEnableBiometrics.setOnCheckedChangeListener { buttonView, isChecked ->
            this.activity.firebaseAnalyticsEvent("生物辨識", if(isChecked) "on" else "off")
            // A null account becomes an empty string, which is never added below.
            var account = (getApp().account ?: "")
            if(isChecked && account != "") {
                // The collection is read, changed and then assigned back through the property.
                var last = getApp().isUseBiometric
                last.add(account)
                getApp().isUseBiometric = last
            }
            // Unchecking removes the account whatever its value, including the empty string.
            if(!isChecked) {
                var last = getApp().isUseBiometric
                last.remove(account)
                getApp().isUseBiometric = last
            }
        }

        binding.buttonPolicy.setOnClickListener {
            activity.showLoading()
            getPolicyViewModel.runApi()
        }
        getPolicyViewModel.error.observe(this.viewLifecycleOwner) {
            activity.hideLoading()
            showErrorDialog(it!!)
        }
        getPolicyViewModel.responseData.observe(this.viewLifecycleOwner) {
            activity.hideLoading()
            // Only the first policy is used, and a missing URL is passed on as an empty string. A
            // null result or an empty list shows the 無條款 dialog instead.
            it.result?.policys?.firstOrNull()?.let {
                activity.pushView(
                    WebViewFragment.instance(
                    "隱私權政策及服務條款",
                    it.agreementHtmlUrl ?: ""
                    )
                )
            } ?: run {
                showMessageDialog("無條款", "")
            }
        }

        binding.cardViewDelete.setOnClickListener {
            this.showConfirmDialog("注意",
                "是否真的要進行刪除流程？\nAPP稍後將會被自動登出",
                DeleteConfirmCallback(this),
                "確認",
                "取消")
        }

        // The delete response is not inspected. Any response shows the notice, whose confirmation
        // opens the contact page through DeleteNoticeCallback.
        deleteAccountViewModel.responseData.observe(this.viewLifecycleOwner) {
            this.activity.hideLoading()
            showMessageDialog("注意",
                "若您欲刪除帳號，請您在稍後將會導向至「聯絡我們」頁面中陳述您的需求，將會有專人為您服務",
                onCallback = DeleteNoticeCallback(this)
            )
        }
        deleteAccountViewModel.error.observe(this.viewLifecycleOwner) {
            this.activity.hideLoading()
            showErrorDialog(it!!)
        }
    }
    override fun onResume() {
        super.onResume()
    }
    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view binding so the fragment holds no destroyed views; binding throws from
        // here until the next onCreateView.
        _binding = null
    }
    /** 登出: the server call, then (whatever its result) a local logout and a relaunch. */
    private class LogoutConfirmCallback(val fragment: SettingsFragment) : GeneralDialog.DialogCallback {
        /**
         * As a nested class it can reach the fragment's private activity field. The result is
         * handled by the logout observers in onViewCreated.
         */
        override fun onConfirmed() {
            fragment.activity.showLoading()
            fragment.logoutViewModel.runApi()
        }
    }

    /** 刪除帳號: asks the server to remove the member. */
    private class DeleteConfirmCallback(val fragment: SettingsFragment) : GeneralDialog.DialogCallback {
        /**
         * Success and failure are handled by the deleteAccountViewModel observers in
         * onViewCreated.
         */
        override fun onConfirmed() {
            fragment.activity.showLoading()
            fragment.deleteAccountViewModel.runApi()
        }
    }

    /** After the delete notice: 聯絡我們, where the member states the request. */
    private class DeleteNoticeCallback(val fragment: SettingsFragment) : GeneralDialog.DialogCallback {
        override fun onConfirmed() {
            fragment.activity.pushView(ContactServiceFragment.instance())
        }
    }

    companion object {
        /**
         * Takes no arguments and sets none.
         */
        fun instance(): SettingsFragment {
            return SettingsFragment()
        }
    }
}

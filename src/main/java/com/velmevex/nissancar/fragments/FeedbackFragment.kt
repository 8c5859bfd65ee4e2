/*
 * Feedback form for a logged-in member. On open it asks misc/checkFeedbackStatus whether sending
 * is allowed and keeps the answer in canSend. The send button checks canSend first, then the
 * required name, phone and description, and only then builds a FeedbackModel.Request from every
 * field and spinner for misc/setFeedback. A successful send sets canSend back to false, so a
 * second tap in the same view is refused locally without a call. Name, phone, email and plate
 * number are prefilled from the app's stored user, account and selected car, and the member can
 * edit them.
 */
package com.velmevex.nissancar.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.lifecycle.ViewModelProvider
import com.velmevex.nissancar.R
import com.velmevex.nissancar.activities.MainActivity
import com.velmevex.nissancar.app
import com.velmevex.nissancar.databinding.FragmentFeedbackBinding
import com.velmevex.nissancar.models.FeedbackModel
import com.velmevex.nissancar.viewmodels.CheckFeedbackStatusViewModel
import com.velmevex.nissancar.viewmodels.SetFeedbackViewModel

/**
 * The member's feedback form: misc/checkFeedbackStatus says whether one may be sent now, and
 * misc/setFeedback sends it.
 */
class FeedbackFragment : BaseFragment() {

    override fun isNeedLogin() = true

    private var _binding: FragmentFeedbackBinding? = null
    private val binding get() = _binding!!
    private lateinit var activity: MainActivity
    /**
     * Starts false, so a tap on send before the status reply arrives is refused with the same
     * message as a refused status.
     */
    private var canSend = false
    private val checkFeedbackStatusViewModel by lazy { ViewModelProvider(this)[CheckFeedbackStatusViewModel::class.java] }
    private val setFeedbackViewModel by lazy { ViewModelProvider(this)[SetFeedbackViewModel::class.java] }

    /**
     * Fixed choices; the request carries the chosen text itself, not its index.
     */
    private val categories = listOf("車輛問題", "保養維修", "App 使用", "建議事項", "其他")
    private val contactMethods = listOf("電話", "Email")
    private val contactTimes = listOf("不限", "09:00-12:00", "13:00-18:00")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentFeedbackBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity = requireActivity() as MainActivity
        activity.firebaseAnalyticsScreen("意見回饋", TAG)
        binding.textToolbarTitle.text = "意見回饋"
        binding.buttonToolbarBack.setOnClickListener { activity.popToPrevious() }
        binding.spinnerCategory.adapter = ArrayAdapter(activity, R.layout.spinner_item_general_14sp, categories)
        binding.spinnerContactMethod.adapter = ArrayAdapter(activity, R.layout.spinner_item_general_14sp, contactMethods)
        binding.spinnerContactTime.adapter = ArrayAdapter(activity, R.layout.spinner_item_general_14sp, contactTimes)
        // Each missing value falls back to an empty field rather than to null text.
        binding.textName.setText(app.user_2?.name ?: "")
        binding.textPhone.setText(app.account ?: "")
        binding.textEmail.setText(app.user_2?.email ?: "")
        binding.textPlateNo.setText(app.carSelected?.plateNo ?: "")

        checkFeedbackStatusViewModel.responseData.observe(viewLifecycleOwner) { response ->
            activity.hideLoading()
            // Only an explicit true allows sending; a null result or a null canSend counts as
            // refused.
            canSend = response.result?.canSend == true
            if (!canSend) showMessageDialog("您的意見已送出，請待客服回覆後再填寫", "")
        }
        checkFeedbackStatusViewModel.error.observe(viewLifecycleOwner) { response ->
            activity.hideLoading()
            showErrorDialog(response)
        }
        // The reply body is ignored; any success counts as sent and blocks further sends from this
        // view.
        setFeedbackViewModel.responseData.observe(viewLifecycleOwner) {
            activity.hideLoading()
            canSend = false
            showMessageDialog("感謝您的寶貴意見", "")
        }
        setFeedbackViewModel.error.observe(viewLifecycleOwner) { response ->
            activity.hideLoading()
            showErrorDialog(response)
        }

        binding.buttonSend.setOnClickListener {
            // The checks run in this order and only the first failure is shown, so while canSend
            // is false, missing fields are never reported.
            val message = when {
                !canSend -> "您的意見已送出，請待客服回覆後再填寫"
                // isBlank treats a field holding only spaces as empty.
                binding.textName.text.isBlank() -> "請輸入姓名"
                binding.textPhone.text.isBlank() -> "請輸入手機號碼"
                binding.textDes.text.isBlank() -> "請輸入意見內容"
                else -> null
            }
            if (message != null) {
                showMessageDialog(message, "")
                return@setOnClickListener
            }
            activity.showLoading()
            setFeedbackViewModel.runApi(FeedbackModel.Request().apply {
                // The spinner's selected text; if nothing is selected, the safe call leaves the
                // field null instead of sending "null".
                category = binding.spinnerCategory.selectedItem?.toString()
                name = binding.textName.text.toString()
                phone = binding.textPhone.text.toString()
                // The optional fields are sent exactly as typed, empty strings included.
                otherPhone = binding.textOtherPhone.text.toString()
                email = binding.textEmail.text.toString()
                plateNo = binding.textPlateNo.text.toString()
                address = binding.textAddress.text.toString()
                contactMethod = binding.spinnerContactMethod.selectedItem?.toString()
                contactTime = binding.spinnerContactTime.selectedItem?.toString()
                description = binding.textDes.text.toString()
            })
        }

        activity.showLoading()
        // The status check runs on every view creation, so the form's state follows the server's
        // answer each time the screen opens.
        checkFeedbackStatusViewModel.runApi()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}

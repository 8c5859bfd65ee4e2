/*
 * Registers a car by plate number: the input is trimmed and upper-cased, then sent to the add
 * call. On success it chains a reload of the member's vehicles. Only after that reload succeeds is
 * loading hidden and the screen popped. Either call failing hides loading and shows the error, and
 * the user stays on the form.
 */
package com.velmevex.nissancar.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.velmevex.nissancar.activities.MainActivity
import com.velmevex.nissancar.databinding.FragmentMyCarsRegistrationBinding
import com.velmevex.nissancar.viewmodels.AddMemberVehicleViewModel
import com.velmevex.nissancar.viewmodels.GetMemberVehiclesViewModel

/**
 * 登錄愛車: adds a car by its plate number, then reloads the member's cars and goes back.
 */
class MyCarsRegistrationFragment : BaseFragment() {

    override fun isNeedLogin(): Boolean = true

    private var _binding: FragmentMyCarsRegistrationBinding? = null
    private val binding get() = _binding!!
    private lateinit var activity: MainActivity

    protected val addMemberVehicleViewModel by lazy { ViewModelProvider(this)[AddMemberVehicleViewModel::class.java] }
    protected val getMemberVehiclesViewModel by lazy { ViewModelProvider(this)[GetMemberVehiclesViewModel::class.java] }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentMyCarsRegistrationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity = requireActivity() as MainActivity
        activity.firebaseAnalyticsScreen("登錄愛車", TAG)

        binding.buttonToolbarBack.setOnClickListener { activity.popToPrevious() }
        binding.buttonSubmit.setOnClickListener {
            // Trimmed and upper-cased, so " abc-1234 " is sent as "ABC-1234".
            val plateNo = binding.editInputLicensePlate.text.toString().trim().uppercase()
            // Blank or whitespace-only input shows a dialog and sends nothing.
            if (plateNo.isEmpty()) {
                showMessageDialog("請輸入車牌號碼", "")
                return@setOnClickListener
            }
            activity.firebaseAnalyticsEvent("登錄愛車", plateNo)
            activity.showLoading()
            addMemberVehicleViewModel.runApi(plateNo)
        }
        // Loading stays on through both calls; it is hidden only at the reload's result or at an
        // error.
        addMemberVehicleViewModel.responseData.observe(viewLifecycleOwner) { getMemberVehiclesViewModel.runApi() }
        addMemberVehicleViewModel.error.observe(viewLifecycleOwner) {
            activity.hideLoading()
            showErrorDialog(it)
        }
        getMemberVehiclesViewModel.responseData.observe(viewLifecycleOwner) {
            activity.hideLoading()
            // Goes back only once the car list has been reloaded, so the previous screen can show
            // the new car.
            activity.popToPrevious()
        }
        getMemberVehiclesViewModel.error.observe(viewLifecycleOwner) {
            activity.hideLoading()
            showErrorDialog(it)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}

/*
 * Sends a request to be called about a car's insurance. The car spinner lists app.cars, and
 * picking a car writes it back to app.carSelected. The subject and contact-time spinners are
 * filled from one options call made once per view creation. Submit needs a selected car and a
 * chosen option in both spinners. It sends the plate and the two option ids, then shows a
 * confirmation dialog and stays on the screen.
 */
package com.velmevex.nissancar.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.lifecycle.ViewModelProvider
import com.velmevex.nissancar.R
import com.velmevex.nissancar.activities.MainActivity
import com.velmevex.nissancar.app
import com.velmevex.nissancar.databinding.FragmentMyInsuranceContactMeBinding
import com.velmevex.nissancar.models.GetInsuranceQueryTypeModel
import com.velmevex.nissancar.models.GetMemberVehiclesModel
import com.velmevex.nissancar.viewmodels.GetInsuranceQueryTypeViewModel
import com.velmevex.nissancar.viewmodels.SetInsuranceQueryViewModel

/**
 * 保險專人聯繫: asks for a call about the selected car's insurance, on a subject and at a time chosen.
 */
class MyInsuranceContactMeFragment : BaseFragment() {

    override fun isNeedLogin(): Boolean = true

    private var _binding: FragmentMyInsuranceContactMeBinding? = null
    private val binding get() = _binding!!
    private lateinit var activity: MainActivity

    protected val getInsuranceQueryTypeViewModel by lazy { ViewModelProvider(this)[GetInsuranceQueryTypeViewModel::class.java] }
    protected val setInsuranceQueryViewModel by lazy { ViewModelProvider(this)[SetInsuranceQueryViewModel::class.java] }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentMyInsuranceContactMeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity = requireActivity() as MainActivity
        activity.firebaseAnalyticsScreen("保險專人聯繫", TAG)

        binding.buttonToolbarBack.setOnClickListener { activity.popToPrevious() }
        binding.buttonSelectCar.setOnClickListener { binding.spinnerCar.performClick() }
        // ArrayAdapter shows each car through its toString.
        binding.spinnerCar.adapter = ArrayAdapter(activity, R.layout.spinner_item_plate_no, app.cars).apply {
            setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        }
        // Preselects the globally selected car; when none matches, i is -1 and the spinner stays
        // on its first entry.
        val i = app.cars.indexOfFirst { it.plateNo == app.carSelected?.plateNo }
        if (i >= 0) binding.spinnerCar.setSelection(i)
        binding.spinnerCar.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // The choice is written to the shared app.carSelected, so other screens see this
                // car as selected; a non-PlateNo item gives null.
                app.carSelected = parent?.getItemAtPosition(position) as? GetMemberVehiclesModel.PlateNo
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

        getInsuranceQueryTypeViewModel.responseData.observe(viewLifecycleOwner) { response ->
            activity.hideLoading()
            // A null result leaves both spinners empty, so submitting then shows the
            // choose-options message.
            binding.spinnerQuestion.adapter = ArrayAdapter(activity, R.layout.spinner_item_plate_no, response.result?.queryTypes ?: listOf()).apply {
                setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            }
            binding.spinnerContactTime.adapter = ArrayAdapter(activity, R.layout.spinner_item_plate_no, response.result?.contactTimes ?: listOf()).apply {
                setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            }
        }
        getInsuranceQueryTypeViewModel.error.observe(viewLifecycleOwner) {
            activity.hideLoading()
            showErrorDialog(it)
        }
        activity.showLoading()
        getInsuranceQueryTypeViewModel.runApi()

        binding.buttonSubmit.setOnClickListener {
            // With no selected car the dialog is shown and nothing is sent.
            val car = app.carSelected ?: return@setOnClickListener showMessageDialog("目前無車輛", "")
            // selectedItem is null while a spinner is empty, for example before the options load.
            val question = binding.spinnerQuestion.selectedItem as? GetInsuranceQueryTypeModel.Option
            val contactTime = binding.spinnerContactTime.selectedItem as? GetInsuranceQueryTypeModel.Option
            if (question == null || contactTime == null) return@setOnClickListener showMessageDialog("請選擇諮詢項目與聯繫時段", "")
            activity.showLoading()
            // The plate and both option ids are sent as text.
            setInsuranceQueryViewModel.runApi(car.plateNo.toString(), question.id.toString(), contactTime.id.toString())
        }
        setInsuranceQueryViewModel.responseData.observe(viewLifecycleOwner) {
            activity.hideLoading()
            // Success only shows this message; the screen is not closed.
            showMessageDialog("已收到您的需求，將由專人與您聯繫", "")
        }
        setInsuranceQueryViewModel.error.observe(viewLifecycleOwner) {
            activity.hideLoading()
            showErrorDialog(it)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}

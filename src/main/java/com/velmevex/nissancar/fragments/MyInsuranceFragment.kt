/*
 * Shows the insurance policies of one of the member's cars, picked from a spinner filled with
 * app.cars. Picking a car stores it in app.carSelected, shows the loading view and asks
 * GetVehicleInsuranceInfoViewModel for that plate's policies. The response observer hides the
 * loading view and builds a fresh list adapter, and the error observer hides it and shows the
 * error dialog. Tapping any row pushes MyInsuranceContactMeFragment. The binding exists only
 * between onCreateView and onDestroyView.
 */
package com.velmevex.nissancar.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.velmevex.nissancar.R
import com.velmevex.nissancar.activities.MainActivity
import com.velmevex.nissancar.adapter.MyInsuranceAdapter
import com.velmevex.nissancar.app
import com.velmevex.nissancar.databinding.FragmentMyInsuranceBinding
import com.velmevex.nissancar.models.GetMemberVehiclesModel
import com.velmevex.nissancar.models.GetVehicleInsuranceInfoModel
import com.velmevex.nissancar.viewmodels.GetVehicleInsuranceInfoViewModel

/**
 * 我的保單: the selected car's insurance policies; a policy's button asks to be contacted.
 */
class MyInsuranceFragment : BaseFragment() {

    override fun isNeedLogin(): Boolean = true

    private var _binding: FragmentMyInsuranceBinding? = null
    /**
     * Throws if read outside the view's life, because onDestroyView sets _binding back to null.
     */
    private val binding get() = _binding!!
    /**
     * Set in onViewCreated; the listeners and observers below all use it.
     */
    private lateinit var activity: MainActivity

    protected val getVehicleInsuranceInfoViewModel by lazy { ViewModelProvider(this)[GetVehicleInsuranceInfoViewModel::class.java] }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentMyInsuranceBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity = requireActivity() as MainActivity
        activity.firebaseAnalyticsScreen("我的保單", TAG)

        binding.buttonToolbarBack.setOnClickListener { activity.popToPrevious() }
        binding.buttonSelectCar.setOnClickListener { binding.spinnerCar.performClick() }
        // ArrayAdapter labels each car with the car object's toString().
        binding.spinnerCar.adapter = ArrayAdapter(activity, R.layout.spinner_item_plate_no, app.cars).apply {
            setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        }
        // Matches on plateNo and gives -1 when no car is selected or none matches. In that case
        // the spinner stays on its first item.
        val i = app.cars.indexOfFirst { it.plateNo == app.carSelected?.plateNo }
        if (i >= 0) binding.spinnerCar.setSelection(i)
        // Nothing else calls runApi, so the first load comes from the spinner reporting its
        // initial selection to this listener. With an empty app.cars list, no load happens.
        binding.spinnerCar.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // With as?, a non-PlateNo item stores null instead of throwing.
                app.carSelected = parent?.getItemAtPosition(position) as? GetMemberVehiclesModel.PlateNo
                activity.showLoading()
                getVehicleInsuranceInfoViewModel.runApi(app.carSelected?.plateNo.toString())
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        // Each response replaces the whole adapter rather than updating the old one.
        getVehicleInsuranceInfoViewModel.responseData.observe(viewLifecycleOwner) { response ->
            activity.hideLoading()
            // A car without a policy shows one empty row, which the adapter draws as "no insurance".
            val infos = response.result?.insuranceInfos?.takeIf { it.isNotEmpty() } ?: arrayListOf(GetVehicleInsuranceInfoModel.InsuranceInfo())
            // The tapped item and position are ignored, so every row opens the same contact
            // screen.
            binding.recyclerView.adapter = MyInsuranceAdapter(infos, object : MyInsuranceAdapter.OnItemClickListener {
                override fun onItemClick(item: GetVehicleInsuranceInfoModel.InsuranceInfo, position: Int) {
                    activity.pushView(MyInsuranceContactMeFragment())
                }
            })
        }
        // A failed request also has to hide the loading view shown by onItemSelected.
        getVehicleInsuranceInfoViewModel.error.observe(viewLifecycleOwner) {
            activity.hideLoading()
            showErrorDialog(it)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}

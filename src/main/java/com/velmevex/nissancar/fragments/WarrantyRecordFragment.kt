/*
 * Requests the selected car's repair history for the five years up to today. It does so each time
 * the car spinner reports a selection, including the callback for the preselected car, and lists
 * the repairs in a WarrantyRecordAdapter. The spinner listener writes the chosen car into
 * app.carSelected before the request. The response observer reads it back and passes the plate,
 * with the tapped record, to WarrantyRecordDetailFragment.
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
import com.velmevex.nissancar.adapter.WarrantyRecordAdapter
import com.velmevex.nissancar.app
import com.velmevex.nissancar.databinding.FragmentWarrantyRecordBinding
import com.velmevex.nissancar.models.GetMemberVehiclesModel
import com.velmevex.nissancar.models.GetVechicleRepairHistoryModel
import com.velmevex.nissancar.viewmodels.GetVechicleRepairHistoryViewModel
import java.time.LocalDate

/**
 * 保養紀錄: the selected car's services of the last five years; a record opens its details.
 */
class WarrantyRecordFragment : BaseFragment() {

    override fun isNeedLogin(): Boolean = true

    private var _binding: FragmentWarrantyRecordBinding? = null
    private val binding get() = _binding!!
    private lateinit var activity: MainActivity

    protected val getVechicleRepairHistoryViewModel by lazy { ViewModelProvider(this)[GetVechicleRepairHistoryViewModel::class.java] }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentWarrantyRecordBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity = requireActivity() as MainActivity
        activity.firebaseAnalyticsScreen("保養紀錄", TAG)

        binding.buttonToolbarBack.setOnClickListener { activity.popToPrevious() }
        binding.buttonSelectCar.setOnClickListener { binding.spinnerCar.performClick() }
        val adapter = ArrayAdapter(activity, R.layout.spinner_item_plate_no, app.cars)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.spinnerCar.adapter = adapter
        // On no match, -1 keeps the first car, which the selection callback then makes the
        // selected car.
        val i = app.cars.indexOfFirst { it.plateNo == app.carSelected?.plateNo }
        if (i >= 0) binding.spinnerCar.setSelection(i)
        binding.spinnerCar.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // A failed cast sets carSelected to null; calling toString on the null plate below
                // then gives the text "null", which is what the request carries.
                app.carSelected = parent?.getItemAtPosition(position) as? GetMemberVehiclesModel.PlateNo
                activity.showLoading()
                // Both dates are ISO yyyy-MM-dd text from LocalDate.toString; minusYears moves a
                // day that does not exist in the earlier year to the last valid day of that month.
                getVechicleRepairHistoryViewModel.runApi(
                    app.carSelected?.plateNo.toString(), LocalDate.now().minusYears(5).toString(), LocalDate.now().toString()
                )
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        getVechicleRepairHistoryViewModel.responseData.observe(viewLifecycleOwner) { response ->
            activity.hideLoading()
            // The plate is read when the response arrives, so a record opens with the car selected
            // at that moment, which can differ from the one requested if the spinner changed in
            // between.
            val plateNo = app.carSelected?.plateNo.toString()
            binding.recyclerView.adapter = WarrantyRecordAdapter(response.result?.repairs ?: arrayListOf(), object : WarrantyRecordAdapter.OnItemClickListener {
                override fun onItemClick(item: GetVechicleRepairHistoryModel.Repair, position: Int) {
                    activity.pushView(WarrantyRecordDetailFragment.newInstance(item, plateNo))
                }
            })
        }
        getVechicleRepairHistoryViewModel.error.observe(viewLifecycleOwner) {
            activity.hideLoading()
            showErrorDialog(it)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}

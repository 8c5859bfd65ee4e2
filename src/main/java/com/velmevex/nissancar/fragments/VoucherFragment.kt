/*
 * Lists the selected car's DMS coupons for the status chosen in a second spinner. Both spinners
 * share one selection listener, which writes the chosen car into app.carSelected and calls
 * loadCoupons. loadCoupons sends the plate and the status position to
 * GetVehicleDmsCouponViewModel, and its response replaces the adapter. The loading indicator shown
 * in loadCoupons is hidden by either the response observer or the error observer.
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
import com.velmevex.nissancar.adapter.VoucherAdapter
import com.velmevex.nissancar.app
import com.velmevex.nissancar.databinding.FragmentVoucherBinding
import com.velmevex.nissancar.models.GetMemberVehiclesModel
import com.velmevex.nissancar.viewmodels.GetVehicleDmsCouponViewModel

/**
 * 抵用券: the selected car's vouchers that are usable (status 0), used (1) or expired (2); a code is
 * claimed on VoucherReceiveFragment.
 */
class VoucherFragment : BaseFragment() {

    override fun isNeedLogin(): Boolean = true

    private var _binding: FragmentVoucherBinding? = null
    private val binding get() = _binding!!
    private lateinit var activity: MainActivity

    protected val getVehicleDmsCouponViewModel by lazy { ViewModelProvider(this)[GetVehicleDmsCouponViewModel::class.java] }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentVoucherBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity = requireActivity() as MainActivity
        activity.firebaseAnalyticsScreen("抵用券", TAG)

        binding.buttonToolbarBack.setOnClickListener { activity.popToPrevious() }
        binding.buttonReceive.setOnClickListener { activity.pushView(VoucherReceiveFragment.instance("")) }
        // The buttons open the spinners' drop-downs through performClick, so a choice still
        // reaches the shared listener below.
        binding.buttonSelectCar.setOnClickListener { binding.spinnerCar.performClick() }
        binding.buttonSelectCarStatus.setOnClickListener { binding.spinnerType.performClick() }

        binding.spinnerCar.adapter = ArrayAdapter(activity, R.layout.spinner_item_plate_no, app.cars).apply {
            setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        }
        // When no car matches, indexOfFirst gives -1 and the spinner keeps its first item, which
        // the selection callback then stores as the selected car.
        val i = app.cars.indexOfFirst { it.plateNo == app.carSelected?.plateNo }
        if (i >= 0) binding.spinnerCar.setSelection(i)
        // The positions 0, 1 and 2 of these labels are the status codes sent to the API, so this
        // order must stay usable, used, expired.
        binding.spinnerType.adapter = ArrayAdapter(activity, R.layout.spinner_item_plate_no, listOf("可使用", "已使用", "已過期")).apply {
            setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        }
        val listener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Reads the car spinner even when the status spinner fired, so both choices stay
                // in step; a failed cast leaves carSelected null, and loadCoupons then sends
                // nothing.
                app.carSelected = binding.spinnerCar.selectedItem as? GetMemberVehiclesModel.PlateNo
                loadCoupons()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
        binding.spinnerCar.onItemSelectedListener = listener
        binding.spinnerType.onItemSelectedListener = listener

        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        getVehicleDmsCouponViewModel.responseData.observe(viewLifecycleOwner) {
            activity.hideLoading()
            binding.recyclerView.adapter = VoucherAdapter(it.result?.couponInfo ?: arrayListOf())
        }
        getVehicleDmsCouponViewModel.error.observe(viewLifecycleOwner) {
            activity.hideLoading()
            showErrorDialog(it)
        }
    }

    private fun loadCoupons() {
        val plateNo = app.carSelected?.plateNo ?: return
        activity.showLoading()
        // selectedItemPosition is -1 when nothing is selected; coerceAtLeast turns that into "0",
        // the usable status.
        getVehicleDmsCouponViewModel.runApi(plateNo, binding.spinnerType.selectedItemPosition.coerceAtLeast(0).toString())
    }

    /**
     * The _binding check skips the reload when there is no view; a first resume can send a request
     * alongside the one fired by the spinner's initial selection.
     */
    override fun onResume() {
        super.onResume()
        // A claimed code shows when coming back from VoucherReceiveFragment.
        if (_binding != null) loadCoupons()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}

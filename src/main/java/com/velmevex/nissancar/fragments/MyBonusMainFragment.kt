/*
 * Shows the bonus total and the per-entry bonus states for the car picked in a spinner filled from
 * app.cars. Picking a car stores it in app.carSelected, shows the loading indicator and starts
 * both view-model requests. Their LiveData results, observed with viewLifecycleOwner, fill the
 * total text and rebuild the RecyclerView adapter. Only the bonus-state response or error hides
 * the loading indicator, so it stays up until that request finishes, whatever the total-bonus
 * outcome.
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
import com.velmevex.nissancar.app
import com.velmevex.nissancar.activities.MainActivity
import com.velmevex.nissancar.adapter.MyBonusStatisticsAdapter
import com.velmevex.nissancar.databinding.FragmentMyBonusMainBinding
import com.velmevex.nissancar.extensions.toCommaSeparatedString
import com.velmevex.nissancar.models.GetMemberVehiclesModel
import com.velmevex.nissancar.viewmodels.GetVehicleBonusStateViewModel
import com.velmevex.nissancar.viewmodels.GetVehicleTotalBonusViewModel

class MyBonusMainFragment : BaseTabFragment() {
    private var _binding: FragmentMyBonusMainBinding? = null
    private val binding get() = _binding!!
    private lateinit var mainActivity: MainActivity

    override fun isNeedLogin(): Boolean = true

    /**
     * Created on first access and scoped to this fragment through ViewModelProvider(this), so both
     * view models survive configuration changes along with the fragment.
     */
    protected val getVehicleBonusStateViewModel: GetVehicleBonusStateViewModel by lazy {
        ViewModelProvider(this).get(GetVehicleBonusStateViewModel::class.java)
    }
    protected val getVehicleTotalBonusViewModel: GetVehicleTotalBonusViewModel by lazy {
        ViewModelProvider(this).get(GetVehicleTotalBonusViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentMyBonusMainBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mainActivity = requireActivity() as MainActivity
        mainActivity.firebaseAnalyticsScreen("我的紅利", this.getTAG())

        val adapter = ArrayAdapter(mainActivity,
            R.layout.spinner_item_plate_no, app.cars)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.spinnerCar.adapter = adapter
        // Restores the previously selected car by plate number. A result of -1 (no match, or
        // nothing selected) leaves the spinner on its default position. setSelection runs before
        // the listener below is attached.
        val i = app.cars.indexOfFirst { it.plateNo == app.carSelected?.plateNo }
        if (i >= 0) {
            binding.spinnerCar.setSelection(i)
        }
        binding.spinnerCar.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                adapterView: AdapterView<*>?, view: View?, i: Int, l: Long
            ) {
                val item = adapterView?.getItemAtPosition(i)
                app.carSelected = item as? GetMemberVehiclesModel.PlateNo
                // A blank plate number skips both requests and doesn't show the loading indicator.
                if (app.carSelected?.plateNo != "") {
                    mainActivity.showLoading()

                    getVehicleTotalBonusViewModel.runApi(app.carSelected?.plateNo.toString())
                    getVehicleBonusStateViewModel.runApi(app.carSelected?.plateNo.toString())
                }
            }
            override fun onNothingSelected(adapterView: AdapterView<*>?) { }
        }
        getVehicleTotalBonusViewModel.responseData.observe(viewLifecycleOwner) {
            val bonus = it.result?.bonus
            if (bonus != null) {
                // Negative totals display as "0" (e.g. -50 gives "0"); a null result or null bonus
                // leaves the previous text in place.
                if (bonus >= 0) {
                    binding.textMemberBonus.text = bonus.toCommaSeparatedString()
                }
                else {
                    binding.textMemberBonus.text = "0"
                }
            }
        }

        // Total-bonus failures clear the shown total; only bonus-state failures raise a dialog.
        getVehicleTotalBonusViewModel.error.observe(viewLifecycleOwner) {
            binding.textMemberBonus.text = ""
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        getVehicleBonusStateViewModel.responseData.observe(viewLifecycleOwner) {
            // A missing result or list yields an empty adapter, which clears the rows; each
            // response replaces the adapter rather than updating it.
            val list = it.result?.vehicleBonusStates ?: listOf()
            binding.recyclerView.adapter = MyBonusStatisticsAdapter(list)

            mainActivity.hideLoading()
        }
        getVehicleBonusStateViewModel.error.observe(viewLifecycleOwner) {
            // Loading is cleared here too, since the response observer above doesn't run on
            // failure.
            mainActivity.hideLoading()
            showErrorDialog(it)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        _binding = null
    }

    companion object {
        fun instance(): MyBonusMainFragment = MyBonusMainFragment()
    }
}

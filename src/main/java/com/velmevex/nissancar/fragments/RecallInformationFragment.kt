/*
 * Shows vehicle recall records for a car picked from a spinner. The spinner lists the app's cars
 * and starts on the car the app already has selected. Each selection writes the choice back to the
 * app, shows the loader and asks the recall view model to load that plate. The view model's
 * response LiveData then hides the loader and shows either the list or an empty-state image, and
 * its error LiveData hides the loader and opens an error dialog.
 */
package com.velmevex.nissancar.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.velmevex.nissancar.R
import com.velmevex.nissancar.activities.MainActivity
import com.velmevex.nissancar.adapter.RecallInfomationAdapter
import com.velmevex.nissancar.databinding.FragmentRecallInformationBinding
import com.velmevex.nissancar.getApp
import com.velmevex.nissancar.models.GetMemberVehiclesModel
import com.velmevex.nissancar.models.GetVehicleRecallModel
import com.velmevex.nissancar.viewmodels.GetVehicleRecallViewModel

/**
 * 召回資訊
 */
class RecallInformationFragment: BaseFragment() {
    // region Instance Variable

    override fun isNeedLogin(): Boolean = true

    private var _binding: FragmentRecallInformationBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so touch it only while the view
     * exists.
     */
    private val binding get() = _binding!!

    private lateinit var activity: MainActivity

    /**
     * Scoped to this fragment, so the view model and its LiveData outlive view recreation while
     * the fragment lives.
     */
    protected val getVehicleRecallViewModel by lazy {
        ViewModelProvider(this).get(GetVehicleRecallViewModel::class.java)
    }

    /**
     * Replaced on every response, not mutated, and then handed to a new adapter.
     */
    var recallInfos: ArrayList<GetVehicleRecallModel.RecallInfo> = arrayListOf()

    // endregion

    // region Function

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentRecallInformationBinding.inflate(inflater, container, false)
        val root: LinearLayout = binding.root
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity = requireActivity() as MainActivity
        activity.firebaseAnalyticsScreen("召回資訊", getTAG())

        binding.buttonToolbarBack.setOnClickListener {
            activity.popToPrevious()
        }

        binding.spinnerCar.apply {
            adapter = ArrayAdapter(
                activity,
                R.layout.spinner_item_plate_no,
                getApp().cars
            ).apply {
                setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            }
        }

        // indexOfFirst returns -1 when no car matches the selected plate or nothing is selected,
        // and then the spinner keeps its default first position.
        getApp().cars.indexOfFirst {
            it.plateNo == getApp().carSelected?.plateNo
        }.also {
            if (it >= 0)
                binding.spinnerCar.setSelection(it)
        }

        // No explicit first load is made: the Spinner reports its initial selection to this
        // listener once it is laid out, which starts the first fetch, and every later change
        // fetches again.
        binding.spinnerCar.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                val plateNo = parent?.getItemAtPosition(position) as? GetMemberVehiclesModel.PlateNo
                // Writing the choice back to the app keeps it shared with any code that reads
                // carSelected, including the spinner's start position here.
                getApp().carSelected = plateNo
                loadInfo(plateNo?.plateNo.toString())
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }
        }

        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())

        // Observing with viewLifecycleOwner removes the observer when the view is destroyed, so a
        // recreated view doesn't add a second observer.
        getVehicleRecallViewModel.responseData.observe(viewLifecycleOwner) {
            activity.hideLoading()

            // A missing result is handled like an empty recall list, so it shows the empty image.
            recallInfos = it.result?.recallInfos ?: arrayListOf()

            binding.recyclerView.adapter = RecallInfomationAdapter(recallInfos)

            if (recallInfos.isEmpty()) {
                binding.recyclerView.visibility = View.GONE
                binding.imageEmptyData.visibility = View.VISIBLE
            } else {
                binding.recyclerView.visibility = View.VISIBLE
                binding.imageEmptyData.visibility = View.GONE
            }
        }

        // Both observers hide the loader, so each showLoading from loadInfo ends on either
        // outcome.
        getVehicleRecallViewModel.error.observe(viewLifecycleOwner) {
            activity.hideLoading()
            showErrorDialog(it)
        }
    }

    private fun loadInfo(plateNo: String) {
        activity.showLoading()
        getVehicleRecallViewModel.runApi(plateNo)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared because the fragment instance can outlive its view.
        _binding = null
    }

    // endregion

    // region Companion Object

    companion object {
        /**
         * No arguments are needed, since the car comes from the app's shared state.
         */
        fun instance() = RecallInformationFragment()
    }

    // endregion
}

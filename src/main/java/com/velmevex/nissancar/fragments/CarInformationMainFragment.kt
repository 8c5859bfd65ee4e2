/*
 * Shows the benefits overview for the member's selected car, with a plate spinner and several info
 * panels. On resume it reloads the member's vehicles. That response fills the spinner from
 * app.cars and restores the previous plate. Picking a plate stores it in app.carSelected and calls
 * loadInfo, which starts five per-plate requests. Every response and error observer of those five
 * view models calls completeGetData, which counts down apiCount and hides the loading indicator at
 * zero. Buttons and icons push other fragments or web views through MainActivity.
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
import com.velmevex.nissancar.adapter.ExtendedWarrantyAdapter
import com.velmevex.nissancar.app
import com.velmevex.nissancar.databinding.FragmentCarInformationMainBinding
import com.velmevex.nissancar.dialog.GeneralDialog
import com.velmevex.nissancar.extensions.safeSubstring
import com.velmevex.nissancar.extensions.toCommaSeparatedString
import com.velmevex.nissancar.models.GetMemberVehiclesModel
import com.velmevex.nissancar.models.GetVehicleContractModel
import com.velmevex.nissancar.viewmodels.GetMemberLastRegularSvcInfoViewModel
import com.velmevex.nissancar.viewmodels.GetMemberVehiclesViewModel
import com.velmevex.nissancar.viewmodels.GetVehicleExtendContractViewModel
import com.velmevex.nissancar.viewmodels.GetVehicleOptionverUpdateStatusViewModel
import com.velmevex.nissancar.viewmodels.GetVehicleRecallViewModel
import com.velmevex.nissancar.viewmodels.GetVehicleRegularSvcContractViewModel

/**
 * Requires login through isNeedLogin and must be hosted by MainActivity, because onViewCreated
 * casts the activity to that type.
 */
class CarInformationMainFragment : BaseTabFragment() {

    companion object {
        /**
         * Factory that takes no arguments and returns a new instance each time.
         */
        fun instance() = CarInformationMainFragment()
    }

    override fun isNeedLogin(): Boolean = true
    /**
     * Assigned in onViewCreated; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mainActivity: MainActivity

    private var _binding: FragmentCarInformationMainBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; after onDestroyView the backing field is
     * null and this accessor throws NullPointerException.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentCarInformationMainBinding.inflate(inflater, container, false)
        val root: LinearLayout = binding.root

        return root
    }

    // Number of vehicle-info requests still pending; loading is hidden when it reaches zero
    private var apiCount: Int = 0

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The cast throws ClassCastException if the hosting activity is not MainActivity.
        mainActivity = requireActivity() as MainActivity
        mainActivity.firebaseAnalyticsScreen("愛車資訊-權益總覽", TAG)


        binding.buttonWarrantyReservation.setOnClickListener {
            mainActivity.pushView(WarrantyReservationFragment())
        }
        binding.buttonLastServiceMore.setOnClickListener {
            mainActivity.pushView(WarrantyRecordFragment())
        }
        binding.buttonMyPolicy.setOnClickListener {
            mainActivity.pushView(MyInsuranceFragment())
        }

        // The observer ignores its response and builds the spinner from app.cars and
        // app.carSelected instead.
        memberVehiclesViewModel.responseData.observe(viewLifecycleOwner) { response ->

            val adapter = ArrayAdapter(
                mainActivity,
                R.layout.spinner_item_plate_no,
                app.cars
            )

            // With no cars, the loading indicator is hidden here because no plate has started
            // loadInfo's requests; the dialog's confirm callback does nothing.
            if (app.cars.isEmpty()) {
                mainActivity.hideLoading()
                showMessageDialog("目前無登入車輛","", onCallback = object: GeneralDialog.DialogCallback{
                    override fun onConfirmed() {
                    }

                })
            }

            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            binding.spinnerCar.adapter = adapter
            // Restores the earlier choice by comparing plate numbers. If carSelected is null or
            // its plate is not in the list, the index is -1 and no selection call is made.
            val itemIndex = app.cars.indexOfFirst{it.plateNo ==  app.carSelected?.plateNo}
            if (itemIndex >= 0) {
                binding.spinnerCar.setSelection(itemIndex)
            }
        }
        memberVehiclesViewModel.error.observe(viewLifecycleOwner) { response ->
            mainActivity.hideLoading()
            showErrorDialog(response, object : GeneralDialog.DialogCallback{
                override fun onConfirmed() {
                }
            })
        }

        binding.buttonManual.setOnClickListener {
            // Does nothing while no car is selected.
            val car = app.carSelected ?: return@setOnClickListener
            mainActivity.firebaseAnalyticsEvent("檢視", car.carModel.toString())
            openBrowser("https://www.automaker.example/owners/services/manuals?modelName=${car.carModel}")
        }

        binding.spinnerCar.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // as? yields null when the item is not a PlateNo, and app.carSelected is then set
                // to null.
                val car = parent?.getItemAtPosition(position) as? GetMemberVehiclesModel.PlateNo

                app.carSelected = car
                binding.textVehicleBonus.text = car?.bonus.toCommaSeparatedString()

                // Each selection restarts all five per-plate requests and resets the pending
                // counter.
                loadInfo(car?.plateNo.toString())
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }

        }

        vehicleRegularSvcContractViewModel.responseData.observe(viewLifecycleOwner) { response ->
            completeGetData()
            // Shows two lines: bonus (or "0" when missing), a newline, then bonusMessage (or
            // nothing when missing).
            binding.textRegularMaintenanceBonus.text = "${response.result?.regularSvcContract?.bonus ?: "0"}\n${response.result?.regularSvcContract?.bonusMessage ?: ""}"
            binding.textTitleRegularMaintenance.text = "準時六個月定保CAR輕鬆"
            binding.textRegularMaintenanceSuggestion.text = response.result?.regularSvcContract?.returnFreqMessage
        }
        vehicleRegularSvcContractViewModel.error.observe(viewLifecycleOwner) { response ->
            completeGetData()
            showErrorDialog(response)
        }

        memberLastRegularSvcInfoViewModel.responseData.observe(viewLifecycleOwner) { response ->
            completeGetData()
            val lastService = response.result?.lastService
            if (lastService != null) {
                binding.layoutLastService.visibility = View.VISIBLE
                binding.layoutLastServiceTitle.visibility = View.VISIBLE
                // Takes the first ten characters of serviceDate via safeSubstring and appends
                // serviceDay with no separator; a missing part becomes an empty string.
                binding.textLastServiceDate.text = "${lastService.serviceDate?.safeSubstring(0,10) ?: ""}${lastService.serviceDay ?: ""}"
                binding.textLastServiceDealer.text = lastService.dept
                binding.textLastServiceOdo.text = "${lastService.odo ?: ""}"
                binding.textLastServiceAdvisor.text = lastService.svcAdvisorName
                binding.textLastServiceMechanic.text = lastService.mechanicName
            }else{
                binding.layoutLastService.visibility = View.GONE
                binding.layoutLastServiceTitle.visibility = View.GONE
            }
        }
        memberLastRegularSvcInfoViewModel.error.observe(viewLifecycleOwner) { response ->
            completeGetData()
            showErrorDialog(response)
        }

        binding.recyclerViewExtendedWarranty.layoutManager = LinearLayoutManager(requireContext())
        vehicleExtendContractViewModel.responseData.observe(viewLifecycleOwner) { response ->
            completeGetData()
            // Builds a new adapter on every response. A null contractInfos gives an empty list,
            // and item clicks are ignored.
            binding.recyclerViewExtendedWarranty.adapter = ExtendedWarrantyAdapter(response.result?.contractInfos ?: arrayListOf(), object : ExtendedWarrantyAdapter.OnItemClickListener {
                override fun onItemClick(item: GetVehicleContractModel.ContractInfo, position: Int) {
                }
            })
        }
        vehicleExtendContractViewModel.error.observe(viewLifecycleOwner) { response ->
            completeGetData()
            showErrorDialog(response)
        }

        vehicleRecallViewModel.responseData.observe(viewLifecycleOwner) { response ->
            completeGetData()
            // The car counts as a recall target if any recallInfo has a campaignName other than
            // the empty string. A null or empty list, or all-empty names, gives "非對象".
            val result = if (response.result?.recallInfos?.any { it.campaignName != "" } == true) {
                "召回對象"
            } else {
                "非對象"
            }

            // A non-target gets gray text with the plain arrow; a target gets red text with the
            // red-variant arrow.
            if (result == "非對象") {
                binding.textRecallMore.setTextColor(resources.getColor(R.color.gray, requireContext().theme))
                binding.iconRecallMore.setImageResource(R.drawable.icon_enter_arrow)
            } else {
                binding.textRecallMore.setTextColor(resources.getColor(R.color.red, requireContext().theme))
                binding.iconRecallMore.setImageResource(R.drawable.icon_enter_arrow_r)
            }

            binding.textRecallStatus.text = result
        }
        binding.buttonRecallInformation.setOnClickListener {
            // This check reads the displayed label, so the strings written by the recall observer
            // and compared here must stay identical. Only a label other than "非對象" opens the
            // recall page.
            if (binding.textRecallStatus.text == "非對象") return@setOnClickListener
            mainActivity.pushView(RecallInformationFragment())
        }
        vehicleRecallViewModel.error.observe(viewLifecycleOwner) { response ->
            completeGetData()
            showErrorDialog(response)
        }

        vehicleOptionverUpdateStatusViewModel.responseData.observe(viewLifecycleOwner) { response ->
            completeGetData()
            binding.textMapUpdateStatus.text = response.result?.updateStatus
            // Only an exact empty string is replaced with the placeholder text; any other value,
            // null included, is passed through.
            binding.textDiscount.text = if (response.result?.ptsDiscount == "") "尚未享有" else response.result?.ptsDiscount
        }
        vehicleOptionverUpdateStatusViewModel.error.observe(viewLifecycleOwner) { response ->
            completeGetData()
            showErrorDialog(response)
        }

        binding.iconRegularMaintenance.setOnClickListener {
            // Looks up the URL by key in configs.staticWebview. A missing configs, map or key
            // yields "", which shows the not-found dialog instead of opening a page. The next two
            // icons follow the same pattern with their own keys.
            val url = app.configs?.staticWebview?.get("car-easy") ?: ""
            if (url.toString() == "") {
                showMessageDialog("找不到網址", "")
                return@setOnClickListener
            }
            mainActivity.pushView(WebViewFragment.instance("準時定保CAR輕鬆", url.toString()))
        }
        binding.iconExtendedWarranty.setOnClickListener {
            val url = app.configs?.staticWebview?.get("68") ?: ""
            if (url.toString() == "") {
                showMessageDialog("找不到網址", "")
                return@setOnClickListener
            }
            mainActivity.pushView(WebViewFragment.instance("68無限延長保固", url.toString()))
        }
        binding.iconDiscount.setOnClickListener {
            val url = app.configs?.staticWebview?.get("cheaper-to-repair") ?: ""
            if (url.toString() == "") {
                showMessageDialog("找不到網址", "")
                return@setOnClickListener
            }
            mainActivity.pushView(WebViewFragment.instance("越修越便宜", url.toString()))
        }
        binding.iconMapUpdate.setOnClickListener {
            mainActivity.pushView(MapResourcesFragment())
        }
    }

    /**
     * An empty plate hides the loading indicator and starts no requests.
     */
    private fun loadInfo(plateNo: String) {
        if (plateNo == "") {
            mainActivity.hideLoading()
            return
        }
        mainActivity.showLoading()

        // Set to five before the calls, one for each runApi below. Each call is expected to end in
        // exactly one response or error callback, and each callback decrements once. Adding or
        // removing a request means changing this number.
        apiCount = 5
        vehicleRegularSvcContractViewModel.runApi(plateNo)
        memberLastRegularSvcInfoViewModel.runApi(plateNo)
        vehicleExtendContractViewModel.runApi(plateNo)
        vehicleRecallViewModel.runApi(plateNo)
        vehicleOptionverUpdateStatusViewModel.runApi(plateNo)
    }

    private fun completeGetData() {
        // Pre-decrement, then compare. For example, five callbacks take the counter 4, 3, 2, 1, 0,
        // and loading hides on the fifth. Using <= also hides it if the counter goes below zero.
        if (--apiCount <= 0) {
            mainActivity.hideLoading()
        }
    }

    /**
     * Reloads only while the fragment is visible; the vehicle list response then rebuilds the
     * spinner and selection.
     */
    override fun onResumeAndForeground() {
        super.onResumeAndForeground()
        if (!isHidden) {
            mainActivity.showLoading()
            memberVehiclesViewModel.runApi()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment does not keep the destroyed view hierarchy.
        _binding = null
    }

    /**
     * Each view model is created lazily on first access and scoped to this fragment through
     * ViewModelProvider(this), so it outlives any single view created by onCreateView.
     */
    protected val memberVehiclesViewModel: GetMemberVehiclesViewModel by lazy {
        ViewModelProvider(this).get(
            GetMemberVehiclesViewModel::class.java
        )
    }
    protected val vehicleRegularSvcContractViewModel: GetVehicleRegularSvcContractViewModel by lazy {
        ViewModelProvider(this).get(
            GetVehicleRegularSvcContractViewModel::class.java
        )
    }
    protected val memberLastRegularSvcInfoViewModel: GetMemberLastRegularSvcInfoViewModel by lazy {
        ViewModelProvider(this).get(
            GetMemberLastRegularSvcInfoViewModel::class.java
        )
    }

    protected val vehicleExtendContractViewModel: GetVehicleExtendContractViewModel by lazy {
        ViewModelProvider(this).get(
            GetVehicleExtendContractViewModel::class.java
        )
    }
    protected val vehicleRecallViewModel: GetVehicleRecallViewModel by lazy {
        ViewModelProvider(this).get(
            GetVehicleRecallViewModel::class.java
        )
    }
    protected val vehicleOptionverUpdateStatusViewModel: GetVehicleOptionverUpdateStatusViewModel by lazy {
        ViewModelProvider(this).get(
            GetVehicleOptionverUpdateStatusViewModel::class.java
        )
    }
}

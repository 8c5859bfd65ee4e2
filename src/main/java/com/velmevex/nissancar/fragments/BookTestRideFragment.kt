/*
 * Loads the test-drive vehicles through GetTestdriveVehiclesViewModel, builds one tab for all cars
 * plus one per car type found, and lists the vehicles of the chosen tab. The full list lives in
 * vehicles and is shared by the response observer, the tab filter and openForm, which marks the
 * chosen vehicle and passes the whole list to the form. modelId, dealerId and deptCode are set by
 * instance as plain fields rather than arguments.
 */
package com.velmevex.nissancar.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.material.tabs.TabLayout
import com.velmevex.nissancar.activities.MainActivity
import com.velmevex.nissancar.databinding.FragmentBookTestRideBinding
import com.velmevex.nissancar.databinding.ItemBookTestRideBinding
import com.velmevex.nissancar.models.GetTestdriveVehiclesModel
import com.velmevex.nissancar.viewmodels.GetTestdriveVehiclesViewModel

/**
 * The test-drive vehicles, filtered by car type in the tabs. Picking one opens the booking form with it
 * selected; with a model id given (Explore, deep links) the form opens on that model as soon as the list loads.
 */
class BookTestRideFragment : BaseFragment() {

    companion object {
        fun instance(modelId: String?, dealerId: String?, deptCode: String? = null) = BookTestRideFragment().apply {
            this.modelId = modelId
            this.dealerId = dealerId
            this.deptCode = deptCode
        }
    }

    override fun isNeedLogin(): Boolean = false

    private var modelId: String? = null
    private var dealerId: String? = null
    private var deptCode: String? = null
    private var vehicles = ArrayList<GetTestdriveVehiclesModel.Vehicle>()

    private var _binding: FragmentBookTestRideBinding? = null
    private val binding get() = _binding!!
    private lateinit var activity: MainActivity

    private val getTestdriveVehiclesViewModel by lazy { ViewModelProvider(this)[GetTestdriveVehiclesViewModel::class.java] }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentBookTestRideBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity = requireActivity() as MainActivity
        activity.firebaseAnalyticsScreen("預約試乘", TAG)
        binding.buttonToolbarBack.setOnClickListener { activity.popToPrevious() }

        getTestdriveVehiclesViewModel.responseData.observe(viewLifecycleOwner) { response ->
            activity.hideLoading()
            // A null result gives an empty list, which still produces the 全部 tab and an empty
            // list.
            vehicles = response.result?.vehicles ?: ArrayList()
            // 全部 comes first, then each car type in first-seen order; distinct makes two vehicles
            // sharing a type yield one tab.
            val types = listOf("全部") + vehicles.flatMap { it.carType ?: arrayListOf() }.distinct()
            // Cleared first so a second response replaces the tabs instead of appending
            // duplicates.
            binding.tabLayoutMenu.removeAllTabs()
            types.forEach { binding.tabLayoutMenu.addTab(binding.tabLayoutMenu.newTab().setText(it)) }
            show("全部")
            // The modelId null check stops a null modelId from matching vehicles whose carModelId
            // is also null.
            val wanted = vehicles.indexOfFirst { it.carModelId == modelId && modelId != null }
            if (wanted >= 0) {
                // Cleared before opening so a later delivery of the same response, as when the
                // view is rebuilt on return, does not push the form again.
                modelId = null
                openForm(vehicles[wanted])
            }
        }
        getTestdriveVehiclesViewModel.error.observe(viewLifecycleOwner) {
            activity.hideLoading()
            showErrorDialog(it)
        }
        binding.tabLayoutMenu.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                show(tab?.text?.toString() ?: "全部")
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}
            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })

        // Both the response and the error observer hide this loading indicator.
        activity.showLoading()
        getTestdriveVehiclesViewModel.runApi()
    }

    private fun show(type: String) {
        // 全部 matches everything; other tabs keep vehicles whose carType list contains that text,
        // so vehicles with a null carType appear only under 全部.
        val shown = vehicles.filter { type == "全部" || it.carType?.contains(type) == true }
        binding.recyclerView.adapter = VehicleAdapter(shown)
    }

    private fun openForm(vehicle: GetTestdriveVehiclesModel.Vehicle) {
        // Reference equality: exactly one shared vehicle object ends up selected and every other
        // flag is reset, including an earlier choice.
        vehicles.forEach { it.selected = it === vehicle }
        // The form gets the full list, not the filtered one, with the selection already marked.
        activity.pushView(BookTestRideFormFragment.newInstance(vehicles, dealerId, deptCode))
    }

    private inner class VehicleAdapter(private val items: List<GetTestdriveVehiclesModel.Vehicle>) :
        RecyclerView.Adapter<VehicleAdapter.Holder>() {

        inner class Holder(val item: ItemBookTestRideBinding) : RecyclerView.ViewHolder(item.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(ItemBookTestRideBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun getItemCount() = items.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val vehicle = items[position]
            Glide.with(holder.item.imagePhoto).load(vehicle.carImage).into(holder.item.imagePhoto)
            holder.item.imagePhoto.contentDescription = vehicle.carModelId
            holder.item.root.setOnClickListener { openForm(vehicle) }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}

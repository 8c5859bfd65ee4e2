/*
 * Lists showrooms either by district or by the device's location. The city list is loaded once,
 * with "sales" passed to the ViewModel. Choosing a city rebuilds the district spinner. Choosing a
 * real district calls GetDisplayCentersViewModel with its zip code and zero coordinates, while the
 * nearby button calls it with an empty zip code and the current latitude and longitude. Both
 * requests feed the same observer, which passes the stores to showStores, so the list shows
 * whichever reply came last. Each spinner begins with a placeholder entry whose empty code means
 * that nothing has been chosen.
 */
package com.velmevex.nissancar.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.velmevex.nissancar.R
import com.velmevex.nissancar.activities.MainActivity
import com.velmevex.nissancar.adapter.LocationsCommonAdapter
import com.velmevex.nissancar.databinding.FragmentLocationsExhibitBinding
import com.velmevex.nissancar.models.GetAllCityDistrictsModel
import com.velmevex.nissancar.models.GetStoresModel
import com.velmevex.nissancar.viewmodels.GetAllCityDistrictsViewModel
import com.velmevex.nissancar.viewmodels.GetDisplayCentersViewModel
import kotlinx.coroutines.launch

/**
 * The showrooms tab of LocationsFragment: choose a city and a district, or search near the
 * device's location; a showroom opens in LocationsDetailFragment.
 */
class LocationsExhibitFragment : BaseTabFragment() {

    override fun isNeedLogin() = false

    private var _binding: FragmentLocationsExhibitBinding? = null
    private val binding get() = _binding!!
    private lateinit var activity: MainActivity

    /**
     * Both ViewModels are scoped to this tab fragment, each created lazily on first use.
     */
    private val getAllCityDistrictsViewModel by lazy { ViewModelProvider(this)[GetAllCityDistrictsViewModel::class.java] }
    private val getDisplayCentersViewModel by lazy { ViewModelProvider(this)[GetDisplayCentersViewModel::class.java] }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentLocationsExhibitBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity = requireActivity() as MainActivity
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.buttonSelectType.setOnClickListener { binding.spinnerCity.performClick() }
        binding.buttonSelectSort.setOnClickListener { binding.spinnerDistrict.performClick() }

        binding.buttonReceive.setOnClickListener {
            // The location lookup suspends inside the fragment's lifecycleScope, so it is
            // cancelled if the fragment is destroyed while waiting.
            lifecycleScope.launch {
                activity.firebaseAnalyticsEvent("展示中心-附近", "")
                activity.showLoading()
                val location = activity.getOneTimeLocationSafe()
                // Without a location, only the loading overlay is hidden; the current list stays
                // as it is.
                if (location == null) {
                    activity.hideLoading()
                    return@launch
                }
                // An empty zip code together with real coordinates is the nearby form of the same
                // request.
                getDisplayCentersViewModel.runApi("", location.latitude, location.longitude)
            }
        }

        getAllCityDistrictsViewModel.responseData.observe(viewLifecycleOwner) { response ->
            activity.hideLoading()
            // The placeholder city "縣市" has an empty code and no districts and goes first, so the
            // spinner's initial selection picks no real city. The real cities follow, or none if
            // the reply is empty.
            val cities = arrayListOf(GetAllCityDistrictsModel.City("", "縣市", arrayListOf()))
            cities.addAll(response.result?.cities ?: arrayListOf())
            // The spinner adapter class is nested in LocationsMainFragment and reused here.
            val adapter = LocationsMainFragment.CustomSpinnerAdapter(activity, R.layout.spinner_item_general_14sp, cities)
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            binding.spinnerCity.adapter = adapter
        }
        getAllCityDistrictsViewModel.error.observe(viewLifecycleOwner) { response ->
            activity.hideLoading()
            showErrorDialog(response)
        }

        binding.spinnerCity.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Picking the placeholder city yields no districts, so the district spinner holds
                // only "區域".
                val city = parent?.getItemAtPosition(position) as? GetAllCityDistrictsModel.City
                val districts = arrayListOf(GetAllCityDistrictsModel.District("", "區域"))
                districts.addAll(city?.districts ?: arrayListOf())
                val adapter = LocationsMainFragment.CustomSpinnerAdapter(activity, R.layout.spinner_item_general_14sp, districts)
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                binding.spinnerDistrict.adapter = adapter
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

        binding.spinnerDistrict.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                val district = parent?.getItemAtPosition(position) as? GetAllCityDistrictsModel.District
                val zipCode = district?.zipCode ?: ""
                // The "區域" placeholder has no zip code and shows an empty list.
                if (zipCode == "") {
                    showStores(arrayListOf())
                    return
                }
                activity.showLoading()
                // The coordinates are zero because a district search goes by zip code alone.
                getDisplayCentersViewModel.runApi(zipCode, 0.0, 0.0)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

        getDisplayCentersViewModel.responseData.observe(viewLifecycleOwner) { response ->
            activity.hideLoading()
            showStores(response.result?.stores ?: arrayListOf())
        }
        getDisplayCentersViewModel.error.observe(viewLifecycleOwner) { response ->
            activity.hideLoading()
            showErrorDialog(response)
        }

        activity.showLoading()
        // At start only the city list is loaded; no showroom is requested until a district or the
        // nearby button is chosen.
        getAllCityDistrictsViewModel.runApi("sales")
    }

    private fun showStores(stores: ArrayList<GetStoresModel.Store>) {
        // Each result gets a new adapter in VIEW mode. The listener wires tap, call and
        // navigation, and leaves remove empty, since this list offers no removal.
        binding.recyclerView.adapter = LocationsCommonAdapter(stores, LocationsCommonAdapter.Type.VIEW,
            object : LocationsCommonAdapter.OnItemClickListener {
                override fun onItemClick(item: GetStoresModel.Store, position: Int) {
                    // A tapped showroom opens its detail as DISPLAY_CENTER, with false passed as
                    // the third argument.
                    activity.pushView(LocationsDetailFragment.newInstance(LocationsDetailFragment.TYPE.DISPLAY_CENTER, item, false))
                }

                override fun onCallClick(item: GetStoresModel.Store, position: Int) {
                    // A null phone is passed on as an empty string.
                    callPhoneNumber(item.phone ?: "")
                }

                override fun onNavigationClick(item: GetStoresModel.Store, position: Int) {
                    // Navigation uses the store's own coordinates and address, whichever search
                    // produced it.
                    callMapNavigation(item.latitude, item.longitude, item.address)
                }

                override fun onRemoveClick(item: GetStoresModel.Store, position: Int) {}
            })
        // An empty list, for example after picking the "區域" placeholder, shows layoutEmpty in
        // place of the RecyclerView, and the reverse for a non-empty one.
        binding.layoutEmpty.visibility = if (stores.isEmpty()) View.VISIBLE else View.GONE
        binding.recyclerView.visibility = if (stores.isEmpty()) View.GONE else View.VISIBLE
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}

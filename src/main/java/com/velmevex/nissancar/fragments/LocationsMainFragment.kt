/*
 * Lets the user browse service locations by city and district spinners, by a nearby search from
 * the device location, or through a saved list of preferred stores in a sliding footer. Each
 * lookup runs through a view model's runApi, and the LiveData observers set in onViewCreated fill
 * the spinners and lists and hide the loading overlay. The arguments from instance() are used once
 * to preselect a city or district, or to open one store's detail, and are then cleared. Preferred
 * stores are fetched again on each resume and after each removal, and
 * isCompletedMemberPreferedStoreApi blocks the footer until that fetch has answered.
 */
package com.velmevex.nissancar.fragments

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.velmevex.nissancar.R
import com.velmevex.nissancar.activities.MainActivity
import com.velmevex.nissancar.adapter.LocationsCommonAdapter
import com.velmevex.nissancar.adapter.LocationsMainAdapter
import com.velmevex.nissancar.app
import com.velmevex.nissancar.databinding.FragmentLocationsMainBinding
import com.velmevex.nissancar.extensions.bindArgument
import com.velmevex.nissancar.models.GetAllCityDistrictsModel
import com.velmevex.nissancar.models.GetStoresModel
import com.velmevex.nissancar.viewmodels.GetAllCityDistrictsViewModel
import com.velmevex.nissancar.viewmodels.GetMemberPreferedStoreViewModel
import com.velmevex.nissancar.viewmodels.GetStoresViewModel
import com.velmevex.nissancar.viewmodels.RemoveMemberPreferedStoreViewModel
import kotlinx.coroutines.launch

class LocationsMainFragment : BaseTabFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; binding throws outside that window, so
     * it must not be read from callbacks that fire after the view is gone.
     */
    private var _binding: FragmentLocationsMainBinding? = null

    private val binding get() = _binding!!
    lateinit var activity : MainActivity

    protected val getStoresViewModel: GetStoresViewModel by lazy { ViewModelProvider(this)[GetStoresViewModel::class.java] }
    protected val getAllCityDistrictsViewModel: GetAllCityDistrictsViewModel by lazy { ViewModelProvider(this)[GetAllCityDistrictsViewModel::class.java] }
    protected val getMemberPreferedStoreViewModel: GetMemberPreferedStoreViewModel by lazy { ViewModelProvider(this)[GetMemberPreferedStoreViewModel::class.java] }
    protected val removeMemberPreferedStoreViewModel: RemoveMemberPreferedStoreViewModel by lazy { ViewModelProvider(this)[RemoveMemberPreferedStoreViewModel::class.java] }

    /**
     * Replaced in full by each preferred-store response. The detail screens test membership in it
     * by store id when deciding their third argument.
     */
    private var preferredList = arrayListOf<GetStoresModel.Store>()

    /**
     * Set to false before each preferred-store fetch and to true on its success or error, so the
     * footer button stays blocked only while a request is in flight.
     */
    private var isCompletedMemberPreferedStoreApi : Boolean = false
    private var isFooterExpanded = false
    /**
     * Set only from the animator callbacks. openFooter and closeFooter check it, so a second
     * toggle during the 500 ms slide is ignored.
     */
    private var isAnimationRunning : Boolean = false
    private var isCommonEdit : Boolean = false
    private var isNeedLogin : Boolean = false
    override fun isNeedLogin(): Boolean { return isNeedLogin }

    private var initialTouchY = 0f
    /**
     * Never reassigned here, so it stays 0 and any downward move of more than 0 px is enough.
     */
    private var pullThresholdPx = 0 // 觸發縮小需下拉幾像素

    /**
     * Read and written through bindArgument, so the values set by instance() are the ones
     * onViewCreated sees. Clearing them to "" after use stops a later emission from running the
     * preselection again.
     */
    private var country : String by bindArgument("country", "")
    private var region : String by bindArgument("region", "")
    private var deptCode : String by bindArgument("deptCode", "")
    private var dealerCode : String by bindArgument("dealerCode", "")

    companion object {
        // Builds the fragment and assigns the four delegated properties before it is attached.
        // Pass "" for any filter that is not wanted.
        fun instance(country:String, region:String, deptCode: String, dealerCode:String) : LocationsMainFragment {
            val f = LocationsMainFragment()
            f.country = country
            f.region = region
            f.deptCode = deptCode
            f.dealerCode = dealerCode
            return f
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflate the layout for this fragment
        _binding = FragmentLocationsMainBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The cast throws if the host is any other activity. The lateinit field is set here,
        // before any listener below can run.
        activity = requireActivity() as MainActivity
        activity.firebaseAnalyticsScreen("據點查詢",TAG)

        //取得資訊
        binding.buttonSearch.setOnClickListener {
            // getOneTimeLocationSafe suspends, so it runs in lifecycleScope. When it yields null,
            // the loading overlay is hidden here, because no API call follows and no observer
            // would hide it.
            lifecycleScope.launch {
                activity.firebaseAnalyticsEvent("服務據點-附近","")
                activity.showLoading()
                val location = activity.getOneTimeLocationSafe()
                if (location == null) {
                    activity.hideLoading()
                    return@launch
                }
                getStoresViewModel.runApi("", latitude = location.latitude, longitude = location.longitude)
            }
        }

        activity.showLoading()
        getAllCityDistrictsViewModel.runApi("service")
        // Fires on every emission. The city spinner is rebuilt each time, which in turn rebuilds
        // the district spinner through its listener.
        getAllCityDistrictsViewModel.responseData.observe(viewLifecycleOwner){response ->

            activity.hideLoading()

            //縣市
            var cities: ArrayList<GetAllCityDistrictsModel.City> = arrayListOf()
            cities.addAll(response.result?.cities ?: arrayListOf())
            // The placeholder goes at index 0. CustomSpinnerAdapter disables it by its name, and
            // the preselection below accepts only positions above 0.
            cities.add(
                0, GetAllCityDistrictsModel.City(
                    "", "縣市", arrayListOf()
                )
            )

            //重新設定
            val cityArrayAdapter = CustomSpinnerAdapter(activity, R.layout.spinner_item_general_14sp, cities)
            cityArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            binding.spinnerCity.adapter = cityArrayAdapter
            //從預選某縣市進來
            if (country != "") {
                val position = cities.indexOfFirst {
                    it.name == country
                }

                // indexOfFirst returns -1 when no name matches, and 0 would be the placeholder, so
                // only real cities are selected.
                if(position > 0) {
                    binding.spinnerCity.setSelection(position)
                }

                country = ""
            }

            // Both codes must be present. The first store in any district with the same deptCode
            // and dealerCode opens directly in the detail screen, and return@observe skips the
            // rest of the scan. If nothing matches, the codes are left as they are.
            if (deptCode != "" && dealerCode != "") {
                for (city in (response.result?.cities ?: arrayListOf())) {
                    for (district in city.districts) {

                        val position = (district.stores ?: arrayListOf()).indexOfFirst {
                            it.deptCode == deptCode && it.dealerCode == dealerCode
                        }

                        if (position >= 0) {

                            activity.pushView(
                                LocationsDetailFragment.newInstance(
                                    LocationsDetailFragment.TYPE.STORE,
                                    (district.stores ?: arrayListOf())[position],
                                    false || (preferredList.any { it.id == (district.stores
                                        ?: arrayListOf())[position].id })
                                )
                            )

                            deptCode = ""
                            dealerCode = ""

                            return@observe
                        }
                    }
                }
            }

            }

        getAllCityDistrictsViewModel.error.observe(viewLifecycleOwner) {response ->
            activity.hideLoading()
            showErrorDialog(response)
        }

        binding.spinnerCity.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {

                // Also saved in the public selectedCity field. A null item, or one that is not a
                // City, gives an empty district list.
                selectedCity = parent?.getItemAtPosition(position) as? GetAllCityDistrictsModel.City
                val districts = selectedCity?.districts

                //區域
                val tempDistricts :ArrayList<GetAllCityDistrictsModel.District> = arrayListOf()
                tempDistricts.addAll(districts ?: arrayListOf())

                // 增加全區
                if (selectedCity?.name == "縣市") {}
                else {
                    // Collects the city's stores across all its districts, skipping repeats by
                    // equals. For example, districts A with s1, s2 and B with s2, s3 give s1, s2,
                    // s3.
                    val totalStore = arrayListOf<GetStoresModel.Store>()
                    for (district in (districts ?: arrayListOf())) {
                        val stores = district.stores ?: arrayListOf()
                        for (store in stores) {
                            if (!totalStore.contains(store)) {
                                totalStore.add(store)
                            }
                        }
                    }

                    tempDistricts.add(
                        0, GetAllCityDistrictsModel.District(
                            "全區", "全區", totalStore ?: arrayListOf()
                        )
                    )
                }

                // Inserted at 0 after the all-districts entry, so a real city yields [區域, 全區, A,
                // B], and the placeholder city yields only [區域].
                tempDistricts.add(
                    0, GetAllCityDistrictsModel.District(
                        "", "區域"
                    )
                )

                val districtsArrayAdapter = CustomSpinnerAdapter(activity, R.layout.spinner_item_general_14sp, tempDistricts)
                districtsArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                binding.spinnerDistrict.adapter = districtsArrayAdapter

                //從預選某縣市某區域進來
                if (region != "") {
                    val position = tempDistricts.indexOfFirst {
                        it.name == region
                    }

                    // Same rule as the city preselection: -1 and the placeholder index 0 are both
                    // ignored. region is cleared either way.
                    if (position > 0) {
                        binding.spinnerDistrict.setSelection(position)
                    }

                    region = ""

                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

        //列表
        binding.spinnerDistrict.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {

                // The placeholder district is built without a stores list, so the fallback to an
                // empty list leads to the empty-state branch below.
                val district = parent?.getItemAtPosition(position) as? GetAllCityDistrictsModel.District ?: null
                val stores = district?.stores ?: arrayListOf()

                binding.recyclerView.adapter = LocationsMainAdapter(
                    stores,
                    object : LocationsMainAdapter.OnItemClickListener {
                        override fun onItemClick(item: GetStoresModel.Store, position: Int) {
                            closeFooter()
                            activity.pushView(
                                LocationsDetailFragment.newInstance(
                                    LocationsDetailFragment.TYPE.STORE,
                                    item,
                                    false || (preferredList.any { it.id == item?.id })
                                )
                            )
                        }
                    })

                // Exactly one of the empty layout and the list is visible at a time.
                if (stores.isEmpty()) {
                    binding.layoutEmpty.visibility = View.VISIBLE
                    binding.recyclerView.visibility = View.GONE
                } else {
                    binding.layoutEmpty.visibility = View.GONE
                    binding.recyclerView.visibility = View.VISIBLE
                }
            }
            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        // A nearby search replaces the list adapter without touching the spinners, so the list
        // then no longer matches the spinner selection. The list is shown even when the result is
        // empty.
        getStoresViewModel.responseData.observe(viewLifecycleOwner) { response ->
            activity.hideLoading()

            val stores = response.result?.stores ?: arrayListOf()

            binding.recyclerView.adapter = LocationsMainAdapter(
                stores,
                object : LocationsMainAdapter.OnItemClickListener {
                    override fun onItemClick(item: GetStoresModel.Store, position: Int) {
                        closeFooter()
                        activity.pushView(
                            LocationsDetailFragment.newInstance(
                                LocationsDetailFragment.TYPE.STORE,
                                item,
                                false || (preferredList.any { it.id == item?.id })
                            )
                        )
                    }
                })

            //顯示範圍
            binding.layoutEmpty.visibility = View.GONE
            binding.recyclerView.visibility = View.VISIBLE
        }

        getStoresViewModel.error.observe(viewLifecycleOwner){
            activity.hideLoading()
            showErrorDialog(it)
        }

        binding.recyclerViewCommon.layoutManager = LinearLayoutManager(requireContext())
        // Also rebuilds the footer list in the current edit mode, so a removal or a resume
        // refreshes it without the edit mode changing.
        getMemberPreferedStoreViewModel.responseData.observe(viewLifecycleOwner) { response ->
            activity.hideLoading()
            isCompletedMemberPreferedStoreApi = true

            val stores = response.result?.stores ?: arrayListOf()
            preferredList = stores.toCollection(ArrayList())

            setCommonRecyclerView(isCommonEdit)

            binding.textMyCommonCount.text = "${stores.size}"
            binding.textMyCommonCount2.text = "${stores.size}"

        }

        // The flag is set here too, so a failed fetch does not leave the footer button stuck on
        // its "not ready" message.
        getMemberPreferedStoreViewModel.error.observe(viewLifecycleOwner) {
            activity.hideLoading()
            showErrorDialog(it)
            isCompletedMemberPreferedStoreApi = true
        }

        // 展開常用
        binding.buttonOpenMyCommon.setOnClickListener {
            // Checked in order: login first, then whether the preferred fetch has returned.
            if (!app.isLogin()) {
                showMessageDialog("請先登入會員","")
            } else if(!isCompletedMemberPreferedStoreApi) {
                showMessageDialog("資料未準備完成請稍候","")
            } else {
                openFooter()
            }
        }

        //編輯/不編輯
        binding.buttonEditCommon.setOnClickListener {
            isCommonEdit = !isCommonEdit
            setCommonRecyclerView(isCommonEdit)
        }

        //移除
        removeMemberPreferedStoreViewModel.responseData.observe(viewLifecycleOwner) {
            // After a removal, the list is fetched again. The loading overlay shown in
            // onRemoveClick is hidden by the preferred-store response or error observer.
            isCompletedMemberPreferedStoreApi = false
            getMemberPreferedStoreViewModel.runApi()
        }

        removeMemberPreferedStoreViewModel.error.observe(viewLifecycleOwner) {
            activity.hideLoading()
            showErrorDialog(it)
        }

        //點地方收回
        binding.layoutAllCommonHerder.setOnTouchListener { v, event ->
            when (event.action) {
                // Returning true on down is what makes the view receive the following MOVE events.
                MotionEvent.ACTION_DOWN -> {
                    initialTouchY = event.y
                    true
                }

                MotionEvent.ACTION_MOVE -> {
                    // dy is positive when the finger moves down from where it first touched.
                    val dy = event.y - initialTouchY
                    if (dy > pullThresholdPx && isFooterExpanded && !isAnimationRunning) {
                        closeFooter()
                        true // 吃掉事件，不讓父層顯示 ripple
                    } else false
                }

                // Returning false here means a release does not count as a click on the header.
                MotionEvent.ACTION_UP -> {
                    false // 放開時，不觸發點擊
                }

                else -> false
            }
        }

        // 定位取得
        activity?.requestLocationPermission()
    }

    /**
     * Runs on each return to the foreground, resetting the readiness flag before refetching.
     * Logged-out users do not see the footer at all.
     */
    override fun onResumeAndForeground() {
        super.onResumeAndForeground()

        if (app.isLogin()) {
            binding.layoutFooterFrame.visibility = View.VISIBLE
            isCompletedMemberPreferedStoreApi = false
            getMemberPreferedStoreViewModel.runApi()
        } else {
            binding.layoutFooterFrame.visibility = View.GONE
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    // 常用
    private fun setCommonRecyclerView(isEdit : Boolean) {

        // Both branches list the same preferredList. EDIT handles item and remove taps and leaves
        // call and navigation empty; VIEW handles item, call and navigation and leaves remove
        // empty.
        if(isEdit) {
            binding.recyclerViewCommon.adapter = LocationsCommonAdapter(
                preferredList,
                LocationsCommonAdapter.Type.EDIT,
                object : LocationsCommonAdapter.OnItemClickListener {
                    override fun onItemClick(item: GetStoresModel.Store, position: Int) {
                        closeFooter()

                        // Looks the store up in app.cities by zip code and then by id. continue
                        // moves on to the next district when the id is absent, break@main ends
                        // both loops after one push, and nothing opens if no district matches.
                        val zipCode = item?.zipCode
                        val storeId = item?.id

                        val cities = app.cities

                        main@ for (city in cities) {
                            for (district in city.districts) {

                                if (district.zipCode == zipCode) {

                                    val stores = district.stores ?: arrayListOf()
                                    val detailStore = stores.firstOrNull {
                                        it.id == storeId
                                    } ?: continue

                                    // The third argument is true because the store came from the
                                    // preferred list.
                                    activity.pushView(
                                        LocationsDetailFragment.newInstance(
                                            LocationsDetailFragment.TYPE.STORE,
                                            detailStore,
                                            true
                                        )
                                    )

                                    break@main
                                }
                            }
                        }
                    }

                    // The id is sent as a string, so a null id becomes "null". The refresh happens
                    // in the removal response observer.
                    override fun onRemoveClick(item: GetStoresModel.Store, position: Int) {
                        activity.firebaseAnalyticsEvent("移除常用據點","${item?.id}")
                        activity.showLoading()
                        removeMemberPreferedStoreViewModel.runApi("${item?.id}")
                    }

                    override fun onCallClick(item: GetStoresModel.Store, position: Int) {

                    }

                    override fun onNavigationClick(item: GetStoresModel.Store, position: Int) {

                    }
                }
            )

        } else {
            binding.recyclerViewCommon.adapter = LocationsCommonAdapter(
                preferredList,
                LocationsCommonAdapter.Type.VIEW,
                object : LocationsCommonAdapter.OnItemClickListener {
                    override fun onItemClick(item: GetStoresModel.Store, position: Int) {

                        closeFooter()

                        val zipCode = item?.zipCode
                        val storeId = item?.id

                        val cities = app.cities

                        main@ for (city in cities) {
                            for (district in city.districts) {

                                if (district.zipCode == zipCode) {

                                    val stores = district.stores ?: arrayListOf()
                                    val detailStore = stores.firstOrNull {
                                        it.id == storeId
                                    } ?: continue

                                    activity.pushView(
                                        LocationsDetailFragment.newInstance(
                                            LocationsDetailFragment.TYPE.STORE,
                                            detailStore,
                                            true
                                        )
                                    )

                                    break@main
                                }
                            }
                        }
                    }

                    override fun onCallClick(item: GetStoresModel.Store, position: Int) {
                        activity.firebaseAnalyticsEvent("常用據點-撥打電話","${item?.id}")
                        callPhoneNumber("${item?.phone}")
                    }

                    override fun onNavigationClick(item: GetStoresModel.Store, position: Int) {
                        activity.firebaseAnalyticsEvent("常用據點-Google Maps","${item?.id}")
                        // A null coordinate falls back to 0.0.
                        callMapNavigation(item?.latitude ?: 0.0, item?.longitude ?: 0.0)
                    }

                    override fun onRemoveClick(item: GetStoresModel.Store, position: Int) {

                    }
                }
            )
        }
        // Returns the footer list to the top after each adapter swap.
        binding.recyclerViewCommon.scrollToPosition(0)
    }

    //開啟 close footer
    private fun openFooter() {
        // The event is reported even when the guard below skips the opening.
        activity.firebaseAnalyticsEvent("展開常用服務據點","")
        if (!isFooterExpanded && !isAnimationRunning) {
            binding.imageViewMyCommonTop.visibility = View.VISIBLE
            binding.buttonOpenMyCommon.visibility = View.GONE
            binding.layoutAllCommon.visibility = View.VISIBLE
            animateFooterUp()
            // The expanded flag is set at once, while isAnimationRunning turns true only in
            // onAnimationStart.
            isFooterExpanded = true
        }
    }

    fun closeFooter() {
        activity.firebaseAnalyticsEvent("縮小常用服務據點","")
        if (isFooterExpanded && !isAnimationRunning) {
            binding.imageViewMyCommonTop.visibility = View.GONE
            binding.buttonOpenMyCommon.visibility = View.VISIBLE
            binding.layoutAllCommon.visibility = View.GONE
            // The value is in dp and is converted to pixels inside animateFooterDown.
            animateFooterDown(-300f)
            isFooterExpanded = false
        }
    }

    private fun animateFooterUp() {
        val params = binding.layoutFooterFrame.layoutParams as ViewGroup.MarginLayoutParams

        // Slides from the current bottom margin back to 0. After a close this is the negative
        // margin, so the frame moves up into view.
        val animator = ValueAnimator.ofInt(params.bottomMargin, 0)
        animator.addUpdateListener {
            params.bottomMargin = it.animatedValue as Int
            // Reassigning layoutParams on each frame makes the new margin take effect in layout.
            binding.layoutFooterFrame.layoutParams = params
        }
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                isAnimationRunning = true
            }

            override fun onAnimationEnd(animation: Animator) {
                isAnimationRunning = false
            }
        })
        animator.duration = 500
        animator.start()
    }

    private fun animateFooterDown(targetDp: Float) {
        val params = binding.layoutFooterFrame.layoutParams as ViewGroup.MarginLayoutParams
        // Converts dp to pixels with the screen density. For example, -300 dp at density 3.0 gives
        // -900 px.
        val endMargin = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            targetDp,
            resources.displayMetrics
        ).toInt()

        // Starts from 0 rather than the current margin, so it assumes the footer is fully open
        // when the close begins.
        val animator = ValueAnimator.ofInt(0, endMargin)
        animator.addUpdateListener {
            params.bottomMargin = it.animatedValue as Int
            binding.layoutFooterFrame.layoutParams = params
        }

        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                isAnimationRunning = true
            }

            override fun onAnimationEnd(animation: Animator) {
                isAnimationRunning = false
            }
        })

        animator.duration = 500
        animator.start()
    }

    //縣市選擇
    var selectedCity: GetAllCityDistrictsModel.City? = null
    /**
     * An ArrayAdapter over City or District rows whose placeholder rows are disabled. It reads the
     * same list object it was given, so changes made through dataList are what the spinner shows.
     */
    class CustomSpinnerAdapter<T>(
        context: Context,
        resource: Int,
        objects: ArrayList<T>
    ) : ArrayAdapter<T>(context, resource, objects) {

        private val dataList = objects

        /**
         * The placeholder is recognised by its name alone. A City named "縣市" or a District named
         * "區域" cannot be selected in the dropdown, and every other row, including the
         * all-districts entry, stays enabled.
         */
        override fun isEnabled(position: Int): Boolean {

            // 禁用第一個選項類型，保留其餘類型的正常狀態
            val item = getItem(position)
            if (item is GetAllCityDistrictsModel.City && item.name == "縣市") {
                return false // 這裡假設第0個是縣市相關類型
            }

            if (item is GetAllCityDistrictsModel.District && item.name == "區域") {
                return false
            }

            return true // 其他類型都允許
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val view = super.getView(position, convertView, parent)
            val textView = view.findViewById<TextView>(android.R.id.text1)

            getItem(position)

            return view
        }

        override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
            val view = super.getDropDownView(position, convertView, parent)

            val textView = view.findViewById<TextView>(android.R.id.text1)

            getItem(position)

            return view
        }

        /**
         * Uses dataList, the list that updateItems and clearItems edit.
         */
        override fun getCount(): Int {
            return dataList.size
        }

        // 動態更新列表
        fun updateItems(newItems: ArrayList<T>) {
            // Clears and refills the shared list in place, then notifies the spinner, so the
            // adapter does not need to be replaced.
            dataList.clear()
            dataList.addAll(newItems)
            notifyDataSetChanged() // 通知 Adapter 資料已更新
        }

        // 清空列表
        fun clearItems() {
            // Notifies only when something was removed, so an already empty list triggers no
            // redraw.
            if (dataList.isNotEmpty()) {
                dataList.clear()
                notifyDataSetChanged() // 通知 Adapter 資料已清空
            }
        }
    }

}

/*
 * Hosts the warranty reservation screen: a toolbar back button, a car spinner and two
 * non-swipeable tabs that show WarrantyReservationMainFragment and
 * WarrantyReservationRecordFragment in a ViewPager2. Tab selection drives the pager, and each page
 * change tells every BaseTabFragment whether it is now the visible one. Picking a different car
 * writes it to app.carSelected and sends a CHANGE_PLATE_NO notification to the fragment on the
 * current page. The companion factory packs booking defaults into the arguments, and onViewCreated
 * hands them on to the main tab.
 */
package com.velmevex.nissancar.fragments

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.velmevex.nissancar.R
import com.velmevex.nissancar.activities.MainActivity
import com.velmevex.nissancar.adapter.ViewPagerAdapter
import com.velmevex.nissancar.app
import com.velmevex.nissancar.app_notifier.AppNotifierData
import com.velmevex.nissancar.databinding.FragmentWarrantyReservationBinding
import com.velmevex.nissancar.models.GetMemberVehiclesModel

/**
 * defaultTabPosition chooses the page shown first and the tab drawn bold; instance() always leaves
 * it at 0.
 */
class WarrantyReservationFragment(private var defaultTabPosition: Int = 0) : BaseFragment() {
    private var _binding: FragmentWarrantyReservationBinding? = null
    /**
     * The !! throws if this is read before onCreateView or after onDestroyView clears _binding.
     */
    private val binding get() = _binding!!
    private lateinit var activity: MainActivity
    private lateinit var viewpagerAdapter: ViewPagerAdapter

    override fun isNeedLogin(): Boolean = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentWarrantyReservationBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity = requireActivity() as MainActivity
        binding.buttonToolbarBack.setOnClickListener {
            activity.popToPrevious()
        }

        val titles = listOf("預約保修", "預約紀錄")
        val items = listOf<BaseTabFragment>(
            WarrantyReservationMainFragment().apply {
                // Only the main tab gets this fragment's arguments, so the ARG_DEFAULT_* values
                // from instance() reach that page.
                arguments = this@WarrantyReservationFragment.arguments
            },
            WarrantyReservationRecordFragment()
        )

        viewpagerAdapter = ViewPagerAdapter(items, this)
        // With swiping off, pages change only through tab selection or setCurrentItem.
        binding.viewPager.isUserInputEnabled = false
        binding.viewPager.adapter = viewpagerAdapter

        // The page is set before the change callback below is registered, so the first page's
        // foreground flag has to be set by hand on the next lines.
        binding.viewPager.setCurrentItem(defaultTabPosition, false)
        val f = viewpagerAdapter.getFragmentAtPosition(defaultTabPosition)

        (f as BaseTabFragment).setFragmentInForegroundStatus(true)
        // Setup callback for page changes
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                viewpagerAdapter.allFragments.forEach { f ->
                    if (f is BaseTabFragment) {
                        // Only the fragment at the selected position gets true; every other
                        // BaseTabFragment in allFragments gets false.
                        f.setFragmentInForegroundStatus(viewpagerAdapter.getFragmentAtPosition(position) == f)
                    }
                }
            }
        })

        // The mediator makes one tab per adapter item and reads titles[position], so titles must
        // keep the same length and order as items.
        TabLayoutMediator(binding.tabLayoutMenu, binding.viewPager) { tab, position ->
            tab.setCustomView(R.layout.textview_my_bonus_tab)
            val tabItemText = tab.customView?.findViewById<TextView>(R.id.tab_item_text)
            tabItemText?.text = titles[position]

            // Set initial typeface for the default tab
            if (position == defaultTabPosition) {
                tabItemText?.typeface = Typeface.DEFAULT_BOLD
            } else {
                tabItemText?.typeface = Typeface.DEFAULT
            }
        }.attach()

        binding.tabLayoutMenu.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // A null tab falls back to page 0. The page changes without animation.
                binding.viewPager.setCurrentItem(tab?.position ?: 0, false)
                val tabItemText = tab?.customView?.findViewById<TextView>(R.id.tab_item_text)
                // Bold the selected tab
                tabItemText?.typeface = Typeface.DEFAULT_BOLD

            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                val tabItemText = tab?.customView?.findViewById<TextView>(R.id.tab_item_text)
                tabItemText?.typeface = Typeface.DEFAULT
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
                // Do nothing
            }
        })
        // Car Spinner
        activity = requireActivity() as MainActivity
        // The spinner lists app.cars, and each row is drawn with the plate-number item layout.
        val adapter = ArrayAdapter(
            activity,
            R.layout.spinner_item_plate_no,
            app.cars
        )
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.spinnerCar.adapter = adapter

        // 設定預設顯示的車牌號碼
        val defaultSelectedIndex = app.cars.indexOfFirst { car ->
            car.plateNo == app.carSelected?.plateNo
        }
        // indexOfFirst gives -1 when no car's plateNo matches the selected car, and then the
        // spinner keeps its default position.
        if (defaultSelectedIndex >= 0) {
            binding.spinnerCar.setSelection(defaultSelectedIndex)
        }

        binding.spinnerCar.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // The safe cast gives null if the item is not a PlateNo. That null is then stored
                // as the selected car.
                val plateData = parent?.getItemAtPosition(position) as? GetMemberVehiclesModel.PlateNo
                // This is true when the picked plate equals the previously selected one. For
                // example, reselecting plate A while A is already selected gives true, so no
                // notification is sent.
                val isChanged = app.carSelected?.plateNo == plateData?.plateNo

                app.carSelected = plateData

                // A notification goes out only when the new plate is not an empty string and
                // differs from the previous selection.
                val needNotify2 =
                    app.carSelected?.plateNo != "" && !isChanged
                if (needNotify2) {
                    val selectedTabPosition = binding.viewPager.currentItem
                    // items and the adapter share the same order, so currentItem indexes the
                    // fragment being shown.
                    val selectedTabFragment = items[selectedTabPosition]
                    if (selectedTabFragment is BaseFragment) {
                        selectedTabFragment.onReceiveNotification(
                            data = AppNotifierData<Any?>(
                                eventType = AppNotifierData.TYPE.CHANGE_PLATE_NO,
                            )
                        )
                    }
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }

        }

    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Dropping the binding here keeps the fragment from holding the destroyed view hierarchy.
        _binding = null
    }

    companion object {
        /**
         * These keys are read from the arguments that the main tab receives.
         */
        const val ARG_DEFAULT_CITY_NAME = "defaultCityName"
        const val ARG_DEFAULT_ZIP_NAME = "defaultZipName"
        const val ARG_DEFAULT_MEMO = "defaultMemo"
        const val ARG_DEFAULT_DEALER_CODE = "defaultDealerCode"
        const val ARG_DEFAULT_DEPT_CODE = "defaultDeptCode"


        fun instance(
            country: String,
            region: String,
            memo: String,
            deptCode: String,
            dealercode: String
        ): WarrantyReservationFragment {
            // Each value goes under its matching ARG_DEFAULT_* key; country, for example, is
            // stored under ARG_DEFAULT_CITY_NAME.
            return WarrantyReservationFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_DEFAULT_CITY_NAME, country)
                    putString(ARG_DEFAULT_ZIP_NAME, region)
                    putString(ARG_DEFAULT_MEMO, memo)
                    putString(ARG_DEFAULT_DEALER_CODE, dealercode)
                    putString(ARG_DEFAULT_DEPT_CODE, deptCode)
                }
            }
        }

    }
}

/*
 * Hosts three pages in a ViewPager2, with a tab strip and a car spinner above them. The pages are
 * built once per view and change only through the tabs. TabLayoutMediator gives each tab a custom
 * text view, which a selection listener makes bold. Changing the car writes app.carSelected and
 * calls onReceiveNotification with CHANGE_PLATE_NO directly on the page currently shown.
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
import com.google.android.material.tabs.TabLayoutMediator
import com.velmevex.nissancar.R
import com.velmevex.nissancar.activities.MainActivity
import com.velmevex.nissancar.adapter.ViewPagerAdapter
import com.velmevex.nissancar.app
import com.velmevex.nissancar.app_notifier.AppNotifierData
import com.velmevex.nissancar.databinding.FragmentWarrantyProgressBinding
import com.velmevex.nissancar.models.GetMemberVehiclesModel

/**
 * Repair progress of the selected car: its service status, the online repair orders to agree to, and the body
 * and paint work. tab picks the page it opens on (1 is the repair orders, as the "repairagree" deep link asks).
 */
class WarrantyProgressFragment(private val tab: Int = 0) : BaseFragment() {

    override fun isNeedLogin(): Boolean = true

    private var _binding: FragmentWarrantyProgressBinding? = null
    private val binding get() = _binding!!
    private lateinit var activity: MainActivity

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentWarrantyProgressBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity = requireActivity() as MainActivity
        binding.buttonToolbarBack.setOnClickListener { activity.popToPrevious() }

        // titles and items are matched by index, so both lists must keep the same order and
        // length; titles[position] throws for a page that has no title.
        val titles = listOf("維修進度", "線上維修單", "鈑噴進度")
        val items = listOf<BaseFragment>(
            WarrantyProgressMainFragment.instance(),
            WarrantyProgressOnlineFragment(),
            WarrantyProgressMetalFragment.instance()
        )
        // Swiping is off, so the page changes only through a tab tap or setCurrentItem.
        binding.viewPager.isUserInputEnabled = false
        binding.viewPager.adapter = ViewPagerAdapter(items, this)
        TabLayoutMediator(binding.tabLayoutMenu, binding.viewPager) { t, position ->
            t.setCustomView(R.layout.textview_my_bonus_tab)
            t.customView?.findViewById<TextView>(R.id.tab_item_text)?.text = titles[position]
        }.attach()
        // Marks the selected tab by swapping the custom view's typeface; the safe calls cover a
        // tab whose custom view has no tab_item_text.
        binding.tabLayoutMenu.addOnTabSelectedListener(object : com.google.android.material.tabs.TabLayout.OnTabSelectedListener {
            override fun onTabSelected(t: com.google.android.material.tabs.TabLayout.Tab?) {
                t?.customView?.findViewById<TextView>(R.id.tab_item_text)?.typeface = Typeface.DEFAULT_BOLD
            }

            override fun onTabUnselected(t: com.google.android.material.tabs.TabLayout.Tab?) {
                t?.customView?.findViewById<TextView>(R.id.tab_item_text)?.typeface = Typeface.DEFAULT
            }

            override fun onTabReselected(t: com.google.android.material.tabs.TabLayout.Tab?) {}
        })
        // No animation; an index outside 0..2 is clamped by ViewPager2 to the first or last page.
        binding.viewPager.setCurrentItem(tab, false)

        val adapter = ArrayAdapter(activity, R.layout.spinner_item_plate_no, app.cars)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.spinnerCar.adapter = adapter
        // With no match, -1 leaves the first car selected, and the initial selection callback then
        // finds it differs from app.carSelected and stores it.
        val selected = app.cars.indexOfFirst { it.plateNo == app.carSelected?.plateNo }
        if (selected >= 0) binding.spinnerCar.setSelection(selected)
        binding.spinnerCar.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, v: View?, position: Int, id: Long) {
                val plate = parent?.getItemAtPosition(position) as? GetMemberVehiclesModel.PlateNo
                // The early return for an unchanged plate keeps the initial callback, which
                // reports the preselected car, from reloading the page.
                if (plate == null || plate.plateNo == app.carSelected?.plateNo) return
                app.carSelected = plate
                // The page on screen reloads for the new car; the others load it when they are shown.
                items[binding.viewPager.currentItem].onReceiveNotification(
                    AppNotifierData<Any?>(eventType = AppNotifierData.TYPE.CHANGE_PLATE_NO))
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}

/*
 * Hosts a three-page ViewPager2 linked to a TabLayout, where only the first page receives the four
 * location arguments and the other two are built with no input. Swiping is turned off, so the page
 * changes only when a tab is tapped. The tab listener then moves the pager without animation and
 * bolds the chosen title. The pager's page-change callback tells each BaseTabFragment page whether
 * it is the one in front.
 */
package com.velmevex.nissancar.fragments

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.velmevex.nissancar.R
import com.velmevex.nissancar.activities.MainActivity
import com.velmevex.nissancar.adapter.ViewPagerAdapter
import com.velmevex.nissancar.databinding.FragmentLocationsBinding
import com.velmevex.nissancar.extensions.bindArgument

/**
 * defaultTabPosition chooses the page shown first and the tab bolded first; instance() does not
 * pass it, so fragments built there open on position 0.
 */
class LocationsFragment(private var defaultTabPosition: Int = 0) : BaseFragment() {

    /**
     * These four values are filled in by instance() and passed unchanged to
     * LocationsMainFragment.instance in onViewCreated.
     */
    private var country by bindArgument("country", "")
    private var region by bindArgument("region", "")
    private var deptCode by bindArgument("deptCode", "")
    private var dealerCode by bindArgument("dealerCode", "")

    override fun isNeedLogin() = false

    private var _binding: FragmentLocationsBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * through the !! operator.
     */
    private val binding get() = _binding!!
    private lateinit var activity: MainActivity
    private lateinit var viewpagerAdapter: ViewPagerAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentLocationsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity = requireActivity() as MainActivity

        binding.buttonToolbarBack.setOnClickListener { activity.popToPrevious() }

        val fragments = listOf(
            LocationsMainFragment.instance(country, region, deptCode, dealerCode),
            LocationsExhibitFragment(),
            LocationsChargeFragment()
        )
        val tabTitles = listOf("服務據點", "展示中心", "充電據點")
        viewpagerAdapter = ViewPagerAdapter(fragments, this)
        // With swiping off, a tab tap in the listener below is the only thing that changes the
        // page.
        binding.viewPager.isUserInputEnabled = false
        binding.viewPager.adapter = viewpagerAdapter

        // Jumps straight to the first page without animation; the cast on the next line requires
        // that page to be a BaseTabFragment, or it throws ClassCastException.
        binding.viewPager.setCurrentItem(defaultTabPosition, false)
        (viewpagerAdapter.getFragmentAtPosition(defaultTabPosition) as BaseTabFragment).setFragmentInForegroundStatus(true)

        // Only the page currently shown is marked as in the foreground
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                for (f in viewpagerAdapter.allFragments) {
                    if (f is BaseTabFragment) {
                        // True only for the fragment at the selected position, so every other tab
                        // page is set to background.
                        val b = viewpagerAdapter.getFragmentAtPosition(position) == f
                        f.setFragmentInForegroundStatus(b)
                    }
                }
            }
        })

        TabLayoutMediator(binding.tabLayoutMenu, binding.viewPager) { tab, position ->
            // Custom tab view; the selected tab's title is bold
            tab.setCustomView(R.layout.textview_my_bonus_tab)
            val tabTextView = tab.customView?.findViewById<TextView>(R.id.tab_item_text)
            tabTextView?.text = tabTitles[position]
            // Sets the starting bold state once; later changes come from the OnTabSelectedListener
            // added below.
            if (position == defaultTabPosition) {
                tabTextView?.typeface = Typeface.DEFAULT_BOLD
            } else {
                tabTextView?.typeface = Typeface.DEFAULT
            }
        }.attach()

        binding.tabLayoutMenu.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // A null tab falls back to page 0.
                binding.viewPager.setCurrentItem(tab?.position ?: 0, false)
                val tabTextView = tab?.customView?.findViewById<TextView>(R.id.tab_item_text)
                tabTextView?.typeface = Typeface.DEFAULT_BOLD
            }
            override fun onTabUnselected(tab: TabLayout.Tab?) {
                val tabTextView = tab?.customView?.findViewById<TextView>(R.id.tab_item_text)
                tabTextView?.typeface = Typeface.DEFAULT
            }
            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment holds no views after its view is destroyed.
        _binding = null
    }

    companion object {
        /**
         * Builds with the no-argument constructor and then assigns the bound arguments, so
         * defaultTabPosition stays 0.
         */
        fun instance(country: String, region: String, deptCode: String, dealerCode: String): LocationsFragment {
            return LocationsFragment().apply {
                this.country = country
                this.region = region
                this.deptCode = deptCode
                this.dealerCode = dealerCode
            }
        }
    }
}

/*
 * Three bonus tabs (main, products, rules) in a ViewPager2 with swiping off, switched only by
 * tapping the TabLayout. The tabs' order in fragments must match titles and the mTab indices. mID
 * is passed on to the products tab so it can open that product after loading. A page callback
 * keeps exactly one BaseTabFragment marked foreground. After wiring everything, the pager jumps to
 * mTab, bolds that tab and marks its fragment foreground directly.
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
import com.velmevex.nissancar.databinding.FragmentMyBonusBinding

/**
 * 我的紅利: tabs for the car's bonus (0), the products it can be redeemed for (1, opening product
 * mID when given) and the bonus rules (2).
 */
class MyBonusFragment(private val mTab: Int = 0, private val mID: String? = null) : BaseFragment() {

    override fun isNeedLogin(): Boolean = true

    private var _binding: FragmentMyBonusBinding? = null
    private val binding get() = _binding!!
    private lateinit var activity: MainActivity
    private lateinit var viewpagerAdapter: ViewPagerAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentMyBonusBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity = requireActivity() as MainActivity
        binding.buttonToolbarBack.setOnClickListener { activity.popToPrevious() }
        // Index 0 is main, 1 is products and 2 is rules; mTab is expected to be one of these
        // indexes.
        val fragments = listOf<BaseTabFragment>(
            MyBonusMainFragment.instance(),
            MyBonusProductsFragment.instance(mID),
            MyBonusRuleFragment()
        )
        val titles = listOf("我的紅利", "紅利商品", "紅利規則")
        viewpagerAdapter = ViewPagerAdapter(fragments, this)
        // With swiping off, pages change only through the tab listener below.
        binding.viewPager.setUserInputEnabled(false)
        binding.viewPager.adapter = viewpagerAdapter
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Only the page at the selected position is in front.
                for (fragment in viewpagerAdapter.getAllFragments()) {
                    if (fragment is BaseTabFragment) {
                        fragment.setFragmentInForegroundStatus(viewpagerAdapter.getFragmentAtPosition(position) == fragment)
                    }
                }
            }
        })
        TabLayoutMediator(binding.tabLayoutMenu, binding.viewPager) { tab, position ->
            tab.setCustomView(R.layout.textview_my_bonus_tab)
            // Titles start in the default typeface; the selected tab is bolded below and by the
            // listener.
            tab.customView?.findViewById<TextView>(R.id.tab_item_text)?.text = titles[position]
        }.attach()
        binding.tabLayoutMenu.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                binding.viewPager.setCurrentItem(tab?.position ?: 0, false)
                tab?.customView?.findViewById<TextView>(R.id.tab_item_text)?.typeface = Typeface.DEFAULT_BOLD
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.customView?.findViewById<TextView>(R.id.tab_item_text)?.typeface = Typeface.DEFAULT
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
        binding.viewPager.setCurrentItem(mTab, false)
        // getTabAt returns null for an index with no tab, and the safe calls then skip the
        // bolding.
        binding.tabLayoutMenu.getTabAt(mTab)?.customView?.findViewById<TextView>(R.id.tab_item_text)?.typeface = Typeface.DEFAULT_BOLD
        (viewpagerAdapter.getFragmentAtPosition(mTab) as BaseTabFragment).setFragmentInForegroundStatus(true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}

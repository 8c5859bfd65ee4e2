/*
 * Shows a two-page coupon screen. A ViewPager2 with swiping turned off holds a
 * CouponReceivedFragment and a CouponNotReceivedFragment, and a TabLayout decides which page is
 * shown. When the view is created, the fragment logs the screen to analytics, builds the adapter
 * and marks page 0 as the foreground tab. It then registers a page callback that tells each
 * BaseTabFragment whether it is the selected page. TabLayoutMediator builds each tab from a custom
 * layout and a title chosen by position, and a separate listener switches pages and makes the
 * selected tab's text bold.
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
import com.velmevex.nissancar.databinding.FragmentCouponBinding

class CouponFragment: BaseFragment() {

    companion object {
        fun instance(): CouponFragment {
            return CouponFragment()
        }
    }

    override fun isNeedLogin(): Boolean {
        return needLogin
    }

    private var _binding: FragmentCouponBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null outside
     * that window.
     */
    private val binding get() = _binding!!

    private lateinit var mainActivity: MainActivity

    private val needLogin = true

    private lateinit var viewpagerAdapter: ViewPagerAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentCouponBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast throws ClassCastException if the fragment is hosted by any other activity; both
        // analytics and back navigation depend on MainActivity.
        mainActivity = requireActivity() as MainActivity
        mainActivity.firebaseAnalyticsScreen("優惠券", this.getTAG())

        // 标题栏 返回
        binding.buttonToolbarBack.setOnClickListener {
            mainActivity.popToPrevious()
        }

        // Must stay in the same order as titles, because position n shows fragments[n] under
        // titles[n].
        val fragments = listOf<BaseTabFragment>(
            CouponReceivedFragment(),
            CouponNotReceivedFragment(),
        )

        val titles = listOf(
            "已領取",
            "未領取"
        )

        viewpagerAdapter = ViewPagerAdapter(fragments, this)
        // With swiping disabled, the page changes only through the tab listener below.
        binding.viewPager.isUserInputEnabled = false
        binding.viewPager.adapter = viewpagerAdapter

        // Marks page 0 as foreground directly rather than relying on the page callback registered
        // below.
        val initialFragment = viewpagerAdapter.getFragmentAtPosition(0)
        (initialFragment as BaseTabFragment).setFragmentInForegroundStatus(true)


        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                viewpagerAdapter.allFragments.forEach {
                    if (it is BaseTabFragment) {
                        // Each tab fragment gets true only if it is the fragment at the selected
                        // position. For example, selecting position 1 gives CouponReceivedFragment
                        // false and CouponNotReceivedFragment true.
                        it.setFragmentInForegroundStatus(viewpagerAdapter.getFragmentAtPosition(position) == it)
                    }
                }
            }
        })

        TabLayoutMediator(binding.tabLayoutMenu, binding.viewPager) { tab, position ->
            tab.setCustomView(R.layout.textview_my_bonus_tab)
            val v = tab.customView?.findViewById<TextView>(R.id.tab_item_text)
            v?.text = titles[position]

            // Only tab 0 starts bold because page 0 is the initial page; after that, the tab
            // listener keeps the fonts in step with the selection.
            if(position == 0) {
                v?.typeface = Typeface.DEFAULT_BOLD
            } else {
                v?.typeface = Typeface.DEFAULT
            }

        }.attach()

        binding.tabLayoutMenu.addOnTabSelectedListener(object: TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // A null tab falls back to page 0, and passing false jumps straight to the page
                // without a scroll animation.
                binding.viewPager.setCurrentItem(tab?.position ?: 0, false)
                val v = tab?.customView?.findViewById<TextView>(R.id.tab_item_text)
                v?.typeface = Typeface.DEFAULT_BOLD
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                val v = tab?.customView?.findViewById<TextView>(R.id.tab_item_text)
                v?.typeface = Typeface.DEFAULT
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

        })

    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the destroyed view hierarchy be released while the fragment
        // itself lives on.
        _binding = null
    }


}

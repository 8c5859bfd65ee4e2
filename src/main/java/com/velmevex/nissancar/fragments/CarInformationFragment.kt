/*
 * Shows a two-page car information screen in which a ViewPager2 holds a main page and a
 * parts-history page, a TabLayout switches between them, and a back button returns to the previous
 * screen. onViewCreated builds the adapter, marks page 0 as foreground by hand, then registers a
 * page-change callback so that only the page at the selected position is flagged as foreground.
 * Tab titles and fonts go through a custom tab view: the mediator sets them when tabs are created
 * and the tab listener updates them on selection. The binding exists only between onCreateView and
 * onDestroyView.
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
import com.velmevex.nissancar.databinding.FragmentCarInformationBinding

class CarInformationFragment : BaseFragment() {

    companion object {
        fun instance(): CarInformationFragment {
            return CarInformationFragment()
        }
    }

    /**
     * Nullable backing field for the view binding, cleared in onDestroyView so the fragment holds
     * no views after its view is destroyed.
     */
    private var _binding: FragmentCarInformationBinding? = null

    private lateinit var activity: MainActivity
    private lateinit var viewpagerAdapter: ViewPagerAdapter
    override fun isNeedLogin(): Boolean = true

    /**
     * Throws if read before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentCarInformationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity = requireActivity() as MainActivity
        binding.buttonToolbarBack.setOnClickListener { activity.popToPrevious() }
        // The order here must match titles, because tab N shows titles[N] and switches to page N.
        val fragments = listOf<BaseTabFragment>(
            CarInformationMainFragment(),
            CarInformationResumeFragment()
        )
        val titles = listOf(
            "權益總覽",
            "零件履歷")
        viewpagerAdapter = ViewPagerAdapter(fragments, this)
        // Swiping is disabled, so the page changes only through tab selection calling
        // setCurrentItem.
        binding.viewPager.setUserInputEnabled(false)
        binding.viewPager.adapter = viewpagerAdapter

        // 初始化 (手動第一個觸發)
        val firstFragment =
            viewpagerAdapter.getFragmentAtPosition(0) as BaseTabFragment
        // The page-change callback is registered only after this line, so page 0 gets its
        // foreground flag set directly here.
        firstFragment.setFragmentInForegroundStatus(true)

        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Each tab fragment is flagged true only if it is the fragment at the selected
                // position. For example, selecting position 1 sets page 0 to false and page 1 to
                // true.
                for (fragment in this@CarInformationFragment.viewpagerAdapter.getAllFragments()) {
                    if (fragment is BaseTabFragment) {
                        val isForeground =
                            this@CarInformationFragment.viewpagerAdapter.getFragmentAtPosition(
                                position
                            ) == fragment
                        fragment.setFragmentInForegroundStatus(isForeground)
                    }
                }
            }
        })
        // The mediator creates one tab per adapter page and reads titles[position]. titles has two
        // entries, so a third page would throw.
        TabLayoutMediator(binding.tabLayoutMenu, binding.viewPager) { tab, position ->
            tab.setCustomView(R.layout.textview_my_bonus_tab)
            val customView = tab.customView
            val tabItemText = customView?.findViewById<TextView>(R.id.tab_item_text)
            tabItemText?.apply {
                text = titles[position]
            }
            // Tab 0 starts bold because it is the page shown first, and the listener below handles
            // later font changes.
            if (position == 0) tabItemText?.typeface =
                Typeface.DEFAULT_BOLD else tabItemText?.typeface =
                Typeface.DEFAULT

        }.attach()
        binding.tabLayoutMenu.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // A null tab falls back to page 0, and smoothScroll false jumps straight to the
                // page.
                binding.viewPager.setCurrentItem(tab?.position ?: 0, false)
                val customView = tab?.customView
                val tabItemText = customView?.findViewById<TextView>(R.id.tab_item_text)
                tabItemText?.typeface = Typeface.DEFAULT_BOLD
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                val customView = tab?.customView
                val tabItemText = customView?.findViewById<TextView>(R.id.tab_item_text)
                tabItemText?.typeface = Typeface.DEFAULT
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
                //无需处理
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment instance can outlive its view, so the binding is dropped here.
        _binding = null
    }
}

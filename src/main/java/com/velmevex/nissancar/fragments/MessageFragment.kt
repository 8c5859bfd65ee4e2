/*
 * Hosts two message tabs in a ViewPager2 driven only by a TabLayout, because swiping is turned
 * off. Pages come from ViewPagerAdapter, and each page change tells every BaseTabFragment whether
 * it is the one in front. Through that status the tabs reload when shown. The toolbar's right
 * button is shown only on tab 0, and it calls runNotificationRead on the personal tab.
 * defaultTabPosition picks the starting tab, its visibility state and its bold title.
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
import com.velmevex.nissancar.databinding.FragmentMessageBinding

/**
 * The message centre: tab 0 the member's own messages (MessagePersonalFragment), tab 1 the
 * activity messages. The toolbar button marks every personal message read.
 */
class MessageFragment(private var defaultTabPosition: Int = 0) : BaseFragment() {

    override fun isNeedLogin() = false

    private var _binding: FragmentMessageBinding? = null
    private val binding get() = _binding!!
    private lateinit var activity: MainActivity
    private lateinit var viewpagerAdapter: ViewPagerAdapter

    companion object {
        /**
         * Always starts on tab 0; other tabs need the constructor argument.
         */
        fun instance(): MessageFragment = MessageFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentMessageBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity = requireActivity() as MainActivity
        activity.firebaseAnalyticsScreen("訊息中心", TAG)

        binding.buttonToolbarBack.setOnClickListener { activity.popToPrevious() }

        // Kept in a local so the toolbar click can reach this exact instance.
        val personal = MessagePersonalFragment()
        val fragments = listOf(personal, MessageActFragment())
        val tabTitles = listOf("個人訊息", "活動訊息")
        viewpagerAdapter = ViewPagerAdapter(fragments, this)
        binding.viewPager.isUserInputEnabled = false
        binding.viewPager.adapter = viewpagerAdapter
        // The page callback is registered only after this jump, so the button visibility and
        // foreground status for the starting tab are set by hand here and on the next line.
        binding.viewPager.setCurrentItem(defaultTabPosition, false)
        binding.buttonToolbarRight.visibility = if (defaultTabPosition == 0) View.VISIBLE else View.GONE
        (viewpagerAdapter.getFragmentAtPosition(defaultTabPosition) as BaseTabFragment).setFragmentInForegroundStatus(true)

        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Only the fragment at the selected position gets true; on position 1 the activity
                // tab is marked foreground and the personal tab is not.
                for (f in viewpagerAdapter.allFragments) {
                    if (f is BaseTabFragment) {
                        f.setFragmentInForegroundStatus(viewpagerAdapter.getFragmentAtPosition(position) == f)
                    }
                }
                // Only the personal messages can be marked read.
                binding.buttonToolbarRight.visibility = if (position == 0) View.VISIBLE else View.GONE
            }
        })

        binding.buttonToolbarRight.setOnClickListener {
            // The call is skipped while the personal page is not yet added to the pager, for
            // example before its view has been created.
            if (personal.isAdded) personal.runNotificationRead()
        }

        TabLayoutMediator(binding.tabLayoutMenu, binding.viewPager) { tab, position ->
            tab.setCustomView(R.layout.textview_my_bonus_tab)
            val tabTextView = tab.customView?.findViewById<TextView>(R.id.tab_item_text)
            tabTextView?.text = tabTitles[position]
            // Bolds only the starting tab at creation; later bolding is done by the tab-selected
            // listener.
            tabTextView?.typeface = if (position == defaultTabPosition) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        }.attach()

        binding.tabLayoutMenu.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // A null tab falls back to page 0.
                binding.viewPager.setCurrentItem(tab?.position ?: 0, false)
                tab?.customView?.findViewById<TextView>(R.id.tab_item_text)?.typeface = Typeface.DEFAULT_BOLD
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.customView?.findViewById<TextView>(R.id.tab_item_text)?.typeface = Typeface.DEFAULT
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}

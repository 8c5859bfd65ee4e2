/*
 * Shows a survey screen with two tabs, for surveys not filled in and surveys filled in, as pages
 * of a ViewPager2 whose tabs TabLayoutMediator builds from the same two-label list. One
 * GetSurveyListViewModel is scoped to this fragment and shared with both pages. This fragment
 * starts loads and hides the loading indicator or shows an error dialog, while the pages render
 * the results. A load starts at position 0 in onResume and again on each tab selection, using that
 * tab's position. The id argument goes only to the not-filled-in page.
 */
package com.velmevex.nissancar.fragments

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.velmevex.nissancar.R
import com.velmevex.nissancar.activities.MainActivity
import com.velmevex.nissancar.databinding.FragmentSurveyBinding
import com.velmevex.nissancar.extensions.bindArgument
import com.velmevex.nissancar.viewmodels.GetSurveyListViewModel

class SurveyFragment : BaseFragment() {

    private var _binding: FragmentSurveyBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!
    /**
     * Assigned in onViewCreated; onResume and the tab listener read it, so they depend on running
     * after that.
     */
    private lateinit var activity: MainActivity
    private val isNeedLogin: Boolean = false
    override fun isNeedLogin(): Boolean = isNeedLogin

    /**
     * FragmentStateAdapter(this) makes the pages children of this fragment, so their
     * requireParentFragment() lookup returns this same instance.
     */
    protected val getSurveyListViewModel by lazy { ViewModelProvider(this)[GetSurveyListViewModel::class.java] }

    private var id by bindArgument<String>("id", "")


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding = FragmentSurveyBinding.inflate(inflater, container, false)
        val root: View = binding.root

        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        activity = requireActivity() as MainActivity

        activity.firebaseAnalyticsScreen("問卷", TAG)

        binding.buttonToolbarBack.setOnClickListener { activity.popToPrevious() }
        // The list order fixes the positions: 0 is "未填寫" and 1 is "已填寫". The same position is
        // later passed to runApi.
        val list = listOf("未填寫", "已填寫")
        // 设置 ViewPager 的适配器
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun createFragment(position: Int): Fragment {
                // Any label other than "未填寫" gets the filled-in page.
                when (list[position]) {
                    "未填寫" -> return SurveyNotFilledInFragment.instance(id)
                    else -> return SurveyFilledInFragment()
                }
            }

            override fun getItemCount(): Int {
                return list.size
            }
        }
        // With swiping turned off, the page changes only through the tab listener below.
        binding.viewPager.isUserInputEnabled = false

        // 配置 TabLayoutMediator
        TabLayoutMediator(binding.tabLayoutMenu, binding.viewPager) { tab, position ->
            tab.setCustomView(R.layout.textview_my_bonus_tab)
            val tabTextView = tab.customView?.findViewById<TextView>(R.id.tab_item_text)
            tabTextView?.text = list[position]
            // Position 0 starts bold because it is the page shown first; later style changes come
            // from the selection listener.
            if (position == 0) {
                tabTextView?.typeface = Typeface.DEFAULT_BOLD
            } else {
                tabTextView?.typeface = Typeface.DEFAULT
            }

        }.attach()


        binding.tabLayoutMenu.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // A null tab falls back to position 0.
                binding.viewPager.setCurrentItem(tab?.position ?: 0, false)

                val tabTextView = tab?.customView?.findViewById<TextView>(R.id.tab_item_text)
                tabTextView?.typeface = Typeface.DEFAULT_BOLD

                activity.showLoading()
                // Every selection reloads; for example, tapping "已填寫" calls runApi(1).
                getSurveyListViewModel.runApi(tab?.position ?: 0)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                val tabTextView = tab?.customView?.findViewById<TextView>(R.id.tab_item_text)
                tabTextView?.typeface = Typeface.DEFAULT
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
                // 当已选中的Tab被再次点击时触发
            }
        })

        // Only clears the loading indicator here; the pages observe the same data and draw it.
        getSurveyListViewModel.responseData.observe(viewLifecycleOwner) { model ->
            activity.hideLoading()
        }

        getSurveyListViewModel.error.observe(viewLifecycleOwner) { model ->
            activity.hideLoading()
            showErrorDialog(model)
        }

    }

    companion object {

        fun instance(id: String): SurveyFragment {
            val fragment = SurveyFragment()
            fragment.id = id
            return fragment
        }
    }

    /**
     * Runs on each return to the foreground and reloads position 0, whichever tab is currently
     * selected.
     */
    override fun onResume() {
        super.onResume()
        activity.showLoading()
        getSurveyListViewModel.runApi(0)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

}

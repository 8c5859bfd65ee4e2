/*
 * Hosts the two personal-data pages in a ViewPager2, with TabLayoutMediator labelling the tabs.
 * The page to open first comes from the "tab" argument that instance(tab) writes.
 */
package com.velmevex.nissancar.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import com.velmevex.nissancar.R
import com.velmevex.nissancar.activities.MainActivity
import com.velmevex.nissancar.adapter.ViewPagerAdapter
import com.velmevex.nissancar.databinding.FragmentPersonalDataBinding

/**
 * 個人資料: tab 0 the profile (PersonalDataVerify), tab 1 the password (PersonalDataPwd).
 */
class PersonalDataFragment : BaseFragment() {

    private var _binding: FragmentPersonalDataBinding? = null
    private val binding get() = _binding!!
    /**
     * Index of the page shown first; 0 is the profile page and 1 the password page.
     */
    private var tab = 0

    override fun isNeedLogin(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments or no key, this falls back to 0.
        tab = arguments?.getInt(ARG_TAB) ?: 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentPersonalDataBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = requireActivity() as MainActivity
        binding.textToolbarTitle.text = "個人資料"
        binding.buttonToolbarBack.setOnClickListener { activity.popToPrevious() }

        val titles = listOf("個人資料", "密碼設定")
        val viewPager = view.findViewById<ViewPager2>(R.id.view_Pager)
        // Here the list order fixes each page's position, and the titles list must follow the same
        // order.
        viewPager.adapter = ViewPagerAdapter(listOf(PersonalDataVerifyFragment.instance(), PersonalDataPwdFragment.instance()), this)
        // titles is read by position, so a third page without a third title would throw
        // IndexOutOfBoundsException.
        TabLayoutMediator(binding.tabLayoutMenu, viewPager) { t, position -> t.text = titles[position] }.attach()
        // false jumps straight to the page without the scroll animation. ViewPager2 clamps the
        // index to the pages it has, so instance(5) opens page 1.
        viewPager.setCurrentItem(tab, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    companion object {
        private const val ARG_TAB = "tab"

        /**
         * Puts the tab in the arguments Bundle so it can be read back in onCreate.
         */
        fun instance(tab: Int) = PersonalDataFragment().apply {
            arguments = Bundle().apply { putInt(ARG_TAB, tab) }
        }
    }
}

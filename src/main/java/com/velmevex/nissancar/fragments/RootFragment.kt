/*
 * Hosts five tab pages in a ViewPager2 with swiping turned off, so the custom bottom navigation
 * view is the only way to change pages. initUI builds the page list and menu items in the same
 * order, opens the default tab, and keeps exactly one BaseTabFragment flagged as foreground as
 * pages change. setTab lets callers pick a tab through the navigation view's click handling.
 * Login-related notifications push a car registration or car list screen and reload the life
 * circle data.
 */
package com.velmevex.nissancar.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.viewpager2.widget.ViewPager2
import com.velmevex.nissancar.CbnMenuItem
import com.velmevex.nissancar.R
import com.velmevex.nissancar.activities.MainActivity
import com.velmevex.nissancar.adapter.ViewPagerAdapter
import com.velmevex.nissancar.app_notifier.AppNotifierData
import com.velmevex.nissancar.databinding.FragmentRootBinding
import com.velmevex.nissancar.viewmodels.SocialVIewModel

/**
 * defaultTabPosition indexes both the page list and the menu items, so the default 2 opens the
 * third entry, HomeFragment.
 */
class RootFragment(private var defaultTabPosition: Int = 2) : BaseFragment() {
    private var _binding: FragmentRootBinding? = null
    private lateinit var viewpagerAdapter: ViewPagerAdapter
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding: FragmentRootBinding get() = _binding!!
    private lateinit var activity: MainActivity

    /**
     * Constant order matches the page order, and setTab maps each constant to indices 0 to 4.
     */
    enum class TAB {
        EXPLORE,
        SOCIAL,
        HOME,
        SERVICE,
        MEMBER
    }

    companion object {
        fun instance(): RootFragment {
            return RootFragment()
        }
    }

    /**
     * Scoped to the activity, so fragments of the same activity using activityViewModels get this
     * same instance.
     */
    protected val socialViewModel: SocialVIewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentRootBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast throws ClassCastException if this fragment is hosted by any other activity.
        activity = requireActivity() as MainActivity
        initUI()
    }

    private fun initUI() {
        val fragments = listOf(
            ExploreFragment.instance(),
            SocialFragment.instance(),
            HomeFragment.instance(),
            ServiceFragment.instance(),
            MemberFragment.instance(),
        )

        viewpagerAdapter = ViewPagerAdapter(fragments, this)
        binding.viewPager.apply {
            adapter = viewpagerAdapter
        }
        // With five pages the limit is 4, so every page stays created and keeps its state when
        // tabs switch.
        binding.viewPager.offscreenPageLimit = fragments.size - 1
        // Pages then change only through setCurrentItem calls.
        binding.viewPager.isUserInputEnabled = false
        binding.viewPager.setCurrentItem(defaultTabPosition, false)

        (viewpagerAdapter.getFragmentAtPosition(defaultTabPosition) as BaseTabFragment).setFragmentInForegroundStatus(true)

        // Only the fragment on the selected page is marked as being in the foreground
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)

                // Every BaseTabFragment gets a flag, not only the new one. For example, selecting
                // position 3 sets ServiceFragment to true and the other four to false.
                for (fragment in viewpagerAdapter.allFragments) {
                    if (fragment is BaseTabFragment) {
                        val isOnTop = viewpagerAdapter.getFragmentAtPosition(position) == fragment
                        fragment.setFragmentInForegroundStatus(isOnTop)
                    }
                }
            }
        })

        // The listener below uses a clicked item's position directly as the page index, so this
        // order must match the fragments list.
        val menuItems = arrayOf(
            CbnMenuItem(R.drawable.icon_tabbar_explore_b, R.id.navigation_notifications, "探索"),
            CbnMenuItem(R.drawable.icon_tabbar_social_b, R.id.navigation_dashboard, "生活圈"),
            CbnMenuItem(R.drawable.icon_tabbar_home_w, R.id.navigation_home, "首頁"),
            CbnMenuItem(R.drawable.icon_tabbar_service_b, R.id.navigation_profile, "愛車服務"),
            CbnMenuItem(R.drawable.icon_tabbar_member_b, R.id.navigation_settings, "會員"),
        )

        // Highlights the same index the pager opened, so the bar and the page agree from the
        // start.
        binding.navView.setMenuItems(menuItems, defaultTabPosition)
        binding.navView.setOnMenuItemClickListener { view, position ->
            binding.viewPager.setCurrentItem(position, false)
        }
    }

    /**
     * Posting defers the switch until the pager's message queue runs. Using onMenuItemClick
     * instead of setCurrentItem keeps the selection in the navigation view. binding is read both
     * now and inside the runnable, so both points need a live view.
     */
    fun setTab(tab: TAB) {
        binding.viewPager.post {
            when (tab) {
                TAB.EXPLORE -> binding.navView.onMenuItemClick(0)
                TAB.SOCIAL -> binding.navView.onMenuItemClick(1)
                TAB.HOME -> binding.navView.onMenuItemClick(2)
                TAB.SERVICE -> binding.navView.onMenuItemClick(3)
                TAB.MEMBER -> binding.navView.onMenuItemClick(4)
            }
        }
    }

    /**
     * Only the two login-redirect event types are handled here. Any other type goes only to the
     * base implementation.
     */
    override fun onReceiveNotification(data: AppNotifierData<*>) {
        super.onReceiveNotification(data)
        if (data.eventType == AppNotifierData.TYPE.LOGIN_POP_TO_REGISTER_CAR) {
            activity.pushView(MyCarsRegistrationFragment())
            socialViewModel.runLifeCircleMainPageApi()
        } else if (data.eventType == AppNotifierData.TYPE.LOGIN_POP_TO_CAR_LIST) {
            activity.pushView(MyCarsFragment())
            socialViewModel.runLifeCircleMainPageApi()
        }
    }

    override fun onResume() {
        super.onResume()
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not held by this fragment.
        _binding = null
    }

}

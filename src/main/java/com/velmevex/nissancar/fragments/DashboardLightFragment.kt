/*
 * Shows dashboard indicator lights in a three-column grid, split into two tabs fed by one API
 * call. onViewCreated builds the adapter, starts the request, then observes the ViewModel's result
 * and error LiveData. Each result rebuilds the warningLights and indicatorLights lists and the
 * tabs, and the tab listener copies the selected list into the adapter. Tapping an item fills a
 * bundled HTML template and pushes a WebViewFragment.
 */
package com.velmevex.nissancar.fragments

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.tabs.TabLayout
import com.velmevex.nissancar.R
import com.velmevex.nissancar.activities.MainActivity
import com.velmevex.nissancar.adapter.DashboardLightAdapter
import com.velmevex.nissancar.databinding.FragmentDashboardLightBinding
import com.velmevex.nissancar.models.GetDashboardIconsModel
import com.velmevex.nissancar.viewmodels.GetDashboardIconsViewModel

/**
 * defaultTabPosition picks the tab selected after data loads; an out-of-range index makes getTabAt
 * return null, so that select call does nothing.
 */
class DashboardLightFragment(private var defaultTabPosition: Int = 0) : BaseFragment() {

    companion object {
        /**
         * instance創建方法。
         * @return Fragment instance
         */
        fun instance(): DashboardLightFragment {
            return DashboardLightFragment()
        }
    }

    /**
     * needLogin is never changed in this class, so this returns false.
     */
    override fun isNeedLogin() = needLogin

    private var _binding: FragmentDashboardLightBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!
    /**
     * Set in onViewCreated by casting the host, so this fragment must be hosted by MainActivity or
     * the cast throws.
     */
    private lateinit var activity: MainActivity

    private var dashboardLightAdapter: DashboardLightAdapter? = null
    private var needLogin = false

    /**
     * Created lazily with this fragment as owner, so the ViewModel outlives view recreation but
     * not the fragment itself.
     */
    protected val getDashboardIconsViewModel: GetDashboardIconsViewModel by lazy {
        ViewModelProvider(this).get(GetDashboardIconsViewModel::class.java)
    }

    private var warningLights =
        arrayListOf<GetDashboardIconsModel.Indicator>()
    private var indicatorLights =
        arrayListOf<GetDashboardIconsModel.Indicator>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentDashboardLightBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity = requireActivity() as MainActivity
        activity.firebaseAnalyticsScreen("儀表燈號", TAG)
        binding.buttonToolbarBack.setOnClickListener {
            activity.popToPrevious()
        }
        // Set up RecyclerView
        binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 3)
        binding.recyclerView.isNestedScrollingEnabled = false

        dashboardLightAdapter = DashboardLightAdapter(
            arrayListOf(),
            object : DashboardLightAdapter.OnItemClickListener {
                override fun onItemClick(item: GetDashboardIconsModel.Indicator, position: Int) {
                    // Fill the bundled HTML template's placeholders with the selected item
                    val html = context?.assets?.open("web/index.html")?.bufferedReader().use { it?.readText() ?: "" }
                        .replace("標題標題標題標題標題標題標題標題", item.name ?: "")
                        .replace("HTMLHTMLHTMLHTMLHTMLHTMLHTMLHTMLHTMLHTMLHTML", item.content ?: "")
                        .replace("URLURLURLURLURLURLURLURLURLURLURLURLURL", item.picUrl ?: "")
                    // A null field leaves its placeholder replaced by an empty string; if the
                    // asset cannot be read because context is null, html is empty and nothing is
                    // replaced.
                    activity.pushView(
                        WebViewFragment.instance(
                            "儀表燈號",
                            htmlContent = html,
                            type = WebViewFragment.TYPE.HTML
                        )
                    )
                }
            }
        )
        binding.recyclerView.adapter = dashboardLightAdapter
        // The loading indicator is hidden by whichever observer fires first, result or error.
        activity.showLoading()
        getDashboardIconsViewModel.runApi()
        val responseData = getDashboardIconsViewModel.getResponseData()
        // Bound to viewLifecycleOwner so updates stop once the view is destroyed and _binding is
        // null.
        responseData.observe(viewLifecycleOwner) { model ->
            activity.hideLoading()
            // Each emission replaces both lists and the two tabs. Only "warning" and "info"
            // categories are kept. A null result or indicators list throws here.
            warningLights.clear()
            indicatorLights.clear()
            binding.tabLayoutMenu.removeAllTabs()
            warningLights.addAll(model.result?.indicators?.filter { it.categoryId == "warning" }!!)
            indicatorLights.addAll(model.result?.indicators?.filter { it.categoryId == "info" }!!)

            val warningTab = binding.tabLayoutMenu.newTab().setText("警告燈號")
            val indicatorTab = binding.tabLayoutMenu.newTab().setText("指示燈號")

            binding.tabLayoutMenu.addTab(warningTab)
            binding.tabLayoutMenu.addTab(indicatorTab)
            // Adding the first tab to an empty TabLayout selects it, so with the default position
            // 0 this call only reselects, and onTabReselected does nothing.
            binding.tabLayoutMenu.getTabAt(defaultTabPosition)?.select()
        }

        val errData = getDashboardIconsViewModel.getError()
        errData.observe(viewLifecycleOwner) {
            activity.hideLoading()
            // The error value must be non-null or this throws.
            showErrorDialog(it!!)
        }

        binding.tabLayoutMenu.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.customView?.findViewById<TextView>(R.id.tab_item_text)
                    ?.setTypeface(Typeface.DEFAULT_BOLD)
                // Index 0 shows warnings; any other index shows indicator lights. The adapter
                // receives the fragment's own list objects, which the next result clears and
                // refills.
                if (tab?.position == 0) {
                    dashboardLightAdapter?.updateItems(warningLights)
                } else {
                    dashboardLightAdapter?.updateItems(indicatorLights)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.customView?.findViewById<TextView>(R.id.tab_item_text)
                    ?.setTypeface(Typeface.DEFAULT)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not kept alive by the fragment.
        _binding = null
    }
}

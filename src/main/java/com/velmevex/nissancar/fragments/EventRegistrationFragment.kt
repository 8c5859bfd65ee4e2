/*
 * Shows an event list under a banner, with tab 0 for all events and tab 1 for the member's own
 * sign-ups. onViewCreated adds the tabs, attaches observers for four view models with one shared
 * error handler, and then loads the banner and tab 0. Opening an event while logged in stores it
 * in pending and fetches a token first. The token observer then consumes pending and opens the URL
 * with the token added; when logged out the URL opens directly. showList rebuilds the adapter for
 * whichever tab answered, and it opens and clears the deep-link id on the first list shown.
 */
package com.velmevex.nissancar.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.google.android.material.tabs.TabLayout
import com.velmevex.nissancar.R
import com.velmevex.nissancar.activities.MainActivity
import com.velmevex.nissancar.adapter.EventRegistrationAdapter
import com.velmevex.nissancar.app
import com.velmevex.nissancar.databinding.FragmentEventRegistrationBinding
import com.velmevex.nissancar.models.GetActivityListModel
import com.velmevex.nissancar.viewmodels.GetActivityBannerViewModel
import com.velmevex.nissancar.viewmodels.GetActivityListViewModel
import com.velmevex.nissancar.viewmodels.GetActivityTokenViewModel
import com.velmevex.nissancar.viewmodels.GetMemberActivityListViewModel
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder

/**
 * Events: a banner, then tab 0 every event (activity/getActivityList) and tab 1 the member's own
 * sign-ups (activity/getMemberActivityList, needs login). An event's page opens in a WebView, with
 * the member's activity token when logged in. instance(id) opens that event once the list loads.
 */
class EventRegistrationFragment : BaseFragment() {

    /**
     * The screen opens without login; only tab 1 and the token step check login.
     */
    override fun isNeedLogin() = false

    private var _binding: FragmentEventRegistrationBinding? = null
    private val binding get() = _binding!!
    private lateinit var activity: MainActivity
    /**
     * The deep-link event id, where empty means none. It is compared directly with each activity's
     * id.
     */
    private var id = ""
    /**
     * The event waiting for its token. Null means no open is in flight, so a token response then
     * opens nothing.
     */
    private var pending: GetActivityListModel.Activity? = null
    private val getActivityListViewModel by lazy { ViewModelProvider(this)[GetActivityListViewModel::class.java] }
    private val getMemberActivityListViewModel by lazy { ViewModelProvider(this)[GetMemberActivityListViewModel::class.java] }
    private val getActivityBannerViewModel by lazy { ViewModelProvider(this)[GetActivityBannerViewModel::class.java] }
    private val getActivityTokenViewModel by lazy { ViewModelProvider(this)[GetActivityTokenViewModel::class.java] }

    companion object {
        fun instance(id: String): EventRegistrationFragment = EventRegistrationFragment().apply { this.id = id }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentEventRegistrationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity = requireActivity() as MainActivity
        activity.firebaseAnalyticsScreen("活動報名", TAG)
        binding.textToolbarTitle.text = "活動報名"
        binding.buttonToolbarBack.setOnClickListener { activity.popToPrevious() }
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())

        // The order of these tabs defines their positions: 0 is all events and 1 is the member's
        // events, which load relies on.
        binding.tabLayoutMenu.addTab(binding.tabLayoutMenu.newTab().setText("全部活動"))
        binding.tabLayoutMenu.addTab(binding.tabLayoutMenu.newTab().setText("我的活動"))
        binding.tabLayoutMenu.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // A null tab is treated as tab 0.
            override fun onTabSelected(tab: TabLayout.Tab?) = load(tab?.position ?: 0)
            override fun onTabUnselected(tab: TabLayout.Tab?) {}
            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })

        // The banner response does not touch the loading indicator, since no showLoading comes
        // before the banner call.
        getActivityBannerViewModel.responseData.observe(viewLifecycleOwner) { response ->
            val banners = response.result?.banners ?: arrayListOf()
            binding.banner.setAdapter(object : BannerImageAdapter<GetActivityListModel.Banner>(banners) {
                override fun onBindView(holder: BannerImageHolder, data: GetActivityListModel.Banner, position: Int, size: Int) {
                    Glide.with(holder.itemView).load(data.imageUrl)
                        .placeholder(R.drawable.default_image_not_found).into(holder.imageView)
                }
            })
            binding.banner.setIndicator(binding.indicator, false)
        }
        getActivityListViewModel.responseData.observe(viewLifecycleOwner) { response ->
            activity.hideLoading()
            showList(response.result?.activities ?: arrayListOf())
        }
        getMemberActivityListViewModel.responseData.observe(viewLifecycleOwner) { response ->
            activity.hideLoading()
            showList(response.result?.activities ?: arrayListOf())
        }
        getActivityTokenViewModel.responseData.observe(viewLifecycleOwner) { response ->
            activity.hideLoading()
            // A token response with no pending event is ignored.
            val item = pending ?: return@observe
            // Cleared before pushing, so a repeated token response cannot open the event twice.
            pending = null
            val url = item.url ?: ""
            val token = response.result?.token ?: ""
            // Adds the token with "&" if the URL already has a query, otherwise with "?". For
            // example, "page?a=1" becomes "page?a=1&token=T" and "page" becomes "page?token=T". A
            // null token gives "token=".
            activity.pushView(WebViewFragment.instance(item.name ?: "", url + (if (url.contains("?")) "&" else "?") + "token=" + token))
        }
        // One handler serves all four error streams: it hides the indicator and shows the error.
        for (error in listOf(getActivityListViewModel.error, getMemberActivityListViewModel.error,
                getActivityBannerViewModel.error, getActivityTokenViewModel.error)) {
            error.observe(viewLifecycleOwner) { response ->
                activity.hideLoading()
                showErrorDialog(response)
            }
        }

        // The banner request runs alongside tab 0, and only the list request raises the loading
        // indicator.
        getActivityBannerViewModel.runApi()
        load(0)
    }

    private fun load(tab: Int) {
        // Tab 1 while logged out empties the list and shows a prompt, with no request and no
        // loading indicator.
        if (tab == 1 && !app.isLogin()) {
            showList(arrayListOf())
            showMessageDialog("請先登入會員帳號", "")
            return
        }
        activity.showLoading()
        // Any tab other than 0 loads the member's own list.
        if (tab == 0) getActivityListViewModel.runApi() else getMemberActivityListViewModel.runApi()
    }

    private fun showList(items: ArrayList<GetActivityListModel.Activity>) {
        binding.recyclerView.adapter = EventRegistrationAdapter(items, object : EventRegistrationAdapter.OnItemClickListener {
            override fun onItemClick(item: GetActivityListModel.Activity, position: Int) = open(item)
        })
        // The deep link applies to whichever list arrives first, then the id is cleared. A later
        // tab switch cannot reopen it.
        items.firstOrNull { it.id == id }?.let { open(it) }
        id = ""
    }

    private fun open(item: GetActivityListModel.Activity) {
        // Logs the event id, or "" when it is null.
        activity.firebaseAnalyticsEvent("活動報名", item.id ?: "")
        if (app.isLogin()) {
            pending = item
            activity.showLoading()
            getActivityTokenViewModel.runApi()
        } else {
            // When logged out the event URL opens as given, without a token.
            activity.pushView(WebViewFragment.instance(item.name ?: "", item.url ?: ""))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the binding after the view is destroyed.
        _binding = null
    }
}

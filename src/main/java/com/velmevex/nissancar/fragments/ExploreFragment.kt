/*
 * Shows a browsable showcase of vehicles. A tab strip lists the vehicles loaded by a
 * fragment-scoped view model. Choosing a tab, whether by tap, horizontal fling, restored state or
 * an incoming notification, goes through onTabSelected into changeVehicle, which rebinds the
 * banner, buttons, function grid, article grid and video pager for that vehicle. A second view
 * model fills the horizontal offers row. An activity-scoped social view model turns article and
 * category requests into web pages pushed on the activity. Both lists are refetched on every
 * resume-and-foreground, and the pending modelID lets a vehicle chosen before the list arrives be
 * selected once it does.
 */
package com.velmevex.nissancar.fragments

import android.graphics.Typeface
import android.os.Bundle
import android.text.Html
import android.util.Log
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.velmevex.nissancar.R
import com.velmevex.nissancar.activities.MainActivity
import com.velmevex.nissancar.adapter.ExploreArticlesAdapter
import com.velmevex.nissancar.adapter.ExploreOffersAdapter
import com.velmevex.nissancar.adapter.HomeFunctionsAdapter
import com.velmevex.nissancar.adapter.YouTubePagerAdapter
import com.velmevex.nissancar.app_notifier.AppNotifierData
import com.velmevex.nissancar.databinding.FragmentExploreBinding
import com.velmevex.nissancar.extensions.centerOnTab
import com.velmevex.nissancar.models.GetDiscountNewsModel
import com.velmevex.nissancar.models.GetVehicleListModel.Posts
import com.velmevex.nissancar.models.GetVehicleListModel.Vehicle
import com.velmevex.nissancar.viewmodels.GetDiscountNewsViewModel
import com.velmevex.nissancar.viewmodels.GetVehicleListViewModel
import com.velmevex.nissancar.viewmodels.SocialVIewModel
import kotlin.math.abs

class ExploreFragment : BaseTabFragment() {
    /**
     * Always false here, so this tab reports that it needs no login.
     */
    override fun isNeedLogin():Boolean = isNeedLogin
    private var isNeedLogin = false
    /**
     * The view is non-null only between onCreateView and onDestroyView, so any access outside that
     * window throws, including calls to changeVehicle or reloadFunctionAdapter.
     */
    private val binding get() = _binding!!
    private var _binding: FragmentExploreBinding? = null

    /**
     * Scoped to the fragment, so it outlives view recreation and its LiveData re-delivers the last
     * vehicle list to each new view.
     */
    protected val getVehicleListViewModel: GetVehicleListViewModel by lazy {
        ViewModelProvider(this)[GetVehicleListViewModel::class.java]
    }
    protected val getDiscountNewsViewModel: GetDiscountNewsViewModel by lazy {
        ViewModelProvider(this)[GetDiscountNewsViewModel::class.java]
    }
    /**
     * Shared with the activity, so the responses and errors observed below can come from requests
     * made by other screens using the same view model.
     */
    protected val socialVIewModel: SocialVIewModel by activityViewModels()

    lateinit var activity: MainActivity
    /**
     * Holds function-grid entries keyed by "id", "icon" and "title". As a fragment field it
     * survives view recreation, which is why every insert first checks for an existing id.
     */
    private val funList = arrayListOf<HashMap<String, Any>>()

    /**
     * Holds only vehicles flagged isExplore, and tab positions map one-to-one onto this list's
     * indices.
     */
    var vehicles: ArrayList<Vehicle> = arrayListOf()
    var selectedVehicle: Vehicle? = null

    /**
     * Mirrors the selected tab position and bounds fling navigation.
     */
    private var currentIndex = 0
    private var videoMediator: TabLayoutMediator? = null
    /**
     * Set only by the more-articles button, and decides whether a 50300 error from the social view
     * model is shown.
     */
    private var isMorePosts = false
    /**
     * True between onResumeAndForeground and onPause, and gates the social response observer.
     */
    private var isResumeOnForeground = false

    /**
     * Called from onResumeAndForeground, so both lists are refetched each time the screen comes
     * back into view.
     */
    fun loadData(){
        getVehicleListViewModel.runApi()
        getDiscountNewsViewModel.runApi()
    }

    /**
     * Rebinds every vehicle-dependent view. The click lambdas capture the vehicle passed in, while
     * the reserve and explore-more handlers read selectedVehicle at click time.
     */
    fun changeVehicle(vehicle: Vehicle) {
        binding.buttonExperience.setOnClickListener {
            activity.firebaseAnalyticsEvent("探索-深度體驗","")
            openBrowser(vehicle.experience ?: "")
        }
        binding.buttonReserve.setOnClickListener {
            activity.firebaseAnalyticsEvent("探索-預約試乘","")
            val createProjectFragment = BookTestRideFragment.instance(selectedVehicle?.carModelId, null)
            activity.pushView(createProjectFragment)
        }

        // Gives the banner image request a 15000 ms timeout.
        Glide.with(requireContext()).load(vehicle.showcase)
            .timeout(15000)
            .into(binding.imageBanner)

        binding.buttonExploreMore.setOnClickListener {
            activity.firebaseAnalyticsEvent("探索-探索更多","")
            // A null or empty moreInfoUrl falls back to the native page built from the vehicle's
            // images and moreInfo text; otherwise the URL opens in a web view.
            val createProjectFragment = if (selectedVehicle?.moreInfoUrl == null ||
                selectedVehicle?.moreInfoUrl == ""
            ) {
                ExploreMoreFragment.newInstance(vehicle.images, vehicle.moreInfo ?: "")
            } else {
                WebViewFragment.instance("探索更多", selectedVehicle?.moreInfoUrl ?: "")
            }
            activity.pushView(createProjectFragment)
        }

        // Only an exact empty string removes the online-booking entry; a null orderUrl still adds
        // it.
        if (vehicle.orderUrl == "") {
            val orderUrlIDIndex = funList.indexOfFirst { it["id"] == 2004 }
            if (orderUrlIDIndex >= 0) {
                funList.removeAt(orderUrlIDIndex)
            }
        } else if (!funList.any { it["id"] == 2004 }) {
            val hashMap2 = hashMapOf<String, Any>()
            hashMap2["id"] = 2004
            hashMap2["icon"] = R.drawable.icon_online_booking
            hashMap2["title"] = "線上預訂"
            funList.add(hashMap2)
        }

        // Rebuilds the adapter because funList may have just changed in place.
        reloadFunctionAdapter()

        binding.recyclerViewArticles.adapter =
            ExploreArticlesAdapter(vehicle.posts, object : ExploreArticlesAdapter.OnItemClickListener {
                override fun onItemClick(item: Posts, position: Int) {
                    // Requests the post's page and switches the root to the social tab; the
                    // resulting URL arrives through the social observer near the end of
                    // onViewCreated.
                    socialVIewModel.runLifeCircleMainPageApi(postId = item.postId, type = "posts")
                    activity.rootFragment?.setTab(RootFragment.TAB.SOCIAL)
                }
            })

        // Unlike an article tap, this shows loading and marks isMorePosts so a 50300 error is
        // surfaced. A vehicle without an id does nothing.
        binding.buttonMoreArticle.setOnClickListener {
            isMorePosts = true
            vehicle.id?.let {
                activity.showLoading()
                socialVIewModel.runLifeCircleMainPageApi(categoryId = it, type = "category")
            }
        }
        if (vehicle.videos.isNotEmpty()) {
            binding.viewPagerVideo.isVisible = true
            binding.tabLayoutVideoIndicator.isVisible = true
            binding.viewPagerVideo.adapter =
                YouTubePagerAdapter(this, vehicle.videos)
            // Keeps every other page alive while never going below 1. For example, 4 videos give
            // 3, and 1 video gives 1 rather than 0.
            binding.viewPagerVideo.offscreenPageLimit =
                if (vehicle.videos.size - 1 > 0) vehicle.videos.size - 1 else 1
            // Detaches the previous mediator so the old pairing stops rebuilding indicator tabs
            // before a new one is attached for the new adapter.
            videoMediator?.detach()
            // Indicator tabs are made non-clickable, so they only reflect the pager position.
            videoMediator = TabLayoutMediator(
                binding.tabLayoutVideoIndicator, binding.viewPagerVideo
            ) { tab, position ->
                tab.view.isClickable = false
            }.also { it.attach() }
        } else {
            binding.viewPagerVideo.isVisible = false
            binding.tabLayoutVideoIndicator.isVisible = false
        }
    }

    /**
     * Creates a fresh adapter over funList on each call, and clicks dispatch on the entry's id.
     * The 2003 and 2004 entries act only when selectedVehicle has the matching URL.
     */
    fun reloadFunctionAdapter(){
        val funtionAdapter = HomeFunctionsAdapter(funList, object : HomeFunctionsAdapter.OnItemClickListener {
            override fun onItemClick(item: HashMap<String, Any>, position: Int) {
                when (item["id"]) {
                    2002 -> { // 車款推薦
                        activity.firebaseAnalyticsEvent("探索-車款推薦","")
                        activity.pushView(QAGameCoverFragment.instance(false))
                    }
                    2003 -> {
                        activity.firebaseAnalyticsEvent("探索-購車試算","")
                        selectedVehicle?.calculator?.let {
                            openCustomTabsWebPage(it)
                        }
                    }
                    2004 -> {
                        activity.firebaseAnalyticsEvent("探索-線上預訂","")
                        selectedVehicle?.orderUrl?.let {
                            openBrowser(it)
                        }
                    }
                }
            }
        })
        binding.recyclerViewFunctions.adapter = funtionAdapter
    }

    companion object {
        fun instance(): ExploreFragment {
            val cFragment = ExploreFragment()
            return cFragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with attachToParent false, because the fragment manager adds the returned root
        // itself.
        _binding = FragmentExploreBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * One fling step forward. With 3 vehicles lastIndex is 2, so from index 2 this returns; an
     * empty list has lastIndex -1 and also returns.
     */
    private fun moveNext() {
        if (currentIndex >= vehicles.lastIndex) return
        currentIndex++
        selectedVehicle = vehicles[currentIndex]
        changeVehicle(vehicles[currentIndex])
        // Selecting the tab keeps the strip in step and runs onTabSelected for the same index.
        binding.tabLayoutMenu.getTabAt(currentIndex)?.select()
    }

    /**
     * Mirrors moveNext; at index 0 it returns without change.
     */
    private fun movePrevious() {
        if (currentIndex <= 0) return
        currentIndex--
        selectedVehicle = vehicles[currentIndex]
        changeVehicle(vehicles[currentIndex])
        binding.tabLayoutMenu.getTabAt(currentIndex)?.select()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity = requireActivity() as MainActivity
        activity.firebaseAnalyticsScreen("探索",getTAG())
        // This handler is replaced by the one set in changeVehicle, which passes the selected car
        // model.
        binding.buttonReserve.setOnClickListener {
            val createProjectFragment = BookTestRideFragment()
            activity.pushView(createProjectFragment)
        }
        val detector = GestureDetector(requireContext(), object : GestureDetector.SimpleOnGestureListener() {
            private val SWIPE_THRESHOLD = 100
            private val SWIPE_VELOCITY_THRESHOLD = 100

            // Returning true on the down event lets the detector keep tracking the gesture, so
            // onFling can be reported.
            override fun onDown(e: MotionEvent): Boolean {
                return true
            }

            override fun onFling(
                e1: MotionEvent?,
                e2: MotionEvent,
                velocityX: Float,
                velocityY: Float
            ): Boolean {
                // The start event can be null, and in that case the fling is ignored.
                e1 ?: return false
                val diffX = e2.x - e1.x
                val diffY = e2.y - e1.y

                // The fling must be mostly horizontal and exceed both 100 px of travel and a
                // velocity of 100. For example, going from x=400 to x=250 with diffY=30 gives
                // diffX=-150, so with enough speed it calls moveNext.
                if (abs(diffX) > abs(diffY) &&
                    abs(diffX) > SWIPE_THRESHOLD &&
                    abs(velocityX) > SWIPE_VELOCITY_THRESHOLD
                ) {
                    if (diffX > 0) {
                        movePrevious()  // 向右滑動，顯示前一個
                    } else {
                        moveNext()  // 向左滑動，顯示下一個
                    }
                    return true
                }
                return false
            }
        })

        // The detector only watches; returning false leaves normal scrolling to the scroll view.
        binding.scrollViewMain.setOnTouchListener { _, event ->
            detector.onTouchEvent(event)
            false
        }

        // Rebuilds the tab strip from scratch each time a list arrives, which happens after every
        // resume refetch.
        getVehicleListViewModel.getResponseData().observe(viewLifecycleOwner, Observer { response ->
            vehicles = arrayListOf()
            // A null isExplore excludes the vehicle, and a missing result yields no tabs.
            vehicles.addAll(response.result?.vehicles?.filter { it.isExplore == true } ?: listOf())
            binding.tabLayoutMenu.removeAllTabs()
            vehicles.forEachIndexed { index, vehicle ->
                val tempTab = binding.tabLayoutMenu.newTab()
                tempTab.setCustomView(R.layout.textview_explore_tab)
                val tabItem = tempTab.customView?.findViewById<TextView>(R.id.tab_item_text)
                tabItem?.text = vehicle.name
                // Starts tab 0 bold to match the initial selection; afterwards the tab listener
                // keeps the weights in step.
                if (index == 0) {
                    tabItem?.typeface = Typeface.DEFAULT_BOLD
                } else {
                    tabItem?.typeface = Typeface.DEFAULT
                }
                binding.tabLayoutMenu.addTab(tempTab)
            }

            // Sets the default selection before any pending modelID is applied.
            if (vehicles.isNotEmpty()) {
                selectedVehicle = vehicles[0]
            }

            // Applies a model chosen before the list arrived, either saved in onPause or sent by a
            // notification. Clearing modelID afterwards stops later reloads from forcing that tab
            // again. For example, a modelID matching index 2 selects tab 2, which is centred, and
            // then modelID becomes null.
            val indexToSelect = vehicles.indexOfFirst { it.carModelId == modelID }
            if (indexToSelect >= 0) {
                binding.tabLayoutMenu.getTabAt(indexToSelect)?.select()
                modelID = null
            }
        })
        getVehicleListViewModel.getError().observe(viewLifecycleOwner, Observer { response ->
            showErrorDialog(response)
        })
        binding.tabLayoutMenu.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // A null tab falls back to position 0.
                val index = tab?.position ?: 0
                // 獲取選中的自定義 View
                val tabText =
                    tab?.customView?.findViewById<TextView>(R.id.tab_item_text)
                tabText?.typeface = Typeface.DEFAULT_BOLD
                currentIndex = index
                selectedVehicle = vehicles[index]
                activity.firebaseAnalyticsEvent("探索-選擇車輛",selectedVehicle?.id ?: "")
                changeVehicle(selectedVehicle ?: Vehicle())

                // While modelID is still pending (it is cleared only after select returns), the
                // strip is scrolled to centre the chosen tab.
                modelID?.let { _ ->
                    binding.tabLayoutMenu.centerOnTab(index)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                val tabText =
                    tab?.customView?.findViewById<TextView>(R.id.tab_item_text)
                tabText?.typeface = Typeface.DEFAULT
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

        })
        // The recommendation entry is added once per fragment instance; the guard skips it on
        // later view recreations because funList persists.
        val hashMap10 = hashMapOf<String, Any>()
        hashMap10["id"] = 2002
        hashMap10["icon"] = R.drawable.icon_car_recommendations
        hashMap10["title"] = "車款推薦"
        if (!funList.any { it["id"] == 2002 }) {
            funList.add(hashMap10)
        }
        // Shows four function icons per row and two article cards per row. Nested scrolling is
        // turned off so both grids move with the outer scroll view.
        binding.recyclerViewFunctions.layoutManager = GridLayoutManager(context, 4)
        binding.recyclerViewFunctions.setNestedScrollingEnabled(false)

        binding.recyclerViewArticles.layoutManager = GridLayoutManager(context, 2)
        binding.recyclerViewArticles.setNestedScrollingEnabled(false)
        binding.recyclerViewOffers.layoutManager = LinearLayoutManager(
            context, RecyclerView.HORIZONTAL,
            false
        )
        // Replaces the offers adapter on each response, and a missing news list shows an empty
        // row.
        getDiscountNewsViewModel.getResponseData()
            .observe(viewLifecycleOwner, Observer { response ->
                binding.recyclerViewOffers.adapter =
                    ExploreOffersAdapter(
                        response.result?.news ?: arrayListOf(),
                        object : ExploreOffersAdapter.OnItemClickListener {
                            override fun onItemClick(item: GetDiscountNewsModel.New, position: Int) {
                                activity.firebaseAnalyticsEvent("探索-購車優惠",item.sNo?.toString() ?: "")
                                // Tries the item's external URL first; when the callback reports
                                // false, a detail page built from the item is pushed instead.
                                openBrowser(item.extUrl ?: "") {
                                    if (!it) {
                                        // The body text is the item's HTML content converted to
                                        // plain text with fromHtml using flags 0.
                                        val generalDetailFragment =
                                            GeneralDetailFragment.newInstance(
                                                type = "購車優惠",
                                                date = item.dispDate ?: "",
                                                title = item.title ?: "",
                                                eventDate = "",
                                                isWebView = true,
                                                imgUrl = item.mobileImage.toString(),
                                                content = item.title ?: "",
                                                bodyText = Html.fromHtml(item.content ?: "", 0)
                                                    .toString(),
                                                registrationUrl = item.registrationUrl ?:"",
                                                exploreMoreUrl = item.exploreMoreUrl ?: "",
                                                flashDownloadUrl = item.flashDownloadUrl ?: ""
                                            )

                                        activity.pushView(generalDetailFragment)
                                    }
                                }
                            }
                        })
            })
        getDiscountNewsViewModel.getError().observe(viewLifecycleOwner, Observer { response ->
            showErrorDialog(response)
        })
        binding.buttonMoreOffers.setOnClickListener {
            activity.pushView(BuyCarOfferFragment())
        }

        // Observes the activity-scoped response, so results can arrive for requests made while
        // this fragment is not in front.
        socialVIewModel.getLifeCircleMainPageResponseData().observe(viewLifecycleOwner){
            if(!isResumeOnForeground) return@observe //不到onResume 避免取url後先自動打開webpage
            // Each accepted response opens the returned URL, or an empty string if none is given,
            // in an untitled web view.
            activity.hideLoading()
            val url = it.result?.url ?: ""
            val fragment = WebViewFragment.instance("", url)
            activity.pushView(fragment)
        }
        // Loading is hidden on every error.
        socialVIewModel.getError().observe(viewLifecycleOwner){
            activity.hideLoading()
            // A 50300 error shows a dialog once per more-articles press, after which isMorePosts
            // resets; any other code always shows a dialog.
            if(it.code == "50300"){
                if(isMorePosts){
                    showErrorDialog(it)
                    isMorePosts = false
                }
            }else{
                showErrorDialog(it)
            }
        }
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Entering the foreground clears isMorePosts, enables the social observer and refetches both
     * lists.
     */
    override fun onResumeAndForeground(){
        super.onResumeAndForeground()
        isMorePosts = false
        isResumeOnForeground = true
        loadData()
    }

    /**
     * Remembers the current model so the refetch on return reselects it instead of falling back to
     * the first tab.
     */
    override fun onPause() {
        super.onPause()
        isMorePosts = false
        isResumeOnForeground = false
        modelID = selectedVehicle?.carModelId
    }
    private var modelID: String? = null
    override fun onReceiveNotification(data: AppNotifierData<*>) {
        super.onReceiveNotification(data)
        Log.e("/////", "${getTAG()}我被呼叫了")
        // Only String extra data is accepted; anything else is ignored.
        val extraData = data.extraData as? String ?: return
        modelID = extraData
        // If the list is already loaded, the tab is selected now; otherwise modelID stays pending
        // for the vehicle-list observer.
        modelID?.let { _ModelID ->
            val indexToSelect = vehicles.indexOfFirst { it.carModelId == _ModelID }
            if (indexToSelect >= 0) {
                binding.tabLayoutMenu.getTabAt(indexToSelect)?.select()
                modelID = null
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the binding so the fragment no longer holds the destroyed view hierarchy.
        _binding = null
    }
}

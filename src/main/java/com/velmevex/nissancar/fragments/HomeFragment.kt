/*
 * Drives the home tab: a member header (name, type, tag, photo, shopping credit, points, coupons),
 * a pager of the member's cars ending in a footer, a banner carousel, a once-a-day cover-ad
 * dialog, a news row and a four-item shortcut grid. onViewCreated wires clicks and registers
 * LiveData observers tied to viewLifecycleOwner. onResumeAndForeground fires the requests each
 * time the tab returns, choosing loadLoginInfo or the guest placeholders of loadData by
 * app.isLogin. Response observers fill views, while most error observers write "--" and show an
 * error dialog. Login state, selected car, cover-ad date and first-open time live on app, shared
 * with other screens.
 */
package com.velmevex.nissancar.fragments

import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.google.android.material.tabs.TabLayoutMediator
import com.velmevex.nissancar.app
import com.velmevex.nissancar.R
import com.velmevex.nissancar.activities.MainActivity
import com.velmevex.nissancar.adapter.HomeFunctionsAdapter
import com.velmevex.nissancar.adapter.HomeMyCarsAdapter
import com.velmevex.nissancar.adapter.HomeMyCarsFooterAdapter
import com.velmevex.nissancar.adapter.HomeNewsAdapter
import com.velmevex.nissancar.databinding.FragmentHomeBinding
import com.velmevex.nissancar.dialog.CoverAdDialog
import com.velmevex.nissancar.extensions.toCommaSeparatedString
import com.velmevex.nissancar.viewmodels.CarouselInfoViewModel
import com.velmevex.nissancar.viewmodels.DialogInfoViewModel
import com.velmevex.nissancar.viewmodels.GetMemberPhotoViewModel
import com.velmevex.nissancar.viewmodels.GetMemberVehiclesViewModel
import com.velmevex.nissancar.viewmodels.GetOneIdCouponsViewModel
import com.velmevex.nissancar.viewmodels.GetPointsViewModel
import com.velmevex.nissancar.viewmodels.GetPurchaseDiscountViewModel
import com.velmevex.nissancar.viewmodels.GetUnreadCountViewModel
import com.velmevex.nissancar.viewmodels.GetUserViewModel
import com.velmevex.nissancar.viewmodels.SocialVIewModel
import com.velmevex.nissancar.viewmodels.UploadMemberPhotoViewModel
import com.velmevex.nissancar.app_notifier.AppNotifierData
import com.velmevex.nissancar.models.AppSlidersModel
import com.velmevex.nissancar.models.CarouselInfoModel
import com.velmevex.nissancar.models.DialogInfoModel
import com.velmevex.nissancar.models.GetMemberVehiclesModel
import com.youth.banner.listener.OnBannerListener
import java.io.File
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/**
 * Extends BaseTabFragment and overrides its hooks isNeedLogin, onResumeAndForeground and
 * onReceiveNotification; per-visit requests are driven from onResumeAndForeground, as onResume is
 * not overridden here.
 */
class HomeFragment : BaseTabFragment() {

    companion object {
        fun instance(): HomeFragment {
            val fragment = HomeFragment()
            return fragment
        }
    }

    /**
     * Guests also use this screen; onResumeAndForeground gives them the placeholders of loadData
     * instead of member data.
     */
    override fun isNeedLogin(): Boolean = false

    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment does not keep the old view
     * tree while it has no view.
     */
    private var _binding: FragmentHomeBinding? = null

    /**
     * Throws NullPointerException when read outside the view's lifetime, for instance from a
     * callback that runs after onDestroyView.
     */
    private val binding get() = _binding!!

    /**
     * Assigned in onViewCreated from requireActivity(). Click handlers, several observers and the
     * photo picker callback use it, so none of them may run before that assignment. The name hides
     * Fragment's own activity accessor inside this class.
     */
    lateinit var activity: MainActivity

    /**
     * These view models are scoped to this fragment, created on first access and kept across view
     * recreation. That is why observers are registered anew with viewLifecycleOwner in every
     * onViewCreated.
     */
    protected val carouselInfoViewModel by lazy { ViewModelProvider(this)[CarouselInfoViewModel::class.java] }

    protected val dialogInfoViewModel by lazy { ViewModelProvider(this)[DialogInfoViewModel::class.java] }

    protected val getUnreadCountViewModel by lazy { ViewModelProvider(this)[GetUnreadCountViewModel::class.java] }

    protected val getUserViewModel by lazy { ViewModelProvider(this)[GetUserViewModel::class.java] }

    protected val getMemberVehiclesViewModel by lazy { ViewModelProvider(this)[GetMemberVehiclesViewModel::class.java] }

    protected val getPurchaseDiscountViewModel by lazy { ViewModelProvider(this)[GetPurchaseDiscountViewModel::class.java] }

    protected val getPointsViewModel by lazy { ViewModelProvider(this)[GetPointsViewModel::class.java] }

    protected val getOneIdCouponsViewModel by lazy { ViewModelProvider(this)[GetOneIdCouponsViewModel::class.java] }

    protected val uploadMemberPhotoViewModel by lazy { ViewModelProvider(this)[UploadMemberPhotoViewModel::class.java] }

    protected val getMemberPhotoViewModel by lazy { ViewModelProvider(this)[GetMemberPhotoViewModel::class.java] }

    /**
     * Scoped to the host activity rather than this fragment, so fragments of the same activity
     * that ask for it share this instance. HomeNewsClickListener starts a request on it just
     * before switching tabs.
     */
    protected val socialVIewModel by activityViewModels<SocialVIewModel>()

    private var isInitialLoadComplete = false

    /**
     * Built in onViewCreated and reused as the trailing section of every ConcatAdapter put on the
     * car pager. The observers that use it only fire once the view lifecycle is started, after it
     * has been assigned.
     */
    private var myCarsFooterAdapter: HomeMyCarsFooterAdapter? = null

    /**
     * Tied to whichever adapter the car pager currently holds. Each place that swaps the adapter
     * detaches the old mediator and attaches a new one, so the indicator tabs match the new page
     * count.
     */
    private var carsMediator: TabLayoutMediator? = null

    /**
     * Registered as a property initializer because activity-result launchers must be registered
     * before the fragment is started. onViewCreated launches it with both image-read permissions,
     * and either grant counts as granted.
     */
    val permissionRequest: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
            // The permission result is not used further
            val isGranted =
                it.getOrDefault(android.Manifest.permission.READ_EXTERNAL_STORAGE, false) ||
                    it.getOrDefault(android.Manifest.permission.READ_MEDIA_IMAGES, false)
        }

    /**
     * Written twice per pick: the avatar tap stores a fresh cache-file Uri from getPhotoFileUri,
     * then the picker callback replaces it with the picked Uri or null.
     */
    private var photoUri: Uri? = null

    /**
     * Launched by the avatar tap for images only. A picked image is decoded through the content
     * resolver for the upload and also shown straight away from its Uri, so the avatar changes
     * before the server answers. The loading indicator shown here is hidden by either upload
     * observer.
     */
    private val selectPhoto =
        registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
            this.photoUri = uri
            // Cancelling the picker gives null: photoUri is cleared and nothing is displayed or
            // uploaded.
            if (uri == null) return@registerForActivityResult

            // use closes the stream once decoding finishes.
            val bitmap = activity.contentResolver.openInputStream(photoUri!!)?.use { BitmapFactory.decodeStream(it) }
            Glide.with(this)
                .load(photoUri!!)
                .into(binding.imageUserPhoto)

            activity.showLoading()
            uploadMemberPhotoViewModel.runApi(bitmap!!)
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = FragmentHomeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The cast requires the host to be MainActivity; any other host throws ClassCastException
        // here.
        activity = requireActivity() as MainActivity
        activity.firebaseAnalyticsScreen("首頁", TAG)

        // The login check runs at tap time, so a user who logged in after the view was built goes
        // to the personal data screen.
        binding.textUserName.setOnClickListener {
            val isLogin = app.isLogin
            if (isLogin) {
                val fragment = PersonalDataFragment.instance(0)
                activity.pushView(fragment)
            } else {
                activity.goToLoginActivity()
            }
        }

        binding.buttonUserNotification.setOnClickListener {
            activity.firebaseAnalyticsEvent("首頁-訊息中心", "")
            val fragment = MessageFragment()
            activity.pushView(fragment)
        }

        binding.layoutMemberPoints.setOnClickListener {
            activity.firebaseAnalyticsEvent("首頁-會員點數", "")
            val fragment = MemberPointsFragment()
            activity.pushView(fragment)
        }

        binding.layoutCoupons.setOnClickListener {
            activity.firebaseAnalyticsEvent("首頁-優惠券", "")
            val fragment = CouponFragment()
            activity.pushView(fragment)
        }

        binding.layoutShoppingCredit.setOnClickListener {
            activity.pushView(ShoppingCreditFragment.instance())
        }

        // Each photo response reloads the avatar cropped to a circle; the default picture shows
        // while loading and when imgUrl is null.
        getMemberPhotoViewModel.responseData.observe(viewLifecycleOwner) {
            Glide.with(this)
                .load(it.result?.imgUrl)
                .placeholder(R.drawable.default_user_photo)
                .transform(CircleCrop())
                .into(binding.imageUserPhoto)
        }

        getMemberPhotoViewModel.error.observe(viewLifecycleOwner) {
            showErrorDialog(it)
        }

        // A successful upload only hides the loading indicator. The avatar keeps the local picture
        // set in the picker callback until the next getMemberPhotoViewModel response.
        uploadMemberPhotoViewModel.responseData.observe(viewLifecycleOwner) {
            activity.hideLoading()
        }

        uploadMemberPhotoViewModel.error.observe(viewLifecycleOwner) {
            activity.hideLoading()
            showErrorDialog(it)
        }

        // Runs on every view creation, so the permission request repeats whenever the home view is
        // rebuilt.
        permissionRequest.launch(
            // add or remove permission according to requirement
            arrayOf(
                android.Manifest.permission.READ_MEDIA_IMAGES,
                android.Manifest.permission.READ_EXTERNAL_STORAGE
            )
        )

        // Guests cannot change the avatar: the tap returns before the picker is launched.
        binding.imageUserPhoto.setOnClickListener {
            if (!app.isLogin) {
                return@setOnClickListener
            }
            this.photoUri = getPhotoFileUri()
            selectPhoto.launch(
                PickVisualMediaRequest(
                    ActivityResultContracts.PickVisualMedia.ImageOnly
                )
            )
        }

        // Unlike the header data, the carousel is requested once per view creation rather than on
        // each resume. Its result reaches the observer below once the view is started.
        carouselInfoViewModel.runApi()
        carouselInfoViewModel.responseData.observe(viewLifecycleOwner) {
            // An empty or missing image list hides the whole banner section, yet the empty adapter
            // below is still set and started.
            val images = it.result?.carouselinfo?.indexBanner?.images ?: listOf()
            if (images.isEmpty()) {
                binding.layoutBanner.visibility = View.GONE
            } else {
                binding.layoutBanner.visibility = View.VISIBLE
            }

            // Each response replaces the banner adapter and restarts it, with clicks routed
            // through BannerListener.
            binding.banner.setAdapter(BannerImageAdapter(images))
                .setIndicator(binding.indicator, false)
                .setIndicatorSelectedColorRes(R.color.red)
                .setIndicatorNormalColorRes(R.color.gray_light)
                .setOnBannerListener(BannerListener(this))
                .start()
        }

        carouselInfoViewModel.error.observe(viewLifecycleOwner) {
            showErrorDialog(it)
        }

        dialogInfoViewModel.responseData.observe(viewLifecycleOwner) {
            val dialogInfos = it.result?.dialogInfos?.datas ?: listOf()
            if (dialogInfos.isEmpty()) return@observe

            // The dialog is built for every non-empty response but only shown while this tab is
            // not hidden. When hidden, seeCoverAds stays unchanged, so the next resume requests
            // again.
            val coverAdDialog = CoverAdDialog.newInstance(dialogInfos, CoverAdDialogCallback(this))
            if (!isHidden) {
                coverAdDialog.show(parentFragmentManager, "${TAG}_cover_ad_dialog_tag")
                // Today's date in the same yyyy-MM-dd form that onResumeAndForeground compares
                // against app.seeCoverAds, which holds the ads to one showing per day.
                val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")
                val dateTime = LocalDate.now().format(formatter)
                app.seeCoverAds = dateTime
            }
        }

        dialogInfoViewModel.error.observe(viewLifecycleOwner) {
            showErrorDialog(it)
        }

        getUserViewModel.responseData.observe(viewLifecycleOwner) {
            // The owner or member label depends only on plateNo having at least one entry; a null
            // result or null list gives the member label.
            val countCar = it.result?.plateNo?.count()
            if (countCar != null && countCar > 0) {
                //車主
                binding.textUserType.text = "車主"
            } else {
                //會員
                binding.textUserType.text = "會員"
            }
            binding.textUserName.text = it.result?.name
            // Only the first tag is shown, followed by a space; with no tags the text is empty and
            // the view is hidden. For tags A and B the label reads "A ".
            val tagName = (it.result?.tags ?: listOf()).map { "${it.name} " }.firstOrNull() ?: ""
            binding.textUserTag.text = tagName
            binding.textUserTag.visibility = View.VISIBLE
            if (tagName == "") {
                binding.textUserTag.visibility = View.GONE
            }
        }

        // A failed user request resets the whole header to placeholders, the photo included,
        // before showing the error.
        getUserViewModel.error.observe(viewLifecycleOwner) {
            binding.textUserType.text = "--"
            binding.textUserName.text = "---"
            binding.textUserTag.text = ""
            binding.textUserTag.visibility = View.GONE
            binding.imageUserPhoto.setImageResource(R.drawable.default_user_photo)

            showErrorDialog(it)
        }

        getPurchaseDiscountViewModel.responseData.observe(viewLifecycleOwner) {
            // Sums every non-null amount, then clamps a negative total to zero: amounts 300, null
            // and -500 give -200, shown as 0. No discounts or a null list give 0.
            var shoppingCredit = 0
            it.result?.purchaseDiscounts?.forEach {
                if (it.amount != null) {
                    shoppingCredit += it.amount!!
                }
            }
            shoppingCredit = if (shoppingCredit >= 0) shoppingCredit else 0
            binding.textUserShoppingGold.text = shoppingCredit.toCommaSeparatedString()
        }

        getPurchaseDiscountViewModel.error.observe(viewLifecycleOwner) {
            binding.textUserShoppingGold.text = "--"
            showErrorDialog(it)
        }

        getPointsViewModel.responseData.observe(viewLifecycleOwner) {
            // A missing value counts as zero, and a negative balance is shown as zero.
            val points = it.result?.validPoint ?: 0
            val points2 = if (points >= 0) points else 0
            binding.textUserPoints.text = points2.toCommaSeparatedString()
        }

        getPointsViewModel.error.observe(viewLifecycleOwner) {
            binding.textUserPoints.text = "--"
            showErrorDialog(it)
        }

        getOneIdCouponsViewModel.responseData.observe(viewLifecycleOwner) {
            // Shows how many projectCoupons entries came back, not any value inside them; a null
            // list gives 0.
            val coupons = it.result?.projectCoupons?.size ?: 0
            binding.textUserCoupons.text = coupons.toCommaSeparatedString()
        }

        getOneIdCouponsViewModel.error.observe(viewLifecycleOwner) {
            binding.textUserCoupons.text = "--"
            showErrorDialog(it)
        }

        getMemberVehiclesViewModel.responseData.observe(viewLifecycleOwner) {
            val list = it.result?.plateNos ?: listOf()
            // Each response builds a fresh adapter: the car pages first, then the footer pages.
            binding.viewPagerCars.adapter = ConcatAdapter(
                HomeMyCarsAdapter(list, HomeFragmentCarClickListener(this)),
                myCarsFooterAdapter
            )
            // Returns to the car held in app.carSelected, matched by plateNo; with no match the
            // index is -1 and the current item is not set.
            val index = list.indexOfFirst { it.plateNo == app.carSelected?.plateNo }
            if (index >= 0) {
                // smoothScroll false jumps straight to the page without animating through the
                // earlier ones.
                binding.viewPagerCars.setCurrentItem(index, false)
            }
            carsMediator?.detach()
            // The indicator is display only: each tab view is made unclickable, so pages change by
            // swiping.
            carsMediator = TabLayoutMediator(binding.tabLayoutCarsIndicator, binding.viewPagerCars) { tab, position ->
                tab.view.isClickable = false
            }.apply { attach() }
        }

        getMemberVehiclesViewModel.error.observe(viewLifecycleOwner) {
            // On error the pager holds only the footer, with a car listener that does nothing.
            binding.viewPagerCars.adapter = ConcatAdapter(
                HomeMyCarsAdapter(listOf(), EmptyCarClickListener()),
                myCarsFooterAdapter
            )
            carsMediator?.detach()
            carsMediator = TabLayoutMediator(binding.tabLayoutCarsIndicator, binding.viewPagerCars) { tab, position ->
                tab.view.isClickable = false
            }.apply { attach() }
            showErrorDialog(it)
        }

        getUnreadCountViewModel.responseData.observe(viewLifecycleOwner) {
            val count = it.result?.count ?: 0
            // Only a positive count switches the icon; otherwise it keeps the icon that
            // onResumeAndForeground set before requesting.
            if (count > 0) {
                binding.iconNotification.setImageResource(R.drawable.icon_notify_true)
            }
        }

        // A failed count shows the icon_notify_false image and, unlike most errors here, no
        // dialog.
        getUnreadCountViewModel.error.observe(viewLifecycleOwner)    {
            binding.iconNotification.setImageResource(R.drawable.icon_notify_false)
        }

        // Three footer actions: car registration, test-ride booking and an external page through
        // openBrowser, each logging its own analytics event first.
        myCarsFooterAdapter = HomeMyCarsFooterAdapter(
            onItemClick1 = {
                activity.firebaseAnalyticsEvent("首頁-綁定愛車", "")
                val fragment = MyCarsRegistrationFragment()
                activity.pushView(fragment)
            },
            onItemClick2 = {
                activity.firebaseAnalyticsEvent("首頁-預約試乘", "")
                val fragment = BookTestRideFragment()
                activity.pushView(fragment)
            },
            onItemClick3 = {
                activity.firebaseAnalyticsEvent("首頁-深度體驗", "")
                val url = "https://rent.example/"
                openBrowser(url)
            }
        )

        binding.viewPagerCars.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // Keeps app.carSelected in step with swiping. The loop walks the sub-adapters adding
            // up itemCount to map the pager position into one of them. With two cars, position 1
            // ends in the car adapter at index 1, while any position past the cars lands in the
            // footer and leaves the selection as it was.
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                val adapter = binding.viewPagerCars.adapter
                // Before the first ConcatAdapter is set the adapter may be null, and then nothing
                // changes.
                if (adapter !is ConcatAdapter) return

                var offset = 0
                for (innerAdapter in adapter.adapters) {
                    val newOffset = offset + innerAdapter.itemCount
                    if (position < newOffset) {
                        val innerPosition = position - offset
                        if (innerAdapter is HomeMyCarsAdapter) {
                            val item = innerAdapter.getItem(innerPosition)
                            app.carSelected = item
                            return
                        }
                    }

                    offset = newOffset
                }
            }
        })

        binding.recyclerViewNews.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // Every sliders response replaces the news adapter; a null list gives an empty row.
        socialVIewModel.appSlidersResponseData.observe(viewLifecycleOwner) {
            binding.recyclerViewNews.adapter = HomeNewsAdapter(
                it.result?.sliders ?: arrayListOf(),
                HomeNewsClickListener(this)
            )
        }

        socialVIewModel.error.observe(viewLifecycleOwner) {
            // isPause is set in onPause and cleared in onResumeAndForeground, so social errors
            // that arrive while paused are dropped without a dialog.
            if (isPause) return@observe
            showErrorDialog(it)
        }

        binding.buttonEnterSocial.setOnClickListener {
            activity.rootFragment?.setTab(RootFragment.TAB.SOCIAL)
        }

        // The id in each map selects the action in onItemClick below. Four entries in a
        // four-column grid fill exactly one row.
        val items = arrayListOf<HashMap<String, Any>>().apply {
            add(hashMapOf("id" to 1001, "icon" to R.drawable.icon_events, "title" to "活動報名"))
            add(hashMapOf("id" to 1002, "icon" to R.drawable.icon_survey, "title" to "問卷填寫"))
            add(hashMapOf("id" to 1003, "icon" to R.drawable.icon_contact, "title" to "聯絡我們"))
            add(hashMapOf("id" to 1004, "icon" to R.drawable.icon_locations, "title" to "據點查詢"))
        }
        binding.recyclerViewFunctions.layoutManager = GridLayoutManager(context, 4)
        binding.recyclerViewFunctions.adapter = HomeFunctionsAdapter(
            items,
            onItemClick = object : HomeFunctionsAdapter.OnItemClickListener {
                override fun onItemClick(item: HashMap<String, Any>, position: Int) {
                    // item["id"] is Any, so when compares it by equals against the Int literals;
                    // an id not listed does nothing.
                    when(item["id"]) {
                        1001 -> {
                            activity.firebaseAnalyticsEvent("首頁-活動報名", "")
                            val fragment = EventRegistrationFragment.instance("")
                            activity.pushView(fragment)
                        }
                        1002 -> {
                            activity.firebaseAnalyticsEvent("首頁-問卷填寫", "")
                            val fragment = SurveyFragment.instance("")
                            activity.pushView(fragment)
                        }
                        1003 -> {
                            activity.firebaseAnalyticsEvent("首頁-聯絡我們", "")
                            val fragment = ContactServiceFragment.instance()
                            activity.pushView(fragment)
                        }
                        1004 -> {
                            activity.firebaseAnalyticsEvent("首頁-據點查詢", "")
                            val fragment = LocationsFragment.instance("", "", "", "")
                            activity.pushView(fragment)
                        }
                    }
                }
            }
        )
        // With nested scrolling off, the grid hands scrolling to its parent instead of scrolling
        // on its own.
        binding.recyclerViewFunctions.isNestedScrollingEnabled = false

        // Sets up the header collapse on scroll; see setContentSlide.
        setContentSlide()
    }

    /**
     * Puts the screen into its guest state and requests nothing: placeholder texts, the default
     * photo and a car pager holding only the footer. onResumeAndForeground calls it whenever
     * app.isLogin is false.
     */
    fun loadData() {
        binding.textUserType.text = "訪客"
        binding.textUserName.text = "未登入"
        binding.textUserTag.text = ""
        binding.textUserTag.visibility = View.GONE
        binding.imageUserPhoto.setImageResource(R.drawable.default_user_photo)
        binding.textUserShoppingGold.text = "--"
        binding.textUserPoints.text = "--"
        binding.textUserCoupons.text = "--"
        binding.viewPagerCars.adapter = ConcatAdapter(
            HomeMyCarsAdapter(listOf(), HomeFragmentLoadDataCarClickListener()),
            myCarsFooterAdapter
        )
        carsMediator?.detach()
        carsMediator = TabLayoutMediator(binding.tabLayoutCarsIndicator, binding.viewPagerCars) { tab, position ->
            tab.view.isClickable = false
        }.apply { attach() }
    }

    /**
     * "--" stays in place until the user request answers.
     */
    fun loadLoginInfo() {
        binding.textUserName.text = "--"
        // The six requests are started one after another without waiting. Each result reaches only
        // its own observer from onViewCreated, so the header fills in whatever order the answers
        // arrive.
        getUserViewModel.runApi()
        getMemberVehiclesViewModel.runApi()
        getPointsViewModel.runApi()
        getOneIdCouponsViewModel.runApi()
        getMemberPhotoViewModel.runApi()
        getPurchaseDiscountViewModel.runApi()
    }

    override fun onReceiveNotification(data: AppNotifierData<*>) {
        super.onReceiveNotification(data)
    }

    /**
     * Read only by the social error observer.
     */
    private var isPause = false
    override fun onPause() {
        super.onPause()
        isPause = true
    }

    /**
     * Runs each time the tab comes back to the foreground and starts every per-visit request.
     */
    override fun onResumeAndForeground() {
        super.onResumeAndForeground()
        isPause = false
        // The very first resume records the time and opens the beginner guide; no cover ads are
        // requested on that visit.
        if (app.firstOpenAppTime == null) {
            app.firstOpenAppTime = System.currentTimeMillis()
            activity.pushView(BeginnerGuideFragment())
        } else {
            val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")
            val dateTime = LocalDate.now().format(formatter)
            // Requests cover ads only if none were seen today and app.stopShowDialog is not set;
            // a set stopShowDialog skips them this once.
            if (app.seeCoverAds != dateTime) {
                if (!app.stopShowDialog) {
                    dialogInfoViewModel.runApi()
                }
                app.stopShowDialog = false
            }
        }

        // Reset before the request because the response observer only ever sets the unread icon
        // and never clears it.
        binding.iconNotification.setImageResource(R.drawable.icon_notify_false)
        getUnreadCountViewModel.runApi()
        socialVIewModel.runAppSlidersApi()
        // Login is checked on every resume, so logging in or out elsewhere is picked up here on
        // return.
        if (app.isLogin) {
            loadLoginInfo()
        } else {
            loadData()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view tree; the fragment-scoped view models remain, and myCarsFooterAdapter
        // is rebuilt in the next onViewCreated.
        _binding = null
    }

    private var lastScrollY = 0
    /**
     * Mirrors whether the user items are collapsed, so hideUserItems and showUserItems act only on
     * a real change.
     */
    private var isUserItemsHidden = false

    private fun setContentSlide() {
        // Scrolling down the content by any amount hides the user items, but they only return when
        // scrolling up brings scrollY to 10 or less. Going from 300 to 200 keeps them hidden, and
        // going from 12 to 8 shows them again, so the header does not reappear mid-page.
        binding.scrollViewContent.setOnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            when {
                scrollY > oldScrollY && !isUserItemsHidden -> {
                    // 内容向上滚动，收起用戶項目
                    hideUserItems()
                }
                scrollY < oldScrollY && isUserItemsHidden && scrollY <= 10 -> {
                    // 内容向下滚动且已回到顶部或接近顶部，展開用戶項目
                    showUserItems()
                }
            }
            lastScrollY = scrollY
        }
    }

    private fun hideUserItems() {
        // Repeated calls while already hidden do nothing.
        if (isUserItemsHidden) return

        isUserItemsHidden = true

        // 隐藏用戶項目
        binding.layoutUserItems.visibility = View.GONE

        // 收起帳號資訊
        binding.layoutAccountInfo.post {
            binding.layoutAccountInfo.setExpanded(false, true)
        }
    }

    private fun showUserItems() {
        if (!isUserItemsHidden) return

        isUserItemsHidden = false

        // 显示用戶項目
        binding.layoutUserItems.visibility = View.VISIBLE

        // 展開帳號資訊
        binding.layoutAccountInfo.post {
            binding.layoutAccountInfo.setExpanded(true, true)
        }
    }

    private fun getPhotoFileUri(): Uri {
        // Uses the external cache when external storage is mounted, otherwise the app's internal
        // cache.
        val mediaStorageDir =
            if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState())
                requireContext().externalCacheDir
            else
                requireContext().cacheDir
        // createTempFile already creates an empty file with a unique name starting with image and
        // ending in .jpeg, so createNewFile below returns false without effect. deleteOnExit only
        // acts if the VM exits normally.
        val photoFile = File.createTempFile(
            "image",
            ".jpeg",
            mediaStorageDir
        )
        photoFile.createNewFile()
        photoFile.deleteOnExit()
        // FileProvider turns the path into a content Uri. The authority must match a provider
        // declared by the app, and the directory must be covered by its paths, or getUriForFile
        // throws IllegalArgumentException.
        return FileProvider.getUriForFile(
            activity,
            "com.velmevex.nissancar.provider",
            photoFile
        )
    }

    /** A car page: the car becomes the selected one and its information opens. */
    private class HomeFragmentCarClickListener(val fragment: HomeFragment) : HomeMyCarsAdapter.OnItemClickListener {
        override fun onItemClick(item: GetMemberVehiclesModel.PlateNo, position: Int) {
            // app.carSelected is set before the push; the pager's page callback writes the same
            // shared field while swiping.
            app.carSelected = item
            fragment.activity.firebaseAnalyticsEvent("首頁-我的愛車", "")
            fragment.activity.pushView(CarInformationFragment.instance())
        }

        /** The car's status text: a service booking for that car. */
        override fun onReverseClick(item: GetMemberVehiclesModel.PlateNo, position: Int) {
            app.carSelected = item
            fragment.activity.pushView(WarrantyReservationFragment())
        }
    }

    /** The pager after a vehicles error holds no car. */
    private class EmptyCarClickListener : HomeMyCarsAdapter.OnItemClickListener {
        override fun onItemClick(item: GetMemberVehiclesModel.PlateNo, position: Int) {}
    }

    /** A guest's pager holds no car. */
    private class HomeFragmentLoadDataCarClickListener : HomeMyCarsAdapter.OnItemClickListener {
        override fun onItemClick(item: GetMemberVehiclesModel.PlateNo, position: Int) {}
    }

    /** A news card opens its post on the Social tab, as Member's post counts do. */
    private class HomeNewsClickListener(val fragment: HomeFragment) : HomeNewsAdapter.OnItemClickListener {
        override fun onItemClick(item: AppSlidersModel.Sliders, position: Int) {
            // The post request is started on the shared model before the tab switch, so it is
            // already running when the Social tab appears.
            fragment.socialVIewModel.runLifeCircleMainPageApi(postId = item.postId, type = "posts")
            fragment.activity.rootFragment?.setTab(RootFragment.TAB.SOCIAL)
        }
    }

    /** A banner picture opens its page. */
    private class BannerListener(val fragment: HomeFragment) : OnBannerListener<CarouselInfoModel.Img> {
        override fun OnBannerClick(data: CarouselInfoModel.Img, position: Int) {
            // A missing linkUrl is passed to openBrowser as an empty string.
            fragment.openBrowser(data.linkUrl ?: "")
        }
    }

    /** A cover ad opens its page. */
    private class CoverAdDialogCallback(val fragment: HomeFragment) : CoverAdDialog.DialogCallback {
        override fun onItemClick(data: DialogInfoModel.Data) {
            fragment.openBrowser(data.linkUrl ?: "")
        }
    }
}

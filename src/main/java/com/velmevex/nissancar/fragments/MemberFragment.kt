/*
 * Builds the member tab: a profile header, totals for points, coupons and shopping credit, a pager
 * of the member's cars followed by a shared footer page, and two four-column grids of shortcut
 * tiles. onViewCreated registers every click listener and LiveData observer once per view.
 * onResumeAndForeground then calls either loadLoginInfo, whose runApi calls deliver results to
 * those observers, or loadData, which fills guest placeholders. _binding is shared between
 * onCreateView and onDestroyView, and myCarsFooterAdapter is reused by each ConcatAdapter built
 * for the pager. The app-wide carSelected is written by the page callback and the car click
 * listener, and read back whenever the vehicle list reloads.
 */
package com.velmevex.nissancar.fragments

import android.Manifest
import android.content.Intent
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
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.google.android.material.tabs.TabLayoutMediator
import com.velmevex.nissancar.R
import com.velmevex.nissancar.extensions.toCommaSeparatedString
import com.velmevex.nissancar.activities.MainActivity
import com.velmevex.nissancar.adapter.HomeFunctionsAdapter
import com.velmevex.nissancar.adapter.HomeMyCarsAdapter
import com.velmevex.nissancar.adapter.HomeMyCarsFooterAdapter
import com.velmevex.nissancar.app_notifier.AppNotifierData
import com.velmevex.nissancar.databinding.FragmentMemberBinding
import com.velmevex.nissancar.dialog.TextCopyDialog
import com.velmevex.nissancar.extensions.copyTextToClipboard
import com.velmevex.nissancar.getApp
import com.velmevex.nissancar.models.GetMemberVehiclesModel
import com.velmevex.nissancar.viewmodels.GetMemberPhotoViewModel
import com.velmevex.nissancar.viewmodels.GetMemberVehiclesViewModel
import com.velmevex.nissancar.viewmodels.GetOneIdCouponsViewModel
import com.velmevex.nissancar.viewmodels.GetPointsViewModel
import com.velmevex.nissancar.viewmodels.GetPurchaseDiscountViewModel
import com.velmevex.nissancar.viewmodels.GetUnreadCountViewModel
import com.velmevex.nissancar.viewmodels.GetUserViewModel
import com.velmevex.nissancar.viewmodels.SocialVIewModel
import com.velmevex.nissancar.viewmodels.UploadMemberPhotoViewModel
import androidx.viewpager2.widget.ViewPager2
import java.io.File

/**
 * isNeedLogin returns false, so guests can open this tab; the fragment branches on
 * getApp().isLogin itself instead of relying on the base class.
 */
class MemberFragment : BaseTabFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; it is cleared there so the fragment
     * does not keep the destroyed view hierarchy.
     */
    private var _binding: FragmentMemberBinding? = null
    /**
     * Throws if read outside the view lifecycle, so every observer and listener that uses it must
     * be tied to viewLifecycleOwner or to a view that is still alive.
     */
    private val binding get() = _binding!!

    /**
     * Assigned in onViewCreated and read by the nested listener classes through the outer
     * instance; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var activity: MainActivity

    /**
     * Created near the end of onViewCreated and placed after the car adapter in each ConcatAdapter
     * built by the vehicle observers and by loadData. LiveData only delivers once the view
     * lifecycle is started, which comes after onViewCreated returns, so the footer already exists
     * when those run.
     */
    private var myCarsFooterAdapter: HomeMyCarsFooterAdapter? = null

    /**
     * Recreated each time the pager gets a new adapter; the old one is detached first so that two
     * mediators never drive the same TabLayout.
     */
    private var carsTabMediator: TabLayoutMediator? = null

    companion object {

        /**
         * Takes no arguments, so nothing is put into a Bundle.
         */
        fun instance(): MemberFragment {
            return MemberFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = FragmentMemberBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast throws if the host is not a MainActivity; every navigation and analytics call
        // below depends on it.
        activity = requireActivity() as MainActivity
        activity.firebaseAnalyticsScreen("會員", getTAG())

        binding.buttonSettings.setOnClickListener {
            activity.firebaseAnalyticsEvent("會員-設定", "")
            val fragment = SettingsFragment.instance()
            activity.pushView(fragment)
        }
        binding.buttonNotify.setOnClickListener {
            activity.firebaseAnalyticsEvent("會員-訊息中心", "")
            val fragment = MessageFragment.instance()
            activity.pushView(fragment)
        }
        // Guests are sent to login. Members see the copy/share dialog when they have a non-empty
        // recommendCode, and otherwise get the message dialog.
        binding.buttonRecommendedCode.setOnClickListener {
            //先檢查是否有登入，沒有登入則跳轉至登入頁面
            val isLogin = getApp().isLogin
            if (isLogin == false) {
                activity.goToLoginActivity()
                return@setOnClickListener
            }
            else {
                // The dialog is shown only when the user object exists and the code is not null or empty.
                // Otherwise the "無推薦碼" message is shown.
                if (getApp().user_2 != null &&
                    !getApp().user_2?.recommendCode.isNullOrEmpty()) {
                    activity.firebaseAnalyticsEvent("會員-推薦碼", "")
                    // TextCopyDialogCallback copies the code to the clipboard or shares it; the
                    // dialog tag is derived from getTAG() so it is distinct per fragment tag.
                    TextCopyDialog
                        .newInstance("我的推薦碼", "", getApp().user_2?.recommendCode.toString(), TextCopyDialogCallback(this),
                            "推薦好友")
                        .show(parentFragmentManager, "${getTAG()}_referral_code_dialog_tag")
                }
                else {
                    showMessageDialog("無推薦碼","")
                    return@setOnClickListener
                }
            }


        }

        // Only guests react to a tap on the name, which sends them to login; for logged-in users
        // the tap does nothing.
        binding.textUserName.setOnClickListener {
            val isLogin = getApp().isLogin
            if (isLogin == false) {
                activity.goToLoginActivity()
                return@setOnClickListener
            }
        }

        binding.layoutMemberPoints.setOnClickListener {
            activity.firebaseAnalyticsEvent("會員-會員點數", "")
            activity.pushView(MemberPointsFragment())
        }

        binding.layoutCoupons.setOnClickListener {
            activity.firebaseAnalyticsEvent("會員-優惠券", "")
            activity.pushView(CouponFragment())
        }

        binding.layoutShoppingCredit.setOnClickListener {
            activity.pushView(ShoppingCreditFragment.instance())
        }

        // Maps the pager position, which spans both the car adapter and the footer adapter, back
        // to a car and stores it as the app-wide selection. Pages that fall inside the footer
        // leave carSelected unchanged.
        binding.viewPagerCars.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)

                // 找到正在使用的 ConcatAdapter
                val viewPagerAdapter = binding.viewPagerCars.adapter
                // Before the first adapter is set, or if the adapter is not a ConcatAdapter, the
                // callback does nothing.
                val concatAdapter = viewPagerAdapter as? ConcatAdapter ?: return

                // 儲存已經檢查過的 Adapter 長度的加總
                var sumAdaptersItemCount = 0
                for (adapter in concatAdapter.adapters) { // 遍歷每一個子 Adapter
                    sumAdaptersItemCount += adapter.itemCount // 將此 Adapter 的長度計入加總
                    if (position < sumAdaptersItemCount) { // 如果位移值在目前已檢查的 Adapter 長度加總範圍內

                        // 可以進行一系列的計算獲得某 Adapter 位於 ConcatAdapter 中的相對位移值，或直接 instance of Adapter 的類型
                        val itemCount = sumAdaptersItemCount - adapter.itemCount // 獲得加總前的相對位移（相對於 viewPagerAdapter）
                        // Example with 3 cars and 1 footer page: position 1 gives sum 3, offset 0,
                        // realPosition 1, so the second car is selected. Position 3 fails 3 < 3,
                        // then inside the footer (sum 4) gives realPosition 0, but the footer is
                        // not a HomeMyCarsAdapter, so nothing is stored.
                        val realPosition = position - itemCount // 獲得相對於該 Adapter 的相對位移
                        if (adapter is HomeMyCarsAdapter) {
                            val car = adapter.getItem(realPosition)
                            getApp().carSelected = car
                            break // 找到後將其 break
                        }

                    }
                }
            }
        })
        // Shows the member photo cropped to a circle, with the default avatar as the placeholder
        // while loading.
        getMemberPhotoViewModel.responseData.observe(viewLifecycleOwner) {
            Glide.with(this)
                .load(it.result?.imgUrl)
                .placeholder(R.drawable.default_user_photo)
                .transform(CircleCrop())
                .into(binding.imageUserPhoto)
        }
        getMemberPhotoViewModel.error.observe(viewLifecycleOwner){
            showErrorDialog(it)
        }
        // The loading shown in selectPhoto is hidden on both success and error; the new photo is
        // already displayed locally before the upload starts.
        uploadMemberPhotoViewModel.responseData.observe(viewLifecycleOwner){
            activity.hideLoading()
        }
        uploadMemberPhotoViewModel.error.observe(viewLifecycleOwner){
            activity.hideLoading()
            showErrorDialog(it)
        }
        //使用 Activity Result API 取得照片
        permissionRequest.launch(arrayOf(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_EXTERNAL_STORAGE))
        // Guests cannot change the photo. A temp file URI is created first; the picker callback
        // then replaces photoUri with the picked URI, or with null on cancel.
        binding.imageUserPhoto.setOnClickListener {
            if (!getApp().isLogin) return@setOnClickListener

            photoUri = getPhotoFileUri()
            selectPhoto.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
        }

        // The user counts as an owner (車主) when the profile has at least one plate number, and
        // otherwise as a member (會員).
        getUserViewModel.responseData.observe(viewLifecycleOwner) {
            val plateNumbers = it.result?.plateNo ?: mutableListOf() //用size是否有資料判別是否車主用
            if ((plateNumbers.size ?: 0) > 0) {
                binding.textUserType.setText("車主")
            }
            else {
                binding.textUserType.setText("會員")
            }
            binding.textUserName.setText(it.result?.name)
            var userTagStr = ""
            // Because of the break, only the first tag is used, with a trailing space; for tags
            // [A, B] the label is "A ". With no tags the string stays empty and the label is
            // hidden.
            for (tag in it.result?.tags ?: listOf()) { //只加入第一個tag(目前只會有一個)
                userTagStr += tag.name + " "
                break
            }
            binding.textUserTag.setText(userTagStr)
            binding.textUserTag.visibility = View.VISIBLE
            if (userTagStr == "") {
                binding.textUserTag.visibility = View.GONE
            }
        }
        // On failure the whole header falls back to placeholder text and the default avatar before
        // the error dialog appears.
        getUserViewModel.error.observe(viewLifecycleOwner) {
            binding.textUserType.setText("--")
            binding.textUserName.setText("---")
            binding.textUserTag.setText("")
            binding.textUserTag.visibility = View.GONE
            binding.imageUserPhoto.setImageResource(R.drawable.default_user_photo)
            showErrorDialog(it)
        }

        // Adds up all non-null amounts. Example: 100, null and -300 sum to -200, which is clamped
        // to 0 before formatting.
        getPurchaseDiscountViewModel.responseData.observe(viewLifecycleOwner) {
            var totalPurchaseGold : Int = 0
            for (shoppingCredit in it.result?.purchaseDiscounts ?: listOf()) {
                if (shoppingCredit.amount != null)
                    totalPurchaseGold += shoppingCredit.amount!!
            }
            if (totalPurchaseGold < 0) totalPurchaseGold = 0
            binding.textUserShoppingGold.setText(totalPurchaseGold.toCommaSeparatedString())
        }
        getPurchaseDiscountViewModel.error.observe(viewLifecycleOwner) {
            binding.textUserShoppingGold.setText("--")
            showErrorDialog(it)
        }

        // A missing validPoint counts as 0, and negative values are also shown as 0.
        getPointsViewModel.responseData.observe(viewLifecycleOwner) {
            var validMemberPoint = it.result?.validPoint ?: 0
            if (validMemberPoint < 0) validMemberPoint = 0
            binding.textUserPoints.setText(validMemberPoint.toCommaSeparatedString())
        }
        getPointsViewModel.error.observe(viewLifecycleOwner) {
            binding.textUserPoints.setText("--")
            showErrorDialog(it)
        }

        getOneIdCouponsViewModel.responseData.observe(viewLifecycleOwner) {
            // This counts every entry in projectCoupons with no further filtering, and shows 0
            // when the list is missing.
            val validCouponCount = it.result?.projectCoupons?.size ?: 0
            binding.textUserCoupons.setText(validCouponCount.toCommaSeparatedString())
        }
        getOneIdCouponsViewModel.error.observe(viewLifecycleOwner) {
            binding.textUserCoupons.setText("--")
            showErrorDialog(it)
        }

        // Rebuilds the pager with the returned cars followed by the shared footer, then tries to
        // return to the previously selected car.
        getMemberVehiclesViewModel.responseData.observe(viewLifecycleOwner) {
            val cars = it.result?.plateNos ?: listOf()

            val adapter = ConcatAdapter(
                HomeMyCarsAdapter(cars, OnCarItemClickListener(this)),
                myCarsFooterAdapter
            )
            binding.viewPagerCars.setAdapter(adapter)

            var index = -1
            for ((i, item) in cars.withIndex()) {
                // Matching is by plateNo. If carSelected is the third car, index becomes 2 and the
                // pager jumps there without animation, which fires onPageSelected and stores the
                // same car again.
                if (item.plateNo == getApp().carSelected?.plateNo) {
                    index = i
                    break
                }
            }
            if (index >= 0) {
                binding.viewPagerCars.setCurrentItem(index, false)
            }

            // A new TabLayoutMediator is needed because the pager now has a new adapter. Tabs are
            // made unclickable, so the indicator only shows the position and cannot be used to
            // navigate.
            carsTabMediator?.detach()
            carsTabMediator = TabLayoutMediator(binding.tabLayoutCarsIndicator, binding.viewPagerCars) { tab, position ->
                //position 是被使用在 ViewPager 中的位移值
                tab.view.isClickable = false
            }
            carsTabMediator?.attach()
        }
        // On failure the pager shows only the footer. The no-op listener matches the empty car
        // list, and the indicator is rebuilt the same way as on success.
        getMemberVehiclesViewModel.error.observe(viewLifecycleOwner) {
            val cars = listOf<GetMemberVehiclesModel.PlateNo>()

            val adapter = ConcatAdapter(
                HomeMyCarsAdapter(cars, NoCarItemClickListener()),
                myCarsFooterAdapter
            )

            binding.viewPagerCars.setAdapter(adapter)

            carsTabMediator?.detach()
            carsTabMediator = TabLayoutMediator(binding.tabLayoutCarsIndicator, binding.viewPagerCars) { tab, position ->
                //position 是被使用在 ViewPager 中的位移值
                tab.view.isClickable = false
            }
            carsTabMediator?.attach()

            showErrorDialog(it)
        }

        // Only switches to the "has unread" icon. The "no unread" icon is set in
        // onResumeAndForeground before the request, so a count of 0 keeps that reset.
        getUnreadCountViewModel.responseData.observe(viewLifecycleOwner) {
            val count = it.result?.count ?: 0
            if (count > 0) {
                binding.buttonNotify.setImageResource(R.drawable.icon_notify_true)
            }
        }
        getUnreadCountViewModel.error.observe(viewLifecycleOwner) {
            binding.buttonNotify.setImageResource(R.drawable.icon_notify_false)
        }

        // Fills the post, favourite, comment and badge counters from the shared social profile
        // response.
        socialVIewModel.getLifeCircleProfileResponseData.observe(viewLifecycleOwner) {
            binding.textPost.setText("發文(" + it.result?.profile?.postCount + ")")
            binding.textCollect.setText("收藏(" + it.result?.profile?.favoriteCount + ")")
            binding.textMessage.setText("留言(" + it.result?.profile?.commentCount + ")")
            binding.textBadge.setText("徽章(" + it.result?.profile?.badgesCount + ")")
        }
        // Errors with code "50300" are dropped silently; every other social error shows a dialog.
        socialVIewModel.error.observe(viewLifecycleOwner) {
            if (it.code == "50300") return@observe
            showErrorDialog(it)
        }

        // The view model is activity-scoped, so the request made here loads the profile's post
        // list into the same instance the social tab reads, and the tab switch then shows it.
        binding.buttonPost.setOnClickListener {
            socialVIewModel.runLifeCircleMainPageApi(null, null, "profile", "post")
            activity.rootFragment?.setTab(RootFragment.TAB.SOCIAL)
        }
        binding.buttonCollect.setOnClickListener {
            socialVIewModel.runLifeCircleMainPageApi(null, null, "profile", "favorite")
            activity.rootFragment?.setTab(RootFragment.TAB.SOCIAL)
        }
        binding.buttonBadge.setOnClickListener {
            socialVIewModel.runLifeCircleMainPageApi(null, null, "profile", "badges")
            activity.rootFragment?.setTab(RootFragment.TAB.SOCIAL)
        }

        // Three lambdas for the footer page: bind a car, book a test ride, and open the rental
        // site in a browser.
        myCarsFooterAdapter = HomeMyCarsFooterAdapter(
            {    // 綁定我的車
                activity.firebaseAnalyticsEvent("會員-綁定愛車", "")
                activity.pushView(MyCarsRegistrationFragment())
            },
            {    // 預約試乘
                activity.firebaseAnalyticsEvent("會員-預約試乘", "")
                activity.pushView(BookTestRideFragment())
            },
            {    // 深度體驗
                activity.firebaseAnalyticsEvent("會員-深度體驗", "")
                openBrowser("https://rent.brand.example/")
            }
        )

        // 準備車主專屬功能
        val myCarsFunctions = ArrayList<HashMap<String, Any>>()
        var map = HashMap<String, Any>()
        map.put("id", 4001)
        map.put("icon", R.drawable.icon_mycar)
        map.put("title", "我的愛車")
        myCarsFunctions.add(map)

        map = HashMap<String, Any>()
        map.put("id", 4002)
        map.put("icon", R.drawable.icon_survey)
        map.put("title", "問卷填寫")
        myCarsFunctions.add(map)

        map = HashMap<String, Any>()
        map.put("id", 4003)
        map.put("icon", R.drawable.icon_events)
        map.put("title", "活動報名")
        myCarsFunctions.add(map)

        map = HashMap<String, Any>()
        map.put("id", 4004)
        map.put("icon", R.drawable.icon_drivetools)
        map.put("title", "行車幫手")
        myCarsFunctions.add(map)

        map = HashMap<String, Any>()
        map.put("id", 4005)
        map.put("icon", R.drawable.icon_faq)
        map.put("title", "常見問題")
        myCarsFunctions.add(map)

        map = HashMap<String, Any>()
        map.put("id", 4006)
        map.put("icon", R.drawable.icon_contact)
        map.put("title", "聯絡我們")
        myCarsFunctions.add(map)

        map = HashMap<String, Any>()
        map.put("id", 4007)
        map.put("icon", R.drawable.icon_first_teaching)
        map.put("title", "初次教學")
        myCarsFunctions.add(map)

        map = HashMap<String, Any>()
        map.put("id", 4008)
        map.put("icon", R.drawable.icon_instruction_manual)
        map.put("title", "車主手冊")
        myCarsFunctions.add(map)

        // With 4 columns, the 8 owner tiles form two rows.
        binding.recyclerViewOtherFunctions.setLayoutManager(GridLayoutManager(context, 4))
        binding.recyclerViewOtherFunctions.setAdapter(HomeFunctionsAdapter(myCarsFunctions, object :
            HomeFunctionsAdapter.OnItemClickListener {

            override fun onItemClick(item: HashMap<String, Any>, position: Int) {
                // Handle item click
                val id = item.get("id")
                if (id == 4001) { //我的愛車
                    activity.firebaseAnalyticsEvent("會員-我的愛車", "")
                    activity.pushView(MyCarsFragment())
                }
                else if (id == 4002) { //問卷填寫
                    activity.firebaseAnalyticsEvent("會員-問卷填寫", "")
                    val fragment = SurveyFragment.instance("")
                    activity.pushView(fragment)
                }
                else if (id == 4003) { //活動報名
                    activity.firebaseAnalyticsEvent("會員-活動報名", "")
                    val fragment = EventRegistrationFragment.instance("")
                    activity.pushView(fragment)
                }
                else if (id == 4004) { //行車幫手
                    activity.firebaseAnalyticsEvent("會員-行車幫手", "")
                    val fragment = DrivingHelperFragment.instance()
                    activity.pushView(fragment)
                }
                else if (id == 4005) { //常見問題
                    activity.firebaseAnalyticsEvent("會員-常見問題", "")
                    val fragment = FAQFragment.instance()
                    activity.pushView(fragment)
                }
                else if (id == 4006) { //聯絡我們
                    activity.firebaseAnalyticsEvent("會員-聯絡我們", "")
                    val fragment = ContactServiceFragment.instance()
                    activity.pushView(fragment)
                }
                else if (id == 4007) { //初次教學
                    activity.firebaseAnalyticsEvent("會員-初次教學", "")
                    activity.pushView(BeginnerGuideFragment())
                }
                else if (id == 4008) { //車主手冊
                    activity.firebaseAnalyticsEvent("會員-車主手冊", "")
                    activity.pushView(CarManualFragment.instance())
                }
            }
        }))
        // The grid does not take part in nested scrolling, so scroll gestures go to the enclosing
        // scroll container.
        binding.recyclerViewOtherFunctions.setNestedScrollingEnabled(false)

        // 準備其他服務功能
        val otherServicesFunctions = ArrayList<HashMap<String, Any>>()
        var mapOtherServices = HashMap<String, Any>()
        mapOtherServices.put("id", 4011)
        mapOtherServices.put("icon", R.drawable.icon_website)
        mapOtherServices.put("title", "官方網站")
        otherServicesFunctions.add(mapOtherServices)

        mapOtherServices = HashMap<String, Any>()
        mapOtherServices.put("id", 4012)
        mapOtherServices.put("icon", R.drawable.icon_rental)
        mapOtherServices.put("title", "BRAND GO")
        otherServicesFunctions.add(mapOtherServices)

        mapOtherServices = HashMap<String, Any>()
        mapOtherServices.put("id", 4013)
        mapOtherServices.put("icon", R.drawable.icon_usedcars)
        mapOtherServices.put("title", "認證中古車")
        otherServicesFunctions.add(mapOtherServices)

        mapOtherServices = HashMap<String, Any>()
        mapOtherServices.put("id", 4014)
        mapOtherServices.put("icon", R.drawable.icon_winners)
        mapOtherServices.put("title", "中獎名單")
        otherServicesFunctions.add(mapOtherServices)

        mapOtherServices = HashMap<String, Any>()
        mapOtherServices.put("id", 4015)
        mapOtherServices.put("icon", R.drawable.icon_facebook)
        mapOtherServices.put("title", "Facebook")
        otherServicesFunctions.add(mapOtherServices)

        mapOtherServices = HashMap<String, Any>()
        mapOtherServices.put("id", 4016)
        mapOtherServices.put("icon", R.drawable.icon_line)
        mapOtherServices.put("title", "Line")
        otherServicesFunctions.add(mapOtherServices)

        mapOtherServices = HashMap<String, Any>()
        mapOtherServices.put("id", 4017)
        mapOtherServices.put("icon", R.drawable.icon_youtube)
        mapOtherServices.put("title", "YouTube")
        otherServicesFunctions.add(mapOtherServices)

        mapOtherServices = HashMap<String, Any>()
        mapOtherServices.put("id", 4018)
        mapOtherServices.put("icon", R.drawable.icon_instagram)
        mapOtherServices.put("title", "Instagram")
        otherServicesFunctions.add(mapOtherServices)

        // The 8 service tiles also form two rows of 4.
        binding.recyclerViewServices.setLayoutManager(GridLayoutManager(context, 4))
        binding.recyclerViewServices.setAdapter(HomeFunctionsAdapter(otherServicesFunctions, object :
            HomeFunctionsAdapter.OnItemClickListener {

            override fun onItemClick(item: HashMap<String, Any>, position: Int) {
                // Handle item click
                val id = item.get("id")
                // All branches except the winners list open an external browser; the winners list
                // opens in an in-app WebViewFragment.
                if (id == 4011) { //官方網站
                    activity.firebaseAnalyticsEvent("會員-官方網站", "")
                    openBrowser("https://www.brand.example/home")
                }
                else if (id == 4012) { //原廠租車
                    activity.firebaseAnalyticsEvent("會員-原廠租車", "")
                    openBrowser("https://rent.brand.example/")
                }
                else if (id == 4013) { //認證中古車
                    activity.firebaseAnalyticsEvent("會員-認證中古車", "")
                    openBrowser("https://cpo.brand.example/")
                }
                else if (id == 4014) { //中獎名單
                    activity.firebaseAnalyticsEvent("會員-中獎名單", "")
                    // The winners URL comes from the app configs' staticWebview map. If it is
                    // missing or empty, the tap only logs the analytics event.
                    val url = getApp().configs?.staticWebview?.get("winners")
                    if (url != null && url.toString() != "") {
                        val fragment = WebViewFragment.instance("中獎名單", url.toString())
                        activity.pushView(fragment)
                    }
                }
                else if (id == 4015) { //Facebook
                    activity.firebaseAnalyticsEvent("會員-Facebook", "")
                    openBrowser("https://www.facebook.com/examplebrand")
                }
                else if (id == 4016) { //Line
                    activity.firebaseAnalyticsEvent("會員-Line", "")
                    openBrowser("https://line.naver.jp/ti/p/%40examplebrand")
                }
                else if (id == 4017) { //YouTube
                    activity.firebaseAnalyticsEvent("會員-YouTube", "")
                    openBrowser("https://www.youtube.com/user/EXAMPLEBRAND")
                }
                else if (id == 4018) { //Instagram
                    activity.firebaseAnalyticsEvent("會員-Instagram", "")
                    openBrowser("https://www.instagram.com/examplebrand/")
                }
            }
        }))
        binding.recyclerViewServices.setNestedScrollingEnabled(false)
    }

    //沒有登入的狀況
    fun loadData() {
        // Guest state: header and totals are reset to placeholders, and the pager shows only the
        // footer page. The unread count and the social counters are not touched here.
        binding.textUserType.setText("訪客")
        binding.textUserName.setText("未登入")
        binding.textUserTag.setText("")
        binding.textUserTag.visibility = View.GONE
        binding.imageUserPhoto.setImageResource(R.drawable.default_user_photo)
        binding.textUserShoppingGold.setText("--")
        binding.textUserPoints.setText("--")
        binding.textUserCoupons.setText("--")

        val cars = listOf<GetMemberVehiclesModel.PlateNo>()

        val adapter = ConcatAdapter(
            HomeMyCarsAdapter(cars, LoadDataCarItemClickListener()),
            myCarsFooterAdapter
        )

        // The pager gets a fresh ConcatAdapter and mediator, just as in the vehicle observers, so
        // switching from member to guest drops the previous car pages.
        binding.viewPagerCars.setAdapter(adapter)

        carsTabMediator?.detach()
        carsTabMediator = TabLayoutMediator(binding.tabLayoutCarsIndicator, binding.viewPagerCars) { tab, position ->
            //position 是被使用在 ViewPager 中的位移值
            tab.view.isClickable = false
        }
        carsTabMediator?.attach()
    }

    //已經登入的狀況
    fun loadLoginInfo() {
        // The name shows "--" until the user request returns. Each runApi result is handled by the
        // observers registered in onViewCreated, and each one updates its own views, so the order
        // of these calls does not matter.
        binding.textUserName.setText("--");
        getUserViewModel.runApi()
        getMemberVehiclesViewModel.runApi()
        getPointsViewModel.runApi()
        getOneIdCouponsViewModel.runApi()
        getMemberPhotoViewModel.runApi()
        getPurchaseDiscountViewModel.runApi()
        socialVIewModel.runGetLifeCircleProfileApi()
    }

    /**
     * Holds the temp file URI from getPhotoFileUri until the picker returns, then the picked
     * image's URI or null.
     */
    private var photoUri: Uri? = null
    /**
     * The picker returns null when the user cancels, in which case nothing happens. Otherwise the
     * image is decoded from the content resolver for upload, shown in the avatar at once, and the
     * loading indicator stays until an upload observer hides it.
     */
    private val selectPhoto = registerForActivityResult(ActivityResultContracts.PickVisualMedia()){ uri ->
        photoUri = uri
        if (uri != null) {
            val bitmap = activity.contentResolver.openInputStream(photoUri!!)?.use { BitmapFactory.decodeStream(it) }
            Glide.with(this).load(photoUri!!).into(binding.imageUserPhoto)
            activity.showLoading()
            uploadMemberPhotoViewModel.runApi(bitmap!!)
        }

    }

    /**
     * Creates an empty .jpeg temp file in the external cache when external storage is mounted, or
     * in the internal cache otherwise, and returns it as a content URI.
     */
    private fun getPhotoFileUri() : Uri {
        // Get safe cache directory to save photos
        val mediaDir = if(Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()){
            requireContext().externalCacheDir
        }else{
            requireContext().cacheDir
        }
        // Save the file
        val photoFile = File.createTempFile("image", ".jpeg", mediaDir)
        photoFile.createNewFile()
        // deleteOnExit only takes effect when the JVM process ends normally, so the file stays in
        // the cache directory while the app runs.
        photoFile.deleteOnExit()
        // The authority string must equal the FileProvider authority declared for the app, or
        // getUriForFile throws IllegalArgumentException.
        return FileProvider.getUriForFile(activity, "com.velmevex.nissancar.provider", photoFile)
    }

    override fun onReceiveNotification(data: AppNotifierData<*>) {
        super.onReceiveNotification(data)
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Runs the refresh on each call, for guests and members alike: the notify icon is reset to "no
     * unread" before the count is requested, and then the header and pager are filled for the
     * current login state.
     */
    override fun onResumeAndForeground() {
        super.onResumeAndForeground()

        binding.buttonNotify.setImageResource(R.drawable.icon_notify_false)
        getUnreadCountViewModel.runApi()

        val isLogin = getApp().isLogin
        if (isLogin) {
            loadLoginInfo()
        }
        else {
            loadData()
        }
    }

    /**
     * The mediator is detached and dropped before the binding is cleared, so it no longer refers
     * to the destroyed TabLayout and pager.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        carsTabMediator?.detach()
        carsTabMediator = null
        _binding = null
    }

    /**
     * Returning false keeps the tab reachable without login; actions that need an account check
     * isLogin themselves.
     */
    override fun isNeedLogin(): Boolean {
        return false
    }

    /**
     * ViewModelProvider(this) scopes these view models to the fragment, so they outlive view
     * recreation; LiveData then replays the last result to the observers registered on the new
     * view. Each one is created lazily on first access in onViewCreated.
     */
    protected val getUserViewModel: GetUserViewModel by lazy {
        ViewModelProvider(this).get(GetUserViewModel::class.java)
    }

    protected val getMemberVehiclesViewModel: GetMemberVehiclesViewModel by lazy {
        ViewModelProvider(this).get(GetMemberVehiclesViewModel::class.java)
    }

    protected val getPurchaseDiscountViewModel: GetPurchaseDiscountViewModel by lazy {
        ViewModelProvider(this).get(GetPurchaseDiscountViewModel::class.java)
    }

    protected val getPointsViewModel: GetPointsViewModel by lazy {
        ViewModelProvider(this).get(GetPointsViewModel::class.java)
    }

    protected val getOneIdCouponsViewModel: GetOneIdCouponsViewModel by lazy {
        ViewModelProvider(this).get(GetOneIdCouponsViewModel::class.java)
    }

    protected val getUnreadCountViewModel: GetUnreadCountViewModel by lazy {
        ViewModelProvider(this).get(GetUnreadCountViewModel::class.java)
    }
    protected val uploadMemberPhotoViewModel :UploadMemberPhotoViewModel by lazy {
        ViewModelProvider(this).get(UploadMemberPhotoViewModel::class.java)
    }
    protected val getMemberPhotoViewModel : GetMemberPhotoViewModel by lazy {
        ViewModelProvider(this).get(GetMemberPhotoViewModel::class.java)
    }

    /**
     * Scoped to the activity, so this fragment and the social tab share one instance, its profile
     * data and its main-page request.
     */
    protected val socialVIewModel: SocialVIewModel by activityViewModels()

     /**
      * The Activity Result API requires registration while the fragment is being created, which is
      * why this launcher is set in a field initializer. onViewCreated launches it each time the
      * view is created.
      */
     val permissionRequest : ActivityResultLauncher<Array<String>> = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()){permission->
        when{
            permission.getOrDefault(Manifest.permission.READ_EXTERNAL_STORAGE,false)->{
            }
            permission.getOrDefault(Manifest.permission.READ_MEDIA_IMAGES,false)->{

            }
        }
    }


    //推薦碼對話框按鈕事件：分享推薦碼
    private class TextCopyDialogCallback(fragment: Fragment) : TextCopyDialog.DialogCallback {
        val fragment = fragment
        /**
         * Copies the code through the context of the fragment passed in at construction, which
         * must still be attached.
         */
        override fun onCopy(text: String) = fragment.requireContext().copyTextToClipboard(text)
        override fun onCancelled() {}
        /**
         * Sends the code as plain text through the system share chooser, started from the
         * fragment.
         */
        override fun onConfirmed(text: String) {
            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.type = "text/plain"
            shareIntent.putExtra(Intent.EXTRA_TEXT, text)
            fragment.startActivity(Intent.createChooser(shareIntent, null))
        }
    }

//車主Fragment Adapter點擊事件
    private class OnCarItemClickListener(fragment: Fragment) : HomeMyCarsAdapter.OnItemClickListener {
        /**
         * Holds the fragment as a plain Fragment; onItemClick casts it back to MemberFragment to
         * reach its activity field.
         */
        val fragment = fragment
        override fun onItemClick(
            item: GetMemberVehiclesModel.PlateNo,
            position: Int
        ) {
            // The cast only fails if the listener was built with another fragment type, in which
            // case the tap is ignored.
            val myCars = (fragment as? MemberFragment) ?: return
            myCars.activity.firebaseAnalyticsEvent("會員-我的愛車", "")
            // The tapped car becomes the app-wide selection before the car information screen is
            // pushed, the same field the pager callback updates on swipe.
            getApp().carSelected = item
            myCars.activity.pushView(CarInformationFragment.instance())
        }
    }

    private class LoadDataCarItemClickListener: HomeMyCarsAdapter.OnItemClickListener {
        /**
         * Used by loadData with an empty car list for guests; a tap does nothing.
         */
        override fun onItemClick(item: GetMemberVehiclesModel.PlateNo, position: Int) {
            return
        }
    }

    private class NoCarItemClickListener : HomeMyCarsAdapter.OnItemClickListener {
        /**
         * Used by the vehicle error observer with an empty car list; a tap does nothing.
         */
        override fun onItemClick(item: GetMemberVehiclesModel.PlateNo, position: Int) {
            return
        }
    }



}

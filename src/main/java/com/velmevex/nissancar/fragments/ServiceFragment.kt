package com.velmevex.nissancar.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.youth.banner.listener.OnBannerListener
import com.velmevex.nissancar.R
import com.velmevex.nissancar.app
import com.velmevex.nissancar.activities.MainActivity
import com.velmevex.nissancar.adapter.HomeFunctionsAdapter
import com.velmevex.nissancar.adapter.ServiceNewsAdapter
import com.velmevex.nissancar.app_notifier.AppNotifierData
import com.velmevex.nissancar.databinding.FragmentServiceBinding
import com.velmevex.nissancar.dialog.SelectCarImageDialog
import com.velmevex.nissancar.dialog.SingleInputDialog
import com.velmevex.nissancar.extensions.safeSubstring
import com.velmevex.nissancar.extensions.toCommaSeparatedString
import com.velmevex.nissancar.models.CarouselInfoModel
import com.velmevex.nissancar.models.GetMemberVehiclesModel
import com.velmevex.nissancar.models.GetOwnerNewsModel
import com.velmevex.nissancar.models.GetVehicleRegularSvcContractModel
import com.velmevex.nissancar.viewmodels.CarouselInfoViewModel
import com.velmevex.nissancar.viewmodels.GetMemberVehiclesViewModel
import com.velmevex.nissancar.viewmodels.GetOwnerNewsViewModel
import com.velmevex.nissancar.viewmodels.GetUnreadCountViewModel
import com.velmevex.nissancar.viewmodels.GetVehicleImageListViewModel
import com.velmevex.nissancar.viewmodels.GetVehicleRegularSvcContractViewModel
import com.velmevex.nissancar.viewmodels.SetVehicleImageViewModel
import com.velmevex.nissancar.viewmodels.SetVehicleNicknameViewModel

class ServiceFragment : BaseTabFragment() {

    /**
     * Kept as fields so onDestroyView can dismiss them.
     */
    private var inputDialog: SingleInputDialog? = null
    private var selectCarImageDialog: SelectCarImageDialog? = null

    companion object {
        fun instance(): ServiceFragment {
            return ServiceFragment()
        }

    }

    /**
     * Always returns false here, so this tab also renders for logged-out users through loadData.
     */
    override fun isNeedLogin(): Boolean {
        return this.isNeedLogin
    }

    private var isNeedLogin = false

    private var _binding: FragmentServiceBinding? = null
    lateinit var activity: MainActivity
    /**
     * Valid only between onCreateView and onDestroyView. Outside that window `_binding` is null
     * and this getter throws.
     */
    private val binding get() = _binding!!

    // ========== ViewModel ==========
    protected val getMemberVehiclesViewModel by lazy { ViewModelProvider(this)[GetMemberVehiclesViewModel::class.java] }
    protected val carouselInfoViewModel by lazy { ViewModelProvider(this)[CarouselInfoViewModel::class.java] }
    protected val getOwnerNewsViewModel by lazy { ViewModelProvider(this)[GetOwnerNewsViewModel::class.java] }
    protected val getVehicleImageListViewModel by lazy { ViewModelProvider(this)[GetVehicleImageListViewModel::class.java] }
    protected val setVehicleNicknameViewModel by lazy { ViewModelProvider(this)[SetVehicleNicknameViewModel::class.java] }
    protected val setVehicleImageViewModel by lazy { ViewModelProvider(this)[SetVehicleImageViewModel::class.java] }
    protected val getVehicleRegularSvcContractViewModel by lazy { ViewModelProvider(this)[GetVehicleRegularSvcContractViewModel::class.java] }
    protected val getUnreadCountViewModel by lazy { ViewModelProvider(this)[GetUnreadCountViewModel::class.java] }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentServiceBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Throws if the fragment is hosted by any activity other than MainActivity.
        activity = requireActivity() as MainActivity
        activity.firebaseAnalyticsScreen("愛車服務", getTAG())

        with(binding) {
            //界面 ==========================================================================================
            buttonViewDetail.setOnClickListener { activity.pushView(CarInformationFragment()) }
            buttonBooking.setOnClickListener {
                // Booking requires a selected car with a non-empty plate number. Otherwise the
                // user is sent to register a car.
                if (!app.carSelected?.plateNo.isNullOrEmpty()) activity.pushView(WarrantyReservationFragment())
                else activity.pushView(MyCarsRegistrationFragment())
            }
            buttonSurvey.setOnClickListener { activity.pushView(SurveyFragment()) }
            buttonNotify.setOnClickListener { activity.pushView(MessageFragment()) }

            //輪播圖 ==========================================================================================
            carouselInfoViewModel.runApi()
            carouselInfoViewModel.responseData.observe(viewLifecycleOwner) { response: CarouselInfoModel.Response ->
                val carouselConfig = response.result?.carouselinfo?.exploreBanner
                val imageUrls = carouselConfig?.images ?: emptyList()

                // The adapter is still replaced and the banner restarted when the list is empty.
                // Only the container is hidden.
                if (imageUrls.isEmpty()) binding.layoutBanner.visibility = View.GONE
                else binding.layoutBanner.visibility = View.VISIBLE

                // 2) 設定 Adapter 到 Banner
                val adapter = BannerImageAdapter(imageUrls)
                binding.banner.setAdapter(adapter)

                // 3) Indicator & Listener
                binding.banner.setIndicator(binding.indicator, false)
                binding.banner.setIndicatorSelectedColorRes(R.color.red)
                binding.banner.setIndicatorNormalColorRes(R.color.gray_light)
                binding.banner.setOnBannerListener(BannerClickListener(this@ServiceFragment))

                // 4) 開始輪播
                binding.banner.start()
            }
            carouselInfoViewModel.error.observe(viewLifecycleOwner) { response -> showErrorDialog(response) }


            //車輛選單 ==========================================================================================
            getMemberVehiclesViewModel.responseData.observe(viewLifecycleOwner) { response: GetMemberVehiclesModel.Response ->
                val adapter: ArrayAdapter<GetMemberVehiclesModel.PlateNo> = ArrayAdapter(
                    activity, R.layout.spinner_item_plate_no_18sp, app.cars
                )
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                binding.spinnerCar.adapter = adapter

                // The adapter is set before this check. An empty list therefore also clears the
                // spinner's previous entries.
                if (app.cars.isEmpty()) {
                    setNoCar()
                    return@observe
                }


                // 設定當前選取的車輛
                val currentSelectedPlateNo = app.carSelected?.plateNo
                // The previously selected car is matched by plate number, not by object identity,
                // because each vehicles response replaces `app.cars`.
                val selectedIndex = app.cars.indexOfFirst { it.plateNo == currentSelectedPlateNo }
                // A plate not found in the new list leaves the spinner at its default position
                // rather than passing -1.
                if (selectedIndex >= 0) spinnerCar.setSelection(selectedIndex)

                binding.textNoCar.visibility = View.GONE
                binding.spinnerCar.visibility = View.VISIBLE
                binding.buttonSelectCar.visibility = View.VISIBLE

                // 如果 Fragment 是顯示狀態就 hideLoading
                if (!isHidden) activity.hideLoading()
            }
            getMemberVehiclesViewModel.error.observe(viewLifecycleOwner) { response ->
                if (!isHidden) activity.hideLoading()
                showErrorDialog(response)
            }
            spinnerCar.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?, view: View?, position: Int, id: Long
                ) {
                    // The safe cast skips items that are not a `PlateNo` instead of throwing.
                    val selectedPlateNo = parent?.getItemAtPosition(position) as? GetMemberVehiclesModel.PlateNo
                    // Each selection updates the shared selected car, redraws the car panel and
                    // requests that car's service contract.
                    selectedPlateNo?.let { selectedCar ->
                        app.carSelected = selectedCar
                        setCarInfo(selectedCar)
                        getVehicleRegularSvcContractViewModel.runApi(selectedCar.plateNo.toString(), )
                    }
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                    // Handle case where nothing is selected, if necessary
                }
            }

            getVehicleRegularSvcContractViewModel.responseData.observe(viewLifecycleOwner) { response: GetVehicleRegularSvcContractModel.Response ->
                textBookingPromo.text = (response.result?.regularSvcContract?.bonusMessage?:"") + "\n定保套餐紅利" + (response.result?.regularSvcContract?.bonus ?: "0")
            }
            getVehicleRegularSvcContractViewModel.error.observe(viewLifecycleOwner) { response -> showErrorDialog(response) }

            //車輛基本資料 ==========================================================================================
            //車輛暱稱
            buttonEditCarName.setOnClickListener {
                // Only the first 10 characters of the nickname are offered for editing, matching
                // the title shown by setCarInfo. A null nickname falls back to "我的愛車".
                val initialValue = app.carSelected?.nickname?.safeSubstring(0, 10) ?: "我的愛車"
                inputDialog = SingleInputDialog.newInstance(
                    title = "車輛暱稱",
                    inputHits = "請輸入車輛暱稱",
                    inputDefault = initialValue,
                    onCallback = NicknameDialogCallback(this@ServiceFragment),
                )
                activity.firebaseAnalyticsScreen("車輛暱稱", getTAG())
                inputDialog?.show(parentFragmentManager, "${getTAG()}_edit_nickname_dialog_tag")
            }
            // After a nickname change the vehicle list is reloaded, so the spinner entries and the
            // car panel show the new value.
            setVehicleNicknameViewModel.responseData.observe(viewLifecycleOwner) { response -> getMemberVehiclesViewModel.runApi()  }
            setVehicleNicknameViewModel.error.observe(viewLifecycleOwner) { response ->
                activity.hideLoading()
                showErrorDialog(response)
            }

            //車輛照片
            buttonChangeCarImage.setOnClickListener {
                // The loading indicator shown here is hidden by both the success and the error
                // observer of the image-list request.
                activity.showLoading()
                getVehicleImageListViewModel.runApi(app.carSelected?.plateNo.toString())
            }
            getVehicleImageListViewModel.responseData.observe(viewLifecycleOwner) { response ->
                activity.hideLoading()
                val imageList = response.result?.imageList
                val fragment = SelectCarImageFragment.instance(imageList, CarImageSelectCallback(this@ServiceFragment))
                activity.pushView(fragment)
            }
            getVehicleImageListViewModel.error.observe(viewLifecycleOwner) { response ->
                activity.hideLoading()
                showErrorDialog(response)
            }
            // Same reload as after a nickname change, so the new car image appears.
            setVehicleImageViewModel.responseData.observe(viewLifecycleOwner) { response -> getMemberVehiclesViewModel.runApi() }
            setVehicleImageViewModel.error.observe(viewLifecycleOwner) { response ->
                activity.hideLoading()
                showErrorDialog(response)
            }

            //愛車服務功能選單 ==========================================================================================
            val item1 = hashMapOf<String, Any>("id" to 3001, "icon" to R.drawable.icon_car_points, "title" to "我的紅利")
            val item2 = hashMapOf<String, Any>("id" to 3002, "icon" to R.drawable.icon_voucher, "title" to "抵用券")
            val item3 = hashMapOf<String, Any>("id" to 3003, "icon" to R.drawable.icon_progress, "title" to "保修進度")
            val item4 = hashMapOf<String, Any>("id" to 3004, "icon" to R.drawable.icon_signal, "title" to "儀表燈號")
            val item5 = hashMapOf<String, Any>("id" to 3005, "icon" to R.drawable.icon_locations, "title" to "據點查詢")
            val item6 = hashMapOf<String, Any>("id" to 3006, "icon" to R.drawable.icon_benefits, "title" to "權益專區")

            val functions = arrayListOf(item1, item2, item3, item4, item5, item6)

            // 3欄格線顯示
            recyclerViewFunctions.layoutManager = GridLayoutManager(context, 3)
            recyclerViewFunctions.adapter = HomeFunctionsAdapter(functions, object : HomeFunctionsAdapter.OnItemClickListener {
                override fun onItemClick(item: HashMap<String, Any>, position: Int) {
                    // Items 3001 to 3003 need a selected car and show a message without navigating
                    // when there is none. Items 3004 to 3006 open without one.
                    if (item["id"] == 3001) {
                        if (app.carSelected == null) {
                            showMessageDialog("目前無車輛", "")
                            return
                        }
                        activity.pushView(MyBonusFragment())
                    }
                    if (item["id"] == 3002) {
                        if (app.carSelected == null) {
                            showMessageDialog("目前無車輛", "")
                            return
                        }
                        activity.pushView(VoucherFragment())
                    }
                    if (item["id"] == 3003) {
                        if (app.carSelected == null) {
                            showMessageDialog("目前無車輛", "")
                            return
                        }
                        activity.pushView(WarrantyProgressFragment())
                    }
                    // This `if` has no braces, so only the next line depends on it.
                    if (item["id"] == 3004) 
                        activity.pushView(DashboardLightFragment())
                    if (item["id"] == 3005) 
                        activity.pushView(LocationsFragment())
                    if (item["id"] == 3006) 
                        activity.pushView(EquityZoneFragment())
                }
            })
            // Nested scrolling is off so the grid moves with the enclosing scroll container
            // instead of scrolling on its own.
            recyclerViewFunctions.isNestedScrollingEnabled = false

            //車主最新消息 ==========================================================================================
            buttonMoreNews.setOnClickListener { activity.pushView(CarOwnerNewsFragment()) }
            recyclerViewOwnerNews.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            getOwnerNewsViewModel.responseData.observe(viewLifecycleOwner) { response ->
                recyclerViewOwnerNews.adapter = ServiceNewsAdapter(response.result?.news ?: emptyList(), NewsItemClickListener(this@ServiceFragment))
            }
            getOwnerNewsViewModel.error.observe(viewLifecycleOwner) { response -> showErrorDialog(response) }

            //ToolBar功能選單 ==========================================================================================
            getUnreadCountViewModel.responseData.observe(viewLifecycleOwner) { response ->
                if ((response.result?.count?:0) > 0) buttonNotify.setImageResource(R.drawable.icon_notify_true)
            }
            // On error the icon shows no unread messages.
            getUnreadCountViewModel.error.observe(viewLifecycleOwner) { response -> buttonNotify.setImageResource(R.drawable.icon_notify_false) }

            //其他功能選單
            val item7 = hashMapOf<String, Any>("id" to 3011, "icon" to R.drawable.icon_mapupdate, "title" to "圖資更新")
            val item8 = hashMapOf<String, Any>("id" to 3012, "icon" to R.drawable.icon_recall, "title" to "召修訊息")

            val otherFunctions = arrayListOf(item7, item8)

            // 3欄格線顯示
            recyclerViewOtherFunctions.layoutManager = GridLayoutManager(context, 3)
            recyclerViewOtherFunctions.adapter = HomeFunctionsAdapter(otherFunctions, object : HomeFunctionsAdapter.OnItemClickListener {
                override fun onItemClick(item: HashMap<String, Any>, position: Int) {
                    if (item["id"] == 3011) {
                        activity.pushView(MapResourcesFragment())
                    }
                    if (item["id"] == 3012) {
                        activity.pushView(RepairCallMessageFragment())
                    }
                }
            })
            recyclerViewOtherFunctions.isNestedScrollingEnabled = false


        }
    }


    fun setCarInfo(car: GetMemberVehiclesModel.PlateNo) {
        binding.layoutCartName.visibility = View.VISIBLE
        binding.buttonChangeCarImage.visibility = View.VISIBLE
        binding.layoutCarInfo.visibility = View.VISIBLE
        binding.textCarBonusPoints.text = car.bonus.toCommaSeparatedString()  //紅利顯示
        binding.textModel.text = car.carModel
        binding.textCarTitle.text = car.nickname?.safeSubstring(0, 10) ?: "我的愛車" //暱稱顯示

        binding.layoutMyCarInfo.setBackgroundResource(R.drawable.bg_top_radius_left_right_gradient_red)
        binding.textMyCarInfoTitle.text = "愛車資訊"
        binding.buttonViewDetail.visibility = View.VISIBLE
        binding.textButtonBooking.text = "立即預約"

        // The default car image shows until the remote image loads, and stays if `car.image`
        // cannot be loaded.
        Glide.with(requireContext()).load(car.image).placeholder(R.drawable.car_service_car_default).into(binding.imageCarPhoto)  //照片顯示
    }

    fun setNoCar() {
        binding.layoutCartName.visibility = View.GONE
        binding.buttonChangeCarImage.visibility = View.GONE
        binding.layoutCarInfo.visibility = View.GONE

        binding.layoutMyCarInfo.setBackgroundResource(R.drawable.bg_top_radius_left_right_gradient_gray)
        binding.textMyCarInfoTitle.text = "您尚未登錄愛車"
        // INVISIBLE rather than GONE keeps the button's space, so the header layout does not
        // shift.
        binding.buttonSelectCar.visibility = View.INVISIBLE

        binding.buttonViewDetail.visibility = View.GONE
        binding.textBookingPromo.text = "成功登錄愛車\n可查看更多車輛資訊"
        binding.textButtonBooking.text = "登錄愛車"
        binding.imageCarPhoto.setImageResource(R.drawable.car_service_car_default)
    }

    /**
     * Renders the logged-out state: car details hidden, default photo and gray header.
     */
    fun loadData() {
        binding.layoutCartName.visibility = View.GONE
        binding.buttonChangeCarImage.visibility = View.GONE
        binding.layoutCarInfo.visibility = View.GONE
        binding.buttonSelectCar.visibility = View.INVISIBLE
        binding.textNoCar.visibility = View.VISIBLE
        binding.spinnerCar.visibility = View.GONE


        binding.imageCarPhoto.setImageResource(R.drawable.car_service_car_default)

        binding.layoutMyCarInfo.setBackgroundResource(R.drawable.bg_top_radius_left_right_gradient_gray)
        binding.textMyCarInfoTitle.text = "您尚未登錄愛車"
        binding.buttonViewDetail.visibility = View.GONE
        binding.textBookingPromo.text = "成功登錄愛車\n可查看更多車輛資訊"
    }

    fun loadLoginInfo() {
        binding.textBookingPromo.text = ""
        // The vehicle request is started before the cached car is drawn. The spinner replaces the
        // plain plate text once the response arrives.
        getMemberVehiclesViewModel.runApi()
        app.carSelected?.let {
            setCarInfo(it)
            // Until the vehicle list returns, the plate number is shown as static text in place of
            // the spinner.
            binding.textNoCar.visibility = View.VISIBLE
            binding.spinnerCar.visibility = View.GONE
            binding.textNoCar.text = it.plateNo.toString()
        }
    }

    override fun onReceiveNotification(data: AppNotifierData<*>) {
        super.onReceiveNotification(data)
    }


    override fun onResume() {
        super.onResume()
    }
    override fun onResumeAndForeground() {
        super.onResumeAndForeground()
        // The notification icon is reset before every unread-count request. An earlier unread
        // state does not persist once the count drops to zero.
        binding.buttonNotify.setImageResource(R.drawable.icon_notify_false)
        getUnreadCountViewModel.runApi()
        getOwnerNewsViewModel.runApi()
        // Logged-in users get their vehicles reloaded on every return to the foreground.
        // Logged-out users get the placeholder state.
        if (app.isLogin) loadLoginInfo()
        else loadData()
    }


    /**
     * Both dialogs are dismissed before the binding is cleared, so neither outlives the view that
     * created it.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        inputDialog?.dismissAllowingStateLoss()
        selectCarImageDialog?.dismiss()
        // Dropping the binding releases the view tree. Any later `binding` access from a late
        // callback throws instead of touching a dead view.
        _binding = null
    }

    /** Saves the nickname typed in the dialog (its first 10 characters) for the selected car. */
    private class NicknameDialogCallback(val fragment: ServiceFragment) : SingleInputDialog.DialogCallback {
        override fun onConfirmed(input: String) {
            val car = app.carSelected ?: return
            fragment.activity.showLoading()
            fragment.setVehicleNicknameViewModel.runApi(car.plateNo.toString(), input.safeSubstring(0, 10))
        }

        override fun onCancelled() {}
    }

    /** Saves the picture chosen on SelectCarImageFragment as the selected car's photo. */
    private class CarImageSelectCallback(val fragment: ServiceFragment) : SelectCarImageDialog.DialogCallback {
        override fun onConfirmed(select: String) {
            val car = app.carSelected ?: return
            fragment.activity.showLoading()
            fragment.setVehicleImageViewModel.runApi(car.plateNo.toString(), select)
        }

        override fun onCancelled() {}
    }

    /** A banner opens its link. */
    private class BannerClickListener(val fragment: ServiceFragment) : OnBannerListener<CarouselInfoModel.Img> {
        override fun OnBannerClick(data: CarouselInfoModel.Img?, position: Int) {
            fragment.openBrowser(data?.linkUrl ?: "")
        }
    }

    /** An owner news item opens its page. */
    private class NewsItemClickListener(val fragment: ServiceFragment) : ServiceNewsAdapter.OnItemClickListener {
        override fun onItemClick(item: GetOwnerNewsModel.New, position: Int) {
            fragment.activity.firebaseAnalyticsEvent("愛車服務-車主最新消息", item.sNo?.toString() ?: "")
            fragment.openBrowser(item.extUrl ?: "")
        }
    }
}

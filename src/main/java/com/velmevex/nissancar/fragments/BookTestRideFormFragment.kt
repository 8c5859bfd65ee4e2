/*
 * Drives a test-ride booking form that collects a vehicle, personal details, a city/district/store
 * choice and a service type, then submits them and swaps to a confirmation layout. The vehicle
 * list arrives through fragment arguments and feeds an image banner; cities, districts and stores
 * come from one view model and cascade through three spinners via their selection listeners.
 * Guests must confirm their phone by SMS code before submitting, while logged-in users skip that
 * step through refresh(). The isValidation flag and the consent switch tag decide both the submit
 * button's color (checkSubmit) and whether a click on it does anything.
 */
package com.velmevex.nissancar.fragments

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.velmevex.nissancar.R
import com.velmevex.nissancar.activities.MainActivity
import com.velmevex.nissancar.app
import com.velmevex.nissancar.app_notifier.AppNotifierData
import com.velmevex.nissancar.databinding.FragmentBookTestRideFormBinding
import com.velmevex.nissancar.dialog.GeneralDialog
import com.velmevex.nissancar.extensions.bindArgument
import com.velmevex.nissancar.extensions.isTwCallPhone
import com.velmevex.nissancar.models.GetAllCityDistrictsModel
import com.velmevex.nissancar.models.GetStoresModel
import com.velmevex.nissancar.models.GetTestdriveVehiclesModel
import com.velmevex.nissancar.models.SetBookingTestdriveModel
import com.velmevex.nissancar.viewmodels.GetAllCityDistrictsViewModel
import com.velmevex.nissancar.viewmodels.RegisterSmsValidationViewModel
import com.velmevex.nissancar.viewmodels.SetBookingTestdriveViewModel
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import com.youth.banner.listener.OnPageChangeListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Form screen hosted by MainActivity; the view binding is only usable between onCreateView and
 * onDestroyView.
 */
class BookTestRideFormFragment: BaseFragment() {
    companion object {
        private const val ARG_ITEMS = "items"

        /**
         * Builds the fragment with the vehicle list stored under ARG_ITEMS, and turns a null
         * dealerId or deptCode into an empty string, which setCitySpinner reads as no dealer or
         * department filter.
         */
        fun newInstance(
            items: ArrayList<GetTestdriveVehiclesModel.Vehicle>,
            dealerId:String?,
            deptCode:String? = null
        ) = BookTestRideFormFragment().apply {
            arguments = Bundle().apply {
                putParcelableArrayList(ARG_ITEMS, items)
            }
            this.dealerId = dealerId ?: ""
            this.deptCode = deptCode ?: ""
        }
    }

    /**
     * Reports the isNeedLogin field, which nothing in this class changes from false.
     */
    override fun isNeedLogin(): Boolean = isNeedLogin
    private var isNeedLogin: Boolean = false

    private var _binding: FragmentBookTestRideFormBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so callbacks that touch the views
     * must be tied to viewLifecycleOwner.
     */
    private val binding get() = _binding!!
    private lateinit var activity: MainActivity
    /**
     * Vehicles shown in the banner; banner positions map straight to indexes in this list.
     */
    var items: ArrayList<GetTestdriveVehiclesModel.Vehicle>? = null


    /**
     * All three view models are scoped to this fragment and created on first use; each exposes
     * responseData and error LiveData observed in onViewCreated.
     */
    protected val getAllCityDistrictsViewModel: GetAllCityDistrictsViewModel by lazy {
        ViewModelProvider(this).get(GetAllCityDistrictsViewModel::class.java)
    }
    protected val setBookingTestdriveViewModel: SetBookingTestdriveViewModel by lazy {
        ViewModelProvider(this).get(SetBookingTestdriveViewModel::class.java)
    }
    protected val registerSmsValidationViewModel: RegisterSmsValidationViewModel by lazy {
        ViewModelProvider(this).get(RegisterSmsValidationViewModel::class.java)
    }

    /**
     * Index 0 is a placeholder that blocks submission; the selected index itself is sent as
     * scheduleId.
     */
    val contactTimeOptions = listOf("請選擇", "06:00~09:00", "09:00~12:00","12:00~15:00","15:00~18:00","18:00~20:00", "早午晚均可")

    /**
     * Submission maps the two gendered entries to "male" and "female"; every other entry, the
     * placeholder included, becomes "other".
     */
    val sexOptions = listOf("請選擇", "男", "女", "不提供")
    /**
     * Read in setCitySpinner to preselect a store (with deptCode) or to narrow the city list
     * (without it).
     */
    private var dealerId : String by bindArgument("dealerId", "")
    private var deptCode:String by bindArgument("deptCode", "")
    /**
     * Store matched from dealerId and deptCode; the city listener uses it to reselect the matching
     * district after rebuilding its list.
     */
    private var deeplinkStore:GetStoresModel.Store? = null
    /**
     * True once the phone is confirmed by SMS code or the user is logged in; submission does
     * nothing while false.
     */
    internal var isValidation:Boolean = false
    internal var countdownJob: Job? = null
    /**
     * Code returned by the SMS API and the phone it was sent to; verification needs both to match
     * the current input.
     */
    private var validation_code = ""
    private var validation_phone = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Android 13 and later use the typed overload; the !! expects newInstance to have
            // stored the list whenever arguments exist.
            items = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelableArrayList(ARG_ITEMS, GetTestdriveVehiclesModel.Vehicle::class.java)!!
            } else {
                @Suppress("DEPRECATION")
                it.getParcelableArrayList<GetTestdriveVehiclesModel.Vehicle>(ARG_ITEMS)!!
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentBookTestRideFormBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The cast requires this fragment to be hosted by MainActivity, whose loading, navigation
        // and analytics helpers are used throughout.
        activity = requireActivity() as MainActivity

        activity.firebaseAnalyticsScreen("預約試乘-表單", TAG)

        binding.buttonToolbarBack.setOnClickListener {
            activity.popToPrevious()
        }

        // Checks the phone for emptiness, then format, before asking for a code; the earlier code
        // and typed input are cleared so an old code cannot pass verification.
        binding.textSendValidation.setOnClickListener {
            val phone = binding.editInputPhone.text.toString()

            if (phone.isEmpty()) {
                showMessageDialog("手機號碼不得為空", "")
            } else if (!phone.isTwCallPhone()) {
                showMessageDialog("手機號碼格式錯誤", "")
            } else {
                activity.showLoading()
                binding.editInputCode.setText("")
                validation_phone = phone
                validation_code = ""
                registerSmsValidationViewModel.runApi(phone)
            }
        }
        registerSmsValidationViewModel.responseData.observe(viewLifecycleOwner) { response ->
            activity.hideLoading()
            // A missing code in the result is stored as empty, which the verify button always
            // treats as a failed check.
            validation_code = response.result?.code ?: ""
            if(validation_code == ""){
                showMessageDialog("驗證碼取得失敗", "")
                return@observe
            }
            // Locks the send text for 120 seconds so another code cannot be requested during that
            // time.
            startCountdown(binding.textSendValidation,120)
            showMessageDialog("請收取簡訊,輸入手機驗證碼", "")
        }
        registerSmsValidationViewModel.error.observe(viewLifecycleOwner) { response ->
            activity.hideLoading()
            // These two error codes get a dialog built from the response's titleMessage and
            // message; any other error goes to showErrorDialog.
            if (response.code == "9SO17") {
                showMessageDialog(
                    message = "${response.titleMessage}",
                    title = "${response.message}",
                    onCallback = object : GeneralDialog.DialogCallback {
                        override fun onConfirmed() {}
                        override fun onCancelled() {
                            activity.hideLoading()
                        }
                    }
                )
                return@observe
            } else if (response.code == "9SO14") {
                showMessageDialog(
                    message = "${response.titleMessage}",
                    title = "${response.message}",
                    onCallback = object : GeneralDialog.DialogCallback {
                        override fun onConfirmed() {}
                        override fun onCancelled() {
                            activity.hideLoading()
                        }
                    }
                )
                return@observe
            }
            showErrorDialog(response)
        }

        // Succeeds only when a code was received, the typed code equals it, and the phone field
        // still holds the number it was sent to; for example, sending to one number and then
        // editing the field fails even with the right code.
        binding.buttoVerify.setOnClickListener {
            val verifyCode = binding.editInputCode.text.toString()
            if(validation_code != "" && validation_code == verifyCode && binding.editInputPhone.text.toString() == validation_phone){
                showMessageDialog(
                    message = "驗證成功",
                    title = "",
                    onCallback = object : GeneralDialog.DialogCallback {
                        override fun onConfirmed() {
                            // After confirmation the code row and send button are hidden and the
                            // phone field stops accepting input, so the verified number cannot be
                            // changed before submitting.
                            binding.viewCode.visibility = View.GONE
                            binding.textCode.visibility = View.GONE
                            binding.buttonSendVerify.visibility = View.GONE
                            binding.editInputPhone.apply {
                                isFocusable = false
                                isFocusableInTouchMode = false
                                isLongClickable = false
                                isCursorVisible = false
                                inputType = InputType.TYPE_NULL
                            }
                            // Sets the flag before checkSubmit so the button is recolored to the
                            // enabled state right away.
                            isValidation = true
                            checkSubmit()
                        }
                        override fun onCancelled() {}
                    }
                )
            }else{
                showMessageDialog("驗證碼錯誤", "")
            }
        }

        // A null vehicle list gives an empty banner; each page loads the vehicle's carImage with
        // Glide, showing the default car drawable until it loads.
        binding.banner.setAdapter(object : BannerImageAdapter<GetTestdriveVehiclesModel.Vehicle>(items ?: arrayListOf()) {
            override fun onBindView(
                holder: BannerImageHolder,
                data: GetTestdriveVehiclesModel.Vehicle,
                position: Int,
                size: Int
            ) {
                Glide.with(holder.itemView)
                    .load(data.carImage)
                    .fitCenter()
                    .placeholder(R.drawable.car_service_car_default)
                    .into(holder.imageView)
            }
        })
        binding.banner.setIndicator(binding.indicator,false)
        binding.banner.setIndicatorSelectedColorRes(R.color.red)
        binding.banner.setIndicatorNormalColorRes(R.color.gray_light2)
        binding.banner.setIndicatorSpace(20)

        binding.banner.start()

        // Keeps the car-model label in step with the visible banner page.
        binding.banner.addOnPageChangeListener(object :OnPageChangeListener{
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                // Uses the banner's currentItem passed through getRealPosition rather than the
                // callback's position argument, so the index lines up with items.
                var curPos =
                    binding.banner.adapter?.getRealPosition(binding.banner.currentItem) ?: 0
                var cur = items?.get(curPos)
                if(cur != null){
                    binding.textCarModel.text = cur.carModelId
                }
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })

        // Posted so it runs after the banner is laid out; each vehicle flagged selected moves the
        // banner there, so with several flagged the last one wins.
        binding.banner.post {
            items?.forEach { item->
                if(item.selected){
                    val targetIndex = items?.indexOf(item) ?: 0
                    binding.textCarModel.text = item.carModelId
                    // Adds 1 to turn the list index into the banner's page index, which
                    // getRealPosition converts back in onPageSelected; the indicator is updated by
                    // hand with the list index.
                    binding.banner.setCurrentItem(targetIndex + 1, false)
                    binding.banner.indicator.onPageSelected(targetIndex)
                }
              }
        }

        // Despite its name this adapter serves the contact-time spinner.
        val carModelAdapter = ArrayAdapter(
            requireContext(),
            R.layout.spinner_item_general,
            contactTimeOptions
        )
        carModelAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.spinnerContactTime.adapter = carModelAdapter

        // Starts loading cities and installs the cascading city, district and store listeners.
        setCitySpinner()

        val sexAdapter = ArrayAdapter(
            activity,
            R.layout.spinner_item_general,
            sexOptions
        )
        sexAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.spinnerSex.adapter = sexAdapter

        binding.textPrivacy.setOnClickListener {
            // The policy address comes from app configs under "privacy-policy"; a missing or empty
            // value shows a dialog instead of opening a web view.
            val privacyUrl = app.configs?.staticWebview?.get("privacy-policy")
            if(privacyUrl != null && privacyUrl.toString() != ""){
                val fragment = WebViewFragment.instance("隱私權政策及服務條款",privacyUrl.toString())
                activity.pushView(fragment)
            }else{
                showMessageDialog(message = "找不到網址", title = "")
            }
        }

        // The consent state lives in the view's tag as "1" or "0"; toggling recolors the submit
        // button through checkSubmit.
        binding.switchAccepted.setOnClickListener {
            if(binding.switchAccepted.tag.equals("1")){
                binding.switchAccepted.tag = "0"
                binding.switchAccepted.setImageResource(R.drawable.icon_tick_false)
            }else{
                binding.switchAccepted.tag = "1"
                binding.switchAccepted.setImageResource(R.drawable.icon_tick_true)
            }
            checkSubmit()
        }
        // The three service switches act as radio buttons: turning one on clears the other two,
        // and tapping the one already on clears it, leaving none selected.
        binding.switchBuyConsult.setOnClickListener {
            if(binding.switchBuyConsult.tag.equals("1")){
                binding.switchBuyConsult.tag = "0"
                binding.switchBuyConsult.setImageResource(R.drawable.icon_tick_false)
            }else{
                binding.switchTestRide.tag = "0"
                binding.switchTestRide.setImageResource(R.drawable.icon_tick_false)
                binding.switchHomeTestRide.tag = "0"
                binding.switchHomeTestRide.setImageResource(R.drawable.icon_tick_false)
                binding.switchBuyConsult.tag = "1"
                binding.switchBuyConsult.setImageResource(R.drawable.icon_tick_true)
            }
        }
        binding.switchHomeTestRide.setOnClickListener {
            if(binding.switchHomeTestRide.tag.equals("1")){
                binding.switchHomeTestRide.tag = "0"
                binding.switchHomeTestRide.setImageResource(R.drawable.icon_tick_false)
            }else{
                binding.switchBuyConsult.tag = "0"
                binding.switchBuyConsult.setImageResource(R.drawable.icon_tick_false)
                binding.switchTestRide.tag = "0"
                binding.switchTestRide.setImageResource(R.drawable.icon_tick_false)
                binding.switchHomeTestRide.tag = "1"
                binding.switchHomeTestRide.setImageResource(R.drawable.icon_tick_true)
            }
        }
        binding.switchTestRide.setOnClickListener {
            if(binding.switchTestRide.tag.equals("1")){
                binding.switchTestRide.tag = "0"
                binding.switchTestRide.setImageResource(R.drawable.icon_tick_false)
            }else{
                binding.switchBuyConsult.tag = "0"
                binding.switchBuyConsult.setImageResource(R.drawable.icon_tick_false)
                binding.switchHomeTestRide.tag = "0"
                binding.switchHomeTestRide.setImageResource(R.drawable.icon_tick_false)
                binding.switchTestRide.tag = "1"
                binding.switchTestRide.setImageResource(R.drawable.icon_tick_true)
            }
        }

        // Checks run in a fixed order and each failure stops the submission: verification and
        // consent fail silently, while contact time, car, name, store and service each show their
        // own dialog.
        binding.buttonSubmit.setOnClickListener {
            if(!isValidation){
                return@setOnClickListener
            }

            if(binding.switchAccepted.tag != "1"){
                return@setOnClickListener
            }

            // The chosen car is whichever vehicle the banner shows at the moment of the click.
            var curCarPos = binding.banner.adapter?.getRealPosition(binding.banner.currentItem) ?: 0
            var curCar = items?.get(curCarPos)

            val userName = binding.editInputName.text.toString()
            val userSex = binding.spinnerSex.selectedItem.toString()
            val userContactTimePosition = binding.spinnerContactTime.selectedItemPosition
            // The safe cast leaves store null when the store spinner is empty, as after picking a
            // district without stores.
            val store = binding.spinnerStore.selectedItem as? GetStoresModel.Store
            var contactCategory : String = ""
            var service : String = ""
            var referralCode = binding.editInputRecommendCode.text.toString()

            if(userContactTimePosition == 0){
                showMessageDialog(message = "請選擇聯絡時段", title = "")
                return@setOnClickListener
            }

            // Only one switch can hold "1" through the click listeners, so at most one branch sets
            // the category and the service label.
            if(binding.switchBuyConsult.tag != null && binding.switchBuyConsult.tag == "1"){
                contactCategory = "consulting"
                service = "購車諮詢"
            }
            if(binding.switchHomeTestRide.tag != null && binding.switchHomeTestRide.tag == "1"){
                contactCategory = "directToHome"
                service = "到府試乘"
            }
            if(binding.switchTestRide.tag != null && binding.switchTestRide.tag == "1"){
                contactCategory = "on-site"
                service = "展間試乘"
            }

            if(curCar == null || curCar.carModelId == "") {
                showMessageDialog(message = "請選擇車款", title = "")
                return@setOnClickListener
            }
            if(userName.isEmpty()){
                showMessageDialog(message = "請輸入姓名", title = "")
                return@setOnClickListener
            }
            if(store == null){
                showMessageDialog(message = "請選擇展示中心", title = "")
                return@setOnClickListener
            }
            if(contactCategory.isEmpty()){
                showMessageDialog(message = "請選擇所需服務", title = "")
                return@setOnClickListener
            }
            val request = SetBookingTestdriveModel.Request().apply {
                name = userName
                modelId = curCar.carModelId
                // For example, the second sex option becomes "female", while the placeholder or
                // the last option becomes "other".
                gender = if(userSex == "男") "male" else if(userSex == "女") "female" else "other"
                // Sends the spinner index, not the displayed range; picking "09:00~12:00" (index
                // 2) sends "2".
                scheduleId = userContactTimePosition.toString()
                mobile = binding.editInputPhone.text.toString()
                remarketingAllowed = false
                if(binding.switchAccepted.tag != null && binding.switchAccepted.tag == "1"){
                    remarketingAllowed = true
                }
                locationId = store.id.toString()
                this.contactCategory = contactCategory
                promotionCode = referralCode
            }

            // The confirmation layout is filled before the API call but only shown once the
            // success response arrives.
            binding.includedLayoutComplete.textTitle.text = "Hi $userName，"
            binding.includedLayoutComplete.textPhone.text = binding.editInputPhone.text.toString()
            binding.includedLayoutComplete.textContactTime.text = binding.spinnerContactTime.selectedItem.toString()
            binding.includedLayoutComplete.textService.text = service
            // Dealer and department names are joined directly, and the address joins city,
            // district and street with no separators.
            binding.includedLayoutComplete.textStore.text = store.dealer+store.dept
            binding.includedLayoutComplete.textStoreAddress.text = "${store.cityName}${store.zipName}${store.address}"
            binding.includedLayoutComplete.textStorePhone.text = store.phone
            binding.includedLayoutComplete.textReferralCode.text = referralCode

            Glide.with(this@BookTestRideFormFragment)
                .load(curCar.carImage)
                .fitCenter()
                .placeholder(R.drawable.car_service_car_default)
                .into(binding.includedLayoutComplete.banner)

            // These taps open map navigation and the dialer from the confirmation screen, using
            // the store captured by this submission.
            binding.includedLayoutComplete.textStoreAddress.setOnClickListener {
                callMapNavigation(address = binding.includedLayoutComplete.textStoreAddress.text.toString())
            }
            binding.includedLayoutComplete.textStorePhone.setOnClickListener {
                callPhoneNumber(store.phone ?: "")
            }

            activity.showLoading()
            setBookingTestdriveViewModel.runApi(request)
        }

        // On success the form is hidden in favor of the filled confirmation layout, whose back
        // button leaves the screen.
        setBookingTestdriveViewModel.responseData.observe(viewLifecycleOwner) { response ->
            activity.hideLoading()

            // 顯式使用binding
            binding.layoutMain.visibility = View.GONE
            binding.includedLayoutComplete.layoutIncludeRoot.visibility = View.VISIBLE
            activity.firebaseAnalyticsScreen("預約試乘-表單送出", TAG)

            binding.includedLayoutComplete.buttonBack.setOnClickListener {
                activity.popToPrevious()
            }
        }
        setBookingTestdriveViewModel.error.observe(viewLifecycleOwner) { response ->
            activity.hideLoading()
            showErrorDialog(response)
        }
        // Applies the login-dependent state and prefills user data once all listeners exist.
        refresh()
    }

    /**
     * Reruns refresh after a login event so a user who logs in while on this screen skips SMS
     * verification and gets their details filled in.
     */
    override fun onReceiveNotification(data: AppNotifierData<*>) {
        super.onReceiveNotification(data)
        if (data.eventType == AppNotifierData.TYPE.LOGIN
            || data.eventType == AppNotifierData.TYPE.LOGIN_POP_TO_REGISTER_CAR) {
                refresh()
        }
    }

    /**
     * Only recolors the button; clicks are still filtered by the same two conditions inside the
     * submit listener.
     */
    internal fun checkSubmit(){
        if(isValidation && binding.switchAccepted.tag == "1"){
            binding.buttonSubmit.setBackgroundColor(Color.parseColor("#E00034"))
        }else{
            binding.buttonSubmit.setBackgroundColor(Color.parseColor("#767676"))
        }
    }

    /**
     * Logged-in users are treated as verified and get a read-only phone field; guests get the code
     * row and an editable text field and must verify again.
     */
    private fun refresh(){
          checkSubmit()
          if(app.isLogin){
            isValidation = true
            binding.viewCode.visibility = View.GONE
            binding.textCode.visibility = View.GONE
            binding.buttonSendVerify.visibility = View.GONE
            binding.editInputPhone.apply {
                isFocusable = false
                isFocusableInTouchMode = false
                isLongClickable = false
                isCursorVisible = false
                inputType = InputType.TYPE_NULL
            }
          }else{
            isValidation = false
            binding.viewCode.visibility = View.VISIBLE
            binding.textCode.visibility = View.VISIBLE
            binding.buttonSendVerify.visibility = View.VISIBLE
            binding.editInputPhone.apply {
                isFocusable = true
                isFocusableInTouchMode = true
                isLongClickable = true
                isCursorVisible = true
                inputType = InputType.TYPE_CLASS_TEXT
            }
          }

          app.user_2?.let { user ->
              binding.editInputName.setText(user.name)
              // The stored account gets a leading zero; for example, account "912" shows as
              // "0912", and a null or empty account leaves the field empty.
              binding.editInputPhone.setText(if(user.account ?: "" != "") ("0"+user.account) else "")

              // Positions follow sexOptions: 1 for male, 2 for female, and 3 for any other value,
              // including null.
              if(user.gender == "male"){
                  binding.spinnerSex.setSelection(1)
              }else if(user.gender == "female"){
                  binding.spinnerSex.setSelection(2)
              }else{
                  binding.spinnerSex.setSelection(3)
              }
          }
    }

    /**
     * Requests city data with the "sales" argument and installs the three spinner listeners, so a
     * city change rebuilds the districts and a district change rebuilds the stores.
     */
    private fun setCitySpinner() {
        activity.showLoading()
        getAllCityDistrictsViewModel.runApi("sales")
        // Loading is shown before the request and hidden both here and in the error observer.
        getAllCityDistrictsViewModel.responseData.observe(viewLifecycleOwner) { response ->
            activity.hideLoading()
            var citiesItem = arrayListOf<GetAllCityDistrictsModel.City>()
            citiesItem.addAll(response.result?.cities ?: arrayListOf())
            // The blank city sits at index 0 so the spinner starts on the placeholder, which
            // CustomSpinnerAdapter keeps disabled in the dropdown.
            citiesItem.add(0,GetAllCityDistrictsModel.City("","請選擇縣市",arrayListOf()))
            setCitySpinner(citiesItem)

            val dealerId = dealerId
            val deptCode = deptCode

            // A dealer with a department preselects one store; a dealer alone narrows the city
            // list; no dealer leaves the full list.
            if(dealerId != ""){
                if(deptCode != ""){
                    // Looks for a store whose dealerCode and deptCode both match, skipping
                    // districts with no store list.
                    for (city in citiesItem) {
                        for (district in city.districts) {
                            val stores = district.stores ?: continue
                            var idx = stores.indexOfFirst { store ->
                                store.dealerCode == dealerId && store.deptCode == deptCode
                            }
                            if (idx >= 0) {
                                deeplinkStore = district.stores?.get(idx)
                                break
                            }
                        }
                    }

                    // Matches the city by the found store's cityName; with no match deeplinkStore
                    // stays null, cityIdx is -1 and nothing is preselected.
                    var cityIdx = citiesItem.indexOfFirst {
                        it.name == deeplinkStore?.cityName
                    }

                    if(cityIdx >= 0){
                        // Selecting a city fires the city listener, which rebuilds the district
                        // adapter and reselects the district by zipName against its own list.
                        binding.spinnerCity.setSelection(cityIdx)
                        var districtIdx = citiesItem[cityIdx].districts.indexOfFirst {
                            it.name == deeplinkStore?.zipName
                        }
                        if(districtIdx >= 0){
                            binding.spinnerDistrict.setSelection(districtIdx)
                        }
                    }
                }else{
                    // Shadows the outer list and replaces the adapter that was set just above.
                    var citiesItem = arrayListOf<GetAllCityDistrictsModel.City>()
                    citiesItem.add(GetAllCityDistrictsModel.City("","請選擇縣市",arrayListOf()))

                    // Keep only the cities that have at least one store of the dealer
                    cityLoop@ for (city in response.result?.cities ?: arrayListOf()) {
                        for (district in city.districts) {
                            val stores = district.stores ?: continue
                            for (store in stores) {
                                if (store.dealerCode == dealerId) {
                                    citiesItem.add(city)
                                    continue@cityLoop
                                }
                            }
                        }
                    }

                    setCitySpinner(citiesItem)
                }
            }
        }
        // Request errors hide the loading indicator and go to the shared error dialog.
        getAllCityDistrictsViewModel.error.observe(viewLifecycleOwner) { response ->
            activity.hideLoading()
            showErrorDialog(response)
        }

        // Rebuilds the district spinner on every city pick, which also triggers the district
        // listener and so resets the store list.
        binding.spinnerCity.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                val selectedCity = parent?.getItemAtPosition(position) as? GetAllCityDistrictsModel.City
                val selectedCityName = selectedCity?.name
                val districtItems =  selectedCity?.districts

                val districtItemsFinal = arrayListOf<GetAllCityDistrictsModel.District>()
                districtItemsFinal.addAll(districtItems ?: arrayListOf())

                // Every real city gets a whole-area entry that holds all of its districts' stores,
                // so a store can be picked without choosing a district.
                if(selectedCityName != "請選擇縣市"){
                    var stores = arrayListOf<GetStoresModel.Store>()
                    (districtItems ?: arrayListOf()).forEach { district->
                        stores.addAll(district.stores ?: arrayListOf())
                    }

                    // For example, districts A with two stores and B with one give the list
                    // placeholder, whole-area (three stores), A, B.
                    districtItemsFinal.add(0,GetAllCityDistrictsModel.District("全區","全區",stores))
                }

                // Added last so the placeholder ends up at index 0, ahead of the whole-area entry.
                districtItemsFinal.add(0,GetAllCityDistrictsModel.District("","請選擇區"))

                val districtAdapter = CustomSpinnerAdapter(
                    activity,
                    R.layout.spinner_item_general_14sp,
                    districtItemsFinal
                )
                districtAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                binding.spinnerDistrict.adapter = districtAdapter

                // Without a matched store the listener stops here, leaving the district spinner on
                // its placeholder.
                val deeplinkStore = deeplinkStore ?: return
                var districtIdx = districtItemsFinal.indexOfFirst {
                    it.name == deeplinkStore.zipName
                }

                if(districtIdx >= 0){
                    binding.spinnerDistrict.setSelection(districtIdx)
                }

            }
            override fun onNothingSelected(parent: AdapterView<*>?) {

            }
        }

        // Replaces the store spinner's contents with the chosen district's stores and clears the
        // shown store details; the placeholder district has no stores, so the store spinner
        // becomes empty.
        binding.spinnerDistrict.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                val selectedDistrict = parent?.getItemAtPosition(position) as? GetAllCityDistrictsModel.District
                binding.textStoreName.setText("")
                binding.textStorePhone.setText("")
                binding.textStoreAddress.setText("")
                // 設定展示中心 item
                val storeAdapter = ArrayAdapter(
                    activity,
                    R.layout.spinner_item_general_14sp,
                    selectedDistrict?.stores ?: arrayListOf()
                )
                storeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                binding.spinnerStore.adapter = storeAdapter
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }
        }

        // Shows the chosen store's name, phone and address, and makes the address and phone open
        // map navigation and the dialer.
        binding.spinnerStore.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                val selectedStore = parent?.getItemAtPosition(position) as? GetStoresModel.Store
                binding.textStoreName.setText("")
                binding.textStorePhone.setText("")
                binding.textStoreAddress.setText("")

                if(selectedStore != null){
                    binding.textStoreName.setText(selectedStore.dealer+selectedStore.dept)
                    binding.textStorePhone.setText(selectedStore.phone)
                    // Null parts of the address become empty strings rather than the text "null".
                    binding.textStoreAddress.setText("${selectedStore.cityName ?: ""}${selectedStore.zipName ?: ""}${selectedStore.address ?: ""}")
                    binding.textStoreAddress.setOnClickListener {
                        callMapNavigation(address = binding.textStoreAddress.text.toString())
                    }
                    binding.textStorePhone.setOnClickListener {
                        callPhoneNumber(binding.textStorePhone.text.toString())
                    }
                }
            }
            override fun onNothingSelected(parent: AdapterView<*>?) {

            }
        }

    }

    /**
     * Installs a new city adapter; the blank first entry stays disabled through
     * CustomSpinnerAdapter.
     */
    private fun setCitySpinner(citiesItem: ArrayList<GetAllCityDistrictsModel.City>) {
        val cityAdapter = CustomSpinnerAdapter(
            activity,
            R.layout.spinner_item_general_14sp,
            citiesItem
        )
        cityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.spinnerCity.adapter = cityAdapter
    }

    /**
     * Appends a seconds counter to the text's current label and restores that label, its
     * clickability and the send button color when the count ends.
     */
    private fun startCountdown(textView: TextView, countdownDurationSeconds: Int) {
        val textViewText = textView.text.toString()
        textView.isClickable = false
        binding.buttonSendVerify.setCardBackgroundColor(Color.parseColor("#767676"))
        // Launched in the view lifecycle scope, so leaving the view cancels the countdown.
        countdownJob = viewLifecycleOwner.lifecycleScope.launch {
            // With 120 the label shows (120s) down to (1s), one second apart, so the text is
            // restored about two minutes later.
            for (i in countdownDurationSeconds downTo 1) {
                withContext(Dispatchers.Main) {
                    textView.text = "$textViewText(${i}s)"
                }
                delay(1000)
            }
            withContext(Dispatchers.Main) {
                textView.text = textViewText
                textView.isClickable = true
                binding.buttonSendVerify.setCardBackgroundColor(Color.parseColor("#E00034"))
            }
        }
    }

    /**
     * Drops the binding so no view is held after the view is gone; later reads of binding would
     * throw.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * ArrayAdapter that greys out the placeholder city and district entries so they cannot be
     * picked in the dropdown.
     */
    class CustomSpinnerAdapter<T>(context: Context, resource: Int, objects: ArrayList<T>) : ArrayAdapter<T>(context, resource, objects) {

        /**
         * Holds the same list the superclass received, so changes made through updateItems and
         * clearItems reach the displayed items.
         */
        private val dataList: ArrayList<T> = objects

        /**
         * Placeholders are recognized by their name, so a real city or district carrying one of
         * those names would be disabled as well.
         */
        override fun isEnabled(position: Int): Boolean {
            val item = getItem(position)
            if (item is GetAllCityDistrictsModel.City && item.name == "請選擇縣市") {
                return false
            }else if (item is GetAllCityDistrictsModel.District && item.name == "請選擇區") {
                return false
            }
            return true
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val view = super.getView(position, convertView, parent)
            val textView = view.findViewById<TextView>(android.R.id.text1)

            getItem(position)

            return view
        }

        override fun getDropDownView(
            position: Int,
            convertView: View?,
            parent: ViewGroup
        ): View {
            val view = super.getDropDownView(position, convertView, parent)
            val textView = view.findViewById<TextView>(android.R.id.text1)

            getItem(position)

            return view
        }

        /**
         * Counts the shared list, which stays the same size as the superclass's data because both
         * refer to one list.
         */
        override fun getCount(): Int {
            return dataList.size
        }

        /**
         * Replaces the contents in place and notifies the spinner; passing the list that is
         * already held would clear it before copying.
         */
        fun updateItems(objects: ArrayList<T>) {
            dataList.clear()
            dataList.addAll(objects)
            notifyDataSetChanged()
        }

        /**
         * Notifies only when something was removed, so an empty adapter triggers no refresh.
         */
        fun clearItems() {
            if (dataList.isNotEmpty()) {
                dataList.clear()
                notifyDataSetChanged()
            }
        }
    }
}

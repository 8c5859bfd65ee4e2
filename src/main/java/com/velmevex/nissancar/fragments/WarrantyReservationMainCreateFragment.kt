/*
 * Drives a form for booking a repair or service visit: it prefills contact fields from the
 * signed-in user, loads the car's last regular service, then the member's preferred stores, and
 * only then builds the spinners. Each ViewModel's responseData and error LiveData is observed once
 * in onViewCreated, while runApi calls fire from spinner listeners, so results come back
 * asynchronously and refill the matching CustomSpinnerAdapter. Selections form a chain: store →
 * bookable days → time slots → mechanics and advisors, and every level empties all lower adapters
 * before asking for new data. Values passed to newInstance prefill the memo and preselect a city,
 * district and store once, then are blanked. Submit checks the chain, builds a
 * SetMemberBookingModel.Request and, on success, passes the response to a confirmation callback.
 */
package com.velmevex.nissancar.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.AdapterView.OnItemSelectedListener
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.velmevex.nissancar.R
import com.velmevex.nissancar.app
import com.velmevex.nissancar.activities.MainActivity
import com.velmevex.nissancar.adapter.WarrantyReservationServiceAdapter
import com.velmevex.nissancar.databinding.FragmentWarrantyReservationMainCreateBinding
import com.velmevex.nissancar.dialog.GeneralDialog
import com.velmevex.nissancar.extensions.safeSubstring
import com.velmevex.nissancar.models.GetAllCityDistrictsModel
import com.velmevex.nissancar.models.GetBookingCapacityModel
import com.velmevex.nissancar.models.GetBookingDaysModel
import com.velmevex.nissancar.models.GetBookingMechanicModel
import com.velmevex.nissancar.models.GetBookingSvcadvisorModel
import com.velmevex.nissancar.models.GetStoresModel
import com.velmevex.nissancar.models.SetMemberBookingModel
import com.velmevex.nissancar.viewmodels.CancelMemberBookingViewModel
import com.velmevex.nissancar.viewmodels.GetAllCityDistrictsViewModel
import com.velmevex.nissancar.viewmodels.GetBookingCapacityViewModel
import com.velmevex.nissancar.viewmodels.GetBookingDaysViewModel
import com.velmevex.nissancar.viewmodels.GetBookingMechanicViewModel
import com.velmevex.nissancar.viewmodels.GetBookingSvcadvisorViewModel
import com.velmevex.nissancar.viewmodels.GetMemberLastRegularSvcInfoViewModel
import com.velmevex.nissancar.viewmodels.GetMemberPreferedStoreViewModel
import com.velmevex.nissancar.viewmodels.SetMemberBookingViewModel
import com.velmevex.nissancar.viewmodels.SetMemberPreferedStoreViewModel
import java.time.LocalTime
import java.time.format.DateTimeFormatter

/**
 * Holds the form's ViewModels and spinner adapters. Selection state lives in the adapters' lists
 * and in the selectedStore and addStoreID fields, so that state only means something after
 * onViewCreated has wired the listeners and setSpinner has run.
 */
class WarrantyReservationMainCreateFragment : BaseFragment() {
    override fun isNeedLogin(): Boolean = true

    private var _binding: FragmentWarrantyReservationMainCreateBinding? = null
    /**
     * Non-null view of _binding. It is valid only between onCreateView and onDestroyView, so
     * reading it from a callback that runs after the view is destroyed throws.
     */
    internal val binding get() = _binding!!
    /**
     * Set in onViewCreated by casting the host activity. Any host other than MainActivity throws
     * ClassCastException there. Loading, dialogs and navigation all go through it.
     */
    internal lateinit var mainActivity: MainActivity

    /**
     * Null until setSpinner runs. Observers use ?. on these, so a mechanic or advisor response
     * that arrives before the adapters exist is dropped, not queued.
     */
    private var serviceSpecialistAdapter: CustomSpinnerAdapter<GetBookingSvcadvisorModel.SvcAdvisor>? = null
    private var technicianAdapter: CustomSpinnerAdapter<GetBookingMechanicModel.Mechanic>? = null

    /**
     * Like the advisor and mechanic adapters, these two are replaced with new instances each time
     * setSpinner runs. Listeners reach them through these fields, never through captured
     * references, so they always update the current adapter.
     */
    private var bookingDayAdapter: CustomSpinnerAdapter<GetBookingDaysModel.Day>? = null
    private var bookingCapacityAdapter: CustomSpinnerAdapter<GetBookingCapacityModel.BookingCapacity>? = null


    /**
     * Each ViewModel is created lazily on first access and scoped to this fragment through
     * ViewModelProvider(this), so repeated access returns the same instance and its LiveData.
     */
    protected val getMemberLastRegularSvcInfoViewModel by lazy { ViewModelProvider(this)[GetMemberLastRegularSvcInfoViewModel::class.java] }
    protected val getAllCityDistrictsViewModel by lazy { ViewModelProvider(this)[GetAllCityDistrictsViewModel::class.java] }
    protected val getMemberPreferedStoreViewModel by lazy { ViewModelProvider(this)[GetMemberPreferedStoreViewModel::class.java] }
    protected val getBookingDaysViewModel by lazy { ViewModelProvider(this)[GetBookingDaysViewModel::class.java] }
    protected val getBookingCapacityViewModel by lazy { ViewModelProvider(this)[GetBookingCapacityViewModel::class.java] }
    protected val getBookingMechanicViewModel by lazy { ViewModelProvider(this)[GetBookingMechanicViewModel::class.java] }
    protected val getBookingSvcadvisorViewModel by lazy { ViewModelProvider(this)[GetBookingSvcadvisorViewModel::class.java] }
    protected val setMemberBookingViewModel by lazy { ViewModelProvider(this)[SetMemberBookingViewModel::class.java] }
    /**
     * Internal, not protected, so code outside this class can reach it; it is the only ViewModel
     * here with that wider visibility.
     */
    internal val cancelMemberBookingViewModel by lazy { ViewModelProvider(this)[CancelMemberBookingViewModel::class.java] }
    protected val setMemberPreferedStoreViewModel by lazy { ViewModelProvider(this)[SetMemberPreferedStoreViewModel::class.java] }

    /**
     * Identify a booking this one replaces. They are filled from arguments in onCreate and are
     * never read inside this class. They are internal so other code, such as the success callback,
     * can read them. An empty string means "not given".
     */
    internal var deleteRegoNo : String =""
    internal var deleteBookingNo : String =""
    internal var deleteDealerCode : String =""
    internal var deleteDeptCode : String =""

    /**
     * One-shot preselection values from arguments. setCitySpinner's listeners clear each one to ""
     * after its first use, so later user choices are not overridden when the spinners fire again.
     */
    private var defaultCityId = ""
    private var defaultCityName = ""
    private var defaultZipCode = ""
    private var defaultZipName = ""
    private var defaultDealerCode = ""
    private var defaultDeptCode = ""
    private var defaultMemo = ""

    /**
     * Preferred stores with a placeholder at index 0, set only when a preferred-store response
     * carries a non-null list. It stays empty until then. A store's id is checked against it to
     * hide the add-favourite toggle.
     */
    private var favoriteStores: ArrayList<GetStoresModel.Store> = arrayListOf()
    /**
     * id of the last store picked in spinnerServicePlant. It is sent as the new preferred store at
     * submit time when the toggle tag is "1". It can be null if that store has no id.
     */
    private var addStoreID: String? = null


    /**
     * The store whose dealer and dept codes feed the day, capacity, mechanic and advisor requests.
     * It is set only when a store with both codes is picked, so a placeholder pick leaves the
     * previous value in place.
     */
    private var selectedStore: GetStoresModel.Store? = null

    companion object {
        /**
         * Puts every argument into the Bundle under the ARG_ keys. All default to "", which the
         * rest of the class treats as "not provided", so callers pass only what applies, for
         * example just the memo.
         */
        fun newInstance(deleteRegoNo: String = "",
                        deleteBookingNo: String = "",
                        deleteDealerCode: String = "",
                        deleteDeptCode: String = "",
                        defaultCityId: String = "",
                        defaultCityName: String = "",
                        defaultZipCode: String = "",
                        defaultZipName: String = "",
                        defaultDealerCode: String = "",
                        defaultDeptCode: String = "",
                        defaultMemo: String = "",
                ): WarrantyReservationMainCreateFragment {
            val args = Bundle().apply {
                putString(ARG_DELETE_REGO_NO, deleteRegoNo)
                putString(ARG_DELETE_BOOKING_NO, deleteBookingNo)
                putString(ARG_DELETE_DEALER_CODE, deleteDealerCode)
                putString(ARG_DELETE_DEPT_CODE, deleteDeptCode)
                putString(ARG_DEFAULT_CITY_ID, defaultCityId)
                putString(ARG_DEFAULT_CITY_NAME, defaultCityName)
                putString(ARG_DEFAULT_ZIP_CODE, defaultZipCode)
                putString(ARG_DEFAULT_ZIP_NAME, defaultZipName)
                putString(ARG_DEFAULT_DEALER_CODE, defaultDealerCode)
                putString(ARG_DEFAULT_DEPT_CODE, defaultDeptCode)
                putString(ARG_DEFAULT_MEMO, defaultMemo)
            }

            val fragment = WarrantyReservationMainCreateFragment()
            fragment.arguments = args
            return fragment
        }

        /**
         * Keys shared by newInstance and onCreate. Renaming one side alone loses the value without
         * any error, because onCreate falls back to "" for a missing key.
         */
        const val ARG_DELETE_REGO_NO = "deleteRegoNo"
        const val ARG_DELETE_BOOKING_NO = "deleteBookingNo"
        const val ARG_DELETE_DEALER_CODE = "deleteDealerCode"
        const val ARG_DELETE_DEPT_CODE = "deleteDeptCode"
        const val ARG_DEFAULT_CITY_ID = "defaultCityId"
        const val ARG_DEFAULT_CITY_NAME = "defaultCityName"
        const val ARG_DEFAULT_ZIP_CODE = "defaultZipCode"
        const val ARG_DEFAULT_ZIP_NAME = "defaultZipName"
        const val ARG_DEFAULT_DEALER_CODE = "defaultDealerCode"
        const val ARG_DEFAULT_DEPT_CODE = "defaultDeptCode"
        const val ARG_DEFAULT_MEMO = "defaultMemo"

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments, every field keeps its "" initial value. getString returns the ""
        // fallback both for a missing key and for one mapped to null.
        arguments?.let { bundle ->
            deleteRegoNo = bundle.getString(ARG_DELETE_REGO_NO,"")
            deleteBookingNo = bundle.getString(ARG_DELETE_BOOKING_NO,"")
            deleteDealerCode = bundle.getString(ARG_DELETE_DEALER_CODE,"")
            deleteDeptCode = bundle.getString(ARG_DELETE_DEPT_CODE,"")
            defaultCityId = bundle.getString(ARG_DEFAULT_CITY_ID,"")
            defaultCityName = bundle.getString(ARG_DEFAULT_CITY_NAME,"")
            defaultZipCode = bundle.getString(ARG_DEFAULT_ZIP_CODE,"")
            defaultZipName = bundle.getString(ARG_DEFAULT_ZIP_NAME,"")
            defaultDealerCode = bundle.getString(ARG_DEFAULT_DEALER_CODE,"")
            defaultDeptCode = bundle.getString(ARG_DEFAULT_DEPT_CODE,"")
            defaultMemo = bundle.getString(ARG_DEFAULT_MEMO,"")

        }
    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Inflated with attachToRoot false because the fragment framework attaches the returned
        // root itself.
        _binding = FragmentWarrantyReservationMainCreateBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mainActivity = requireActivity() as MainActivity
        // Reports this screen under TAG when the view is created, so it runs again each time the
        // view is recreated, for example on returning from the back stack.
        mainActivity.firebaseAnalyticsScreen("預約保修-表單", TAG)

        // If app.user_2 is null, the three contact fields stay blank for the user to fill. The
        // phone field prepends "0" to account, so an account of "912345678" shows "0912345678".
        app.user_2?.run {
            binding.editInputName.setText(name)
            binding.editInputPhone.setText("0" + account)
            binding.editInputEmail.setText(email)
        }
        // Starts the loading chain. showLoading here is paired with hideLoading in the
        // preferred-store observers, because the last-service success observer below does not hide
        // it.
        if (app.carSelected?.plateNo != "") {
            mainActivity.showLoading()
            getMemberLastRegularSvcInfoViewModel.runApi(app.carSelected?.plateNo?:"")

        }
        // Fills the last-service card only when the result has lastService. Either way it then
        // requests preferred stores, so the spinners get built whether or not the car has a
        // previous service. The date text is serviceDate cut by safeSubstring(0,10) with
        // serviceDay appended.
        getMemberLastRegularSvcInfoViewModel.responseData.observe(viewLifecycleOwner) {
            it.result?.lastService?.let { data ->
                binding.textLastServiceDate.text = data.serviceDate?.safeSubstring(0,10)+(data.serviceDay?:"")
                binding.textLastServiceDealer.text = data.dept
                binding.textLastServiceOdo.text = data.odo.toString()
                binding.textLastServiceAdvisor.text = data.svcAdvisorName
                binding.textLastServiceMechanic.text = data.mechanicName

            }

            getMemberPreferedStoreViewModel.runApi()
        }
        // A failed last-service lookup still goes on to the preferred-store request, so the form
        // stays usable after the error dialog. No new showLoading is issued here.
        getMemberLastRegularSvcInfoViewModel.error.observe(viewLifecycleOwner) {
            mainActivity.hideLoading()
            showErrorDialog(it)
            getMemberPreferedStoreViewModel.runApi()
        }


        // Every response, including one with no stores, ends in setSpinner. That call rebuilds all
        // adapters and listeners, so a second response would reset any selections already made.
        getMemberPreferedStoreViewModel.responseData.observe(viewLifecycleOwner) {

            mainActivity.hideLoading()

            // 常用服務廠
            if (it.result?.stores != null){
                it.result?.stores?.let { data ->
                    favoriteStores = packStores(data)
                }
            }
            setSpinner()
        }

        getMemberPreferedStoreViewModel.error.observe(viewLifecycleOwner) {
            mainActivity.hideLoading()
            showErrorDialog(it)
        }


        // The day list always keeps a placeholder at index 0. A null days list leaves only that
        // placeholder, so the date spinner cannot offer a real day.
        getBookingDaysViewModel.responseData.observe(viewLifecycleOwner) {
            mainActivity.hideLoading()

            // 預約日期
            bookingDayAdapter?.updateItems(packBookingDays(it.result?.days ?: ArrayList()))


        }

        getBookingDaysViewModel.error.observe(viewLifecycleOwner) {
            mainActivity.hideLoading()
            showErrorDialog(it)
        }

        // Same pattern for time slots. A null bookingCapacities list gives a spinner holding only
        // the placeholder.
        getBookingCapacityViewModel.responseData.observe(viewLifecycleOwner) {
            mainActivity.hideLoading()

            // 預約時間
            bookingCapacityAdapter?.updateItems(packBookingCapacity(it.result?.bookingCapacities ?: ArrayList()))


        }

        getBookingCapacityViewModel.error.observe(viewLifecycleOwner) {
            mainActivity.hideLoading()
            showErrorDialog(it)
        }

        // Mechanic results go in after the "不指定" entry that packMechanic puts at index 0, so the
        // unassigned choice is always first.
        getBookingMechanicViewModel.responseData.observe(viewLifecycleOwner) {
            mainActivity.hideLoading()

            // 技師
            technicianAdapter?.updateItems(packMechanic(it.result?.mechanics ?:ArrayList()))


        }

        getBookingMechanicViewModel.error.observe(viewLifecycleOwner) {
            mainActivity.hideLoading()
            showErrorDialog(it)
        }

        // Advisor results follow the same rule, after packSvcAdvisor's "不指定" entry.
        getBookingSvcadvisorViewModel.responseData.observe(viewLifecycleOwner) {
            mainActivity.hideLoading()

            // 專員
            serviceSpecialistAdapter?.updateItems(packSvcAdvisor(it.result?.svcAdvisors ?:ArrayList()))

        }

        getBookingSvcadvisorViewModel.error.observe(viewLifecycleOwner) {
            mainActivity.hideLoading()
            showErrorDialog(it)
        }

        // 預約保修-重新編輯
        // 將原預約資訊所填入的[留言]文字填入預約保修的表單中

        if(defaultMemo !=""){
            // The trailing newline lets items tapped in the grid start on their own line after the
            // carried-over memo.
            binding.editInputService.setText(defaultMemo+"\n")
        }



        // 預約保修項目，點選後加入保修內容


        var warrantyItemList = ArrayList<String>().apply {

            // Quick-add labels for the grid below. Each label's text is appended to the memo as
            // is, so changing a label changes what is sent inside custDescription.
            add("不洗車")
            add("不車內吸塵")
            add("更換燈泡")
            add("更換雨刷")
            add("更換遙控器電池")
            add("檢查冷氣")
            add("檢查煞車")
            add("檢查輪胎")
            add("檢查電瓶")

        }

        // Three labels per row.
        binding.recyclerViewSelectService.layoutManager = GridLayoutManager(context,3)
        binding.recyclerViewSelectService.adapter = WarrantyReservationServiceAdapter(warrantyItemList,
            object : WarrantyReservationServiceAdapter.OnItemClickListener{

            override fun onItemClick(item: String, position: Int) {


                // Blocks duplicates with a substring test. A label already typed anywhere in the
                // memo, even inside other words, is not appended again.
                if(!binding.editInputService.text.contains(item)){

                    // Rebuilds the whole memo as its current text plus the label and a newline, so
                    // each tapped item ends up on its own line.
                    binding.editInputService.setText(binding.editInputService.text.toString()+item+"\n" )
                }


            }
        })


        // 加入常用服務廠

        binding.switchAddFavoriteService.setOnClickListener {

            // The view's tag holds the toggle state: "1" means add to favourites and "0" means
            // don't. Submit reads the same tag, so the icon and the tag must change together.
            if(binding.switchAddFavoriteService.tag.equals("1")){

                binding.switchAddFavoriteService.tag = "0"
                binding.switchAddFavoriteService.setImageResource(R.drawable.icon_tick_false)
            }else{

                binding.switchAddFavoriteService.tag = "1"
                binding.switchAddFavoriteService.setImageResource(R.drawable.icon_tick_true)


            }

        }


        // 送出預約
        binding.buttonSubmit.setOnClickListener {
            // Logs the submit tap before any checks run, so taps that fail the checks below are
            // logged too.
            mainActivity.firebaseAnalyticsEvent("送出預約保修", "")

            // Checks run in form order (store, day, time, mileage), and only the first failure is
            // shown. A selection that is not a Store, or lacks either code, stops the submit.
            val selectedStore = binding.spinnerServicePlant.selectedItem as? GetStoresModel.Store
            if (selectedStore?.dealerCode == null || selectedStore.deptCode == null) {
                showMessageDialog("請選擇服務廠", "")
                return@setOnClickListener
            }
            // A day with status 0 is the same state that isEnabled and getView mark as not
            // bookable, so it is rejected here as well.
            val selectedDay = binding.spinnerBookingDate.selectedItem as? GetBookingDaysModel.Day
            if (selectedDay == null || selectedDay.status == 0) {
                showMessageDialog("請選擇預約日期", "")
                return@setOnClickListener
            }
            val selectedBookingCapacity =
                binding.spinnerBookingTime.selectedItem as? GetBookingCapacityModel.BookingCapacity
            // A slot with a null capacity is rejected. The time listener also ignores slots with a
            // null capacity.
            if (selectedBookingCapacity?.capacity == null) {
                showMessageDialog("請選擇預約時間", "")
                return@setOnClickListener
            }

            // Both are optional. A null selection or the "不指定" entry ends up as "" in the request.
            val selectedMechanic = binding.spinnerTechnician.selectedItem as? GetBookingMechanicModel.Mechanic
            val selectedAdvisor = binding.spinnerServiceSpecialist.selectedItem as? GetBookingSvcadvisorModel.SvcAdvisor

            // Mileage must parse as an Int after trimming. "12000" becomes 12000, while "12,000"
            // or a blank field gives null and stops the submit.
            val carSelectedMileage = binding.editInputMileage.text.toString().trim().toIntOrNull()

            if(carSelectedMileage == null){
                showMessageDialog("提醒","里程數不可為空")

                return@setOnClickListener
            }


            // The Editable values are put into the description text through string templates.
            val name = binding.editInputName.text?:""
            val phone = binding.editInputPhone.text?:""
            val email = binding.editInputEmail.text?:""
            val waiting = binding.spinnerIsWaiting.selectedItem.toString()

            // Only the "是" choice adds the in-shop waiting suffix. Any other value adds nothing.
            val ifwaiting = if(waiting=="是"){",在廠等候"}else{""}
            val warrantyItems = binding.spinnerWarrantyItems.selectedItem?:""

            val warrantyMemo =binding.editInputService.text?:""

            // With name N, phone P, email E, item 定期保養, waiting 是 and memo M, this builds
            // "[N|P|E](定期保養,在廠等候)M". The memo keeps its newlines.
            val customerDescription = "[$name|$phone|$email]($warrantyItems$ifwaiting)$warrantyMemo"

            val body = SetMemberBookingModel.Request().also {
                it.regoNo = app.carSelected?.plateNo?:""
                it.dealerCode = selectedStore.dealerCode
                it.deptCode = selectedStore.deptCode
                // Joins the date and the first five characters of period with a space. Five
                // characters is the HH:mm length that the time listener parses from period.
                it.bookingDate = selectedDay.date + " " + selectedBookingCapacity.period.safeSubstring(0,5)
                it.odo = carSelectedMileage
                it.custDescription = customerDescription         // [ {自訂用戶姓名} | {自訂用戶聯絡電話} | {自訂用戶聯絡EMAIL} ] + ({自訂保養或維修內容},在廠等候) + {用戶自訂保養留言}
                it.bookingTypeId = "A"                           // 預約保修:[A]
                it.mechanicCode = selectedMechanic?.employeeCode?:""                       // 指定技師代碼, 不指定:[""]
                it.svcAdvisorCode = selectedAdvisor?.employeeCode?:""
                it.idNumber = app.user_2?.securityId?:""                          // 身分證字號


            }

            // The booking request and the optional favourite-store request are started together,
            // so the favourite is added even if the booking later fails.
            mainActivity.showLoading()
            setMemberBookingViewModel.runApi(body)


            // 若checkbox有被tick，加入常用服務廠
            if(binding.switchAddFavoriteService.tag == "1"){
                // Adds addStoreID, the last store picked, only when the toggle tag is "1". A null
                // id skips the call.
                addStoreID?.let { it1 -> setMemberPreferedStoreViewModel.runApi(it1) }
            }


        }

        // On success, hides loading and shows a dialog whose confirm button runs
        // ConfirmedBookingCallback with the response.
        setMemberBookingViewModel.responseData.observe(viewLifecycleOwner) {
            mainActivity.hideLoading()
            // Confirming the success dialog shows the completion view and cancels the booking this one replaces.
            showMessageDialog("訊息","預約成功，您的預約保修已送出！",onCallback = ConfirmedBookingCallback(this, it), confirmText = "了解")
        }


        // 預約保修成功-服務廠地址

        binding.includedLayoutComplete.textServiceFactoryAddress.setOnClickListener {
            // Reads whatever store is selected at click time. A store that is missing or has no
            // coordinates sends 0.0 for each coordinate to map navigation.
            val selectedStore = binding.spinnerServicePlant.selectedItem as? GetStoresModel.Store
            val latitude = selectedStore?.latitude ?: 0.0
            val longitude = selectedStore?.longitude ?: 0.0
            callMapNavigation(latitude, longitude)

        }


        // 預約保修成功-服務廠電話

        binding.includedLayoutComplete.textServiceFactoryPhone.setOnClickListener {

            // A missing store or phone passes "" to callPhoneNumber.
            val selectedStore = binding.spinnerServicePlant.selectedItem as? GetStoresModel.Store
            val selectedStorePhone = selectedStore?.phone?: ""
            callPhoneNumber(selectedStorePhone)

        }

        // Booking failures only hide loading and show the error. The form stays filled so the user
        // can retry.
        setMemberBookingViewModel.error.observe(viewLifecycleOwner) {
            mainActivity.hideLoading()
            showErrorDialog(it)
        }


        // 預約保修成功-『回到首頁』

        binding.includedLayoutComplete.buttonBackHome.setOnClickListener {

            // Leaves the completion view by popping back to the root.
            mainActivity.popToRoot()


        }
    }

    /**
     * Builds every spinner for the form. It runs after each preferred-store response, so adapters
     * are re-created and earlier references are replaced. The type spinner's initial selection
     * callback comes after layout, by which time the date, time, advisor and mechanic adapters
     * created lower in this method exist.
     */
    fun setSpinner() {
        val itemLayout = R.layout.spinner_item_general_16sp

        // 服務廠類型
        run {
            val typeList = listOf("常用服務廠", "自行選擇服務廠")
            val adapter = ArrayAdapter(mainActivity, itemLayout, typeList)
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            binding.spinnerServicePlantType.adapter = adapter
            // && binds tighter than ||, so index 1 (自行選擇服務廠) is preselected when both default
            // codes are set or when a default city name is set. Otherwise index 0 (favourites)
            // stays selected.
            if(defaultDealerCode!="" && defaultDeptCode!="" || defaultCityName!="" ){
                binding.spinnerServicePlantType.setSelection(1)
            }
            binding.spinnerServicePlantType.onItemSelectedListener = object :
                OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    // Switching store source empties every lower spinner and clears the store info
                    // texts first. Otherwise a store or slot from the other mode would stay
                    // selected.
                    technicianAdapter?.updateItems(packMechanic(ArrayList()))
                    serviceSpecialistAdapter?.updateItems(packSvcAdvisor(arrayListOf()))
                    bookingDayAdapter?.updateItems(packBookingDays(arrayListOf()))
                    bookingCapacityAdapter?.updateItems(packBookingCapacity(arrayListOf()))
                    binding.textServicePlantAddress.text = ""
                    binding.textServicePlantPhone.text = ""
                    binding.textNote.text = ""
                    // Position 0 hides the city, district and add-favourite views and lists
                    // favoriteStores directly. Position 1 shows them and reloads cities through
                    // setCitySpinner.
                    when (position) {
                        0 -> {
                            binding.cardViewCity.visibility = View.GONE
                            binding.cardViewDistrict.visibility = View.GONE
                            binding.layoutAddFavoriteService.visibility = View.GONE
                            val adapter = CustomSpinnerAdapter(mainActivity, itemLayout, favoriteStores)
                            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                            binding.spinnerServicePlant.adapter = adapter
                        }

                        1 -> {
                            binding.cardViewCity.visibility = View.VISIBLE
                            binding.cardViewDistrict.visibility = View.VISIBLE
                            binding.layoutAddFavoriteService.visibility = View.VISIBLE
                            setCitySpinner()
                        }
                    }
                }

                override fun onNothingSelected(parent: AdapterView<*>?) { /* 不做任何事 */
                }
            }
        }

        // 服務廠
        run {
            binding.spinnerServicePlant.onItemSelectedListener = object :
                OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    // A pick without both codes returns before anything changes. Lower spinners
                    // stay as the type or district listener last cleared them.
                    val store = parent?.getItemAtPosition(position) as? GetStoresModel.Store
                    val dealerCode = store?.dealerCode ?: return
                    val deptCode = store.deptCode ?: return


                    // 預約保修 新增 常用服務廠
                    addStoreID = store.id

                    // Empties mechanics, advisors, days and slots before requesting days, so no
                    // slot from the previous store can be submitted.
                    technicianAdapter?.updateItems(packMechanic(arrayListOf()))
                    serviceSpecialistAdapter?.updateItems(packSvcAdvisor(arrayListOf()))
                    bookingDayAdapter?.updateItems(packBookingDays(arrayListOf()))
                    bookingCapacityAdapter?.updateItems(packBookingCapacity(arrayListOf()))
                    binding.textServicePlantAddress.text = store?.fullAddress
                    binding.textServicePlantPhone.text = store?.phone
                    binding.textNote.text = "※備註：${store?.note ?: ""}"
                    binding.textOtherService.text = "※其他服務：${store?.otherService?: ""}"

                    // Set before the day request because the date and time listeners read these
                    // codes from the field, not from this local store.
                    selectedStore = store
                    mainActivity.showLoading()

                    // The day request's loading indicator is hidden by the day observers.
                    getBookingDaysViewModel.runApi(dealerCode.toString(),deptCode.toString())

                    // Hides the add-favourite toggle when the store's id is already in
                    // favoriteStores, and shows it otherwise. In favourites mode every store
                    // matches, so the toggle stays hidden.
                    if (favoriteStores.any { it.id == store.id }) {
                        binding.layoutAddFavoriteService.visibility = View.GONE
                    } else {
                        binding.layoutAddFavoriteService.visibility = View.VISIBLE
                    }

                    // Missing coordinates default to 0.0 and a missing phone to "". Both click
                    // listeners are re-bound on every pick and capture the values of this store.
                    val latitude = store.latitude ?: 0.0
                    val longitude = store.longitude ?: 0.0
                    val phone = store.phone ?: ""
                    binding.textServicePlantAddress.setOnClickListener {
                        callMapNavigation(latitude, longitude)

                    }

                    binding.textServicePlantPhone.setOnClickListener {
                        callPhoneNumber(phone)
                    }

                }

                override fun onNothingSelected(parent: AdapterView<*>?) { /* 不做任何事 */ }
            }
        }

        // 預約日期
        run {
            binding.spinnerBookingDate.onItemSelectedListener = object :
                OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    // Anything that is not a Day is ignored.
                    val day = parent?.getItemAtPosition(position) as? GetBookingDaysModel.Day
                        ?: return

                    // The placeholder Day is recognised by its date text, which must match the
                    // label packBookingDays inserts. A real date clears mechanics, advisors and
                    // slots, then requests slots for the selected store and this date.
                    if (day.date != "請選擇預約日期") {
                        mainActivity.showLoading()
                        technicianAdapter?.updateItems(packMechanic(arrayListOf()))
                        serviceSpecialistAdapter?.updateItems(packSvcAdvisor(arrayListOf()))
                        bookingCapacityAdapter?.updateItems(packBookingCapacity(arrayListOf()))

                        getBookingCapacityViewModel.runApi(selectedStore?.dealerCode.toString(),selectedStore?.deptCode.toString(),day.date.toString())
                    }
                }

                override fun onNothingSelected(parent: AdapterView<*>?) { /* 不做任何事 */ }
            }
        }

        // 預約時間
        run {
            binding.spinnerBookingTime.onItemSelectedListener = object :
                OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {

                    // Anything that is not a BookingCapacity, or a slot with a null capacity, is
                    // ignored. Mechanic and advisor lists are emptied only for real slots.
                    val selectedBookingCapacity = parent?.getItemAtPosition(position) as? GetBookingCapacityModel.BookingCapacity
                        ?: return
                    if (selectedBookingCapacity.capacity == null) return
                    val selectedDay = binding.spinnerBookingDate.selectedItem as? GetBookingDaysModel.Day

                    technicianAdapter?.updateItems(packMechanic(arrayListOf()))
                    serviceSpecialistAdapter?.updateItems(packSvcAdvisor(arrayListOf()))

                    // Without a selected day there is no date to query, so the mechanic and
                    // advisor spinners stay at "不指定".
                    val date = selectedDay?.date ?: return
                    val period = selectedBookingCapacity.period

                    // 只有 17:30 之前的時段才查詢技師與專員
                    val scaleAt = period
                    // period must be in HH:mm form for this parse. "17:00" is before 17:30, so
                    // mechanics and advisors are fetched. "17:30" or later skips both fetches,
                    // leaving "不指定" as the only choice.
                    val timeFormatter = DateTimeFormatter.ofPattern("HH:mm")
                    val tXX = LocalTime.parse(scaleAt, timeFormatter)
                    val t1730 = LocalTime.parse("17:30", timeFormatter)
                    val isAvailable = tXX != null && tXX.isBefore(t1730)

                    if (isAvailable) {
                        // These queries send the full period text, while submit sends only its
                        // first five characters.
                        val scaledAt = "$date $period"

                        mainActivity.showLoading()
                        // Both requests run together under one showLoading. Each observer hides
                        // loading on its own, so the indicator goes away when the first one
                        // returns.
                        getBookingMechanicViewModel.runApi(
                            selectedStore?.dealerCode.toString(),
                            selectedStore?.deptCode.toString(),
                            scaledAt
                        )

                        getBookingSvcadvisorViewModel.runApi(
                            selectedStore?.dealerCode.toString(),
                            selectedStore?.deptCode.toString(),
                            scaledAt
                        )

                    }
                }

                override fun onNothingSelected(parent: AdapterView<*>?) { /* 不做任何事 */ }
            }
        }

        // 保修項目
        run {
            // The chosen text is put into custDescription inside the parentheses.
            val typeList = listOf("定期保養", "一般維修")
            val adapter = ArrayAdapter(mainActivity, itemLayout, typeList)
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            binding.spinnerWarrantyItems.adapter = adapter
        }

        // 是否等候
        run {
            // Index 0 is "否", so by default no waiting suffix is added.
            val typeList = listOf("否", "是")
            val adapter = ArrayAdapter(mainActivity, itemLayout, typeList)
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            binding.spinnerIsWaiting.adapter = adapter
        }

        // 預約日期 adapter
        run {
            // Each of these four adapters starts with only its placeholder entry, and updateItems
            // later fills it.
            bookingDayAdapter = CustomSpinnerAdapter(mainActivity, itemLayout,packBookingDays(arrayListOf()))
                .apply { setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item) }
            binding.spinnerBookingDate.adapter = bookingDayAdapter
        }

        // 預約時間 adapter
        run {
            bookingCapacityAdapter = CustomSpinnerAdapter(mainActivity, itemLayout,packBookingCapacity(arrayListOf()))
                .apply { setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item) }
            binding.spinnerBookingTime.adapter = bookingCapacityAdapter
        }

        // 服務專員
        run {
            serviceSpecialistAdapter = CustomSpinnerAdapter(
                mainActivity,
                itemLayout,
                packSvcAdvisor(ArrayList())
            ).apply { setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item) }
            binding.spinnerServiceSpecialist.adapter = serviceSpecialistAdapter
        }

        // 技師
        run {
            technicianAdapter = CustomSpinnerAdapter(
                mainActivity,
                itemLayout,
                packMechanic(ArrayList())
            ).apply { setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item) }
            binding.spinnerTechnician.adapter = technicianAdapter
        }
    }

    /**
     * Runs each time the type spinner selects position 1. The city list is requested again every
     * time. The hasObservers checks below register the success and error observers only on the
     * first call, so repeated calls do not stack observers.
     */
    private fun setCitySpinner() {
        mainActivity.showLoading()

        getAllCityDistrictsViewModel.runApi("service")

        // 縣市下拉單
        if (!getAllCityDistrictsViewModel.responseData.hasObservers()) getAllCityDistrictsViewModel.responseData.observe(viewLifecycleOwner) {
            mainActivity.hideLoading()
            val itemLayout = R.layout.spinner_item_general_16sp
            // Index 0 is a placeholder city with an empty id and no districts, which isEnabled
            // keeps from being picked.
            val cities = ArrayList<GetAllCityDistrictsModel.City>().apply {
                addAll( it.result?.cities ?: ArrayList())
                add(0, GetAllCityDistrictsModel.City("", "請選擇縣市", ArrayList()))
            }
            val adapter = CustomSpinnerAdapter(mainActivity, itemLayout, cities).apply {
                setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            }
            binding.spinnerCity.adapter = adapter

            // 預設值初始化
            if (defaultCityId !=""){
                // index > 0 skips both the placeholder and a miss (-1). If the third real city
                // matches, index is 3 because of the placeholder. The default id is cleared
                // whether or not it matched.
                val index = cities.indexOfFirst { it.id == defaultCityId }
                if(index > 0) binding.spinnerCity.setSelection(index)
                defaultCityId = ""
            }

            // Same one-shot lookup by name. If both id and name are given, the name match is
            // applied last.
            if(defaultCityName!=""){
                val index = cities.indexOfFirst { it.name == defaultCityName }
                if(index > 0) binding.spinnerCity.setSelection(index)
                defaultCityName = ""
            }

            // Searches every store in every district of every city for the default dealer and dept
            // codes. The loop does not break, so the last match sets defaultCityName and
            // defaultZipCode. The city listener then uses the zip code, and the district listener
            // uses the still-kept default codes to select the store.
            if(defaultDeptCode != "" && defaultDealerCode != "" ){
                // 由預設服務廠找出所在縣市與郵遞區號
                for(city in cities){
                    val foundStore = city.districts.flatMap { it.stores?: ArrayList() }.firstOrNull {store-> store.deptCode== defaultDeptCode && store.dealerCode == defaultDealerCode}

                    if(foundStore!=null){
                        defaultCityName = foundStore.cityName?:""
                        defaultZipCode = foundStore.zipCode?:""
                    }

                }

                if(defaultCityName  !=""){
                    val index = cities.indexOfFirst { it.name == defaultCityName }
                    if(index > 0) binding.spinnerCity.setSelection(index)
                    defaultCityName = ""
                }

            }

        }
        if (!getAllCityDistrictsViewModel.error.hasObservers()) getAllCityDistrictsViewModel.error.observe(viewLifecycleOwner) {
            mainActivity.hideLoading()
            showErrorDialog(it)
        }

        // Builds the district list for the picked city. A real city with two districts of 3 and 4
        // stores gives [請選擇區域, 全區 with 7 stores, district 1, district 2]. The placeholder city
        // gets only the 請選擇區域 entry.
        binding.spinnerCity.onItemSelectedListener = object : OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                val city = parent?.getItemAtPosition(position) as? GetAllCityDistrictsModel.City

                val districts = city?.districts
                val items = ArrayList<GetAllCityDistrictsModel.District>().apply {
                    addAll( districts ?: ArrayList() )
                    // 只有在「非預設縣市」時插入「全區」
                    val isDefaultCity   = (city?.name == "請選擇縣市")
                    if (!isDefaultCity) {
                        val allStores = ArrayList<GetStoresModel.Store>()
                        for (district in districts ?: ArrayList()) {
                            // A district with null stores adds nothing to the 全區 total.
                            district.stores.let { stores -> allStores.addAll(stores ?: ArrayList()) }
                        }
                        add(0,GetAllCityDistrictsModel.District("全區","全區", allStores))
                    }
                    add(0,GetAllCityDistrictsModel.District("","請選擇區域"))
                }
                val itemLayout = R.layout.spinner_item_general_16sp
                val adapter = CustomSpinnerAdapter(mainActivity, itemLayout, items).apply {
                    setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                }
                binding.spinnerDistrict.adapter = adapter


                // 預設值初始化
                if (defaultZipCode !=""){
                    // index > 0 skips the 請選擇區域 entry and a miss. Both zip defaults are cleared
                    // after one try, so picking another city later does not jump back to them.
                    val index = items.indexOfFirst { it.zipCode == defaultZipCode }
                    if(index > 0) binding.spinnerDistrict.setSelection(index)
                    defaultZipCode = ""
                }

                if(defaultZipName !=""){
                    val index = items.indexOfFirst { it.name == defaultZipName }
                    if(index > 0) binding.spinnerDistrict.setSelection(index)
                    defaultZipName = ""
                }

            }

            override fun onNothingSelected(parent: AdapterView<*>?) { /* 不做任何事 */
            }
        }


        // 區域下拉單
        binding.spinnerDistrict.onItemSelectedListener = object : OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // Any district change empties every lower spinner and the store info texts. It
                // then rebuilds the store spinner from this district's stores, with the 請選擇服務廠
                // placeholder at index 0.
                val district = parent?.getItemAtPosition(position) as? GetAllCityDistrictsModel.District
                technicianAdapter?.updateItems(packMechanic(arrayListOf()))
                serviceSpecialistAdapter?.updateItems(packSvcAdvisor(arrayListOf()))
                bookingDayAdapter?.updateItems(packBookingDays(arrayListOf()))
                bookingCapacityAdapter?.updateItems(packBookingCapacity(arrayListOf()))
                binding.textServicePlantAddress.text = ""
                binding.textServicePlantPhone.text = ""
                binding.textNote.text = ""

                // 取出商店列表並打包（新增「請選擇服務廠」）
                val stores = district?.stores ?: ArrayList()
                val items = packStores(stores)

                // 取出預設值
                var selectIndex = -1
                // The default codes are tried only on the first district callback after arrival
                // and then cleared, even if no store matched. indexOfFirst returns -1 when nothing
                // matches, and then no selection is made.
                if(defaultDeptCode !="" && defaultDealerCode!="") {
                    selectIndex = items.indexOfFirst { it.dealerCode == defaultDealerCode && it.deptCode== defaultDeptCode }
                    defaultDealerCode = ""
                    defaultDeptCode = ""

                }



                val itemLayout = R.layout.spinner_item_general_16sp
                val adapter = CustomSpinnerAdapter(mainActivity, itemLayout, items).apply {
                    setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                }
                binding.spinnerServicePlant.adapter = adapter


                if(selectIndex >= 0 ){
                    binding.spinnerServicePlant.setSelection(selectIndex)
                }


            }

            override fun onNothingSelected(parent: AdapterView<*>?) { /* 不做任何事 */
            }
        }
    }


    /**
     * Returns a new list with the placeholder store at index 0 followed by the input. The input
     * list is not modified, and an empty input gives a one-item list.
     */
    private fun packStores(items: ArrayList<GetStoresModel.Store>): ArrayList<GetStoresModel.Store> {
        val packed = ArrayList<GetStoresModel.Store>().apply {
            addAll(items)
            add(
                0,
                GetStoresModel.Store(
                    name = "請選擇服務廠"
                )
            )
        }
        return packed
    }

    /**
     * The placeholder's date text is the exact string the date listener compares against. Change
     * both together.
     */
    private fun packBookingDays(days: ArrayList<GetBookingDaysModel.Day>): ArrayList<GetBookingDaysModel.Day> {
        val packed = ArrayList<GetBookingDaysModel.Day>().apply {
            addAll(days)
            add(
                0,
                GetBookingDaysModel.Day(
                    "請選擇預約日期",
                    ""
                )
            )
        }
        return packed
    }

    /**
     * The placeholder slot is built from only the label text.
     */
    private fun packBookingCapacity(bookingCapacities: ArrayList<GetBookingCapacityModel.BookingCapacity>): ArrayList<GetBookingCapacityModel.BookingCapacity> {
        val packed = ArrayList<GetBookingCapacityModel.BookingCapacity>().apply {
            addAll(bookingCapacities)
            add(
                0,
                GetBookingCapacityModel.BookingCapacity(
                    "請選擇預約時間"
                )
            )
        }
        return packed
    }

    /**
     * Index 0 is the "不指定" entry with an empty employeeCode. That is the value submit sends when
     * no mechanic is chosen, and the only entry when a slot is at or after 17:30.
     */
    private fun packMechanic(items: ArrayList<GetBookingMechanicModel.Mechanic>): ArrayList<GetBookingMechanicModel.Mechanic> {
        val packed = ArrayList<GetBookingMechanicModel.Mechanic>()

        packed.apply {
            addAll(items)
            add(0, GetBookingMechanicModel.Mechanic(employeeCode ="",name ="不指定",IsUseNamePriority = "Y"))
        }
        return packed
    }



    /**
     * Same layout as packMechanic: "不指定" with an empty code always comes first.
     */
    private fun packSvcAdvisor(items: ArrayList<GetBookingSvcadvisorModel.SvcAdvisor>): ArrayList<GetBookingSvcadvisorModel.SvcAdvisor> {
        val packed = ArrayList<GetBookingSvcadvisorModel.SvcAdvisor>()

        packed.apply {
            addAll(items)
            add(0, GetBookingSvcadvisorModel.SvcAdvisor(employeeCode ="",name ="不指定",IsUseNamePriority = "Y"))
        }

        return packed
    }

    /**
     * ArrayAdapter over dataList that disables placeholder and unbookable rows and rewrites the
     * text for days and time slots. The item layout must contain a TextView with id
     * android.R.id.text1, because getView and getDropDownView set text on it.
     */
    class CustomSpinnerAdapter<T>(context: Context, resource: Int, private val dataList: ArrayList<T>) :
        ArrayAdapter<T>(context, resource, dataList) {

        /**
         * Dropdown rows for which this returns false are shown but cannot be picked. City,
         * district and store placeholders are found by name, and days by status 0. A slot is
         * enabled only when capacity minus loading is positive, so capacity "5" with loading "3"
         * is enabled and "5" with "5" is not.
         */
        override fun isEnabled(position: Int): Boolean {
            val item = getItem(position)
            return when (item) {
                is GetAllCityDistrictsModel.City -> item.name != "請選擇縣市"
                is GetAllCityDistrictsModel.District -> item.name != "請選擇區域"
                is GetStoresModel.Store -> item.name != "請選擇服務廠"
                is GetBookingDaysModel.Day -> item.status != 0
                is GetBookingCapacityModel.BookingCapacity -> {
                    // 只有「還有剩餘名額」才可選，無法轉數字時視為 0
                    val capacity = item.capacity?.toIntOrNull() ?: 0
                    val loading = item.loading?.toIntOrNull() ?: 0
                    (capacity - loading) > 0
                }

                else -> true
            }
        }

        /**
         * Sets the collapsed text. An unbookable day gets the 無法預約 suffix, and a bookable one
         * shows date plus dayOfWeek. A slot with a null capacity keeps ArrayAdapter's default
         * text. Any other type also keeps the default text.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val view = super.getView(position, convertView, parent)
            val textView = view.findViewById<TextView>(android.R.id.text1)

            val item = getItem(position)
            when (item) {
                is GetBookingDaysModel.Day -> {
                    if (item.status == 0) {
                        textView.text = (item.date ?: "")+" (無法預約)"
                    } else {
                        textView.text = (item.date ?: "") +  (item.dayOfWeek ?: "")
                    }
                }
                is GetBookingCapacityModel.BookingCapacity -> {
                    // A full slot (capacity minus loading ≤ 0) gets the 額滿 suffix.
                    if(item.capacity == null) return view
                    // 只有「還有剩餘名額」才可選，無法轉數字時視為 0
                    val capacity = item.capacity?.toIntOrNull() ?: 0
                    val loading = item.loading?.toIntOrNull() ?: 0
                    if (capacity - loading <= 0) {
                        textView.text = (item.period ?: "") + " (額滿)"
                    } else {

                        textView.text = item.period ?: ""
                    }
                }

                else -> {}
            }

            return view
        }

        /**
         * Repeats getView's text rules for the open dropdown, so the two must change together or
         * the list and the closed spinner will disagree.
         */
        override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
            val view = super.getDropDownView(position, convertView, parent)
            val textView = view.findViewById<TextView>(android.R.id.text1)

            val item = getItem(position)
            when (item) {
                is GetBookingDaysModel.Day -> {
                    if (item.status == 0) {
                        textView.text = (item.date ?: "")+" (無法預約)"
                    } else {
                        textView.text = (item.date ?: "") +  (item.dayOfWeek ?: "")
                    }
                }

                is GetBookingCapacityModel.BookingCapacity -> {
                    if(item.capacity == null) return view
                    // 只有「還有剩餘名額」才可選，無法轉數字時視為 0
                    val capacity = item.capacity?.toIntOrNull() ?: 0
                    val loading = item.loading?.toIntOrNull() ?: 0
                    if (capacity - loading <= 0) {
                        textView.text = (item.period ?: "") + " (額滿)"
                    } else {
                        textView.text = item.period ?: ""
                    }
                }

                else -> {}
            }

            return view
        }

        /**
         * The count comes from dataList, the same list updateItems refills.
         */
        override fun getCount(): Int {
            return dataList.size
        }

        /**
         * Clears dataList, copies newItems in and notifies the spinner. newItems must be a
         * different list from dataList, because clear() would empty it before addAll. Every caller
         * here passes a fresh list from a pack method.
         */
        fun updateItems(newItems: ArrayList<T>) {
            dataList?.run {
                clear()
                addAll(newItems)
                notifyDataSetChanged()
            }

        }
        /**
         * Notifies only when something was removed, so clearing an empty list triggers no redraw.
         */
        fun clearItems() {
            dataList?.run {
                if (dataList.isNotEmpty()) {
                    dataList.clear()
                    notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Drops the binding so the destroyed view is not kept. Observers were registered with
     * viewLifecycleOwner, so they stop with the view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

}

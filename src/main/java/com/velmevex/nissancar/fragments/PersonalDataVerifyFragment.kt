/*
 * Shows and edits the signed-in user's profile. It loads the user through getUserViewModel, fills
 * the form, and on confirmation sends an UpdateUserModel.Request through updateUserViewModel,
 * popping the screen once that succeeds. City and district choices come from a bundled JSON asset
 * parsed into City and District lists, each starting with a disabled placeholder, and the district
 * list is rebuilt whenever a city is picked. Changing the email away from the loaded one reveals a
 * button that requests a verification mail and then locks itself for a 120-second countdown. Every
 * network call shows the activity's loading indicator first, and each response or error observer
 * hides it.
 */
package com.velmevex.nissancar.fragments

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.velmevex.nissancar.R
import com.velmevex.nissancar.activities.MainActivity
import com.velmevex.nissancar.app_notifier.AppNotifierData
import com.velmevex.nissancar.databinding.FragmentPersonalDataVerifyBinding
import com.velmevex.nissancar.extensions.maskString
import com.velmevex.nissancar.getApp
import com.velmevex.nissancar.models.GetAllCityDistrictsModel.City
import com.velmevex.nissancar.models.GetAllCityDistrictsModel.District
import com.velmevex.nissancar.models.UpdateUserModel
import com.velmevex.nissancar.viewmodels.EmailValidationViewModel
import com.velmevex.nissancar.viewmodels.GetUserViewModel
import com.velmevex.nissancar.viewmodels.UpdateUserViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Depends on the hosting activity being MainActivity, which is cast in onViewCreated and used for
 * navigation, loading indicators and analytics.
 */
class PersonalDataVerifyFragment : BaseFragment() {

    companion object {
        /**
         * Plain factory: the fragment takes no arguments, and all of its data is fetched from the
         * user API once the view exists.
         */
        fun instance(): PersonalDataVerifyFragment {
            return PersonalDataVerifyFragment()
        }
    }

    private lateinit var activity: MainActivity
    private val isNeedLogin: Boolean = true

    /**
     * Returns the fixed field above, so this screen always reports that it needs a signed-in user.
     */
    override fun isNeedLogin(): Boolean {
        return isNeedLogin
    }

    private var _binding: FragmentPersonalDataVerifyBinding? = null
    /**
     * Non-null accessor that is valid only between onCreateView and onDestroyView; touching it
     * outside that window throws.
     */
    private val binding get() = _binding!!
    private var countdownJob: Job? = null  // 協程計時器
    /**
     * ViewModelProvider(this) scopes these view models to the fragment, so they outlive a
     * recreated view. Their observers below are bound to viewLifecycleOwner and detach with each
     * view. The lazy delegate creates each one on first use.
     */
    protected val getUserViewModel by lazy { ViewModelProvider(this)[GetUserViewModel::class.java] }
    protected val updateUserViewModel by lazy { ViewModelProvider(this)[UpdateUserViewModel::class.java] }
    protected val emailValidationViewModel by lazy { ViewModelProvider(this)[EmailValidationViewModel::class.java] }
    /**
     * Email as loaded from the server; the text watcher compares the input against it to decide
     * whether the send-verification button is visible.
     */
    private var originEmail: String = ""
    /**
     * Zip code of the most recently selected district, written by the district spinner listener
     * and copied into the update request.
     */
    var zipCode: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentPersonalDataVerifyBinding.inflate(inflater, container, false)
        val view = binding.root


        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The cast throws if the fragment is hosted by anything other than MainActivity.
        activity = requireActivity() as MainActivity
        // Reports this screen to the activity's analytics helper under its title and TAG.
        activity.firebaseAnalyticsScreen("變更個人資料", TAG)

        // Phone changes go through PersonalDataPhoneFragment, which is pushed onto the activity's
        // navigation.
        binding.buttonVerifyPhone.setOnClickListener {
            val fragment = PersonalDataPhoneFragment.instance()
            activity.pushView(fragment)
        }

        binding.layoutYulon.setOnClickListener {
            openBrowser("https://member.example/")
        }

        // Validation only rejects an empty field; any other text is sent as it is, together with
        // the app token.
        binding.textSendValidation.setOnClickListener {
            val email = binding.editInputEmail.text.toString()
            if (email == "") {
                showMessageDialog("請輸入Email", "")
                return@setOnClickListener
            }

            activity.showLoading()
            emailValidationViewModel.runApi(email, getApp().token.toString(), "")

        }

        // Only a successful send starts the 120-second countdown, so a failed request leaves the
        // button clickable for another try.
        emailValidationViewModel.responseData.observe(viewLifecycleOwner) { response ->
            activity.hideLoading()

            showMessageDialog("提醒", "Email驗證信已送出，請至信箱確認")

            // 開始倒數計時
            startCountdown(binding.textSendValidation, 120)

        }

        emailValidationViewModel.error.observe(viewLifecycleOwner) { response ->
            activity.hideLoading()
            showErrorDialog(response!!)
        }


        // 讀取 JSON 文件
        val jsonString = context?.assets?.open("taiwan_code.json")?.bufferedReader().use { it?.readText() } ?: ""
        // 定義用於 JSON 解析的類型
        val type = object : TypeToken<Map<String, Any>>() {}.type
        // 解析 JSON 到 Map 結構
        val data: Map<String, Any> = Gson().fromJson(jsonString, type)
        // 遍歷 data 中的所有城市
        cities.clear()
        // cities is a fragment field that survives view recreation, so it is cleared just above
        // before being refilled. Each top-level key becomes a City, and its nested object maps
        // district names to zip codes. Example: a value of {"A": "100"} yields one District named
        // A with zipCode "100".
        for ((cityName, districtData) in data) {
            val city = City().apply {
                this.name = cityName // 設定城市名稱
            }
            // A city whose value is not an object is kept with an empty district list instead of
            // failing the cast.
            val districts = districtData as? Map<String, Any> ?: emptyMap()
            val districtList = ArrayList<District>() // 儲存該城市的行政区列表
            // 遍歷該城市下的行政区資料
            for ((districtName, zipCode) in districts) {
                val district = District().apply {
                    this.name = districtName
                    this.zipCode = zipCode.toString()
                }
                districtList.add(district)
            }
            city.districts = districtList
            cities.add(city)
        }

        // 在原始列表新增一個預設值 從第一個位置新增
        cities.add(0, City("", "縣市", arrayListOf()))

        // 設置城市下拉列表的adapter
        val cityAdapter = CustomSpinnerAdapter(activity, R.layout.spinner_item_general_16sp, cities)
        cityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)

        // The placeholder City sits in cities itself at index 0, so an index in cities equals a
        // spinner position, which the user-load observer relies on. CustomSpinnerAdapter.isEnabled
        // keeps the placeholder from being picked in the dropdown.
        binding.spinnerCity.adapter = cityAdapter

        binding.spinnerCity.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            // Runs for user picks and also for the programmatic setSelection in the user observer.
            // Each time, it rebuilds selectedDistricts, prepends the 區域 placeholder and installs a
            // new district adapter.
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                val selectedCity = parent?.getItemAtPosition(position) as? City
                //為了避免 selectedCity 為 null 導致 selectedDistricts 不更新，只有在selectedCity不為null的情況下才計算districts
                selectedDistricts = ArrayList()
                // Copying keeps the placeholder insert below from adding 區域 to the City's own
                // district list. When the item is not a City, only the placeholder remains.
                selectedCity?.districts?.let {
                    selectedDistricts = ArrayList(it)
                }
                // 在原始列表新增一個預設值 從第一個位置新增
                selectedDistricts.add(0, District("", "區域"))
                // 更新district下拉列表的adapter
                val districtAdapter = CustomSpinnerAdapter(activity, R.layout.spinner_item_general_16sp, selectedDistricts)
                districtAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                binding.spinnerDistrict.adapter = districtAdapter  // 更新

            }
            override fun onNothingSelected(parent: AdapterView<*>?) {
                // 处理没有选择的情况
            }
        }

        binding.spinnerDistrict.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            // An item that is not a District sets zipCode to null, replacing any earlier value.
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                val selectDistrict = parent?.getItemAtPosition(position) as? District
                zipCode = selectDistrict?.zipCode
            }
            override fun onNothingSelected(parent: AdapterView<*>?) {
                // 处理没有选择的情况
            }
        }

        // 創建Adapter並設置到Spinner上
        val adapter = ArrayAdapter(activity, R.layout.spinner_item_general_16sp, sexOptions)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        // Uses a plain ArrayAdapter, so all three options are selectable. Their order fixes
        // positions 0, 1 and 2, onto which the user observer maps male, female and anything else.
        binding.spinnerSex.adapter = adapter

        // Loading is shown before the request and hidden at the end of the response observer or in
        // the error observer.
        activity.showLoading()

        getUserViewModel.runApi()

        // Also fires again after onReceiveNotification reloads the user, which repopulates every
        // field and reapplies the lock rules below.
        getUserViewModel.responseData.observe(viewLifecycleOwner, Observer { response ->

            originEmail = response.result?.email ?: ""
            // originEmail is set just above, before editInputEmail is filled. The text watcher
            // therefore sees equal strings and keeps the send-verification button hidden for the
            // loaded email.
            binding.editInputName.setText(response.result?.name ?: "")
            // The account is shown with a leading 0 prepended; an empty account yields just "0".
            binding.textPhone.setText("0" + (response.result?.account ?: ""))
            // The field shows the masked value and, by the lock rule below, is editable only when
            // securityId is empty.
            binding.editInputIdCardNumber.setText((response.result?.securityId ?: "").maskString(3, 4))
            binding.textBirthday.text = response.result?.birthday ?: ""
            binding.editInputEmail.setText(response.result?.email ?: "")
            binding.editInputAddress.setText(response.result?.address ?: "")

            //假如生日資料已經有值就不能再挑選
            if(binding.textBirthday.text.toString() != "") {
                // A non-empty birthday greys the card and removes the click listener, so it cannot
                // be changed. Otherwise, tapping opens the date picker in yyyy-MM-dd format.
                binding.cardViewBirthday.setCardBackgroundColor(ContextCompat.getColor(requireContext(), R.color.gray_light2))
                binding.textBirthday.setOnClickListener(null)
            } else {
                binding.cardViewBirthday.setCardBackgroundColor(ContextCompat.getColor(requireContext(), R.color.gray_light3))
                binding.textBirthday.setOnClickListener {
                    showDatePickerDialog(binding.textBirthday, null, "yyyy-MM-dd", response.result?.birthday.toString())
                }
            }

            //假如身分證有值就不能再填寫
            if((response.result?.securityId ?: "") != "") {
                // Any existing securityId makes the ID field read-only by clearing focusability
                // and setting TYPE_NULL. The else branch sets the editable state explicitly, so a
                // reload always leaves the field matching the current data.
                binding.cardViewIdCardNumber.setCardBackgroundColor(ContextCompat.getColor(requireContext(), R.color.gray_light2))
                binding.editInputIdCardNumber.apply {
                    isFocusable = false
                    isFocusableInTouchMode = false
                    isLongClickable = false
                    isCursorVisible = false
                    inputType = android.text.InputType.TYPE_NULL
                }
            } else {
                binding.cardViewIdCardNumber.setCardBackgroundColor(ContextCompat.getColor(requireContext(), R.color.gray_light3))
                binding.editInputIdCardNumber.apply {
                    isFocusable = true
                    isFocusableInTouchMode = true
                    isLongClickable = true
                    isCursorVisible = true
                    inputType = android.text.InputType.TYPE_CLASS_TEXT
                }
            }

            // The two marketing images act as a radio pair: tag "1" marks the chosen one, and the
            // save handler reads only the enable switch's tag.
            if(response.result?.marketingAllowed == true) {
                binding.switchEnableSpecialOffers.tag = "1"
                binding.switchEnableSpecialOffers.setImageResource(R.drawable.icon_tick_true)
                binding.switchDisableSpecialOffers.tag = "0"
                binding.switchDisableSpecialOffers.setImageResource(R.drawable.icon_tick_false)
            } else {
                binding.switchDisableSpecialOffers.tag = "1"
                binding.switchDisableSpecialOffers.setImageResource(R.drawable.icon_tick_true)
                binding.switchEnableSpecialOffers.tag = "0"
                binding.switchEnableSpecialOffers.setImageResource(R.drawable.icon_tick_false)
            }

            // Any gender other than male or female, including null, selects position 2.
            if(response.result?.gender == "male") {
                binding.spinnerSex.setSelection(0)
            } else if(response.result?.gender == "female") {
                binding.spinnerSex.setSelection(1)
            } else {
                binding.spinnerSex.setSelection(2)
            }

            // Selecting by index works because cities holds the placeholder at 0, just as the
            // adapter does.
            if(response.result?.city != null) {
                val selectedCity = cities.find { it.name == response.result?.city }
                binding.spinnerCity.setSelection(cities.indexOf(selectedCity))
                // 延遲後再依使用者資料選取區域
                Handler(Looper.getMainLooper()).postDelayed({
                    if (_binding == null) return@postDelayed
                    // The 100 ms delay lets the city spinner's onItemSelected run first and
                    // rebuild selectedDistricts and the district adapter. selectedDistricts is a
                    // copy of the city's list with the placeholder first, so a position in the
                    // district adapter is an index in selectedDistricts, not in selectedCity.districts.
                    val selectedDistrict = selectedDistricts.find { it.name == response.result?.distinct }
                    binding.spinnerDistrict.setSelection(selectedDistricts.indexOf(selectedDistrict))
                }, 100)
            }

            activity.hideLoading()

        })

        getUserViewModel.error.observe(viewLifecycleOwner) { response ->
            activity.hideLoading()
            showErrorDialog(response!!)
        }

        // Clicking the switch that is already chosen does nothing, so exactly one of the pair
        // stays selected.
        binding.switchEnableSpecialOffers.setOnClickListener {
            if(binding.switchEnableSpecialOffers.tag.equals("0")){
                binding.switchEnableSpecialOffers.tag = "1"
                binding.switchEnableSpecialOffers.setImageResource(R.drawable.icon_tick_true)
                binding.switchDisableSpecialOffers.tag = "0"
                binding.switchDisableSpecialOffers.setImageResource(R.drawable.icon_tick_false)
            }
        }

        binding.switchDisableSpecialOffers.setOnClickListener {
            if(binding.switchDisableSpecialOffers.tag.equals("0")){
                binding.switchDisableSpecialOffers.tag = "1"
                binding.switchDisableSpecialOffers.setImageResource(R.drawable.icon_tick_true)
                binding.switchEnableSpecialOffers.tag = "0"
                binding.switchEnableSpecialOffers.setImageResource(R.drawable.icon_tick_false)
            }
        }

        // After a successful update, the callback of the success dialog pops this screen.
        updateUserViewModel.responseData.observe(viewLifecycleOwner) {
            activity.hideLoading()
            showMessageDialog("修改成功", "", onCallback = {
                activity.popView()
            })
        }

        updateUserViewModel.error.observe(viewLifecycleOwner) { response ->
            activity.hideLoading()
            showErrorDialog(response!!)
        }

        //原本的email與目前的文字框裡面的email不同時顯示email的發驗證信按鈕
        binding.editInputEmail.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // 在文字改變之前的處理，不需要在這里實現
            }

            // The comparison is exact, so changing only the letter case or adding whitespace still
            // shows the button.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // 在文字改變的時候檢查是否與原始 email 相同
                if (originEmail == s.toString()) {
                    binding.textSendValidation.visibility = View.GONE
                } else {
                    binding.textSendValidation.visibility = View.VISIBLE
                }
            }

            override fun afterTextChanged(editable: Editable?) {
                // 在文字改變之後的處理，不需要在這里實現
            }
        })

        // Save flow: read the form, reject only an empty name, map the placeholder labels and
        // gender text to request values, then ask for confirmation before calling
        // updateUserViewModel.
        binding.cardViewVerify.setOnClickListener {

            val param = UpdateUserModel.Request()

            val name = binding.editInputName.text.toString()
            val gender = binding.spinnerSex.selectedItem.toString()
            val email = binding.editInputEmail.text.toString()
            var city = binding.spinnerCity.selectedItem.toString()
            var distinct = binding.spinnerDistrict.selectedItem.toString()
            val address = binding.editInputAddress.text.toString()

            if (name.isEmpty()) {
                Toast.makeText(activity, "請輸入姓名", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            // Placeholder labels are sent as empty strings, so an unset city or district reaches
            // the server as "".
            if (city == "縣市") {
                city = ""
            }

            if (distinct == "區域") {
                distinct = ""
            }

            // Maps the display labels back to API values. Example: a loaded gender of "other"
            // selects position 2 (不提供), which falls to the else branch and is saved as "other"
            // again.
            if (gender == "男") {
                param.gender = "male"
            } else if (gender == "女") {
                param.gender = "female"
            } else {
                param.gender = "other"
            }

            param.name = name
            param.email = email

            // The user currently held by the app decides the branch. With no stored securityId,
            // the typed value is sent in upper case; otherwise the stored value is resent
            // unchanged.
            val tempAccountCreate: String = (getApp().user_2)?.securityId ?: ""
            if(tempAccountCreate == "") {
                //當原本的securityId不為空時，就不會有編輯的身分證字號欄位不再提供編輯就不會讓這個值被更動直接賦予原本的值即可
                //把字母轉換成大寫
                param.securityId = binding.editInputIdCardNumber.text.toString().uppercase()
            } else {
                param.securityId = getApp().user_2?.securityId
            }

            param.birthday = binding.textBirthday.text.toString()
            param.nickName = ""
            // area is the plain concatenation of the two strings, for example city X and district
            // Y give XY, and it is "" when neither is chosen.
            param.area = city + distinct
            param.city = city
            param.distinct = distinct
            param.zipCode = zipCode
            param.address = address

            // Only the enable switch's tag is read; the pair's click handlers keep the disable tag
            // as its opposite.
            if(binding.switchEnableSpecialOffers.tag.equals("1")){
                param.marketingAllowed = true
            } else {
                param.marketingAllowed = false
            }

            // Nothing is sent until the user confirms; the request object is built beforehand and
            // captured by the lambda.
            showConfirmDialog(
                "是否確定要修改？", "",
                {
                    activity.showLoading()
                    updateUserViewModel.runApi(param)
                }
            )

        }

    }
    /**
     * Both lists outlive the view. cities holds its placeholder at index 0 followed by the parsed
     * cities; selectedDistricts holds the current city's districts after their placeholder and
     * backs the district adapter.
     */
    var cities: ArrayList<City> = ArrayList()
    var selectedDistricts: ArrayList<District> = ArrayList()

    // 自訂的 Adapter 繼承自 ArrayAdapter 並覆寫 isEnabled 方法
    class CustomSpinnerAdapter<T>(context: Context, resource: Int, objects: ArrayList<T>) : ArrayAdapter<T>(context, resource, objects) {

        // dataList is the same ArrayList passed to the constructor, such as cities or
        // selectedDistricts, so updateItems and clearItems also change that list in the fragment.
        private val dataList: ArrayList<T> = objects  // 將資料列表保存為類的屬性

        // Placeholders are recognised by name: a City named 縣市 or a District named 區域 cannot be
        // picked from the dropdown. The spinner still shows them when they are at the selected
        // position, such as the initial position 0.
        override fun isEnabled(position: Int): Boolean {
            val currentItem = getItem(position)
            if (currentItem is City && currentItem.name == "縣市") {
                return false
            }
            if (currentItem is District && currentItem.name == "區域") {
                return false
            }
            return true  // 其他項為可選
        }

        // 覆寫 getView 方法以配置每個項目的視圖
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val view = super.getView(position, convertView, parent)
            val textView = view.findViewById<TextView>(android.R.id.text1)
            val currentItem = getItem(position)

            return view
        }

        // 覆寫 getDropDownView 方法來自定義下拉選單中每個項目的視圖
        override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
            val view = super.getDropDownView(position, convertView, parent)
            val textView = view.findViewById<TextView>(android.R.id.text1)
            val currentItem = getItem(position)

            return view
        }

        // 覆寫 getCount 方法來確保 Adapter 的大小始終為實際資料長度
        override fun getCount(): Int {
            // Reads the size of the shared list directly, so it reflects any change made to that
            // list.
            return dataList.size
        }

        // 提供方法來更新資料列表
        fun updateItems(newItems: ArrayList<T>) {
            // Clears, refills and then notifies, so the spinner redraws with the new items.
            dataList.clear()
            dataList.addAll(newItems)
            notifyDataSetChanged()
        }

        // 提供方法來清空資料列表
        fun clearItems() {
            // Skips the notification when the list is already empty.
            if (dataList.isNotEmpty()) {
                dataList.clear()
                notifyDataSetChanged()
            }
        }
    }

    /**
     * Order matters: positions 0, 1 and 2 match the gender mapping in the user observer and the
     * labels compared in the save handler.
     */
    val sexOptions: List<String> = listOf("男", "女","不提供")

    private fun startCountdown(textView: TextView, countdownDurationSeconds: Int) {

        // The label captured here is restored when the countdown finishes; until then, the view is
        // dimmed and unclickable.
        val originalText = textView.text.toString()  // 儲存原始文字
        textView.isClickable = false  // 設置為不可點擊
        textView.alpha = 0.5f  // 設置文字透明度為 50%

        // 使用協程來實現計時
        countdownJob = lifecycleScope.launch {
            // Counts inclusively, so a duration of 120 shows 02:00 first and 00:00 last, with 121
            // updates about a second apart. Example: second 75 gives minutes 1 and remainder 15,
            // shown as 01:15. The coroutine runs in the fragment's lifecycleScope. If it is
            // cancelled, delay stops with cancellation, and the restore lines after the loop do
            // not run.
            for (second in countdownDurationSeconds downTo 0) {
                if (!isActive) break // 檢查協程是否已被取消
                val minutes = second / 60
                val formattedSecond = second % 60
                val displaySeconds = String.format("%02d:%02d", minutes, formattedSecond)
                textView.text = displaySeconds  // 更新 textView 文字為倒數時間
                delay(1000)  // 延遲 1 秒
            }
            textView.text = originalText  // 恢復原始文字
            textView.isClickable = true  // 恢復可點擊性
            textView.alpha = 1f  // 恢復文字透明度
        }
    }
    /**
     * An account notification re-fetches the user; the existing response observer repopulates the
     * form, so nothing more is needed here.
     */
    override fun onReceiveNotification(data: AppNotifierData<*>) {
        super.onReceiveNotification(data)

        if (data.eventType == AppNotifierData.TYPE.NOTIFY) {
            if (data.message == "account") {
                activity.showLoading()
                getUserViewModel.runApi()
            }
        }

    }
    /**
     * Clearing the reference lets the view be released; the posted district selection checks
     * _binding for this reason.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}

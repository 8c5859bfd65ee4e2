/*
 * Shows the parts record for one of the member's cars. It has a car spinner and, for the selected
 * plate, three sections: suggested repairs, part replacement lists and inspection readings. On
 * resume (unless returning from a web view) member vehicles are requested under a loading
 * indicator, and their arrival rebuilds the spinner from app.cars. Selecting a car runs loadInfo,
 * which sets apiCount to 3 and fires three view-model requests. Every response or error handler
 * calls completeGetData, which hides the loading indicator once the count reaches zero. Tapping a
 * part opens a configured web page and sets isGoWebView so the return skips the reload.
 */
package com.velmevex.nissancar.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.velmevex.nissancar.R
import com.velmevex.nissancar.activities.MainActivity
import com.velmevex.nissancar.adapter.PartsRecordAdapter
import com.velmevex.nissancar.app
import com.velmevex.nissancar.databinding.FragmentCarInformationResumeBinding
import com.velmevex.nissancar.dialog.GeneralDialog
import com.velmevex.nissancar.models.GetMemberVehiclesModel
import com.velmevex.nissancar.viewmodels.GetMemberVehiclesViewModel
import com.velmevex.nissancar.viewmodels.GetSvcInspectViewModel
import com.velmevex.nissancar.viewmodels.GetVehiclePartsRunningSpanViewModel
import com.velmevex.nissancar.viewmodels.GetVehicleSvcSussestViewModel

class CarInformationResumeFragment : BaseTabFragment() {

    companion object {

        /**
         * Takes no arguments; all state is loaded later from app and the view models, so a bare
         * instance is enough.
         */
        fun instance(): CarInformationResumeFragment {
            return CarInformationResumeFragment()
        }
    }

    private val needLogin = true

    /**
     * Always reports that this screen needs a logged-in member, since needLogin is a constant
     * true.
     */
    override fun isNeedLogin(): Boolean {
        return needLogin
    }

    /**
     * Nullable backing field; it is set in onCreateView and cleared in onDestroyView so the
     * fragment does not hold views after they are torn down.
     */
    private var _binding: FragmentCarInformationResumeBinding? = null

    // This property is only valid between onCreateView and onDestroyView.
    private val binding get() = _binding!!

    /**
     * Assigned in onViewCreated; any use before that throws UninitializedPropertyAccessException.
     * Inside this class it shadows the fragment's own activity property.
     */
    private lateinit var activity: MainActivity

    /**
     * ViewModelProvider(this) scopes each view model to the fragment rather than its view, so it
     * outlives view recreation; lazy creates it on first access.
     */
    protected val getMemberVehiclesViewModel: GetMemberVehiclesViewModel by lazy {
        ViewModelProvider(this).get(GetMemberVehiclesViewModel::class.java)
    }

    protected val getSvcInspectViewModel: GetSvcInspectViewModel by lazy {
        ViewModelProvider(this).get(GetSvcInspectViewModel::class.java)
    }

    protected val getVehicleSvcSussestViewModel: GetVehicleSvcSussestViewModel by lazy {
        ViewModelProvider(this).get(GetVehicleSvcSussestViewModel::class.java)
    }

    protected val getVehiclePartsRunningSpanViewModel: GetVehiclePartsRunningSpanViewModel by lazy {
        ViewModelProvider(this).get(GetVehiclePartsRunningSpanViewModel::class.java)
    }

    /**
     * Number of plate requests still outstanding; loadInfo sets it to 3 and each of the three
     * response or error handlers decrements it through completeGetData.
     */
    private var apiCount = 0

    /**
     * Set by partsClick and read once in onResumeAndForeground, so coming back from a parts page
     * does not reload the vehicle list.
     */
    private var isGoWebView = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // attachToRoot is false because the fragment manager attaches the returned root to the
        // container itself.
        _binding = FragmentCarInformationResumeBinding.inflate(inflater, container, false)
        val root: View = binding.root

        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Throws ClassCastException if this fragment is hosted by any activity other than
        // MainActivity.
        activity = requireActivity() as MainActivity

        // Logs the screen view under this fixed screen name and TAG.
        activity.firebaseAnalyticsScreen("愛車資訊-零件履歷", TAG)

        // car

        // observe
        getMemberVehiclesViewModel.responseData.observe(viewLifecycleOwner) {
            // The spinner is rebuilt from app.cars, not from the observed value, so app.cars must
            // already hold the new list when responseData fires.
            val adapter = ArrayAdapter(activity, R.layout.spinner_item_plate_no, app.cars)
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            binding.spinnerCar.adapter = adapter

            // Restores the previously chosen car by plate number. The index is -1 when carSelected
            // is null or its plate is no longer listed, and then the spinner keeps its default
            // first position.
            val spinnerIndex = app.cars.indexOfFirst { carInfo -> carInfo.plateNo == app.carSelected?.plateNo }

            if(spinnerIndex >= 0){
                binding.spinnerCar.setSelection(spinnerIndex)
            }

            // An empty list fires no selection, so no request will hide the loading.
            if(app.cars.isEmpty()){
                activity.hideLoading()
            }
        }

        getMemberVehiclesViewModel.error.observe(viewLifecycleOwner) {
            // Hides the loading shown by onResumeAndForeground; the empty callback means
            // confirming only closes the dialog.
            activity.hideLoading()
            this.showErrorDialog(it, object : GeneralDialog.DialogCallback {
                override fun onConfirmed() {

                }
            })
        }

        // car select
        binding.spinnerCar.onItemSelectedListener = object: AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, v: View?, pos: Int, id: Long) {
                // Safe cast gives null for any item that is not a PlateNo; the plate then becomes
                // an empty string and loadInfo only hides the loading.
                val carInfo = parent?.getItemAtPosition(pos) as? GetMemberVehiclesModel.PlateNo
                // Stored on app so the next vehicle load can reselect the same car by plate.
                app.carSelected = carInfo
                loadInfo(carInfo?.plateNo?.toString() ?: "")
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

        // tips
        binding.recyclerViewWaitingRepair.layoutManager = LinearLayoutManager(requireContext())

        // The counter is decremented first, on every response, so the loading state ends however
        // the list building below turns out.
        getVehicleSvcSussestViewModel.responseData.observe(viewLifecycleOwner) {
            completeGetData()

            val list = arrayListOf<PartsRecordAdapter.MyItem>()
            it.result?.suggests?.forEach { suggest ->

                if((suggest.date?.length ?: 0) > 0) {
                    // Dates of 10 or more characters are cut to their first 10, and suggest.day is
                    // appended with no separator; for example a 19-character timestamp with day
                    // null becomes just its first 10 characters.
                    list.add(PartsRecordAdapter.MyItem("建議日期", "${if (suggest.date?.length ?: 0 >= 10) suggest.date?.substring(0, 10).let { date -> if(date.isNullOrEmpty()) "--" else date } else (suggest.date ?: "--")}${suggest.day ?: ""}"))
                }
                // A null or empty list text becomes the no-pending-items placeholder, so every
                // suggestion yields at least this row.
                list.add(PartsRecordAdapter.MyItem("項目清單", suggest.list.let { item -> if(item.isNullOrEmpty()) "無待修項目" else item },))
            }

            // Only an empty suggests list adds the placeholder row; when result or suggests is
            // null the list stays empty and the section shows no rows.
            if(it.result?.suggests?.isEmpty() == true){
                list.add(PartsRecordAdapter.MyItem("項目清單", "無待修項目"))
            }

            // No click listener is passed, unlike the replacement lists below.
            binding.recyclerViewWaitingRepair.adapter = PartsRecordAdapter(list, null)
        }

        getVehicleSvcSussestViewModel.error.observe(viewLifecycleOwner) {
            completeGetData()
            this.showErrorDialog(it)
        }

        // parts record
        binding.recyclerViewReplacementRecord.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerViewReplacementRecordSuggestion.layoutManager = LinearLayoutManager(requireContext())

        getVehiclePartsRunningSpanViewModel.responseData.observe(viewLifecycleOwner) {
            completeGetData()

            val listSuggestion = arrayListOf<PartsRecordAdapter.MyItem>()
            val list = arrayListOf<PartsRecordAdapter.MyItem>()
            // Parts whose recommendStatus is exactly "1" go to the suggestion list; every other
            // value, null included, goes to the ordinary record list.
            it.result?.partsRunningSpans?.forEach { part ->
                val _item = PartsRecordAdapter.MyItem(
                    "${part.name ?: ""}",
                    "${part.lastChangeDate.let { date -> if(date.isNullOrEmpty()) "--" else date }}${part.lastChangeDay ?: ""}"
                )
                if(part.recommendStatus == "1"){
                    listSuggestion.add(_item)
                } else {
                    list.add(_item)
                }
            }

            // Both replacement lists send taps to partsClick, which matches on the row title, i.e.
            // the part name.
            binding.recyclerViewReplacementRecordSuggestion.adapter = PartsRecordAdapter(listSuggestion, object: PartsRecordAdapter.OnItemClickListener{
                override fun onItemClick(item: PartsRecordAdapter.MyItem, position: Int) {
                    partsClick(item)
                }
            })

            binding.recyclerViewReplacementRecord.adapter = PartsRecordAdapter(list, object: PartsRecordAdapter.OnItemClickListener{
                override fun onItemClick(item: PartsRecordAdapter.MyItem, position: Int) {
                    partsClick(item)
                }
            })

            // The suggestion block and its divider line are shown only when at least one part is
            // recommended.
            if(listSuggestion.isNotEmpty()){
                binding.layoutReplacementRecordSuggestion.visibility = View.VISIBLE
                binding.viewLineReplacementRecordSuggestion.visibility = View.VISIBLE
            } else {
                binding.layoutReplacementRecordSuggestion.visibility = View.GONE
                binding.viewLineReplacementRecordSuggestion.visibility = View.GONE
            }
        }

        getVehiclePartsRunningSpanViewModel.error.observe(viewLifecycleOwner) {
            completeGetData()
            this.showErrorDialog(it)
        }

        // parts data
        binding.recyclerViewPartsData.layoutManager = LinearLayoutManager(requireContext())

        getSvcInspectViewModel.responseData.observe(viewLifecycleOwner) {
            completeGetData()

            val listMyItem = arrayListOf<PartsRecordAdapter.MyItem>()
            // The three summary rows sit at fixed indices (0 battery, 1 tire tread, 2 brake pads),
            // and the when below writes into them by these indices, so their order must not
            // change.
            listMyItem.add(0, PartsRecordAdapter.MyItem("電瓶檢測", "--"))
            listMyItem.add(1, PartsRecordAdapter.MyItem("輪胎胎紋深度", "--"))
            listMyItem.add(2, PartsRecordAdapter.MyItem("來令片厚度", "--"))

            // 後來令片（右） => 來令片厚度
            // 後來令片（左） => 來令片厚度
            // 前來令片（右） => 來令片厚度
            // 前來令片（左） => 來令片厚度
            // 後胎紋深（右） => 輪胎胎紋深度
            // 後胎紋深（左） => 輪胎胎紋深度
            // 前胎紋深（右） => 輪胎胎紋深度
            // 前胎紋深（左） => 輪胎胎紋深度
            // 電瓶檢測結果 => 電瓶檢測
            // 電瓶電壓
            run {
                // Every reading is reset to a placeholder first, so values from a previously
                // selected car do not remain when the new result lacks an item.
                binding.textBatteryStatus.text = "狀態：--"
                binding.textBatteryVoltage.text = "電壓：--"
                binding.textLeftAheadTire.text = "--"
                binding.textRightAheadTire.text = "--"
                binding.textLeftRearTire.text = "--"
                binding.textRightRearTire.text = "--"
                binding.textLeftAheadBrakePads.text = "--"
                binding.textRightAheadBrakePads.text = "--"
                binding.textLeftRearBrakePads.text = "--"
                binding.textRightRearBrakePads.text = "--"
            }

            // Item names are matched exactly, including the full-width parentheses; unknown items
            // are ignored. Four entries feed each of the tire and brake summary rows, so the last
            // matching entry in the list sets that row's date.
            it.result?.inspectResults?.forEach { _result ->
                if(_result.item.isNullOrEmpty() == false) {
                    when (_result.item.toString()) {
                        "後來令片（右）" -> {
                            binding.textRightRearBrakePads.text = if (_result.value != null && _result.value != "") _result.value else "--"
                            // The summary value is "--" when date is null or empty, followed by
                            // dateDay if present; for example date null and dateDay null gives
                            // just "--".
                            listMyItem[2].value = (if ((_result.date ?: "") == "") "--" else _result.date.toString()) + (_result.dateDay ?: "")
                        }
                        "後來令片（左）" -> {
                            binding.textLeftRearBrakePads.text = if (_result.value != null && _result.value != "") _result.value else "--"
                            listMyItem[2].value = (if ((_result.date ?: "") == "") "--" else _result.date.toString()) + (_result.dateDay ?: "")
                        }
                        "前來令片（右）" -> {
                            binding.textRightAheadBrakePads.text = if (_result.value != null && _result.value != "") _result.value else "--"
                            listMyItem[2].value = (if ((_result.date ?: "") == "") "--" else _result.date.toString()) + (_result.dateDay ?: "")
                        }
                        "前來令片（左）" -> {
                            binding.textLeftAheadBrakePads.text = if (_result.value != null && _result.value != "") _result.value else "--"
                            listMyItem[2].value = (if ((_result.date ?: "") == "") "--" else _result.date.toString()) + (_result.dateDay ?: "")
                        }
                        "後胎紋深（右）" -> {
                            binding.textRightRearTire.text = if (_result.value != null && _result.value != "") _result.value else "--"
                            listMyItem[1].value = (if ((_result.date ?: "") == "") "--" else _result.date.toString()) + (_result.dateDay ?: "")
                        }
                        "後胎紋深（左）" -> {
                            binding.textLeftRearTire.text = if (_result.value != null && _result.value != "") _result.value else "--"
                            listMyItem[1].value = (if ((_result.date ?: "") == "") "--" else _result.date.toString()) + (_result.dateDay ?: "")
                        }
                        "前胎紋深（右）" -> {
                            binding.textRightAheadTire.text = if (_result.value != null && _result.value != "") _result.value else "--"
                            listMyItem[1].value = (if ((_result.date ?: "") == "") "--" else _result.date.toString()) + (_result.dateDay ?: "")
                        }
                        "前胎紋深（左）" -> {
                            binding.textLeftAheadTire.text = if (_result.value != null && _result.value != "") _result.value else "--"
                            listMyItem[1].value = (if ((_result.date ?: "") == "") "--" else _result.date.toString()) + (_result.dateDay ?: "")
                        }
                        "電瓶檢測結果" -> {
                            // Status and voltage keep their labels even when empty; a voltage
                            // value of 12.6 is shown with a trailing "V".
                            binding.textBatteryStatus.text = if (_result.value != null && _result.value != "") "狀態：${_result.value}" else "狀態：--"
                            listMyItem[0].value = (if ((_result.date ?: "") == "") "--" else _result.date.toString()) + (_result.dateDay ?: "")
                        }
                        "電瓶電壓" -> {
                            // Voltage updates only its text field; the battery summary row's date
                            // comes from the status entry alone.
                            binding.textBatteryVoltage.text = if (_result.value != null && _result.value != "") "電壓：${_result.value}V" else "電壓：--"
                        }
                    }
                }
            }

            // Rebuilt on each response, so the summary list always has exactly three rows.
            binding.recyclerViewPartsData.adapter = PartsRecordAdapter(listMyItem, null)
        }

        getSvcInspectViewModel.error.observe(viewLifecycleOwner) {
            completeGetData()
            this.showErrorDialog(it)
        }

        // hide replacement record
        binding.layoutReplacementRecord.visibility = View.GONE
        // The replacement record section starts collapsed each time the view is created; the
        // button toggles its visibility together with the arrow icon.
        binding.iconReplacementRecordArrow.setImageResource(R.drawable.icon_dropdown_arrow_r)
        binding.buttonReplacementRecordMore.setOnClickListener {
            if(binding.layoutReplacementRecord.visibility == View.GONE){
                binding.layoutReplacementRecord.visibility = View.VISIBLE
                binding.iconReplacementRecordArrow.setImageResource(R.drawable.icon_dropdown_arrow_up)
            } else {
                binding.layoutReplacementRecord.visibility = View.GONE
                binding.iconReplacementRecordArrow.setImageResource(R.drawable.icon_dropdown_arrow_r)
            }
        }
    }

    /**
     * An empty plate means nothing can be requested, so the loading started by the vehicle load is
     * ended here.
     */
    private fun loadInfo(plateNo: String){
        if(plateNo == ""){
            activity.hideLoading()
            return
        }

        activity.showLoading()
        // Must equal the number of runApi calls below; a smaller value hides the loading early, a
        // larger one leaves it shown.
        apiCount = 3

        getSvcInspectViewModel.runApi(plateNo)
        getVehicleSvcSussestViewModel.runApi(plateNo)
        getVehiclePartsRunningSpanViewModel.runApi(plateNo)
    }

    private fun completeGetData(){
        // The check uses <= 0, so extra callbacks, such as LiveData redelivering its last value to
        // new observers after view recreation, just hide the loading again.
        apiCount--
        if(apiCount <= 0){
            activity.hideLoading()
        }
    }

    /**
     * Maps fixed part names to staticWebview config keys and pushes a WebViewFragment titled with
     * the part name. A missing or empty URL shows a message dialog instead. isGoWebView is set
     * before matching, so it is true even when no page opens.
     */
    internal fun partsClick(item: PartsRecordAdapter.MyItem){
        isGoWebView = true

        when(item.title){
            "輪胎" -> {
                val url = app.configs?.staticWebview?.get("tire")
                if(url != null && url.toString() != "") {
                    val webViewFragment = WebViewFragment.instance(item.title, url.toString())
                    activity.pushView(webViewFragment)
                } else {
                    showMessageDialog("找不到網址", "")
                }
            }
            "火星塞" -> {
                val url = app.configs?.staticWebview?.get("spark")
                if(url != null && url.toString() != "") {
                    val webViewFragment = WebViewFragment.instance(item.title, url.toString())
                    activity.pushView(webViewFragment)
                } else {
                    showMessageDialog("找不到網址", "")
                }
            }
            "電瓶" -> {
                val url = app.configs?.staticWebview?.get("battery")
                if(url != null && url.toString() != "") {
                    val webViewFragment = WebViewFragment.instance(item.title, url.toString())
                    activity.pushView(webViewFragment)
                } else {
                    showMessageDialog("找不到網址", "")
                }
            }
            "前來令片", "後來令片" -> {
                val url = app.configs?.staticWebview?.get("lining")
                if(url != null && url.toString() != "") {
                    val webViewFragment = WebViewFragment.instance(item.title, url.toString())
                    activity.pushView(webViewFragment)
                } else {
                    showMessageDialog("找不到網址", "")
                }
            }
            "雨刷" -> {
                val url = app.configs?.staticWebview?.get("wiper")
                if(url != null && url.toString() != "") {
                    val webViewFragment = WebViewFragment.instance(item.title, url.toString())
                    activity.pushView(webViewFragment)
                } else {
                    showMessageDialog("找不到網址", "")
                }
            }
            "機油芯" -> {
                val url = app.configs?.staticWebview?.get("oil")
                if(url != null && url.toString() != "") {
                    val webViewFragment = WebViewFragment.instance(item.title, url.toString())
                    activity.pushView(webViewFragment)
                } else {
                    showMessageDialog("找不到網址", "")
                }
            }
            "空調濾網" -> {
                val url = app.configs?.staticWebview?.get("filter-screen")
                if(url != null && url.toString() != "") {
                    val webViewFragment = WebViewFragment.instance(item.title, url.toString())
                    activity.pushView(webViewFragment)
                } else {
                    showMessageDialog("找不到網址", "")
                }
            }
            "空氣濾芯" -> {
                val url = app.configs?.staticWebview?.get("filter-cartridge")
                if(url != null && url.toString() != "") {
                    val webViewFragment = WebViewFragment.instance(item.title, url.toString())
                    activity.pushView(webViewFragment)
                } else {
                    showMessageDialog("找不到網址", "")
                }
            }
        }
    }

    /**
     * Reloads the vehicle list only while the fragment is visible and not returning from a parts
     * page. The flag is then cleared, so the next resume reloads again.
     */
    override fun onResumeAndForeground() {
        super.onResumeAndForeground()

        if(this.isHidden.not() && isGoWebView.not()) {

            activity.showLoading()
            getMemberVehiclesViewModel.runApi()
        }

        if(isGoWebView){
            isGoWebView = false
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the views; binding must not be used after this point.
        _binding = null
    }
}

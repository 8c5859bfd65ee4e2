/*
 * Runs a two-way conversion screen between a member point balance and the selected vehicle's bonus
 * balance. onViewCreated fills the car spinner from app.cars and starts the points,
 * transfer-config and vehicle-bonus requests. It also registers observers that write the balances
 * into the labels and derive the limit fields from the config. The two input fields exclude each
 * other: typing in one clears the other, moves the highlight to its own side and fills a preview
 * computed with transferRate. Each submit button sends its field value plus its parsed preview to
 * its own transfer view model, and confirming the success dialog reloads both balances.
 */
package com.velmevex.nissancar.fragments

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.lifecycle.ViewModelProvider
import com.velmevex.nissancar.R
import com.velmevex.nissancar.app
import com.velmevex.nissancar.activities.MainActivity
import com.velmevex.nissancar.databinding.FragmentMemberPointsConvertBinding
import com.velmevex.nissancar.dialog.GeneralDialog
import com.velmevex.nissancar.extensions.toCommaSeparatedString
import com.velmevex.nissancar.models.GetMemberVehiclesModel
import com.velmevex.nissancar.models.GetTransferConfigModel
import com.velmevex.nissancar.viewmodels.GetPointsViewModel
import com.velmevex.nissancar.viewmodels.GetTransferConfigViewModel
import com.velmevex.nissancar.viewmodels.GetVehicleTotalBonusViewModel
import com.velmevex.nissancar.viewmodels.TransferToMemberPointViewModel
import com.velmevex.nissancar.viewmodels.TransferToVehicleBonusViewModel

class MemberPointsConvertFragment : BaseFragment() {

    override fun isNeedLogin() = true
    companion object {
        /**
         * Plain factory with no arguments; all state comes from app and the API responses, not
         * from a Bundle.
         */
        fun instance() = MemberPointsConvertFragment()
    }

    private var _binding: FragmentMemberPointsConvertBinding? = null
    /**
     * Non-null only between onCreateView and onDestroyView; reading it outside that window throws
     * a NullPointerException.
     */
    protected val binding get() = _binding!!

    /**
     * Assigned in onViewCreated, so getCarTotalBonus and every listener below must not run before
     * that point, or the lateinit access throws.
     */
    private lateinit var activity: MainActivity

    /**
     * Each view model is created lazily on first use and scoped to this fragment through
     * ViewModelProvider(this), so repeated calls return the same instance.
     */
    protected val getPointsViewModel by lazy {
        ViewModelProvider(this).get(GetPointsViewModel::class.java)
    }

    protected val getVehicleTotalBonusViewModel by lazy {
        ViewModelProvider(this).get(GetVehicleTotalBonusViewModel::class.java)
    }

    protected val getTransferConfigViewModel by lazy {
        ViewModelProvider(this).get(GetTransferConfigViewModel::class.java)
    }

    protected val transferToMemberPointViewModel by lazy {
        ViewModelProvider(this).get(TransferToMemberPointViewModel::class.java)
    }

    protected val transferToVehicleBonusViewModel by lazy {
        ViewModelProvider(this).get(TransferToVehicleBonusViewModel::class.java)
    }

    /**
     * Holds the last config result; it stays null until the config request succeeds, and every
     * rate lookup below falls back to a default while it is null.
     */
    private var transferConfig: GetTransferConfigModel.Response.AppData? = null
    /**
     * maxBonus, maxPoints and minPoints are only written by the config observer and stay 0 until
     * then. With 0 in maxBonus, any positive entry in the bonus field is rejected as over the
     * limit.
     */
    private var maxBonus = 0
    private var maxPoints = 0
    private var minPoints = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching; the fragment manager adds the returned root to the
        // container.
        _binding = FragmentMemberPointsConvertBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        activity = requireActivity() as MainActivity
        activity.firebaseAnalyticsScreen("點數轉換", getTAG())
        // Captured so the anonymous listener and callback objects below can reach the fragment's
        // members, where this would mean the listener itself.
        val fragment = this
        // 返回鈕
        binding.buttonToolbarBack.setOnClickListener { fragment.activity.popToPrevious() }

        val adapter = ArrayAdapter(activity, R.layout.spinner_item_plate_no, app.cars)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.spinnerCar.adapter = adapter

        // 預設選取目前選擇的車輛
        val index = app.cars.indexOfFirst{ it.plateNo == app.carSelected?.plateNo }
        if (index >= 0) {
            binding.spinnerCar.setSelection(index)
        }

        binding.spinnerCar.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // If the item is not a PlateNo the safe cast yields null, app.carSelected becomes
                // null and getCarTotalBonus then does nothing.
                val car = parent?.getItemAtPosition(position) as? GetMemberVehiclesModel.PlateNo
                val changed = app.carSelected?.plateNo == car?.plateNo
                // Updates the shared selection first, because getCarTotalBonus reads its plate
                // number from app.carSelected.
                app.carSelected = car

                getCarTotalBonus()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }

        // One loading indicator covers three requests. Each observer below calls hideLoading, so
        // it closes on whichever response or error arrives first.
        activity.showLoading()
        getPointsViewModel.runApi()
        getTransferConfigViewModel.runApi()

        getPointsViewModel.responseData.observe(viewLifecycleOwner) { response ->
            val points = response.result?.validPoint ?: 0
            // Negative balances are shown as 0 rather than with a minus sign.
            val pointsText = if (points < 0) 0.toCommaSeparatedString() else points.toCommaSeparatedString()
            fragment.binding.textMemberPoints.text = pointsText
            fragment.activity.hideLoading()
        }
        getPointsViewModel.error.observe(viewLifecycleOwner) { response ->
            fragment.binding.textMemberPoints.text = "0"
            fragment.activity.hideLoading()
            fragment.showErrorDialog(response)
        }

        getCarTotalBonus()

        getVehicleTotalBonusViewModel.responseData.observe(viewLifecycleOwner) { response ->
            fragment.activity.hideLoading()
            val bonus = response.result?.bonus
            // A missing bonus leaves the label showing its previous text.
            if (bonus == null) return@observe
            if(bonus < 0) {
                fragment.binding.textMemberBonus.text = "0"
                return@observe
            }
            fragment.binding.textMemberBonus.text = bonus.toCommaSeparatedString()
        }
        getVehicleTotalBonusViewModel.error.observe(viewLifecycleOwner) { response ->
            fragment.binding.textMemberBonus.text = "0"
            fragment.activity.hideLoading()
            fragment.showErrorDialog(response)
        }

        getTransferConfigViewModel.responseData.observe(viewLifecycleOwner) { response ->
            fragment.activity.hideLoading()
            fragment.transferConfig = response.result
            // Example with minRemainBonus 1005, transferRate 10, minPoint 5 and maxPoint 50:
            // maxBonus = 1005 / 10 = 100 (integer division), minPoints = 5 × 10 = 50 and maxPoints
            // = 50 × 10 = 500. A missing rate counts as 1.
            fragment.maxBonus = (fragment.transferConfig?.minRemainBonus ?: 0) / (fragment.transferConfig?.transferRate ?: 1)
            fragment.minPoints = (fragment.transferConfig?.minPoint ?: 0) * (fragment.transferConfig?.transferRate ?: 1)
            fragment.maxPoints = (fragment.transferConfig?.maxPoint ?: 0) * (fragment.transferConfig?.transferRate ?: 1)
        }
        getTransferConfigViewModel.error.observe(viewLifecycleOwner) { response ->
            fragment.activity.hideLoading()
            fragment.showErrorDialog(response)
        }

        // 會員點數轉紅利輸入框
        binding.editInputConvertToBonus.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                // Shadows the parameter with the length of the whole text, so clearing the field
                // (length 0) takes the else branch and greys this side out.
                val count = s?.length ?: 0
                if (count > 0) {
                    // Clearing the other field fires that field's watcher with empty text, which
                    // greys the other side. Its length is 0, so it never clears this field back,
                    // and there is no loop.
                    binding.editInputConvertToPoints.setText("")

                    binding.layoutInputConvertToPoints.setStrokeColor(resources.getColor(R.color.gray_light2, requireContext().theme))
                    binding.buttonConvertToPointsSubmit.setCardBackgroundColor(resources.getColor(R.color.gray_light2, requireContext().theme))
                    binding.textConvertToPointsSubmit.setTextColor(resources.getColor(R.color.gray, requireContext().theme))
                    binding.imageRightArrow.setImageResource(R.drawable.icon_exchange_right_arrow_false)

                    binding.layoutInputConvertToBonus.setStrokeColor(resources.getColor(R.color.red, requireContext().theme))
                    binding.buttonConvertToBonusSubmit.setCardBackgroundColor(resources.getColor(R.color.red, requireContext().theme))
                    binding.textConvertToBonusSubmit.setTextColor(resources.getColor(R.color.white, requireContext().theme))
                    binding.imageLeftArrow.setImageResource(R.drawable.icon_exchange_left_arrow_true)
                } else {
                    binding.layoutInputConvertToBonus.setStrokeColor(resources.getColor(R.color.gray_light2, requireContext().theme))
                    binding.buttonConvertToBonusSubmit.setCardBackgroundColor(resources.getColor(R.color.gray_light2, requireContext().theme))
                    binding.textConvertToBonusSubmit.setTextColor(resources.getColor(R.color.gray, requireContext().theme))
                    binding.imageLeftArrow.setImageResource(R.drawable.icon_exchange_left_arrow_false)
                }

                val bonus = binding.editInputConvertToBonus.text.toString().toIntOrNull()
                if(bonus != null) {
                    // The rate defaults to 0 here, so before the config arrives the preview reads
                    // 0. Example: 12 with rate 10 gives 120.
                    val bonusToPointsRate = transferConfig?.transferRate ?: 0
                    val bonusAfterConversion = bonus * bonusToPointsRate
                    binding.textAfterConversionBonus.text =
                        bonusAfterConversion.toCommaSeparatedString()
                }
            }

            override fun afterTextChanged(s: Editable?) {
                // Non-numeric or empty text, or a number too large for Int, gives null and ends
                // here without touching the other field.
                val bonus = binding.editInputConvertToBonus.text.toString().toIntOrNull() ?: return
                binding.editInputConvertToPoints.setText("")
                binding.textAfterConversionPoints.text = "--"

                val bonusToPointsRate = transferConfig?.transferRate ?: 0
                val pointsAfterConversion = bonus * bonusToPointsRate

                // Example with maxBonus 100: typing 150 clears the field and shows the dialog. The
                // setText("") re-enters this watcher, which greys the side and then returns at the
                // null check above.
                if(bonus > maxBonus) { // 不准超過最大可轉換點數
                    binding.textAfterConversionBonus.text = "--"
                    binding.editInputConvertToBonus.setText("")
                    showMessageDialog("提醒", "超過單次轉換點數上限(最多輸入${maxBonus}點)")
                }
                else binding.textAfterConversionBonus.text = pointsAfterConversion.toCommaSeparatedString()
            }
        })

        // Repeats the afterTextChanged check for Search and Done. It returns true to consume those
        // actions after hiding the keyboard; any other action returns false and keeps its default
        // handling.
        binding.editInputConvertToBonus.setOnEditorActionListener { v, actionId, event ->
            if(actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE) {
                val bonus = binding.editInputConvertToBonus.text.toString().toIntOrNull()
                if (bonus != null) {
                    binding.editInputConvertToPoints.setText("")
                    binding.textAfterConversionPoints.text = "--"

                    val bonusToPointsRate = transferConfig?.transferRate ?: 0
                    val pointsAfterConversion = bonus * bonusToPointsRate

                    if(bonus > maxBonus) { // 不准超過最大可轉換點數
                        binding.textAfterConversionBonus.text = "--"
                        binding.editInputConvertToBonus.setText("")
                        showMessageDialog("提醒", "超過單次轉換點數上限(最多輸入${maxBonus}點)")
                    }
                    else binding.textAfterConversionBonus.text = pointsAfterConversion.toCommaSeparatedString()
                }
                fragment.activity.hideKeyboard()
                true
            } else {
                false
            }
        }

        // 會員點數轉紅利鈕
        binding.buttonConvertToBonusSubmit.setOnClickListener {
            fragment.activity.firebaseAnalyticsEvent("會員點數轉紅利", app.carSelected?.plateNo ?: "")
            // Nothing is re-checked here: the field value was already limited by the watcher. The
            // second number is parsed back from the preview text with the commas removed, and a
            // preview of "--" parses to 0.
            val bonus = binding.editInputConvertToBonus.text.toString().toIntOrNull() ?: 0
            val points = binding.textAfterConversionBonus.text.toString().replace(",", "").toIntOrNull() ?: 0
            // Without a selected plate the click ends after the analytics event, and no loading
            // indicator is shown.
            val plateNo = app.carSelected?.plateNo ?: return@setOnClickListener
            fragment.activity.showLoading()
            fragment.transferToVehicleBonusViewModel.runApi(plateNo, bonus, points)
        }

        fragment.transferToVehicleBonusViewModel.responseData.observe(viewLifecycleOwner) { response ->
            fragment.activity.hideLoading()
            // Reloading starts only when the user confirms the dialog. getCarTotalBonus shows the
            // loading indicator again when a plate is selected.
            fragment.showMessageDialog("點數轉換成功", "", onCallback = object : GeneralDialog.DialogCallback {
                override fun onConfirmed() {
                    // 轉換成功後重新取得點數與紅利
                    fragment.activity.showLoading()
                    fragment.getPointsViewModel.runApi()
                    fragment.getCarTotalBonus()
                }
            })
        }
        fragment.transferToVehicleBonusViewModel.error.observe(viewLifecycleOwner) { response ->
            fragment.activity.hideLoading()
            fragment.showErrorDialog(response)
        }

        // 紅利轉會員點數輸入框
        binding.editInputConvertToPoints.addTextChangedListener(object : TextWatcher {
            // Nothing happens before the text changes.
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                // Same mutual-exclusion scheme as the bonus field, with the sides swapped.
                val count = s?.length ?: 0
                if (count > 0) {
                    binding.editInputConvertToBonus.setText("")
                    binding.layoutInputConvertToBonus.setStrokeColor(resources.getColor(R.color.gray_light2, requireContext().theme))
                    binding.buttonConvertToBonusSubmit.setCardBackgroundColor(resources.getColor(R.color.gray_light2, requireContext().theme))
                    binding.textConvertToBonusSubmit.setTextColor(resources.getColor(R.color.gray, requireContext().theme))
                    binding.imageLeftArrow.setImageResource(R.drawable.icon_exchange_left_arrow_false)

                    binding.layoutInputConvertToPoints.setStrokeColor(resources.getColor(R.color.red, requireContext().theme))
                    binding.buttonConvertToPointsSubmit.setCardBackgroundColor(resources.getColor(R.color.red, requireContext().theme))
                    binding.textConvertToPointsSubmit.setTextColor(resources.getColor(R.color.white, requireContext().theme))
                    binding.imageRightArrow.setImageResource(R.drawable.icon_exchange_right_arrow_true)
                } else {
                    binding.layoutInputConvertToPoints.setStrokeColor(resources.getColor(R.color.gray_light2, requireContext().theme))
                    binding.buttonConvertToPointsSubmit.setCardBackgroundColor(resources.getColor(R.color.gray_light2, requireContext().theme))
                    binding.textConvertToPointsSubmit.setTextColor(resources.getColor(R.color.gray, requireContext().theme))
                    binding.imageRightArrow.setImageResource(R.drawable.icon_exchange_right_arrow_false)
                }

                val points = binding.editInputConvertToPoints.text.toString().toIntOrNull()
                if(points != null) {
                    // The rate defaults to 1 here, unlike the multiply direction. Integer division
                    // truncates: 25 with rate 10 previews as 2.
                    val pointsToBonusRate = transferConfig?.transferRate ?: 1
                    val pointsAfterConversion = points / pointsToBonusRate
                    binding.textAfterConversionPoints.text = pointsAfterConversion.toCommaSeparatedString()
                }
            }

            // Limits are not checked while typing in this field.
            override fun afterTextChanged(s: Editable?) {}
        })

        binding.editInputConvertToPoints.setOnEditorActionListener { v, actionId, event ->
            if(actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE) {
                val points = binding.editInputConvertToPoints.text.toString().toIntOrNull()
                if (points != null) {
                    binding.editInputConvertToBonus.setText("")
                    binding.textAfterConversionBonus.text = "--"

                    val pointsToBonusRate = transferConfig?.transferRate ?: 1
                    val bonusAfterConversion = points / pointsToBonusRate
                    // The points limits are checked on the keyboard action and on submit. The text
                    // watcher for this field updates the preview but does not enforce them.
                    if(points > maxPoints) { // 不准超過最大可轉換點數
                        binding.textAfterConversionPoints.text = "--"
                        binding.editInputConvertToPoints.setText("")
                        showMessageDialog("提醒", "超過單次轉換點數上限(最多輸入${maxPoints}點)")
                    }

                    else if(points < minPoints && bonusAfterConversion > 0) { // 不准小於最小可轉換點數
                        binding.textAfterConversionPoints.text = "--"
                        binding.editInputConvertToPoints.setText("")
                        showMessageDialog("提醒", "超過單次轉換點數上限(最少輸入${minPoints}點)")
                    }

                    else binding.textAfterConversionPoints.text = bonusAfterConversion.toCommaSeparatedString()
                }
                fragment.activity.hideKeyboard()
                true
            } else {
                false
            }
        }

        // 紅利轉會員點數鈕
        binding.buttonConvertToPointsSubmit.setOnClickListener {
            fragment.activity.firebaseAnalyticsEvent("紅利轉會員點數", app.carSelected?.plateNo ?: "")
            // An empty or non-numeric field parses to 0, which passes the modulus check. It is
            // then judged by the max and min checks like any other value.
            val points = binding.editInputConvertToPoints.text.toString().toIntOrNull() ?: 0
            // Read back from the preview label with commas stripped; "--" or empty text yields 0.
            val bonus = binding.textAfterConversionPoints.text.toString().replace(",", "").toIntOrNull() ?: 0
            val pointsToBonusRate = transferConfig?.transferRate ?: 1
            // Example with rate 10: 25 % 10 = 5, so it is rejected. With no config the divisor is
            // 1 and every value passes, so the dialog text below only ever shows the real
            // transferRate.
            if(points % pointsToBonusRate != 0) {
                val validBonusDivisor = transferConfig?.transferRate ?: 0
                showMessageDialog("提醒", "轉換點數必須為${validBonusDivisor}的倍數")
                return@setOnClickListener
            }
            // Unlike the keyboard action, the submit runs all three checks in order (multiple,
            // max, min) and stops at the first failure.
            if(points > maxPoints) { // 不准超過最大可轉換點數
                showMessageDialog("提醒", "超過單次轉換點數上限(最多輸入${maxPoints}點)")
                return@setOnClickListener
            }
            if(points < minPoints && points / pointsToBonusRate > 0) { // 不准小於最小可轉換點數
                showMessageDialog("提醒", "超過單次轉換點數上限(最少輸入${minPoints}點)")
                return@setOnClickListener
            }
            val plateNo = app.carSelected?.plateNo ?: return@setOnClickListener
            fragment.activity.showLoading()
            // Argument order differs from the other transfer call: here the typed points come
            // first and the derived bonus second.
            fragment.transferToMemberPointViewModel.runApi(plateNo, points, bonus)
        }
        // Same success flow as the other direction: hide loading, show the dialog, and reload both
        // balances on confirm.
        fragment.transferToMemberPointViewModel.responseData.observe(viewLifecycleOwner) { response ->
            fragment.activity.hideLoading()
            fragment.showMessageDialog("點數轉換成功", "", onCallback = object : GeneralDialog.DialogCallback {
                override fun onConfirmed() {
                    // 轉換成功後重新取得點數與紅利
                    fragment.activity.showLoading()
                    fragment.getPointsViewModel.runApi()
                    fragment.getCarTotalBonus()
                }
            })
        }
        fragment.transferToMemberPointViewModel.error.observe(viewLifecycleOwner) { response ->
            fragment.activity.hideLoading()
            fragment.showErrorDialog(response)
        }
    }

    /**
     * Used at start, on every spinner selection and after each successful transfer. It is a no-op
     * when no car or plate is selected, so no loading indicator is left waiting for a request.
     */
    internal fun getCarTotalBonus() {
        app.carSelected?.plateNo?.let {
            activity.showLoading()
            getVehicleTotalBonusViewModel.runApi(it)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view. Dropping the binding releases the views, and
        // observers tied to viewLifecycleOwner stop at the same point.
        _binding = null
    }
}

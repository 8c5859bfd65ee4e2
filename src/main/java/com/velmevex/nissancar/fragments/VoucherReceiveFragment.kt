/*
 * Lets a logged-in user pick one of their cars and submit a coupon code for it. The car spinner
 * reads and writes the shared app.carSelected, and the text watcher colours the submit button by
 * whether the field holds text. Submitting shows loading and calls the view model's runApi with
 * the plate, brand and code. Results come back through the responseData and error LiveData, whose
 * observers hide loading and show a dialog. A code passed to instance() fills the field once the
 * listeners are attached.
 */
package com.velmevex.nissancar.fragments

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.lifecycle.ViewModelProvider
import com.velmevex.nissancar.R
import com.velmevex.nissancar.app
import com.velmevex.nissancar.activities.MainActivity
import com.velmevex.nissancar.databinding.FragmentVoucherReceiveBinding
import com.velmevex.nissancar.extensions.bindArgument
import com.velmevex.nissancar.models.GetMemberVehiclesModel
import com.velmevex.nissancar.viewmodels.SetVehicleDmsCouponViewModel

class VoucherReceiveFragment : BaseFragment() {
    override fun isNeedLogin(): Boolean = true

    /**
     * Nullable because the binding only exists between onCreateView and onDestroyView; reading
     * binding outside that window throws through the !!.
     */
    private var _binding: FragmentVoucherReceiveBinding? = null
    private lateinit var mainActivity: MainActivity
    private val binding: FragmentVoucherReceiveBinding
        get() = _binding!!

    /**
     * Created on first use and scoped to this fragment through ViewModelProvider(this).
     */
    protected val setVehicleDmsCouponViewModel: SetVehicleDmsCouponViewModel by lazy {
        ViewModelProvider(this)[SetVehicleDmsCouponViewModel::class.java]
    }

    /**
     * Read and written through bindArgument under the key "couponcode", defaulting to an empty
     * string.
     */
    private var couponcode: String by bindArgument("couponcode", "")

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentVoucherReceiveBinding.inflate(inflater, container, false)
        val root: View = binding.root
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mainActivity = requireActivity() as MainActivity
        mainActivity.firebaseAnalyticsScreen("領取抵用券", TAG)

        binding.buttonToolbarBack.setOnClickListener {
            mainActivity.popToPrevious()
        }

        val adapter = ArrayAdapter(mainActivity, R.layout.spinner_item_plate_no, app.cars)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.spinnerCar.adapter = adapter
        // Preselect the currently selected car, if it is in the list
        val i = app.cars.indexOfFirst { it.plateNo == app.carSelected?.plateNo }
        // indexOfFirst returns -1 when nothing matches, for example with an empty car list, and
        // the spinner then keeps its default position.
        if (i >= 0)
            binding.spinnerCar.setSelection(i)
        // Each selection overwrites the shared app.carSelected; a null parent or an item that is
        // not a PlateNo sets it to null through the safe cast.
        binding.spinnerCar.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                app.carSelected = parent?.getItemAtPosition(position) as? GetMemberVehiclesModel.PlateNo
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }

        binding.editInputCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Null text counts as length 0. Typing any character turns the button red with
                // white text, and clearing the field turns it gray again. Only the colours change,
                // so the click listener still runs with an empty code.
                if ((s?.length ?: 0) > 0) {
                    binding.buttonSubmit.setCardBackgroundColor(
                        resources.getColor(
                            R.color.red,
                            requireContext().theme
                        )
                    )
                    binding.textSubmit.setTextColor(
                        resources.getColor(
                            R.color.white,
                            requireContext().theme
                        )
                    )
                } else {
                    binding.buttonSubmit.setCardBackgroundColor(
                        resources.getColor(
                            R.color.gray_light2,
                            requireContext().theme
                        )
                    )
                    binding.textSubmit.setTextColor(
                        resources.getColor(
                            R.color.gray,
                            requireContext().theme
                        )
                    )
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })


        binding.buttonSubmit.setOnClickListener {
            // With no selected car, a dialog is shown and the listener returns before any
            // analytics, loading or API call.
            val car = app.carSelected ?: return@setOnClickListener showMessageDialog("目前無車輛", "")
            mainActivity.firebaseAnalyticsEvent(
                "點擊領取抵用券",
                binding.editInputCode.text.toString()
            )
            mainActivity.showLoading()
            // The call result is not used here; the outcome arrives through the observers below,
            // which hide the loading shown above.
            setVehicleDmsCouponViewModel.runApi(
                car.plateNo.toString(),
                car.brand.toString(),
                couponcode = binding.editInputCode.text.toString()
            )
        }

        // Bound to viewLifecycleOwner, so this runs only while the view exists and binding is set.
        // On success the input is cleared, which also turns the button gray.
        setVehicleDmsCouponViewModel.responseData.observe(viewLifecycleOwner) {
            mainActivity.hideLoading()
            showMessageDialog(it.result?.couponStatus?.status.toString(), "")
            binding.editInputCode.setText("")
        }
        setVehicleDmsCouponViewModel.error.observe(viewLifecycleOwner)
        {
            mainActivity.hideLoading()
            showErrorDialog(it)
        }

        // Set after the watcher is registered, so a non-empty prefilled code fires onTextChanged
        // and the button turns red immediately.
        binding.editInputCode.setText(couponcode)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the binding because the fragment can outlive its view.
        _binding = null
    }

    companion object {
        /**
         * Stores the code through the delegate before the fragment is shown; passing "" leaves the
         * field empty and the button gray.
         */
        fun instance(
            couponcode: String
        ) = VoucherReceiveFragment().apply {

            this.couponcode = couponcode
        }
    }
}

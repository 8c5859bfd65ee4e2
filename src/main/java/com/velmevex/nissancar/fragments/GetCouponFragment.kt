/*
 * Lets the user type a coupon code, which may be prefilled from the value passed to instance, and
 * submit it to be claimed. Submitting shows the activity's loading indicator and passes the field
 * text to the view model's runApi. The responseData and error observers then hide the indicator
 * and show either a success message or an error dialog. A text watcher switches the submit card
 * between red-on-white and grey colours depending on whether the field is empty. The binding and
 * mainActivity are only valid from onCreateView/onViewCreated until onDestroyView, so all view
 * work stays inside that window.
 */
package com.velmevex.nissancar.fragments

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.velmevex.nissancar.R
import com.velmevex.nissancar.activities.MainActivity
import com.velmevex.nissancar.databinding.FragmentGetCouponBinding
import com.velmevex.nissancar.extensions.bindArgument
import com.velmevex.nissancar.viewmodels.ClaimByCouponCodeViewModel

class GetCouponFragment : BaseFragment() {

    /**
     * Holds the inflated layout only between onCreateView and onDestroyView, and is cleared in
     * onDestroyView so the fragment does not keep the destroyed view hierarchy.
     */
    private var _binding: FragmentGetCouponBinding? = null

    /**
     * Non-null accessor for _binding; it throws if read before onCreateView or after
     * onDestroyView.
     */
    private val binding get() = _binding!!
    /**
     * Assigned in onViewCreated by casting the host activity, so this fragment must be hosted by
     * MainActivity or the cast throws.
     */
    private lateinit var mainActivity: MainActivity

    /**
     * Initial code set by instance() through the bindArgument delegate under the key "couponcode";
     * onViewCreated copies it into the input field.
     */
    private var couponcode: String by bindArgument("couponcode", "")

    /**
     * Created on first access and scoped to this fragment through ViewModelProvider(this), so
     * every access returns the same instance.
     */
    protected val claimByCouponCodeViewModel: ClaimByCouponCodeViewModel by lazy {
        ViewModelProvider(this).get(ClaimByCouponCodeViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        _binding = FragmentGetCouponBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mainActivity = requireActivity() as MainActivity

        binding.buttonToolbarBack.setOnClickListener {
            mainActivity.popToPrevious()
        }

        // Highlight the submit button only while a code has been entered
        binding.editInputCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // A null sequence counts as length 0, so deleting the last character turns the
                // button grey again.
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

            override fun afterTextChanged(p0: Editable?) {
            }
        })

        // Sends the field text exactly as typed, with no trimming; the loading indicator stays
        // visible until one of the observers below fires.
        binding.buttonSubmit.setOnClickListener {
            mainActivity.showLoading()

            claimByCouponCodeViewModel.runApi(
                binding.editInputCode.text.toString(),
            )
        }

        // Observing with viewLifecycleOwner stops these callbacks when the view is destroyed, so
        // they never reach a cleared binding; each emission shows the success dialog whatever its
        // payload.
        claimByCouponCodeViewModel.responseData.observe(viewLifecycleOwner) {
            mainActivity.hideLoading()
            showMessageDialog("優惠券領取成功", "")
        }


        // Errors take the same route: hide loading, then hand the emitted value to
        // showErrorDialog.
        claimByCouponCodeViewModel.error.observe(viewLifecycleOwner) {
            mainActivity.hideLoading()
            showErrorDialog(it)
        }

        // setText fires the text watcher registered above, so a non-empty prefilled code shows the
        // submit button in its active colours at once.
        couponcode?.let {
            binding.editInputCode.setText(it)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    companion object {
        /**
         * Attaches the code through the couponcode delegate before the fragment is shown, instead
         * of passing it to the constructor.
         */
        fun instance(couponcode: String): GetCouponFragment {
            val fragment = GetCouponFragment()
            fragment.couponcode = couponcode
            return fragment
        }
    }
}

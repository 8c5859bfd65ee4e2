/*
 * Receives its bookings as a Parcelable list in the arguments from newInstance and shows them with
 * WarrantyReservationListAdapter; it fetches nothing itself. Both row actions lead back to the
 * parent WarrantyReservationMainFragment. A tap calls the parent's showCreateFragment, and a
 * confirmed cancel runs CancelMemberBookingViewModel, whose success calls the parent's load. When
 * the parent is not of that type, main is null and those calls are skipped.
 */
package com.velmevex.nissancar.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import androidx.lifecycle.ViewModelProvider
import com.velmevex.nissancar.activities.MainActivity
import com.velmevex.nissancar.adapter.WarrantyReservationListAdapter
import com.velmevex.nissancar.databinding.FragmentWarrantyReservationMainListBinding
import com.velmevex.nissancar.dialog.GeneralDialog
import com.velmevex.nissancar.models.CancelMemberBookingModel
import com.velmevex.nissancar.models.GetMemberBookingLogModel
import com.velmevex.nissancar.viewmodels.CancelMemberBookingViewModel

/**
 * The member's bookings, shown in the reservation tab when the car has a valid one. Changing a booking opens the
 * create form with it as the booking to replace; cancelling asks first, then reloads the tab.
 */
class WarrantyReservationMainListFragment : BaseFragment() {

    companion object {
        private const val ARG_ITEMS = "items"

        /**
         * The list travels in the arguments Bundle, so it is still there when the fragment is
         * recreated; putParcelableArrayList needs each Booking to be Parcelable.
         */
        fun newInstance(items: ArrayList<GetMemberBookingLogModel.Booking>) = WarrantyReservationMainListFragment().apply {
            arguments = Bundle().apply { putParcelableArrayList(ARG_ITEMS, items) }
        }
    }

    override fun isNeedLogin() = true

    private var _binding: FragmentWarrantyReservationMainListBinding? = null
    private val binding get() = _binding!!
    private lateinit var activity: MainActivity

    private val cancelMemberBookingViewModel by lazy { ViewModelProvider(this)[CancelMemberBookingViewModel::class.java] }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentWarrantyReservationMainListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity = requireActivity() as MainActivity
        // Missing arguments or a missing key give an empty list instead of a crash.
        val items = arguments?.let { BundleCompat.getParcelableArrayList(it, ARG_ITEMS, GetMemberBookingLogModel.Booking::class.java) }
            ?: ArrayList()
        val main = parentFragment as? WarrantyReservationMainFragment

        binding.recyclerView.adapter = WarrantyReservationListAdapter(items, true,
            object : WarrantyReservationListAdapter.OnItemClickListener {
                override fun onBookingClick(item: GetMemberBookingLogModel.Booking, position: Int) {
                    main?.showCreateFragment(deleteBooking = item)
                }

                override fun onCancelClick(item: GetMemberBookingLogModel.Booking, position: Int) {
                    showConfirmDialog("取消預約", "確定要取消這筆預約嗎？", object : GeneralDialog.DialogCallback {
                        // The cancel request runs only after the member confirms, and it is built
                        // from the tapped booking's own regono, bookingno, dealercode and
                        // deptcode.
                        override fun onConfirmed() {
                            activity.showLoading()
                            cancelMemberBookingViewModel.runApi(CancelMemberBookingModel.Request().apply {
                                regoNo = item.regono
                                bookingNo = item.bookingno
                                dealerCode = item.dealercode
                                deptCode = item.deptcode
                            })
                        }
                    })
                }
            })

        cancelMemberBookingViewModel.responseData.observe(viewLifecycleOwner) {
            activity.hideLoading()
            // Nothing is removed from this list here; any updated list has to come from the
            // parent's load.
            main?.load()
        }
        cancelMemberBookingViewModel.error.observe(viewLifecycleOwner) {
            activity.hideLoading()
            showErrorDialog(it)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}

/*
 * Shows the selected car's warranty booking history as a list for a logged-in user. onViewCreated
 * attaches observers to the view model's response and error LiveData and then calls load(). load()
 * shows a loading indicator and asks the view model for the bookings of the selected plate, and
 * either observer hides the indicator again. load() runs again when the tab page is selected and,
 * unless the fragment is hidden, when a plate-number change notification arrives.
 */
package com.velmevex.nissancar.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.velmevex.nissancar.getApp
import com.velmevex.nissancar.activities.MainActivity
import com.velmevex.nissancar.adapter.WarrantyReservationRecordAdapter
import com.velmevex.nissancar.app_notifier.AppNotifierData
import com.velmevex.nissancar.databinding.FragmentWarrantyReservationRecordBinding
import com.velmevex.nissancar.viewmodels.GetMemberBookingLogViewModel

class WarrantyReservationRecordFragment : BaseTabFragment() {

    private var _binding: FragmentWarrantyReservationRecordBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so it is usable only while the
     * view exists.
     */
    private val binding get() = _binding!!
    /**
     * Cached host activity, filled in by whichever of onViewCreated or load() runs first; the cast
     * means hosting this fragment outside MainActivity throws ClassCastException.
     */
    private lateinit var activity: MainActivity

    override fun isNeedLogin() = true

    /**
     * Scoped to the fragment with ViewModelProvider(this), so it outlives view recreation and each
     * new view observes the same LiveData.
     */
    protected val getMemberBookingLogViewModel by lazy {
        ViewModelProvider(this)[GetMemberBookingLogViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentWarrantyReservationRecordBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!::activity.isInitialized)
            activity = requireActivity() as MainActivity
        activity.firebaseAnalyticsScreen("預約保修紀錄", TAG)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        // A fresh adapter is built for each response, and a null result yields an empty list that
        // clears any earlier rows.
        getMemberBookingLogViewModel.responseData.observe(viewLifecycleOwner) {
            activity.hideLoading()
            binding.recyclerView.adapter =
                WarrantyReservationRecordAdapter(it.result?.bookings ?: arrayListOf())
        }
        getMemberBookingLogViewModel.error.observe(viewLifecycleOwner) {
            activity.hideLoading()
            showErrorDialog(it)
        }

        load()
    }

    private fun load() {
        // load() is also entered from onPageSelected and onReceiveNotification, so it repeats the
        // same lazy initialisation.
        if (!::activity.isInitialized)
            activity = requireActivity() as MainActivity
        // Only query when a car with a plate number is selected
        if (getApp().carSelected?.plateNo != null && getApp().carSelected?.plateNo != "") {
            // With a null or empty plate nothing is requested, the indicator is never shown and
            // the list keeps its last content.
            activity.showLoading()
            getMemberBookingLogViewModel.runApi(
                getApp().carSelected?.plateNo.toString(),
            )
        }
    }

    override fun onPageSelected() {
        super.onPageSelected()
        load()
    }

    override fun onReceiveNotification(data: AppNotifierData<*>) {
        super.onReceiveNotification(data)
        when (data.eventType) {
            AppNotifierData.TYPE.CHANGE_PLATE_NO -> {
                // A hidden fragment ignores the change and is refreshed only through a later
                // onPageSelected.
                if (!isHidden) {
                    load()
                }
            }

            else -> {}
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view can be collected; any binding access after this
        // throws.
        _binding = null
    }

    companion object {
        fun instance(): WarrantyReservationRecordFragment {
            return WarrantyReservationRecordFragment()
        }
    }
}

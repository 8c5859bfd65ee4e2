/*
 * Hosts the warranty reservation tab, which loads the member's booking log for the selected car's
 * plate number and then puts one child fragment into fragment_container. It shows a create form
 * when no booking has status "有效", and a list of the bookings otherwise. A load starts when the
 * view is created, when the tab page is selected, and when a plate-number change notification
 * arrives while the fragment is not hidden. The view model's response and error observers both
 * hide the loading indicator that load shows.
 */
package com.velmevex.nissancar.fragments

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.velmevex.nissancar.R
import com.velmevex.nissancar.activities.MainActivity
import com.velmevex.nissancar.app_notifier.AppNotifierData
import com.velmevex.nissancar.databinding.FragmentWarrantyReservationMainBinding
import com.velmevex.nissancar.dialog.GeneralDialog
import com.velmevex.nissancar.getApp
import com.velmevex.nissancar.models.GetMemberBookingLogModel
import com.velmevex.nissancar.models.GetStoresModel
import com.velmevex.nissancar.viewmodels.GetMemberBookingLogViewModel

class WarrantyReservationMainFragment : BaseTabFragment() {

    companion object {
        /**
         * The country value is stored under the city-name key. The zip name, dealer code and
         * "store" keys read in onViewCreated are not set by this factory, so those defaults come
         * back empty or null.
         */
        fun instance(country: String, memo: String, deptCode: String) = WarrantyReservationMainFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_DEFAULT_CITY_NAME, country)
                putString(ARG_DEFAULT_MEMO, memo)
                putString(ARG_DEFAULT_DEPT_CODE, deptCode)
            }
        }
        const val ARG_DEFAULT_CITY_NAME = "defaultCityName"
        const val ARG_DEFAULT_MEMO = "defaultMemo"
        const val ARG_DEFAULT_DEPT_CODE = "defaultDeptCode"
    }

    override fun isNeedLogin() = true

    private var _binding: FragmentWarrantyReservationMainBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!
    /**
     * Set by whichever of onViewCreated or load runs first; the cast throws if the host activity
     * is not a MainActivity.
     */
    private lateinit var activity: MainActivity

    /**
     * Scoped to this fragment rather than its view, so it survives view recreation while the
     * observers are registered again for each new view.
     */
    protected val getMemberBookingLogViewModel: GetMemberBookingLogViewModel by lazy { ViewModelProvider(this).get(GetMemberBookingLogViewModel::class.java) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentWarrantyReservationMainBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (!::activity.isInitialized) activity = requireActivity() as MainActivity

        getMemberBookingLogViewModel.responseData.observe(viewLifecycleOwner) { result ->
            activity.hideLoading()
            // A null result or null bookings counts as 0 and leads to the create form. Example:
            // three bookings with one "有效" give 1, so the list is shown with all three bookings.
            val totalValidBookings = result.result?.bookings?.count { it.statusbooking == "有效" } ?: 0
            if (totalValidBookings <= 0) {
                val args = arguments
                // API 33 and later uses the typed getParcelable overload; older versions use the
                // untyped one.
                val store: GetStoresModel.Store? = if (args == null) {
                    null
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    args.getParcelable("store", GetStoresModel.Store::class.java)
                } else {
                    args.getParcelable("store")
                }
                // If arguments exist, missing keys yield ""; if there are none, each value is null
                // and showCreateFragment turns it into "".
                val defaultCityName = args?.getString("defaultCityName", "")
                val defaultZipName = args?.getString("defaultZipName", "")
                val defaultDealerCode = args?.getString("defaultDealerCode", "")
                val defaultDeptCode = args?.getString("defaultDeptCode", "")
                val defaultMemo = args?.getString("defaultMemo", "")

                showCreateFragment(
                    null,
                    store,
                    defaultCityName,
                    defaultZipName,
                    defaultDealerCode,
                    defaultDeptCode,
                    defaultMemo,
                )
            } else {
                showListFragment(result.result?.bookings ?: ArrayList())
            }
        }

        getMemberBookingLogViewModel.error.observe(viewLifecycleOwner) { error ->
            activity.hideLoading()
            showErrorDialog(error)
        }

        load()
    }

    /**
     * The call in this class always passes a null deleteBooking. Each store field falls back to
     * the matching default string, then to "". Example: with a null store and defaultCityName "A",
     * the city name is "A" while cityId and zipCode are "".
     */
    fun showCreateFragment(
        deleteBooking: GetMemberBookingLogModel.Booking? = null,
        defaultStore: GetStoresModel.Store? = null,
        defaultCityName: String? = null,
        defaultZipName: String? = null,
        defaultDealerCode: String? = null,
        defaultDeptCode: String? = null,
        defaultMemo: String? = null,
    ) {
        val fragment = WarrantyReservationMainCreateFragment.newInstance(
            deleteBooking?.regono ?: "",
            deleteBooking?.bookingno ?: "",
            deleteBooking?.dealercode ?: "",
            deleteBooking?.deptcode ?: "",
            defaultStore?.cityId ?: "",
            defaultStore?.cityName ?: defaultCityName ?: "",
            defaultStore?.zipCode ?: "",
            defaultZipName ?: "",
            defaultStore?.dealerCode ?: defaultDealerCode ?: "",
            defaultStore?.deptCode ?: defaultDeptCode ?: "",
            (defaultMemo ?: "")
        )

        // Replace keeps a single child in the container; commit runs asynchronously.
        childFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, fragment)
            .commit()
    }

    fun showListFragment(items: ArrayList<GetMemberBookingLogModel.Booking>) {
        val fragment = WarrantyReservationMainListFragment.newInstance(items)
        childFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, fragment)
            .commit()
    }

    internal fun load() {
        if (!::activity.isInitialized) activity = requireActivity() as MainActivity
        // A null or empty plate number shows a dialog whose confirm button pops back to the
        // previous screen; cancel does nothing and no request is made.
        if (getApp().carSelected?.plateNo == null || getApp().carSelected?.plateNo == "") {
            showMessageDialog(
                "未登記任何車輛",
                "",
                onCallback = object : GeneralDialog.DialogCallback {
                    override fun onConfirmed() {
                        activity.popToPrevious()
                    }

                    override fun onCancelled() {
                    }
                }
            )
        } else {
            // The loading indicator shown here is hidden by either the response observer or the
            // error observer.
            activity.showLoading()
            getMemberBookingLogViewModel.runApi(getApp().carSelected?.plateNo.toString())
        }
    }

    override fun onPageSelected() {
        super.onPageSelected()
        // Reloads on every selection so that bookings made elsewhere are reflected.
        load()
    }

    override fun onReceiveNotification(data: AppNotifierData<*>) {
        super.onReceiveNotification(data)
        if (data.eventType == AppNotifierData.TYPE.CHANGE_PLATE_NO) {
            // A hidden fragment skips the reload.
            if (!isHidden) load()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so it does not keep the destroyed view alive.
        _binding = null
    }
}

/*
 * Fills the booking-complete panel after the user confirms the dialog, then may cancel an earlier
 * booking. Most values come from the server's booking response. Name, phone, email and the
 * selected items are read from the fragment's own inputs and spinners as they stand at confirm
 * time. The main form is hidden and the completion layout is shown. An analytics screen event is
 * logged last.
 */
package com.velmevex.nissancar.fragments

import android.view.View
import com.velmevex.nissancar.dialog.GeneralDialog
import com.velmevex.nissancar.models.CancelMemberBookingModel
import com.velmevex.nissancar.models.GetStoresModel
import com.velmevex.nissancar.models.SetMemberBookingModel

internal class ConfirmedBookingCallback(
    private val fragment: WarrantyReservationMainCreateFragment,
    private val response: SetMemberBookingModel.Response
) : GeneralDialog.DialogCallback {
    override fun onCancelled() {
    }

    override fun onConfirmed() {
        // Hides the form and shows the result panel before filling it, so these views must already
        // be inflated in the fragment binding.
        fragment.binding.layoutMain.visibility = View.GONE
        fragment.binding.includedLayoutComplete.layoutIncludeRoot.visibility = View.VISIBLE
        // Null when nothing is selected or the item is not a Store; the address below then simply
        // omits city and zip. For the date below, a null bookingDate counts as length 0 and is
        // shown unchanged. With 16 or more characters, the first 10 are kept, bookingDay is
        // inserted, and characters 10 to 15 follow; anything after 16 is dropped.
        val selectedSvcStoreItem = fragment.binding.spinnerServicePlant.selectedItem as? GetStoresModel.Store

        // Full timestamps are shown as "date + weekday + time"; shorter values are shown as-is
        fragment.binding.includedLayoutComplete.textBookingDate.text =
            if ((response.result?.booking?.bookingDate ?: "").length < 16) response.result?.booking?.bookingDate else {
                (response.result?.booking?.bookingDate?.subSequence(0, 10) ?: "")
                    .toString() + (response.result?.booking?.bookingDay ?: "") + (response.result?.booking?.bookingDate?.subSequence(
                    10,
                    16
                ) ?: "")
            }

        fragment.binding.includedLayoutComplete.textBookingStatus.text = "預約成功"
        fragment.binding.includedLayoutComplete.textPlateNo.text = response.result?.booking?.regoNo ?: ""
        fragment.binding.includedLayoutComplete.textName.text = fragment.binding.editInputName.text ?: ""
        fragment.binding.includedLayoutComplete.textPhone.text = fragment.binding.editInputPhone.text ?: ""
        fragment.binding.includedLayoutComplete.textEmail.text = fragment.binding.editInputEmail.text ?: ""
        fragment.binding.includedLayoutComplete.textOdo.text = response.result?.booking?.odo.toString()
        // Both an empty string and a null advisor fall back to "不指定"; the mechanic on the next
        // line follows the same rule.
        fragment.binding.includedLayoutComplete.textAdvisor.text = if (response.result?.booking?.svcAdvisor != "") response.result?.booking?.svcAdvisor ?: "不指定" else "不指定"
        fragment.binding.includedLayoutComplete.textTechnician.text = if (response.result?.booking?.mechanic != "") response.result?.booking?.mechanic ?: "不指定" else "不指定"

        // Shows the spinner item's toString() text, not a value from the response.
        val selectedWarrantyItems = fragment.binding.spinnerWarrantyItems.selectedItem.toString()
        fragment.binding.includedLayoutComplete.textWarrantyItems.text = selectedWarrantyItems

        // Yes ("是") only when the customer description contains the exact marker ",在廠等候)"; a null
        // or differently worded description gives "否".
        fragment.binding.includedLayoutComplete.textIsWaiting.text =
            if (response.result?.booking?.custDescription != null && response.result?.booking?.custDescription?.contains(",在廠等候)") == true) "是" else "否"

        fragment.binding.includedLayoutComplete.textServiceFactory.text = response.result?.booking?.dept
        // City, zip and department address are joined with no separator, and each missing part
        // adds an empty string.
        fragment.binding.includedLayoutComplete.textServiceFactoryAddress.text = (selectedSvcStoreItem?.cityName
            ?: "") + (selectedSvcStoreItem?.zipName
            ?: "") + (response.result?.booking?.deptAddress ?: "")
        fragment.binding.includedLayoutComplete.textServiceFactoryPhone.text = response.result?.booking?.deptPhone ?: ""
        // Cancel the previous booking that this one replaces
        if (fragment.deleteBookingNo != "" && fragment.deleteDealerCode != "" && fragment.deleteDeptCode != "") {
            // Runs only when the booking number, dealer code and department code are all
            // non-empty; regoNo is sent as-is without that check.
            val cancelData = CancelMemberBookingModel.Request().apply {
                regoNo = fragment.deleteRegoNo
                bookingNo = fragment.deleteBookingNo
                dealerCode = fragment.deleteDealerCode
                deptCode = fragment.deleteDeptCode
            }
            // Fires the cancel request without waiting; any result is handled by the view model or
            // its observers elsewhere.
            fragment.cancelMemberBookingViewModel.runApi(cancelData)
        }

        fragment.mainActivity.firebaseAnalyticsScreen("預約保修-完成送單", fragment.TAG)
    }
}

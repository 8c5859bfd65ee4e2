/*
 * Runs when the booking-success dialog closes. It turns the service type code into its label and
 * opens the booking details fragment in the main frame with the location, date, time,
 * free-periodic flag and server result. It then reloads the car's history and makes the first
 * booking button unclickable.
 */
package com.velmevex.view.fragment;

import navigation.FragmentNavigator;

import com.velmevex.R;
import com.velmevex.view.dialog.NissanDescriptionDialog;

import org.json.JSONObject;

class ServiceSentDialogListener implements NissanDescriptionDialog.DescriptionListener {
    final SaveBookingResponseListener owner;
    final JSONObject result;

    ServiceSentDialogListener(SaveBookingResponseListener owner, JSONObject result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public void onClose() {
        // Each "1" and "2" in the code is replaced by its label, so a code of "12" would yield
        // both labels joined together.
        String serviceTypeStr = owner.serviceType.replace("1", "定期保養").replace("2", "一般維修");
        FragmentNavigator.trackScreen("預約保修");
        boolean isPeriodicFree;
        if (owner.fragment.pageOneBinding.radioGroup.getCheckedRadioButtonId() == R.id.rb_free) {
            isPeriodicFree = true;
        } else {
            owner.fragment.pageOneBinding.radioGroup.getCheckedRadioButtonId();
            isPeriodicFree = false;
        }
        FragmentNavigator.replaceFragment(owner.fragment.activity.getSupportFragmentManager(), false, R.id.main_frame,
                new FunctionBookingDetailsFragment(owner.fragment.locationName, owner.fragment.locationAddress,
                        owner.fragment.locationPhone, owner.date, owner.time, serviceTypeStr, owner.fragment.carId,
                        isPeriodicFree, result),
                0);

        owner.fragment.loadCarHistory(owner.carId);
        owner.fragment.bookingBinding.firstButton.setClickable(false);
    }
}

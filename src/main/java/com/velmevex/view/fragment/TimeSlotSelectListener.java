/*
 * Handles a pick in the time spinner. For an opened slot it starts the booking with the start time
 * taken from the static slot array at the same index, then records the chosen date and display
 * time.
 */
package com.velmevex.view.fragment;

import booking.TimeSlotItem;

import com.velmevex.utility.AppConstants;
import com.velmevex.view.widget.FakeSpinnerButton;

import java.util.ArrayList;

class TimeSlotSelectListener implements FakeSpinnerButton.OnItemSelectedListener {
    final TimeSlotResponseListener owner;
    final ArrayList slotItems;

    TimeSlotSelectListener(TimeSlotResponseListener owner, ArrayList slotItems) {
        this.owner = owner;
        this.slotItems = slotItems;
    }

    @Override
    public void onItemSelected(int index) {
        TimeSlotItem item = (TimeSlotItem) slotItems.get(index);
        if (item.opened) {
            try {
                // Any exception from starting the booking is only logged; selectedDate is still
                // set afterwards.
                owner.fragment.startBooking(owner.fragment.carId, owner.date, AppConstants.timeSlots[index].startTime);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Stored as the date, a space, then the slot's display time.
            owner.fragment.selectedDate = owner.date + " " + item.displayTime;
        } else {
            // A slot not marked opened clears the advisor and mechanic choices.
            owner.fragment.pageOneBinding.spinnerThird.clearItems();
            owner.fragment.pageOneBinding.spinnerFourth.clearItems();
        }
    }
}

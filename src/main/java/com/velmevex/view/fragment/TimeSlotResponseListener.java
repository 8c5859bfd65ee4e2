/*
 * Parses a day's time slots, keeps only the opened ones as TimeSlotItem objects, and fills the
 * time spinner with their start times. The kept items go both into a list handed to
 * TimeSlotSelectListener and into the static timeSlots array. Both hold them at matching indexes,
 * so a spinner position finds the same slot in either.
 */
package com.velmevex.view.fragment;

import booking.TimeSlotItem;

import com.android.volley.Response;
import com.velmevex.object.ResultModel;
import com.velmevex.object.TimeSlotsModel;
import com.velmevex.utility.AppConstants;
import com.velmevex.utility.UiHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 獲取可預約時段資料回應
 */
class TimeSlotResponseListener implements Response.Listener {
    final FunctionBookingServiceFragment fragment;
    final String date;

    TimeSlotResponseListener(FunctionBookingServiceFragment fragment, String date) {
        this.fragment = fragment;
        this.date = date;
    }

    @Override
    public void onResponse(Object response) {
        loadTimeSlots((String) response);
    }

    /**
     * 處理時段資料回應
     */
    public void loadTimeSlots(String response) {
        UiHelper.getLoadingDialog().dismiss();
        ResultModel<List<TimeSlotsModel>> timeSlotList = BaseFragment.gson.fromJson(response, new TimeSlotTypeToken(this).getType());
        // An error result leaves the spinner and the stored slots unchanged.
        if (timeSlotList.getError() == null) {
            List<TimeSlotsModel> timeSlots = timeSlotList.getResult();
            ArrayList slotItems = new ArrayList();
            ArrayList slotItemStrings = new ArrayList();
            int availableCount = 0;
            for (TimeSlotsModel timeSlot : timeSlots) {
                boolean opened = timeSlot.getOpened();
                int seatsLeft = timeSlot.getSeatsLeft();
                if (opened) {
                    TimeSlotItem slotItem = new TimeSlotItem(opened, timeSlot.getAvailable(), seatsLeft, timeSlot.getStartTime());
                    slotItems.add(slotItem);
                    slotItemStrings.add(slotItem.startTime);
                    // Opened slots with no seats are still listed; only those with seats left add
                    // to availableCount.
                    if (seatsLeft > 0) availableCount++;
                }
            }
            // When no opened slot has a seat left, timeSlots becomes an empty array, and the
            // spinner lists no time either.
            if (availableCount == 0) {
                AppConstants.timeSlots = new TimeSlotItem[0];
                slotItems.clear();
                slotItemStrings.clear();
            } else {
                // Example: slots A (opened, 2 seats), B (not opened) and C (opened, 0 seats) give
                // two items, A and C, with availableCount 1. The array therefore has length 2 and
                // the spinner shows both start times.
                AppConstants.timeSlots = new TimeSlotItem[slotItems.size()];
                AppConstants.timeSlots = (TimeSlotItem[]) slotItems.toArray(AppConstants.timeSlots);
            }
            if (AppConstants.timeSlots == null) return;
            fragment.pageOneBinding.spinnerSeventh.setItems(null, slotItemStrings);
            fragment.pageOneBinding.spinnerSeventh.setItemListener(new TimeSlotSelectListener(this, slotItems));
        }
    }
}

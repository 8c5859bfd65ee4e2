/*
 * When a date is picked, clears the time spinner, then loads availability for the car using the
 * ISO date stored at the picked index.
 */
package com.velmevex.view.fragment;

import com.velmevex.utility.AppConstants;
import com.velmevex.view.widget.FakeSpinnerButton;

/**
 * 日期選擇監聽
 */
class DateSelectListener implements FakeSpinnerButton.OnItemSelectedListener {
    final DateListResponseListener owner;

    DateSelectListener(DateListResponseListener owner) {
        this.owner = owner;
    }

    @Override
    public void onItemSelected(int index) {
        owner.fragment.pageOneBinding.spinnerSeventh.clearItems();
        owner.fragment.loadAvailability(owner.carId, AppConstants.dateIsos[index]);
    }
}

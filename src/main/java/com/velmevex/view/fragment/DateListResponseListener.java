/*
 * Parses the bookable dates returned for a car and stores each date's display text, ISO value and
 * weekday in three parallel static arrays. It then fills the date spinner with the display texts.
 * Picking a date hands control to DateSelectListener, which reads the ISO value at the same index
 * to load that day's availability.
 */
package com.velmevex.view.fragment;

import com.android.volley.Response;
import com.velmevex.object.DateModel;
import com.velmevex.object.ResultModel;
import com.velmevex.utility.AppConstants;
import com.velmevex.utility.UiHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 獲取可預約日期
 */
class DateListResponseListener implements Response.Listener {
    final FunctionBookingServiceFragment fragment;
    final String carId;

    DateListResponseListener(FunctionBookingServiceFragment fragment, String carId) {
        this.fragment = fragment;
        this.carId = carId;
    }

    @Override
    public void onResponse(Object response) {
        loadDates((String) response);
    }

    /**
     * 處理日期資料回應
     */
    public void loadDates(String response) {
        UiHelper.getLoadingDialog().dismiss();
        ResultModel<List<DateModel>> dateList = BaseFragment.gson.fromJson(response, new DateListTypeToken(this).getType());
        // On an error result nothing is replaced, so the arrays and the spinner keep whatever the
        // previous load left.
        if (dateList.getError() == null) {
            List<DateModel> dates = dateList.getResult();
            // All three arrays share one index: for three dates each array has length 3, and entry
            // 1 of each describes the second date.
            AppConstants.dateDisplays = new String[dates.size()];
            AppConstants.dateIsos = new String[dates.size()];
            AppConstants.weekdays = new String[dates.size()];
            for (int i = 0; i < dates.size(); i++) {
                DateModel date = dates.get(i);
                AppConstants.dateDisplays[i] = date.getDateDisplay();
                AppConstants.dateIsos[i] = date.getIso();
                AppConstants.weekdays[i] = date.getWeekday();
            }
            fragment.pageOneBinding.spinnerSixth.setItems(null, new ArrayList<>(Arrays.asList(AppConstants.dateDisplays)));
            fragment.pageOneBinding.spinnerSixth.setItemListener(new DateSelectListener(this));
        }
        UiHelper.getLoadingDialog().dismiss();
    }
}

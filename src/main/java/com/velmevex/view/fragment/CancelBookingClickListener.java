/*
 * Handles a tap on a booking-history entry's cancel control. It logs an analytics event, stops if
 * the network check fails, then shows a two-button confirmation dialog whose listener cancels the
 * booking for this history entry.
 */
package com.velmevex.view.fragment;

import android.view.View;

import com.velmevex.object.HistoryModel;
import com.velmevex.utility.AnalyticsTracker;
import com.velmevex.utility.DialogHelper;
import com.velmevex.utility.UiHelper;

import trace.ClickTrace;

class CancelBookingClickListener implements View.OnClickListener {
    final FunctionBookingServiceFragment fragment;
    final HistoryModel history;

    CancelBookingClickListener(FunctionBookingServiceFragment fragment, HistoryModel history) {
        this.fragment = fragment;
        this.history = history;
    }

    @Override
    public void onClick(View v) {
        // Tracing wraps the whole handler, and the finally block closes it even on the early
        // return after a failed network check.
        ClickTrace.enter(v);
        try {
            AnalyticsTracker.track(fragment.context, "app-預約保修-預約紀錄-取消預約");
            if (!UiHelper.checkNetwork(fragment.getChildFragmentManager(), fragment.activity)) return;
            DialogHelper.showAlertDialog(fragment.getChildFragmentManager(), "取消預約", "您確定要取消預約嗎？", "是", "否",
                    new ConfirmCancelDialogListener(this));
        } finally {
            ClickTrace.exit();
        }
    }
}

/*
 * Backs the rejection alert opened when box 1 is clear but both contract boxes are checked.
 * onSubmit does nothing, and onCancel logs an analytics event and replies with action "P" and
 * attachment "1".
 */
package com.velmevex.view.fragment;

import com.velmevex.utility.AnalyticsTracker;
import com.velmevex.view.dialog.NissanAlertDialog;

class RejectOrderOnlyDialogListener implements NissanAlertDialog.AlertListener {
    final RejectOrderClickListener clickListener;

    RejectOrderOnlyDialogListener(RejectOrderClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onSubmit() {
    }

    @Override
    public void onCancel() {
        //保修進度 - 線上交修 - 不同意交修
        AnalyticsTracker.logEvent(clickListener.fragment.context, "app-保修進度-線上交修-不同意交修");
        clickListener.fragment.submitRepairReply(clickListener.order.getUid(), "P", "1");
    }
}

/*
 * Backs the acceptance alert opened when an order with contract lines has all three boxes checked.
 * onSubmit does nothing, and onCancel logs an analytics event and replies for the row's order with
 * action "C" and attachment "1".
 */
package com.velmevex.view.fragment;

import com.velmevex.utility.AnalyticsTracker;
import com.velmevex.view.dialog.NissanAlertDialog;

class ConfirmOrderOnlyDialogListener implements NissanAlertDialog.AlertListener {
    final ConfirmOrderClickListener clickListener;

    ConfirmOrderOnlyDialogListener(ConfirmOrderClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onSubmit() {
    }

    @Override
    public void onCancel() {
        AnalyticsTracker.logEvent(clickListener.fragment.context , "app-保修進度-線上交修-同意交修");
        clickListener.fragment.submitRepairReply(clickListener.order.getUid(), "C", "1");
    }
}

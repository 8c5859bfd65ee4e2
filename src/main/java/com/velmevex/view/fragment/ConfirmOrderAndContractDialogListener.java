/*
 * Backs the acceptance alert that ConfirmOrderClickListener opens when an order shows its contract
 * lines but both contract boxes are clear. onSubmit does nothing, and onCancel logs an analytics
 * event and replies for the row's order with action "C" and attachment "2".
 */
package com.velmevex.view.fragment;

import com.velmevex.utility.AnalyticsTracker;
import com.velmevex.view.dialog.NissanAlertDialog;

class ConfirmOrderAndContractDialogListener implements NissanAlertDialog.AlertListener {
    final ConfirmOrderClickListener clickListener;

    ConfirmOrderAndContractDialogListener(ConfirmOrderClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onSubmit() {
    }

    @Override
    public void onCancel() {
        AnalyticsTracker.logEvent(clickListener.fragment.context , "app-保修進度-線上交修-同意交修");
        clickListener.fragment.submitRepairReply(clickListener.order.getUid(), "C", "2");
    }
}

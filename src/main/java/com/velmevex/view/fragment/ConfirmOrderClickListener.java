/*
 * Handles a tap on an order row's accept button (button2). It reads the row's live checkbox and
 * line-visibility state at tap time, and for an allowed combination it opens an alert whose
 * listener later sends the reply through the fragment. The fragment, row binding and order are
 * kept in package-visible fields so each dialog listener can reach them after the click returns.
 */
package com.velmevex.view.fragment;

import trace.ClickTrace;

import android.view.View;

import com.velmevex.nissancar.databinding.ItemOnlineRepairBinding;
import com.velmevex.object.OrderModel;
import com.velmevex.utility.DialogHelper;

class ConfirmOrderClickListener implements View.OnClickListener {
    final OnlineRepairFragment fragment;
    final ItemOnlineRepairBinding row;
    final OrderModel order;

    ConfirmOrderClickListener( OnlineRepairFragment fragment, ItemOnlineRepairBinding row, OrderModel order) {
        this.fragment = fragment;
        this.row = row;
        this.order = order;
    }

    @Override
    public void onClick(View view) {
        ClickTrace.onClickEnter(view);
        try {
            // A tap while box 1 is clear does nothing, which matches showOrders giving this button
            // the grey background only when box 1 is checked.
            if (row.checkBox1.isChecked()) {
                if (row.linearLayout2.getVisibility() == View.VISIBLE && row.linearLayout3.getVisibility() == View.VISIBLE) {
                    if (row.checkBox2.isChecked() && row.checkBox3.isChecked()) {
                        DialogHelper.showAlert(fragment.getChildFragmentManager(), "注意", "您是否確認同意此筆交修？", "確認", "取消", new ConfirmOrderOnlyDialogListener(this));
                    } else if (!row.checkBox2.isChecked() && !row.checkBox3.isChecked()) {
                        DialogHelper.showAlert(fragment.getChildFragmentManager(), "注意", "您是否確認同意此筆交修？", "確認", "取消", new ConfirmOrderAndContractDialogListener(this));
                    }
                } else if (row.linearLayout2.getVisibility() == View.GONE && row.linearLayout3.getVisibility() == View.GONE) {
                    DialogHelper.showAlert(fragment.getChildFragmentManager(), "注意", "您是否確認同意此筆交修？", "確認", "取消", new ConfirmOrderWithoutContractDialogListener(this));
                }
            }
        } finally {
            ClickTrace.onClickExit();
        }
    }
}

/*
 * Handles a tap on an order row's reject button (button1). It reads the row's live checkbox and
 * line-visibility state at tap time, and for an allowed combination it opens a rejection alert
 * whose listener later sends the reply through the fragment. The fragment, row binding and order
 * stay in package-visible fields for those dialog listeners.
 */
package com.velmevex.view.fragment;

import trace.ClickTrace;

import android.view.View;

import com.velmevex.nissancar.databinding.ItemOnlineRepairBinding;
import com.velmevex.object.OrderModel;
import com.velmevex.utility.DialogHelper;

class RejectOrderClickListener implements View.OnClickListener {
    final OnlineRepairFragment fragment;
    final ItemOnlineRepairBinding row;
    final OrderModel order;

    RejectOrderClickListener( OnlineRepairFragment fragment, ItemOnlineRepairBinding row, OrderModel order) {
        this.fragment = fragment;
        this.row = row;
        this.order = order;
    }

    @Override
    public void onClick(View view) {
        ClickTrace.onClickEnter(view);
        try {
            // A tap while box 1 is checked does nothing, matching showOrders giving this button
            // the grey background only when box 1 is clear.
            if (!row.checkBox1.isChecked()) {
                if (row.linearLayout2.getVisibility() == View.VISIBLE && row.linearLayout3.getVisibility() == View.VISIBLE) {
                    if (row.checkBox2.isChecked() && row.checkBox3.isChecked()) {
                        DialogHelper.showAlert(fragment.getChildFragmentManager(), "注意", "不同意此筆交修，將有服務專員與您聯繫。", "確認", "取消", new RejectOrderOnlyDialogListener(this));
                    } else if (!row.checkBox2.isChecked() && !row.checkBox3.isChecked()) {
                        DialogHelper.showAlert(fragment.getChildFragmentManager(), "注意", "不同意此筆交修，將有服務專員與您聯繫。", "確認", "取消", new RejectOrderAndContractDialogListener(this));
                    }
                } else if (row.linearLayout2.getVisibility() == View.GONE && row.linearLayout3.getVisibility() == View.GONE) {
                    DialogHelper.showAlert(fragment.getChildFragmentManager(), "注意", "不同意此筆交修，將有服務專員與您聯繫。", "確認", "取消", new RejectOrderWithoutContractDialogListener(this));
                }
            }
        } finally {
            ClickTrace.onClickExit();
        }
    }
}

/*
 * Receives the confirmation dialog's result; onCancel asks the fragment to cancel the booking
 * identified by the history entry's plate number, location ID and entry ID, while onSubmit does
 * nothing.
 */
package com.velmevex.view.fragment;

import com.velmevex.view.dialog.NissanAlertDialog;

/**
 * 確認取消預約
 */
class ConfirmCancelDialogListener implements NissanAlertDialog.AlertListener {
    final CancelBookingClickListener owner;

    ConfirmCancelDialogListener(CancelBookingClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onSubmit() {
    }

    @Override
    public void onCancel() {
        owner.fragment.cancelBooking(owner.history.getPlateNo(), owner.history.getLocationId(), owner.history.getEntryId());
    }
}

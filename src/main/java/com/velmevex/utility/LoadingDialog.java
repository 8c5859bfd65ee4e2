package com.velmevex.utility;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;

/**
 * A spinner dialog over an activity. The first one created for an activity becomes the shared
 * dialog that UiHelper.getLoadingDialog() returns (BaseActivity.appState holds the same one).
 */
public class LoadingDialog {

    private static LoadingDialog shared;

    private final Activity activity;
    private final ProgressDialog dialog;
    private final String message;

    private LoadingDialog(Activity activity, ProgressDialog dialog, String message) {
        this.activity = activity;
        this.dialog = dialog;
        this.message = message;
    }

    /**
     * Builds the dialog without showing it. The arguments follow ProgressDialog.show: message,
     * indeterminate, cancelable and a cancel listener (may be null).
     */
    public static LoadingDialog create(Activity activity, String message, boolean indeterminate, boolean cancelable,
                                       DialogInterface.OnCancelListener cancelListener) {
        ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setMessage(message);
        dialog.setIndeterminate(indeterminate);
        dialog.setCancelable(cancelable);
        dialog.setOnCancelListener(cancelListener);
        LoadingDialog loadingDialog = new LoadingDialog(activity, dialog, message);
        if (shared == null || shared.activity != activity) {
            shared = loadingDialog;
        }
        return loadingDialog;
    }

    /** The shared dialog; before any activity made one, a dialog that shows nothing. */
    static LoadingDialog getShared() {
        if (shared == null) {
            return new LoadingDialog(null, null, "");
        }
        return shared;
    }

    public void show() {
        if (dialog != null && !activity.isFinishing() && !dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void hide() {
        if (dialog != null) {
            dialog.hide();
        }
    }

    /** Puts the creation message back. */
    public void reset() {
        if (dialog != null) {
            dialog.setMessage(message);
        }
    }
}

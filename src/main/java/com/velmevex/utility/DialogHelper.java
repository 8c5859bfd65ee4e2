/*
 * Wraps the app's dialog fragments behind static calls. Alert-style methods all end in showAlert,
 * which builds a NissanAlertDialog. Description-style methods all end in showDescription, which
 * builds a NissanDescriptionDialog. Overloads that take a Context get the FragmentManager from
 * managerOf. The two service-phone dialogs and the share helpers stand apart, and every dialog is
 * shown under a fixed tag named after its class.
 */
package com.velmevex.utility;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.velmevex.view.dialog.NissanAlertDialog;
import com.velmevex.view.dialog.NissanDescriptionDialog;
import com.velmevex.view.dialog.NissanServicePhoneDialog;
import com.velmevex.view.dialog.NissanServicePhoneFor700Dialog;

/**
 * Shows the app's dialogs. Several names stand for one form, as the callers use them.
 * <p>
 * Alert form (title, message, firstText, secondText, listener): firstText labels the button that
 * calls onCancel and secondText the one that calls onSubmit; a null label hides its button. Every
 * caller writes the action of its first label in onCancel, and a one-button alert passes
 * secondText = null. Description form (title, message, buttonText, listener): one button that
 * closes the dialog and calls onClose.
 */
public class DialogHelper {

    /**
     * Casts the context to FragmentActivity, so an application context or any other context that
     * is not a FragmentActivity throws ClassCastException.
     */
    private static FragmentManager managerOf(Context context) {
        return ((FragmentActivity) context).getSupportFragmentManager();
    }

    /**
     * show commits a fragment transaction, so calling this after the activity has saved its state
     * throws IllegalStateException.
     */
    public static void showAlert(FragmentManager fragmentManager, String title, String message, String firstText,
                                 String secondText, NissanAlertDialog.AlertListener listener) {
        // newInstance receives secondText before firstText, the reverse of this method's order.
        // The class comment's mapping of firstText to onCancel rests on this swap, so callers and
        // this line must change together.
        NissanAlertDialog.newInstance(title, message, secondText, firstText, listener)
                .show(fragmentManager, "NissanAlertDialog");
    }

    public static void showAlert(FragmentManager fragmentManager, String title, String message, String firstText,
                                 NissanAlertDialog.AlertListener listener) {
        // Passes null for secondText, giving the one-button alert whose button calls onCancel.
        showAlert(fragmentManager, title, message, firstText, null, listener);
    }

    /**
     * This and the following alert names up to showConfirmDialog forward their arguments to
     * showAlert unchanged; the Context forms go through managerOf.
     */
    public static void showAlertDialog(FragmentManager fragmentManager, String title, String message, String firstText,
                                       String secondText, NissanAlertDialog.AlertListener listener) {
        showAlert(fragmentManager, title, message, firstText, secondText, listener);
    }

    public static void showAlertDialog(Context context, String title, String message, String firstText,
                                       String secondText, NissanAlertDialog.AlertListener listener) {
        // The Context forms still need a FragmentActivity, since managerOf casts to it.
        showAlert(managerOf(context), title, message, firstText, secondText, listener);
    }

    public static void showDialog(FragmentManager fragmentManager, String title, String message, String firstText,
                                  String secondText, NissanAlertDialog.AlertListener listener) {
        showAlert(fragmentManager, title, message, firstText, secondText, listener);
    }

    public static void showMessage(FragmentManager fragmentManager, String title, String message, String firstText,
                                   String secondText, NissanAlertDialog.AlertListener listener) {
        showAlert(fragmentManager, title, message, firstText, secondText, listener);
    }

    public static void showMessageDialog(Context context, String title, String message, String firstText,
                                         String secondText, NissanAlertDialog.AlertListener listener) {
        showAlert(managerOf(context), title, message, firstText, secondText, listener);
    }

    public static void showConfirm(FragmentManager fragmentManager, String title, String message, String firstText,
                                   String secondText, NissanAlertDialog.AlertListener listener) {
        showAlert(fragmentManager, title, message, firstText, secondText, listener);
    }

    public static void showConfirmDialog(FragmentManager fragmentManager, String title, String message,
                                         String firstText, String secondText,
                                         NissanAlertDialog.AlertListener listener) {
        showAlert(fragmentManager, title, message, firstText, secondText, listener);
    }

    /**
     * Each call adds a new fragment under the tag "NissanDescriptionDialog", with no check for one
     * already showing.
     */
    public static void showDescription(FragmentManager fragmentManager, String title, String message,
                                       String buttonText, NissanDescriptionDialog.DescriptionListener listener) {
        NissanDescriptionDialog.newInstance(title, message, buttonText, listener)
                .show(fragmentManager, "NissanDescriptionDialog");
    }

    /**
     * From here to showActionDialog, every name forwards to showDescription; the Context forms go
     * through managerOf.
     */
    public static void showDescriptionDialog(FragmentManager fragmentManager, String title, String message,
                                             String buttonText, NissanDescriptionDialog.DescriptionListener listener) {
        showDescription(fragmentManager, title, message, buttonText, listener);
    }

    public static void showDescriptionDialog(Context context, String title, String message, String buttonText,
                                             NissanDescriptionDialog.DescriptionListener listener) {
        showDescription(managerOf(context), title, message, buttonText, listener);
    }

    public static void showNotice(FragmentManager fragmentManager, String title, String message, String buttonText,
                                  NissanDescriptionDialog.DescriptionListener listener) {
        showDescription(fragmentManager, title, message, buttonText, listener);
    }

    public static void showNoticeDialog(Context context, String title, String message, String buttonText,
                                        NissanDescriptionDialog.DescriptionListener listener) {
        showDescription(managerOf(context), title, message, buttonText, listener);
    }

    public static void showInfoDialog(FragmentManager fragmentManager, String title, String message,
                                      String buttonText, NissanDescriptionDialog.DescriptionListener listener) {
        showDescription(fragmentManager, title, message, buttonText, listener);
    }

    /**
     * This five-argument showConfirm is the one-button description form, while the six-argument
     * showConfirm above is the two-button alert form. The argument count and listener type choose
     * between them.
     */
    public static void showConfirm(FragmentManager fragmentManager, String title, String message, String buttonText,
                                   NissanDescriptionDialog.DescriptionListener listener) {
        showDescription(fragmentManager, title, message, buttonText, listener);
    }

    public static void showActionDialog(FragmentManager fragmentManager, String title, String message,
                                        String buttonText, NissanDescriptionDialog.DescriptionListener listener) {
        showDescription(fragmentManager, title, message, buttonText, listener);
    }

    /**
     * Both service-phone dialogs take only a listener and need a FragmentActivity context.
     */
    public static void showServicePhoneDialog(Context context, NissanServicePhoneDialog.ServicePhoneListener listener) {
        NissanServicePhoneDialog.newInstance(listener).show(managerOf(context), "NissanServicePhoneDialog");
    }

    public static void showServicePhoneFor700Dialog(Context context,
                                                    NissanServicePhoneFor700Dialog.ServicePhoneFor700Listener listener) {
        NissanServicePhoneFor700Dialog.newInstance(listener).show(managerOf(context), "NissanServicePhoneFor700Dialog");
    }

    /** Offers the text to other apps through the system share sheet. */
    public static void share(Context context, String text) {
        // ACTION_SEND with text/plain and the text as EXTRA_TEXT lets any app that accepts plain
        // text receive it.
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, text);
        // A null title leaves the chooser's heading to the system.
        Intent chooser = Intent.createChooser(send, null);
        // A context that is not an Activity has no task to start into, so the chooser needs
        // FLAG_ACTIVITY_NEW_TASK or startActivity may throw.
        if (!(context instanceof android.app.Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(chooser);
    }

    public static void shareText(Context context, String text) {
        share(context, text);
    }
}

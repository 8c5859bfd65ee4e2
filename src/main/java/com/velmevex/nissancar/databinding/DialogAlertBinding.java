/*
 * Binds the dialog_alert layout: a RelativeLayout root with a container layout, title and content
 * text views, and cancel and submit text views. inflate builds the tree unattached, adds it to the
 * parent only when asked, and then always calls bind. bind looks up the five children in a fixed
 * order and stops at the first one missing, throwing a NullPointerException that names its
 * resource. So a binding is only ever built with every view present.
 */
package com.velmevex.nissancar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.velmevex.nissancar.R;

public final class DialogAlertBinding {
    private final RelativeLayout rootView;
    public final RelativeLayout container;
    public final TextView tvAlertTitle;
    public final TextView tvAlertContent;
    public final TextView btnAlertCancel;
    public final TextView btnAlertSubmit;

    private DialogAlertBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout container,
                               @NonNull TextView tvAlertTitle, @NonNull TextView tvAlertContent,
                               @NonNull TextView btnAlertCancel, @NonNull TextView btnAlertSubmit) {
        this.rootView = rootView;
        this.container = container;
        this.tvAlertTitle = tvAlertTitle;
        this.tvAlertContent = tvAlertContent;
        this.btnAlertCancel = btnAlertCancel;
        this.btnAlertSubmit = btnAlertSubmit;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogAlertBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {

        // Passing parent with attach false still lets the inflater take layout params from it,
        // while attachment stays under this method's control.
        View root = inflater.inflate(R.layout.dialog_alert, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogAlertBinding bind(@NonNull View rootView) {

        int id;
        // The first failed lookup decides the error. If both the title and the submit button are
        // missing, the message names tv_alert_title because it is checked earlier.
        missingId:
        {
            id = R.id.container;
            RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.tv_alert_title;
            TextView tvAlertTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvAlertTitle == null) {
                break missingId;
            }

            id = R.id.tv_alert_content;
            TextView tvAlertContent = ViewBindings.findChildViewById(rootView, id);
            if (tvAlertContent == null) {
                break missingId;
            }

            id = R.id.btn_alert_cancel;
            TextView btnAlertCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnAlertCancel == null) {
                break missingId;
            }

            id = R.id.btn_alert_submit;
            TextView btnAlertSubmit = ViewBindings.findChildViewById(rootView, id);
            if (btnAlertSubmit == null) {
                break missingId;
            }

            // Throws ClassCastException, not the missing-view error, if the root is not a
            // RelativeLayout.
            return new DialogAlertBinding((RelativeLayout) rootView, container, tvAlertTitle, tvAlertContent, btnAlertCancel, btnAlertSubmit);
        }
        // Reached only through a break, so id holds the last id assigned, which is the one that
        // failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

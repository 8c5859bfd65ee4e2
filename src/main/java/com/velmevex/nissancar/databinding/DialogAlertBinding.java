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

/**
 * Binds dialog_alert. All five children are required, and the root must be a RelativeLayout.
 */
public final class DialogAlertBinding {
    private final RelativeLayout rootView;
    public final RelativeLayout container;
    public final TextView headerText;
    public final TextView bodyText;
    public final TextView leftText;
    public final TextView rightText;

    private DialogAlertBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout container,
                               @NonNull TextView headerText, @NonNull TextView bodyText,
                               @NonNull TextView leftText, @NonNull TextView rightText) {
        this.rootView = rootView;
        this.container = container;
        this.headerText = headerText;
        this.bodyText = bodyText;
        this.leftText = leftText;
        this.rightText = rightText;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogAlertBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {

        // parent is given only so its layout params apply; attaching is a separate step.
        View root = inflater.inflate(R.layout.dialog_alert, parent, false);
        // A true attachToParent requires a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogAlertBinding bind(@NonNull View rootView) {

        int id;
        // id always holds the last id looked up, so the exception names the first missing view in
        // this order: container, header, body, left, right.
        missingId:
        {
            id = R.id.container;
            RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.header_text;
            TextView headerText = ViewBindings.findChildViewById(rootView, id);
            if (headerText == null) {
                break missingId;
            }

            id = R.id.body_text;
            TextView bodyText = ViewBindings.findChildViewById(rootView, id);
            if (bodyText == null) {
                break missingId;
            }

            id = R.id.left_text;
            TextView leftText = ViewBindings.findChildViewById(rootView, id);
            if (leftText == null) {
                break missingId;
            }

            id = R.id.right_text;
            TextView rightText = ViewBindings.findChildViewById(rootView, id);
            if (rightText == null) {
                break missingId;
            }

            // A root that is not a RelativeLayout fails here with ClassCastException.
            return new DialogAlertBinding((RelativeLayout) rootView, container, headerText, bodyText, leftText, rightText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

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
 * Binds dialog_description. Several field names differ from the ids they are read from, as noted
 * at each lookup.
 */
public final class DialogDescriptionBinding {
    private final RelativeLayout root;
    public final RelativeLayout container;
    public final TextView titleText;
    public final TextView bodyText;
    public final TextView closeText;
    public final View divider;

    private DialogDescriptionBinding(@NonNull RelativeLayout root,
                                     @NonNull RelativeLayout container,
                                     @NonNull TextView titleText,
                                     @NonNull TextView bodyText,
                                     @NonNull TextView closeText,
                                     @NonNull View divider) {
        this.root = root;
        this.container = container;
        this.titleText = titleText;
        this.bodyText = bodyText;
        this.closeText = closeText;
        this.divider = divider;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static DialogDescriptionBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        // parent supplies layout params only; attaching is a separate step.
        View root = inflater.inflate(R.layout.dialog_description, parent, false);
        // A true attachToParent requires a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogDescriptionBinding bind(@NonNull View rootView) {
        int id;
        // Lookups stop at the first missing view, and the exception names its id.
        missingId:
        {
            id = R.id.container;
            RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            // titleText is the view with id body_text.
            id = R.id.body_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // bodyText is the view with id left_text.
            id = R.id.left_text;
            TextView bodyText = ViewBindings.findChildViewById(rootView, id);
            if (bodyText == null) {
                break missingId;
            }

            // closeText is the view with id right_text.
            id = R.id.right_text;
            TextView closeText = ViewBindings.findChildViewById(rootView, id);
            if (closeText == null) {
                break missingId;
            }

            // divider is a plain View, so any view type with this id is accepted.
            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            return new DialogDescriptionBinding((RelativeLayout) rootView, container, titleText, bodyText, closeText, divider);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

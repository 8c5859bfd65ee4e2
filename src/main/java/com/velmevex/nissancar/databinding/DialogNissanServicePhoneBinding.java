package com.velmevex.nissancar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.velmevex.nissancar.R;

/**
 * Binds dialog_nissan_service_phone with seven required children under a RelativeLayout root. Some
 * fields are read from ids with other names.
 */
public final class DialogNissanServicePhoneBinding {
    private final RelativeLayout rootView;
    public final LinearLayout phoneContainer;
    public final LinearLayout serviceContainer;
    public final TextView titleText;
    public final TextView phoneText;
    public final TextView addressText;
    public final TextView hoursText;
    public final TextView nameText;


    private DialogNissanServicePhoneBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout phoneContainer,
                                            @NonNull LinearLayout serviceContainer, @NonNull TextView titleText,
                                            @NonNull TextView phoneText, @NonNull TextView addressText,
                                            @NonNull TextView hoursText, @NonNull TextView nameText) {
        this.rootView = rootView;
        this.phoneContainer = phoneContainer;
        this.serviceContainer = serviceContainer;
        this.titleText = titleText;
        this.phoneText = phoneText;
        this.addressText = addressText;
        this.hoursText = hoursText;
        this.nameText = nameText;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogNissanServicePhoneBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent,
                                                          boolean attachToParent) {
        // parent supplies layout params only; attaching is a separate step.
        View root = inflater.inflate(R.layout.dialog_nissan_service_phone, parent, false);
        // A true attachToParent requires a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogNissanServicePhoneBinding bind(@NonNull View rootView) {
        int id;
        // The exception names the first id, in the order below, that has no matching view.
        missingId:
        {
            id = R.id.phone_container;
            LinearLayout phoneContainer = ViewBindings.findChildViewById(rootView, id);
            if (phoneContainer == null) {
                break missingId;
            }

            // serviceContainer is the view with id container.
            id = R.id.container;
            LinearLayout serviceContainer = ViewBindings.findChildViewById(rootView, id);
            if (serviceContainer == null) {
                break missingId;
            }

            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // phoneText is the view with id body_text.
            id = R.id.body_text;
            TextView phoneText = ViewBindings.findChildViewById(rootView, id);
            if (phoneText == null) {
                break missingId;
            }

            id = R.id.address_text;
            TextView addressText = ViewBindings.findChildViewById(rootView, id);
            if (addressText == null) {
                break missingId;
            }

            id = R.id.hours_text;
            TextView hoursText = ViewBindings.findChildViewById(rootView, id);
            if (hoursText == null) {
                break missingId;
            }

            // nameText is the view with id right_text, and it is looked up last.
            id = R.id.right_text;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            // A root that is not a RelativeLayout throws ClassCastException here.
            return new DialogNissanServicePhoneBinding((RelativeLayout) rootView, phoneContainer, serviceContainer, titleText, phoneText, addressText, hoursText, nameText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

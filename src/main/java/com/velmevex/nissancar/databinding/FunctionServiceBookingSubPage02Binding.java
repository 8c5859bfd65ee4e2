/*
 * Binds a RelativeLayout-rooted layout with one required FakeSpinnerButton. inflate creates
 * R.layout.function_service_booking_sub_page_02 and passes the root to bind. bind fails with a
 * NullPointerException if R.id.spinnerButton is absent and otherwise builds the binding.
 */
package com.velmevex.nissancar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.velmevex.nissancar.R;
import com.velmevex.view.widget.FakeSpinnerButton;

public final class FunctionServiceBookingSubPage02Binding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Refers to the root view, the same object that getRoot returns.
     */
    @NonNull
    public final RelativeLayout containerLayout;

    @NonNull
    public final FakeSpinnerButton spinnerButton;

    private FunctionServiceBookingSubPage02Binding(@NonNull RelativeLayout rootView,
            @NonNull FakeSpinnerButton spinnerButton, @NonNull RelativeLayout containerLayout) {
        this.rootView = rootView;
        this.spinnerButton = spinnerButton;
        this.containerLayout = containerLayout;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FunctionServiceBookingSubPage02Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FunctionServiceBookingSubPage02Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.function_service_booking_sub_page_02, parent, false);
        // Requires a non-null parent when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FunctionServiceBookingSubPage02Binding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.spinnerButton;
            // The search covers descendants only; a root that is not a ViewGroup makes this return
            // null.
            FakeSpinnerButton spinnerButton = ViewBindings.findChildViewById(rootView, id);
            if (spinnerButton == null) {
                break missingId;
            }

            // The root is reused rather than searched for, because the lookup above never matches
            // the root itself.
            RelativeLayout containerLayout = (RelativeLayout) rootView;

            return new FunctionServiceBookingSubPage02Binding((RelativeLayout) rootView, spinnerButton,
                    containerLayout);
        }
        // With only one lookup, a failure here always names spinnerButton.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

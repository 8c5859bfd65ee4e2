/*
 * Binds a RelativeLayout-rooted layout that holds three FakeSpinnerButton views. inflate builds
 * R.layout.function_service_booking_sub_page_01 and passes its root to bind. bind looks up the
 * three spinners in order and throws at the first one missing; only when all three are found does
 * it call the private constructor.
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

public final class FunctionServiceBookingSubPage01Binding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout containerLayout;

    /**
     * The field names are positional, while their ids are spinnerCity, spinnerDistrict and
     * spinnerLocation in that order; bind is the one place that fixes this pairing.
     */
    @NonNull
    public final FakeSpinnerButton spinnerFirst;

    @NonNull
    public final FakeSpinnerButton spinnerSecond;

    @NonNull
    public final FakeSpinnerButton spinnerThird;

    private FunctionServiceBookingSubPage01Binding(@NonNull RelativeLayout rootView,
            @NonNull FakeSpinnerButton spinnerFirst, @NonNull FakeSpinnerButton spinnerSecond,
            @NonNull FakeSpinnerButton spinnerThird, @NonNull RelativeLayout containerLayout) {
        this.rootView = rootView;
        this.containerLayout = containerLayout;
        this.spinnerFirst = spinnerFirst;
        this.spinnerSecond = spinnerSecond;
        this.spinnerThird = spinnerThird;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FunctionServiceBookingSubPage01Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FunctionServiceBookingSubPage01Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is never left to the inflater, so the value bound is always the RelativeLayout
        // root, not parent.
        View root = inflater.inflate(R.layout.function_service_booking_sub_page_01, parent, false);
        // With attachToParent true, parent must be non-null.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FunctionServiceBookingSubPage01Binding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.spinnerCity;
            FakeSpinnerButton spinnerFirst = ViewBindings.findChildViewById(rootView, id);
            if (spinnerFirst == null) {
                break missingId;
            }

            id = R.id.spinnerDistrict;
            FakeSpinnerButton spinnerSecond = ViewBindings.findChildViewById(rootView, id);
            if (spinnerSecond == null) {
                break missingId;
            }

            id = R.id.spinnerLocation;
            FakeSpinnerButton spinnerThird = ViewBindings.findChildViewById(rootView, id);
            if (spinnerThird == null) {
                break missingId;
            }

            // containerLayout is the root itself, cast rather than looked up, so it and getRoot
            // return one object; a root of another class throws ClassCastException here.
            RelativeLayout containerLayout = (RelativeLayout) rootView;

            return new FunctionServiceBookingSubPage01Binding((RelativeLayout) rootView, spinnerFirst,
                    spinnerSecond, spinnerThird, containerLayout);
        }
        // Names whichever spinner id was tried last; for example, if only the spinnerCity view
        // were found, the message would end in :id/spinnerDistrict.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

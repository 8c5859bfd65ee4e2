/*
 * Binds the second booking-page layout, whose ScrollView root holds a TitleSpinnerButton and a
 * LinearLayout that are found by id. inflate builds the tree from
 * R.layout.function_service_booking_page_02 and hands the root to bind. bind checks both children
 * before calling the private constructor, so a returned binding never has a null field.
 */
package com.velmevex.nissancar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.velmevex.nissancar.R;
import com.velmevex.view.widget.TitleSpinnerButton;

public final class FunctionServiceBookingPage02Binding {
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final LinearLayout contentPanel;

    /**
     * The same object as the root returned by getRoot; it is taken from rootView itself rather
     * than found by a lookup.
     */
    @NonNull
    public final ScrollView contentScroll;

    @NonNull
    public final TitleSpinnerButton titleSpinner;

    private FunctionServiceBookingPage02Binding(@NonNull ScrollView rootView,
            @NonNull TitleSpinnerButton titleSpinner, @NonNull LinearLayout contentPanel,
            @NonNull ScrollView contentScroll) {
        this.rootView = rootView;
        this.titleSpinner = titleSpinner;
        this.contentPanel = contentPanel;
        this.contentScroll = contentScroll;
    }

    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FunctionServiceBookingPage02Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FunctionServiceBookingPage02Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.function_service_booking_page_02, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FunctionServiceBookingPage02Binding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.titleSpinner;
            TitleSpinnerButton titleSpinner = ViewBindings.findChildViewById(rootView, id);
            if (titleSpinner == null) {
                break missingId;
            }

            id = R.id.contentPanel;
            LinearLayout contentPanel = ViewBindings.findChildViewById(rootView, id);
            if (contentPanel == null) {
                break missingId;
            }

            // No lookup here: ViewBindings.findChildViewById searches only below the root, so the
            // root's own view is obtained by casting. A root that is not a ScrollView throws
            // ClassCastException at this line.
            ScrollView contentScroll = (ScrollView) rootView;

            return new FunctionServiceBookingPage02Binding((ScrollView) rootView, titleSpinner, contentPanel,
                    contentScroll);
        }
        // id still holds whichever of the two lookups failed, so the message names either
        // titleSpinner or contentPanel.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

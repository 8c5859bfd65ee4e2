/*
 * Binds the function_service_booking layout: a ConstraintLayout root holding two Buttons, a
 * LinearLayout and a RelativeLayout. inflate creates the view tree and hands it to bind. bind
 * finds the four children by id and constructs the binding only when all of them are present.
 * Otherwise it throws a NullPointerException carrying the resource name of the first missing id.
 */
package com.velmevex.nissancar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.velmevex.nissancar.R;

public final class FunctionServiceBookingBinding {
    private final ConstraintLayout rootView;

    /**
     * Bound to the RelativeLayout with id v7f080366.
     */
    public final RelativeLayout bottomBar;

    public final LinearLayout contentLayout;

    public final Button firstButton;

    public final Button secondButton;

    /**
     * Buttons come first in this parameter list, unlike the field declarations; bind calls the
     * constructor in this order.
     */
    private FunctionServiceBookingBinding(ConstraintLayout rootView, Button firstButton, Button secondButton, LinearLayout contentLayout, RelativeLayout bottomBar) {
        this.rootView = rootView;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.contentLayout = contentLayout;
        this.bottomBar = bottomBar;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * parent is used for layout parameters even when not attaching; attaching calls
     * parent.addView, so parent must then be non-null.
     */
    public static FunctionServiceBookingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.function_service_booking, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The ids are checked in the order v7f0800c3, v7f0800c4, v7f0801fe, v7f080366, so with both
     * buttons missing the error names v7f0800c3.
     */
    public static FunctionServiceBookingBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.v7f0800c3;
            Button firstButton = ViewBindings.findChildViewById(rootView, id);
            if (firstButton == null) {
                break missingId;
            }

            id = R.id.v7f0800c4;
            Button secondButton = ViewBindings.findChildViewById(rootView, id);
            if (secondButton == null) {
                break missingId;
            }

            id = R.id.v7f0801fe;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.v7f080366;
            RelativeLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
            if (bottomBar == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the layout's top view is not a
            // ConstraintLayout.
            return new FunctionServiceBookingBinding((ConstraintLayout) rootView, firstButton, secondButton, contentLayout, bottomBar);
        }
        // Only a break reaches this point, and id then names the view that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the function_new_more_page layout, whose ScrollView root holds two Buttons, nine
 * LinearLayout rows, a SwitchMaterial and a TextView, to public final fields. inflate creates the
 * tree and hands it to bind, which resolves the thirteen children one at a time. bind either
 * returns an instance or throws a NullPointerException that names the first absent id. No field of
 * a returned instance is null, because the private constructor runs only after every lookup has
 * succeeded.
 */
package com.velmevex.nissancar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;

import com.velmevex.nissancar.R;

public final class FunctionNewMorePageBinding {
    private final ScrollView rootView;

    /**
     * Bound to the view with id more_option_logout rather than to an id that matches the field
     * name; bind is the place to check which id each field maps to.
     */
    public final Button firstButton;

    /**
     * Bound to the view with id more_option_contact_us.
     */
    public final Button secondButton;

    public final LinearLayout eighthRow;

    public final LinearLayout fifthRow;

    public final LinearLayout firstRow;

    public final LinearLayout fourthRow;

    public final LinearLayout ninthRow;

    public final LinearLayout secondRow;

    public final LinearLayout seventhRow;

    public final LinearLayout sixthRow;

    public final LinearLayout thirdRow;

    public final SwitchMaterial switchToggle;

    public final TextView titleText;

    /**
     * Parameters come in a different order from the field declarations, and bind passes arguments
     * in this constructor's order, so a change to either must match the other.
     */
    private FunctionNewMorePageBinding(ScrollView rootView, Button firstButton, Button secondButton, LinearLayout eighthRow, LinearLayout fifthRow, LinearLayout firstRow, LinearLayout fourthRow, LinearLayout ninthRow, LinearLayout secondRow, LinearLayout seventhRow, LinearLayout sixthRow, LinearLayout thirdRow, SwitchMaterial switchToggle, TextView titleText) {
        this.rootView = rootView;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.eighthRow = eighthRow;
        this.fifthRow = fifthRow;
        this.firstRow = firstRow;
        this.fourthRow = fourthRow;
        this.ninthRow = ninthRow;
        this.secondRow = secondRow;
        this.seventhRow = seventhRow;
        this.sixthRow = sixthRow;
        this.thirdRow = thirdRow;
        this.switchToggle = switchToggle;
        this.titleText = titleText;
    }

    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * Inflates without attaching and then calls addView itself, so parent must be non-null when
     * attachToParent is true; otherwise a null parent is allowed.
     */
    public static FunctionNewMorePageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.function_new_more_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in the order below, not in field order, so when several views are missing only
     * the first is reported. For example, a layout that lacks both fourth_row and third_row
     * reports fourth_row, because fourth_row is checked earlier.
     */
    public static FunctionNewMorePageBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.more_option_logout;
            Button firstButton = ViewBindings.findChildViewById(rootView, id);
            if (firstButton == null) {
                break missingId;
            }

            id = R.id.more_option_contact_us;
            Button secondButton = ViewBindings.findChildViewById(rootView, id);
            if (secondButton == null) {
                break missingId;
            }

            id = R.id.more_option_winner_list;
            LinearLayout eighthRow = ViewBindings.findChildViewById(rootView, id);
            if (eighthRow == null) {
                break missingId;
            }

            id = R.id.more_option_nissan_mobile;
            LinearLayout fifthRow = ViewBindings.findChildViewById(rootView, id);
            if (fifthRow == null) {
                break missingId;
            }

            id = R.id.more_option_edit_profile;
            LinearLayout firstRow = ViewBindings.findChildViewById(rootView, id);
            if (firstRow == null) {
                break missingId;
            }

            id = R.id.fourth_row;
            LinearLayout fourthRow = ViewBindings.findChildViewById(rootView, id);
            if (fourthRow == null) {
                break missingId;
            }

            id = R.id.more_option_privacy;
            LinearLayout ninthRow = ViewBindings.findChildViewById(rootView, id);
            if (ninthRow == null) {
                break missingId;
            }

            id = R.id.more_option_line;
            LinearLayout secondRow = ViewBindings.findChildViewById(rootView, id);
            if (secondRow == null) {
                break missingId;
            }

            id = R.id.more_option_facebook;
            LinearLayout seventhRow = ViewBindings.findChildViewById(rootView, id);
            if (seventhRow == null) {
                break missingId;
            }

            id = R.id.more_option_youtube;
            LinearLayout sixthRow = ViewBindings.findChildViewById(rootView, id);
            if (sixthRow == null) {
                break missingId;
            }

            id = R.id.third_row;
            LinearLayout thirdRow = ViewBindings.findChildViewById(rootView, id);
            if (thirdRow == null) {
                break missingId;
            }

            id = R.id.more_option_notification;
            // The lookup's result type comes from the assignment target, so a view with this id
            // that is not a SwitchMaterial throws ClassCastException here rather than producing
            // the missing-view error.
            SwitchMaterial switchToggle = ViewBindings.findChildViewById(rootView, id);
            if (switchToggle == null) {
                break missingId;
            }

            id = R.id.v7f08045b;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // Throws ClassCastException if the inflated root is not a ScrollView.
            return new FunctionNewMorePageBinding((ScrollView) rootView, firstButton, secondButton, eighthRow, fifthRow, firstRow, fourthRow, ninthRow, secondRow, seventhRow, sixthRow, thirdRow, switchToggle, titleText);
        }
        // Reached only through a break, with id still holding the id whose lookup returned null;
        // getResourceName turns that id into a package:type/name string for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

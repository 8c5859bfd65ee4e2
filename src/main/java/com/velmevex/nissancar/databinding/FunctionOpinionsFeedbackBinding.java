package com.velmevex.nissancar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.velmevex.nissancar.R;
import com.velmevex.view.widget.FakeSpinnerButton;

/**
 * Holds the required views of function_opinions_feedback: eight text fields, three spinner
 * buttons, two images, a container, a submit button and a title. None is null once built.
 */
public final class FunctionOpinionsFeedbackBinding {
    private final ScrollView rootView;

    public final RelativeLayout container;

    public final EditText etFunctionOption01;

    public final EditText etFunctionOption02;

    public final EditText etFunctionOption03;

    public final EditText etFunctionOption04;

    public final EditText etFunctionOption05;

    public final EditText etFunctionOption06;

    public final EditText etFunctionOption07;

    public final EditText etFunctionOption08;

    public final ImageView imageNc;

    public final ImageView imageYc;

    public final FakeSpinnerButton spinnerOpinionsFeedbackCustomerType;

    public final FakeSpinnerButton spinnerOpinionsFeedbackServiceGroup;

    public final FakeSpinnerButton spinnerOpinionsFeedbackServiceType;

    public final Button submitButton;

    public final TextView titleText;

    /**
     * Eight EditText and three FakeSpinnerButton parameters sit side by side, so swapped arguments
     * compile and silently wire the wrong field. Each argument must match its field name by
     * position.
     */
    private FunctionOpinionsFeedbackBinding(ScrollView rootView, RelativeLayout container, EditText etFunctionOption01, EditText etFunctionOption02, EditText etFunctionOption03, EditText etFunctionOption04, EditText etFunctionOption05, EditText etFunctionOption06, EditText etFunctionOption07, EditText etFunctionOption08, ImageView imageNc, ImageView imageYc, FakeSpinnerButton spinnerOpinionsFeedbackCustomerType, FakeSpinnerButton spinnerOpinionsFeedbackServiceGroup, FakeSpinnerButton spinnerOpinionsFeedbackServiceType, Button submitButton, TextView titleText) {
        this.rootView = rootView;
        this.container = container;
        this.etFunctionOption01 = etFunctionOption01;
        this.etFunctionOption02 = etFunctionOption02;
        this.etFunctionOption03 = etFunctionOption03;
        this.etFunctionOption04 = etFunctionOption04;
        this.etFunctionOption05 = etFunctionOption05;
        this.etFunctionOption06 = etFunctionOption06;
        this.etFunctionOption07 = etFunctionOption07;
        this.etFunctionOption08 = etFunctionOption08;
        this.imageNc = imageNc;
        this.imageYc = imageYc;
        this.spinnerOpinionsFeedbackCustomerType = spinnerOpinionsFeedbackCustomerType;
        this.spinnerOpinionsFeedbackServiceGroup = spinnerOpinionsFeedbackServiceGroup;
        this.spinnerOpinionsFeedbackServiceType = spinnerOpinionsFeedbackServiceType;
        this.submitButton = submitButton;
        this.titleText = titleText;
    }

    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * Inflating against parent without attaching lets parent supply layout params. A null parent
     * with attachToParent true fails at addView.
     */
    public static FunctionOpinionsFeedbackBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.function_opinions_feedback, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FunctionOpinionsFeedbackBinding bind(View rootView) {
        int id;
        // A break leaves id set to the failed lookup, so the exception names that view. Only the
        // first missing view is reported.
        missingId:
        {
            // Lookups run in ascending id order, not screen order. Customer type and service group
            // come first, service type comes last. The order only decides which missing view is
            // reported first.
            id = 2131230981;
            // The variable's type fixes the expected class, so a view of another class with this
            // id throws ClassCastException instead of breaking out.
            FakeSpinnerButton spinnerOpinionsFeedbackCustomerType = ViewBindings.findChildViewById(rootView, id);
            if (spinnerOpinionsFeedbackCustomerType == null) {
                break missingId;
            }

            id = 2131230982;
            FakeSpinnerButton spinnerOpinionsFeedbackServiceGroup = ViewBindings.findChildViewById(rootView, id);
            if (spinnerOpinionsFeedbackServiceGroup == null) {
                break missingId;
            }

            id = 2131231070;
            EditText etFunctionOption01 = ViewBindings.findChildViewById(rootView, id);
            if (etFunctionOption01 == null) {
                break missingId;
            }

            id = 2131231071;
            EditText etFunctionOption02 = ViewBindings.findChildViewById(rootView, id);
            if (etFunctionOption02 == null) {
                break missingId;
            }

            id = 2131231072;
            EditText etFunctionOption03 = ViewBindings.findChildViewById(rootView, id);
            if (etFunctionOption03 == null) {
                break missingId;
            }

            id = 2131231073;
            EditText etFunctionOption04 = ViewBindings.findChildViewById(rootView, id);
            if (etFunctionOption04 == null) {
                break missingId;
            }

            id = 2131231074;
            EditText etFunctionOption05 = ViewBindings.findChildViewById(rootView, id);
            if (etFunctionOption05 == null) {
                break missingId;
            }

            id = 2131231075;
            EditText etFunctionOption06 = ViewBindings.findChildViewById(rootView, id);
            if (etFunctionOption06 == null) {
                break missingId;
            }

            id = 2131231076;
            EditText etFunctionOption07 = ViewBindings.findChildViewById(rootView, id);
            if (etFunctionOption07 == null) {
                break missingId;
            }

            // The submit button is checked between the seventh and eighth text fields because of
            // its id value.
            id = 2131231077;
            Button submitButton = ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) {
                break missingId;
            }

            id = 2131231078;
            EditText etFunctionOption08 = ViewBindings.findChildViewById(rootView, id);
            if (etFunctionOption08 == null) {
                break missingId;
            }

            id = 2131231182;
            ImageView imageNc = ViewBindings.findChildViewById(rootView, id);
            if (imageNc == null) {
                break missingId;
            }

            id = 2131231183;
            ImageView imageYc = ViewBindings.findChildViewById(rootView, id);
            if (imageYc == null) {
                break missingId;
            }

            id = 2131231498;
            RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = 2131231796;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = 2131231864;
            FakeSpinnerButton spinnerOpinionsFeedbackServiceType = ViewBindings.findChildViewById(rootView, id);
            if (spinnerOpinionsFeedbackServiceType == null) {
                break missingId;
            }

            // Throws ClassCastException when rootView is not a ScrollView.
            return new FunctionOpinionsFeedbackBinding((ScrollView) rootView, container, etFunctionOption01, etFunctionOption02, etFunctionOption03, etFunctionOption04, etFunctionOption05, etFunctionOption06, etFunctionOption07, etFunctionOption08, imageNc, imageYc, spinnerOpinionsFeedbackCustomerType, spinnerOpinionsFeedbackServiceGroup, spinnerOpinionsFeedbackServiceType, submitButton, titleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

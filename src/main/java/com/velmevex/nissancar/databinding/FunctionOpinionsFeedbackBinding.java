/*
 * Ties the sixteen child views of the function_opinions_feedback layout to public final fields
 * under a ScrollView root: eight EditTexts, two ImageViews, three FakeSpinnerButtons, a Button, a
 * TextView and a RelativeLayout. inflate creates the tree and passes it to bind. bind looks up
 * each view by id in a fixed order and returns an instance only when all sixteen are found.
 * Otherwise it throws a NullPointerException naming the first id that failed. The private
 * constructor keeps bind as the only way to build an instance.
 */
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

public final class FunctionOpinionsFeedbackBinding {
    private final ScrollView rootView;

    /**
     * Bound to the RelativeLayout with id v7f08030a.
     */
    public final RelativeLayout container;

    public final EditText inputOne;

    public final EditText inputTwo;

    public final EditText inputThree;

    public final EditText inputFour;

    public final EditText inputFive;

    public final EditText inputSix;

    public final EditText inputSeven;

    public final EditText inputEight;

    /**
     * imageOne and imageTwo are bound to ids v7f0801ce and v7f0801cf.
     */
    public final ImageView imageOne;

    public final ImageView imageTwo;

    public final FakeSpinnerButton firstSpinner;

    public final FakeSpinnerButton secondSpinner;

    public final FakeSpinnerButton thirdSpinner;

    public final Button submitButton;

    public final TextView titleText;

    /**
     * The argument order here differs from the field order, and bind passes arguments in this
     * order, so any reordering must be made in both places.
     */
    private FunctionOpinionsFeedbackBinding(ScrollView rootView, RelativeLayout container, EditText inputOne, EditText inputTwo, EditText inputThree, EditText inputFour, EditText inputFive, EditText inputSix, EditText inputSeven, EditText inputEight, ImageView imageOne, ImageView imageTwo, FakeSpinnerButton firstSpinner, FakeSpinnerButton secondSpinner, FakeSpinnerButton thirdSpinner, Button submitButton, TextView titleText) {
        this.rootView = rootView;
        this.container = container;
        this.inputOne = inputOne;
        this.inputTwo = inputTwo;
        this.inputThree = inputThree;
        this.inputFour = inputFour;
        this.inputFive = inputFive;
        this.inputSix = inputSix;
        this.inputSeven = inputSeven;
        this.inputEight = inputEight;
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.firstSpinner = firstSpinner;
        this.secondSpinner = secondSpinner;
        this.thirdSpinner = thirdSpinner;
        this.submitButton = submitButton;
        this.titleText = titleText;
    }

    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * Passing parent while inflating with attachToRoot false gives the root parent's layout
     * parameters without attaching it; the later addView attaches it only on request and needs a
     * non-null parent.
     */
    public static FunctionOpinionsFeedbackBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.function_opinions_feedback, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The lookup order differs from the field order: the first two spinners come first, then
     * input_one to input_seven, submit_button, input_eight, the images, container and title, and
     * third_spinner last. If both submit_button and third_spinner are missing, the error therefore
     * names submit_button.
     */
    public static FunctionOpinionsFeedbackBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.first_spinner;
            // Each typed lookup throws ClassCastException if the view under that id is not of the
            // declared type, for example if first_spinner is a plain Button rather than a
            // FakeSpinnerButton.
            FakeSpinnerButton firstSpinner = ViewBindings.findChildViewById(rootView, id);
            if (firstSpinner == null) {
                break missingId;
            }

            id = R.id.second_spinner;
            FakeSpinnerButton secondSpinner = ViewBindings.findChildViewById(rootView, id);
            if (secondSpinner == null) {
                break missingId;
            }

            id = R.id.input_one;
            EditText inputOne = ViewBindings.findChildViewById(rootView, id);
            if (inputOne == null) {
                break missingId;
            }

            id = R.id.input_two;
            EditText inputTwo = ViewBindings.findChildViewById(rootView, id);
            if (inputTwo == null) {
                break missingId;
            }

            id = R.id.input_three;
            EditText inputThree = ViewBindings.findChildViewById(rootView, id);
            if (inputThree == null) {
                break missingId;
            }

            id = R.id.input_four;
            EditText inputFour = ViewBindings.findChildViewById(rootView, id);
            if (inputFour == null) {
                break missingId;
            }

            id = R.id.input_five;
            EditText inputFive = ViewBindings.findChildViewById(rootView, id);
            if (inputFive == null) {
                break missingId;
            }

            id = R.id.input_six;
            EditText inputSix = ViewBindings.findChildViewById(rootView, id);
            if (inputSix == null) {
                break missingId;
            }

            id = R.id.input_seven;
            EditText inputSeven = ViewBindings.findChildViewById(rootView, id);
            if (inputSeven == null) {
                break missingId;
            }

            // submit_button is checked between input_seven and input_eight, so a missing submit
            // button is reported before a missing eighth input.
            id = R.id.submit_button;
            Button submitButton = ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) {
                break missingId;
            }

            id = R.id.input_eight;
            EditText inputEight = ViewBindings.findChildViewById(rootView, id);
            if (inputEight == null) {
                break missingId;
            }

            id = R.id.v7f0801ce;
            ImageView imageOne = ViewBindings.findChildViewById(rootView, id);
            if (imageOne == null) {
                break missingId;
            }

            id = R.id.v7f0801cf;
            ImageView imageTwo = ViewBindings.findChildViewById(rootView, id);
            if (imageTwo == null) {
                break missingId;
            }

            id = R.id.v7f08030a;
            RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.v7f080434;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.third_spinner;
            FakeSpinnerButton thirdSpinner = ViewBindings.findChildViewById(rootView, id);
            if (thirdSpinner == null) {
                break missingId;
            }

            // Casting the root throws ClassCastException unless the layout's top view is a
            // ScrollView.
            return new FunctionOpinionsFeedbackBinding((ScrollView) rootView, container, inputOne, inputTwo, inputThree, inputFour, inputFive, inputSix, inputSeven, inputEight, imageOne, imageTwo, firstSpinner, secondSpinner, thirdSpinner, submitButton, titleText);
        }
        // id still holds the last id tried, which is the one that was not found; getResourceName
        // turns it into a readable name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Wraps an inflated booking-page layout whose root is a ScrollView and gives callers typed
 * references to its child views, so they need no further lookups. Either inflate overload builds
 * the view tree from R.layout.function_service_booking_page_01 and passes its root to bind. bind
 * finds each required child by resource id in a fixed order and stops at the first one that is
 * absent. Only when every lookup succeeds does bind call the private constructor, so a returned
 * instance always has every field set. A missing view surfaces as a NullPointerException naming
 * the resource, never as a partly filled binding.
 */
package com.velmevex.nissancar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.velmevex.nissancar.R;
import com.velmevex.view.widget.FakeSpinnerButton;
import com.velmevex.view.widget.TitleSpinnerButton;

/**
 * Instances are immutable holders: every field is final and assigned once in the constructor.
 * Apart from inflate adding the root to a parent on request, nothing here changes the view tree or
 * reads widget state, so all interaction with the screen goes through the exposed views
 * themselves.
 */
public final class FunctionServiceBookingPage01Binding {
    /**
     * Kept private and reached through getRoot; it is the same object that bind received, narrowed
     * to ScrollView by the cast in bind.
     */
    @NonNull
    private final ScrollView rootView;

    /**
     * Each public field below is final and marked non-null, and this holds because bind checks
     * every lookup for null before it calls the constructor. The fields point at live views, so
     * anything read through them, such as text or checked state, is whatever the screen shows at
     * that moment.
     */
    @NonNull
    public final Button actionButton;

    @NonNull
    public final TextView textView1;

    @NonNull
    public final TextView textView2;

    @NonNull
    public final RelativeLayout bottomPanel;

    @NonNull
    public final CheckBox agreeCheckBox;

    @NonNull
    public final LinearLayout bookingPanel;

    @NonNull
    public final FakeSpinnerButton spinnerFirst;

    @NonNull
    public final FakeSpinnerButton spinnerSecond;

    @NonNull
    public final FakeSpinnerButton spinnerThird;

    @NonNull
    public final RelativeLayout topPanel;

    @NonNull
    public final EditText editFirst;

    @NonNull
    public final EditText editSecond;

    @NonNull
    public final FakeSpinnerButton spinnerFourth;

    @NonNull
    public final RadioGroup radioGroup;

    @NonNull
    public final LinearLayout panelOne;

    @NonNull
    public final LinearLayout panelTwo;

    @NonNull
    public final LinearLayout panelFive;

    @NonNull
    public final LinearLayout panelSeven;

    @NonNull
    public final FakeSpinnerButton spinnerFifth;

    @NonNull
    public final TextView labelFifth;

    @NonNull
    public final EditText editThird;

    @NonNull
    public final EditText editFourth;

    @NonNull
    public final EditText editFifth;

    /**
     * Filled from the view with id R.id.button01, so the field name and its id differ; renaming
     * either side means updating the matching lookup in bind.
     */
    @NonNull
    public final RadioButton positionDelivery;

    @NonNull
    public final LinearLayout panelEight;

    @NonNull
    public final LinearLayout linearLayout7;

    @NonNull
    public final TextView labelSixth;

    @NonNull
    public final TextView labelPhone;

    @NonNull
    public final TextView labelNinth;

    @NonNull
    public final LinearLayout linearLayout8;

    @NonNull
    public final TextView labelTenth;

    @NonNull
    public final TextView labelEleventh;

    @NonNull
    public final RelativeLayout sectionOne;

    @NonNull
    public final RelativeLayout relativeLayout4;

    @NonNull
    public final FakeSpinnerButton spinnerSixth;

    @NonNull
    public final FakeSpinnerButton spinnerSeventh;

    @NonNull
    public final TextView labelTwelfth;

    @NonNull
    public final TextView textView10;

    /**
     * The only field typed TitleSpinnerButton; bind requires the view at its id to be assignable
     * to that class.
     */
    @NonNull
    public final TitleSpinnerButton titleLayout;

    @NonNull
    public final TextView labelThirteenth;

    @NonNull
    public final TextView textView12;

    @NonNull
    public final TextView textView13;

    @NonNull
    public final TextView labelFourteenth;

    @NonNull
    public final TextView textView15;

    @NonNull
    public final LinearLayout linearLayout9;

    @NonNull
    public final TextView labelSixteenth;

    @NonNull
    public final TextView labelSeventeenth;

    @NonNull
    public final TextView labelEighteenth;

    @NonNull
    public final TextView labelNineteenth;

    @NonNull
    public final TextView footerText;

    @NonNull
    public final TextView headerText;

    @NonNull
    public final TextView textView22;

    @NonNull
    public final TextView textView23;

    /**
     * Both RadioButton fields and radioGroup are found independently by id, and nothing here ties
     * the buttons to the group; any grouping comes from how the layout nests them.
     */
    @NonNull
    public final RadioButton typeOfDelivery;

    /**
     * Private, so bind is the only way to build an instance. Many parameters share a type, so the
     * compiler cannot catch arguments passed out of order: swapping two TextView arguments in bind
     * would compile and silently attach each field to the other view. Keep the argument list in
     * bind in the same order as these parameters.
     */
    private FunctionServiceBookingPage01Binding(@NonNull ScrollView rootView, @NonNull Button actionButton,
            @NonNull TextView textView1, @NonNull TextView textView2, @NonNull RelativeLayout bottomPanel,
            @NonNull CheckBox agreeCheckBox, @NonNull LinearLayout bookingPanel,
            @NonNull FakeSpinnerButton spinnerFirst, @NonNull FakeSpinnerButton spinnerSecond,
            @NonNull FakeSpinnerButton spinnerThird, @NonNull RelativeLayout topPanel,
            @NonNull EditText editFirst, @NonNull EditText editSecond, @NonNull FakeSpinnerButton spinnerFourth,
            @NonNull RadioGroup radioGroup, @NonNull LinearLayout panelOne,
            @NonNull LinearLayout panelTwo, @NonNull LinearLayout panelFive,
            @NonNull LinearLayout panelSeven, @NonNull FakeSpinnerButton spinnerFifth,
            @NonNull TextView labelFifth, @NonNull EditText editThird, @NonNull EditText editFourth,
            @NonNull EditText editFifth, @NonNull RadioButton positionDelivery,
            @NonNull LinearLayout panelEight, @NonNull LinearLayout linearLayout7,
            @NonNull TextView labelSixth, @NonNull TextView labelPhone, @NonNull TextView labelNinth,
            @NonNull LinearLayout linearLayout8, @NonNull TextView labelTenth, @NonNull TextView labelEleventh,
            @NonNull RelativeLayout sectionOne, @NonNull RelativeLayout relativeLayout4,
            @NonNull FakeSpinnerButton spinnerSixth, @NonNull FakeSpinnerButton spinnerSeventh,
            @NonNull TextView labelTwelfth, @NonNull TextView textView10, @NonNull TitleSpinnerButton titleLayout,
            @NonNull TextView labelThirteenth, @NonNull TextView textView12, @NonNull TextView textView13,
            @NonNull TextView labelFourteenth, @NonNull TextView textView15, @NonNull LinearLayout linearLayout9,
            @NonNull TextView labelSixteenth, @NonNull TextView labelSeventeenth, @NonNull TextView labelEighteenth,
            @NonNull TextView labelNineteenth, @NonNull TextView footerText, @NonNull TextView headerText,
            @NonNull TextView textView22, @NonNull TextView textView23, @NonNull RadioButton typeOfDelivery) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.bottomPanel = bottomPanel;
        this.agreeCheckBox = agreeCheckBox;
        this.bookingPanel = bookingPanel;
        this.spinnerFirst = spinnerFirst;
        this.spinnerSecond = spinnerSecond;
        this.spinnerThird = spinnerThird;
        this.topPanel = topPanel;
        this.editFirst = editFirst;
        this.editSecond = editSecond;
        this.spinnerFourth = spinnerFourth;
        this.radioGroup = radioGroup;
        this.panelOne = panelOne;
        this.panelTwo = panelTwo;
        this.panelFive = panelFive;
        this.panelSeven = panelSeven;
        this.spinnerFifth = spinnerFifth;
        this.labelFifth = labelFifth;
        this.editThird = editThird;
        this.editFourth = editFourth;
        this.editFifth = editFifth;
        this.positionDelivery = positionDelivery;
        this.panelEight = panelEight;
        this.linearLayout7 = linearLayout7;
        this.labelSixth = labelSixth;
        this.labelPhone = labelPhone;
        this.labelNinth = labelNinth;
        this.linearLayout8 = linearLayout8;
        this.labelTenth = labelTenth;
        this.labelEleventh = labelEleventh;
        this.sectionOne = sectionOne;
        this.relativeLayout4 = relativeLayout4;
        this.spinnerSixth = spinnerSixth;
        this.spinnerSeventh = spinnerSeventh;
        this.labelTwelfth = labelTwelfth;
        this.textView10 = textView10;
        this.titleLayout = titleLayout;
        this.labelThirteenth = labelThirteenth;
        this.textView12 = textView12;
        this.textView13 = textView13;
        this.labelFourteenth = labelFourteenth;
        this.textView15 = textView15;
        this.linearLayout9 = linearLayout9;
        this.labelSixteenth = labelSixteenth;
        this.labelSeventeenth = labelSeventeenth;
        this.labelEighteenth = labelEighteenth;
        this.labelNineteenth = labelNineteenth;
        this.footerText = footerText;
        this.headerText = headerText;
        this.textView22 = textView22;
        this.textView23 = textView23;
        this.typeOfDelivery = typeOfDelivery;
    }

    /**
     * Returns the outermost view of the layout, the same object that was passed to bind; callers
     * display or attach this view, while the public fields reach the children inside it.
     */
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * Shorthand for the three-argument form with no parent and no attaching. With a null parent,
     * LayoutInflater has no container from which to build layout params for the root, so the
     * layout_ attributes on the root element are not applied; whichever ViewGroup later receives
     * the view supplies its own defaults.
     */
    @NonNull
    public static FunctionServiceBookingPage01Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the page, optionally adds it to parent, and binds it. A non-null parent with
     * attachToParent false is still useful: the root then gets layout params built by that parent
     * without being added to it.
     */
    @NonNull
    public static FunctionServiceBookingPage01Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, so it returns the layout's root rather than
        // the parent. Attaching is done separately below, which keeps the value handed to bind the
        // ScrollView root in both cases.
        View root = inflater.inflate(R.layout.function_service_booking_page_01, parent, false);
        // attachToParent true requires a non-null parent; with a null parent this call throws a
        // NullPointerException before any binding happens.
        if (attachToParent) {
            parent.addView(root);
        }
        // A layout that lacks any required id fails here. When attachToParent was true, the view
        // has already been added to parent by the time the exception is thrown.
        return bind(root);
    }

    /**
     * Builds a binding for an already inflated view tree. Lookups run one at a time in a fixed
     * order, and the first that yields null abandons the rest and leads to the throw, so only one
     * missing id is reported even if several are absent. rootView must itself be a ScrollView,
     * because the final step casts it.
     */
    @NonNull
    public static FunctionServiceBookingPage01Binding bind(@NonNull View rootView) {
        // Declared outside the labelled block so that, after a break, it still holds the id of the
        // lookup that failed and the code after the block can name it.
        int id;
        // Every break targets this label and jumps past the return to the error path below; the
        // block cannot end normally, because it finishes with a return.
        missingId: {
            // ViewBindings.findChildViewById searches the children of rootView and their
            // descendants, not rootView itself, and returns null when nothing matches. If rootView
            // is not a ViewGroup it has no children, so this first lookup fails and the error
            // names this id.
            id = R.id.v7f080095;
            // The lookup method is generic, so the result is cast to Button at this assignment. A
            // view of an unrelated class at this id throws ClassCastException here instead of
            // taking the null branch, and the same holds for every typed lookup below.
            Button actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = R.id.v7f08009e;
            TextView textView1 = ViewBindings.findChildViewById(rootView, id);
            if (textView1 == null) {
                break missingId;
            }

            id = R.id.v7f0800a0;
            TextView textView2 = ViewBindings.findChildViewById(rootView, id);
            if (textView2 == null) {
                break missingId;
            }

            id = R.id.v7f0800b5;
            RelativeLayout bottomPanel = ViewBindings.findChildViewById(rootView, id);
            if (bottomPanel == null) {
                break missingId;
            }

            id = R.id.v7f0800d0;
            CheckBox agreeCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (agreeCheckBox == null) {
                break missingId;
            }

            id = R.id.v7f0800e2;
            LinearLayout bookingPanel = ViewBindings.findChildViewById(rootView, id);
            if (bookingPanel == null) {
                break missingId;
            }

            id = R.id.v7f0800e7;
            FakeSpinnerButton spinnerFirst = ViewBindings.findChildViewById(rootView, id);
            if (spinnerFirst == null) {
                break missingId;
            }

            id = R.id.v7f0800e9;
            FakeSpinnerButton spinnerSecond = ViewBindings.findChildViewById(rootView, id);
            if (spinnerSecond == null) {
                break missingId;
            }

            // Lookup order decides which id the error reports. If the view for R.id.spinnerThird
            // were absent, the eight lookups above would succeed and id would be left at
            // R.id.spinnerThird, so the message would end in id/spinnerThird. Any views missing
            // further down would go unreported.
            id = R.id.spinnerThird;
            FakeSpinnerButton spinnerThird = ViewBindings.findChildViewById(rootView, id);
            if (spinnerThird == null) {
                break missingId;
            }

            id = R.id.v7f0800f1;
            RelativeLayout topPanel = ViewBindings.findChildViewById(rootView, id);
            if (topPanel == null) {
                break missingId;
            }

            id = R.id.v7f080111;
            EditText editFirst = ViewBindings.findChildViewById(rootView, id);
            if (editFirst == null) {
                break missingId;
            }

            id = R.id.v7f08015d;
            EditText editSecond = ViewBindings.findChildViewById(rootView, id);
            if (editSecond == null) {
                break missingId;
            }

            id = R.id.spinnerFourth;
            FakeSpinnerButton spinnerFourth = ViewBindings.findChildViewById(rootView, id);
            if (spinnerFourth == null) {
                break missingId;
            }

            id = R.id.v7f0801ab;
            RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
            if (radioGroup == null) {
                break missingId;
            }

            id = R.id.v7f080203;
            LinearLayout panelOne = ViewBindings.findChildViewById(rootView, id);
            if (panelOne == null) {
                break missingId;
            }

            id = R.id.v7f080231;
            LinearLayout panelTwo = ViewBindings.findChildViewById(rootView, id);
            if (panelTwo == null) {
                break missingId;
            }

            id = R.id.v7f080237;
            LinearLayout panelFive = ViewBindings.findChildViewById(rootView, id);
            if (panelFive == null) {
                break missingId;
            }

            id = R.id.v7f08023e;
            LinearLayout panelSeven = ViewBindings.findChildViewById(rootView, id);
            if (panelSeven == null) {
                break missingId;
            }

            id = R.id.v7f08028f;
            FakeSpinnerButton spinnerFifth = ViewBindings.findChildViewById(rootView, id);
            if (spinnerFifth == null) {
                break missingId;
            }

            id = R.id.v7f080290;
            TextView labelFifth = ViewBindings.findChildViewById(rootView, id);
            if (labelFifth == null) {
                break missingId;
            }

            id = R.id.v7f080295;
            EditText editThird = ViewBindings.findChildViewById(rootView, id);
            if (editThird == null) {
                break missingId;
            }

            id = R.id.v7f080296;
            EditText editFourth = ViewBindings.findChildViewById(rootView, id);
            if (editFourth == null) {
                break missingId;
            }

            id = R.id.v7f080297;
            EditText editFifth = ViewBindings.findChildViewById(rootView, id);
            if (editFifth == null) {
                break missingId;
            }

            // positionDelivery comes from R.id.button01, so an error at this step names button01
            // rather than the field.
            id = R.id.button01;
            RadioButton positionDelivery = ViewBindings.findChildViewById(rootView, id);
            if (positionDelivery == null) {
                break missingId;
            }

            id = R.id.v7f0802d7;
            LinearLayout panelEight = ViewBindings.findChildViewById(rootView, id);
            if (panelEight == null) {
                break missingId;
            }

            id = R.id.v7f0802d8;
            LinearLayout linearLayout7 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout7 == null) {
                break missingId;
            }

            id = R.id.v7f0802e3;
            TextView labelSixth = ViewBindings.findChildViewById(rootView, id);
            if (labelSixth == null) {
                break missingId;
            }

            id = R.id.v7f0802e4;
            TextView labelPhone = ViewBindings.findChildViewById(rootView, id);
            if (labelPhone == null) {
                break missingId;
            }

            id = R.id.v7f0802e5;
            TextView labelNinth = ViewBindings.findChildViewById(rootView, id);
            if (labelNinth == null) {
                break missingId;
            }

            id = R.id.v7f0802e6;
            LinearLayout linearLayout8 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout8 == null) {
                break missingId;
            }

            id = R.id.v7f0802e7;
            TextView labelTenth = ViewBindings.findChildViewById(rootView, id);
            if (labelTenth == null) {
                break missingId;
            }

            id = R.id.v7f0802e9;
            TextView labelEleventh = ViewBindings.findChildViewById(rootView, id);
            if (labelEleventh == null) {
                break missingId;
            }

            id = R.id.sectionOne;
            RelativeLayout sectionOne = ViewBindings.findChildViewById(rootView, id);
            if (sectionOne == null) {
                break missingId;
            }

            id = R.id.v7f080327;
            RelativeLayout relativeLayout4 = ViewBindings.findChildViewById(rootView, id);
            if (relativeLayout4 == null) {
                break missingId;
            }

            id = R.id.spinnerSixth;
            FakeSpinnerButton spinnerSixth = ViewBindings.findChildViewById(rootView, id);
            if (spinnerSixth == null) {
                break missingId;
            }

            id = R.id.spinnerSeventh;
            FakeSpinnerButton spinnerSeventh = ViewBindings.findChildViewById(rootView, id);
            if (spinnerSeventh == null) {
                break missingId;
            }

            id = R.id.v7f0803c3;
            TextView labelTwelfth = ViewBindings.findChildViewById(rootView, id);
            if (labelTwelfth == null) {
                break missingId;
            }

            id = R.id.v7f0803cf;
            TextView textView10 = ViewBindings.findChildViewById(rootView, id);
            if (textView10 == null) {
                break missingId;
            }

            id = R.id.v7f0803e6;
            // Typed as TitleSpinnerButton, unlike the FakeSpinnerButton lookups around it, so the
            // view at this id must be that class or a subclass.
            TitleSpinnerButton titleLayout = ViewBindings.findChildViewById(rootView, id);
            if (titleLayout == null) {
                break missingId;
            }

            id = R.id.v7f080400;
            TextView labelThirteenth = ViewBindings.findChildViewById(rootView, id);
            if (labelThirteenth == null) {
                break missingId;
            }

            id = R.id.v7f080407;
            TextView textView12 = ViewBindings.findChildViewById(rootView, id);
            if (textView12 == null) {
                break missingId;
            }

            id = R.id.v7f08040c;
            TextView textView13 = ViewBindings.findChildViewById(rootView, id);
            if (textView13 == null) {
                break missingId;
            }

            id = R.id.v7f08040f;
            TextView labelFourteenth = ViewBindings.findChildViewById(rootView, id);
            if (labelFourteenth == null) {
                break missingId;
            }

            id = R.id.v7f080410;
            TextView textView15 = ViewBindings.findChildViewById(rootView, id);
            if (textView15 == null) {
                break missingId;
            }

            id = R.id.v7f08041d;
            LinearLayout linearLayout9 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout9 == null) {
                break missingId;
            }

            id = R.id.v7f08041e;
            TextView labelSixteenth = ViewBindings.findChildViewById(rootView, id);
            if (labelSixteenth == null) {
                break missingId;
            }

            id = R.id.v7f080445;
            TextView labelSeventeenth = ViewBindings.findChildViewById(rootView, id);
            if (labelSeventeenth == null) {
                break missingId;
            }

            id = R.id.v7f080446;
            TextView labelEighteenth = ViewBindings.findChildViewById(rootView, id);
            if (labelEighteenth == null) {
                break missingId;
            }

            id = R.id.v7f080460;
            TextView labelNineteenth = ViewBindings.findChildViewById(rootView, id);
            if (labelNineteenth == null) {
                break missingId;
            }

            id = R.id.v7f080467;
            TextView footerText = ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }

            id = R.id.v7f08046b;
            TextView headerText = ViewBindings.findChildViewById(rootView, id);
            if (headerText == null) {
                break missingId;
            }

            id = R.id.v7f080473;
            TextView textView22 = ViewBindings.findChildViewById(rootView, id);
            if (textView22 == null) {
                break missingId;
            }

            id = R.id.v7f080474;
            TextView textView23 = ViewBindings.findChildViewById(rootView, id);
            if (textView23 == null) {
                break missingId;
            }

            // Last lookup; reaching the next statement means every required child was found.
            id = R.id.v7f0804ae;
            RadioButton typeOfDelivery = ViewBindings.findChildViewById(rootView, id);
            if (typeOfDelivery == null) {
                break missingId;
            }

            // The cast is the first point where the root's own class is checked. A root that is a
            // ViewGroup but not a ScrollView passes every lookup and then throws
            // ClassCastException here, not the missing-view error. The argument order must match
            // the constructor's parameter order.
            return new FunctionServiceBookingPage01Binding((ScrollView) rootView, actionButton, textView1,
                    textView2, bottomPanel, agreeCheckBox, bookingPanel, spinnerFirst, spinnerSecond,
                    spinnerThird, topPanel, editFirst, editSecond, spinnerFourth, radioGroup,
                    panelOne, panelTwo, panelFive, panelSeven, spinnerFifth, labelFifth,
                    editThird, editFourth, editFifth, positionDelivery, panelEight, linearLayout7, labelSixth,
                    labelPhone, labelNinth, linearLayout8, labelTenth, labelEleventh, sectionOne, relativeLayout4,
                    spinnerSixth, spinnerSeventh, labelTwelfth, textView10, titleLayout, labelThirteenth, textView12,
                    textView13, labelFourteenth, textView15, linearLayout9, labelSixteenth, labelSeventeenth, labelEighteenth,
                    labelNineteenth, footerText, headerText, textView22, textView23, typeOfDelivery);
        }
        // getResourceName returns the name in package:type/entry form, so a missing spinnerThird
        // would read as ending in :id/spinnerThird in the message.
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException, which is unchecked, so callers are not forced to handle it; the
        // message is the only place the missing id appears.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

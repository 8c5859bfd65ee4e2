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
 * Holds typed references to the views of the function_service_booking_page_01 layout, all looked
 * up once in bind. Every field is final and non-null, so a binding exists only if every listed
 * view was found, and callers never need null checks on its fields.
 */
public final class FunctionServiceBookingPage01Binding {
    /**
     * This is the layout root itself. It is kept private, and getRoot is the only way to reach it.
     */
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final Button actionButton;

    @NonNull
    public final TextView textView1;

    @NonNull
    public final TextView textView2;

    @NonNull
    public final RelativeLayout relativeLayout1;

    @NonNull
    public final CheckBox agreeCheckBox;

    @NonNull
    public final LinearLayout linearLayout1;

    @NonNull
    public final FakeSpinnerButton spinnerButton1;

    @NonNull
    public final FakeSpinnerButton spinnerButton2;

    @NonNull
    public final FakeSpinnerButton spinnerButton3;

    @NonNull
    public final RelativeLayout relativeLayout2;

    @NonNull
    public final EditText editText1;

    @NonNull
    public final EditText editText2;

    @NonNull
    public final FakeSpinnerButton spinnerButton4;

    @NonNull
    public final RadioGroup layoutGeneral;

    @NonNull
    public final LinearLayout linearLayout2;

    @NonNull
    public final LinearLayout linearLayout3;

    @NonNull
    public final LinearLayout linearLayout4;

    @NonNull
    public final LinearLayout linearLayout5;

    @NonNull
    public final FakeSpinnerButton spinnerButton5;

    @NonNull
    public final TextView textView3;

    @NonNull
    public final EditText editText3;

    @NonNull
    public final EditText editText4;

    @NonNull
    public final EditText editText5;

    @NonNull
    public final RadioButton positionDelivery;

    @NonNull
    public final LinearLayout linearLayout6;

    @NonNull
    public final LinearLayout linearLayout7;

    @NonNull
    public final TextView textView4;

    @NonNull
    public final TextView textView5;

    @NonNull
    public final TextView textView6;

    @NonNull
    public final LinearLayout linearLayout8;

    @NonNull
    public final TextView textView7;

    @NonNull
    public final TextView textView8;

    @NonNull
    public final RelativeLayout relativeLayout3;

    @NonNull
    public final RelativeLayout relativeLayout4;

    @NonNull
    public final FakeSpinnerButton spinnerButton6;

    @NonNull
    public final FakeSpinnerButton spinnerButton7;

    @NonNull
    public final TextView textView9;

    @NonNull
    public final TextView textView10;

    /**
     * The name says layout, but the type is TitleSpinnerButton. The layout must declare that
     * widget class at this id, or bind fails with a ClassCastException.
     */
    @NonNull
    public final TitleSpinnerButton titleLayout;

    @NonNull
    public final TextView textView11;

    @NonNull
    public final TextView textView12;

    @NonNull
    public final TextView textView13;

    @NonNull
    public final TextView textView14;

    @NonNull
    public final TextView textView15;

    @NonNull
    public final LinearLayout linearLayout9;

    @NonNull
    public final TextView textView16;

    @NonNull
    public final TextView textView17;

    @NonNull
    public final TextView textView18;

    @NonNull
    public final TextView textView19;

    @NonNull
    public final TextView textView20;

    @NonNull
    public final TextView textView21;

    @NonNull
    public final TextView textView22;

    @NonNull
    public final TextView textView23;

    @NonNull
    public final RadioButton typeOfDelivery;

    /**
     * Private, so instances come only from bind, which checks every argument for null first.
     * Arguments are positional and many share a type (23 TextViews, 9 LinearLayouts). Reordering
     * parameters here or in the call in bind still compiles but wires fields to the wrong views,
     * so keep both lists in the same order.
     */
    private FunctionServiceBookingPage01Binding(@NonNull ScrollView rootView, @NonNull Button actionButton,
            @NonNull TextView textView1, @NonNull TextView textView2, @NonNull RelativeLayout relativeLayout1,
            @NonNull CheckBox agreeCheckBox, @NonNull LinearLayout linearLayout1,
            @NonNull FakeSpinnerButton spinnerButton1, @NonNull FakeSpinnerButton spinnerButton2,
            @NonNull FakeSpinnerButton spinnerButton3, @NonNull RelativeLayout relativeLayout2,
            @NonNull EditText editText1, @NonNull EditText editText2, @NonNull FakeSpinnerButton spinnerButton4,
            @NonNull RadioGroup layoutGeneral, @NonNull LinearLayout linearLayout2,
            @NonNull LinearLayout linearLayout3, @NonNull LinearLayout linearLayout4,
            @NonNull LinearLayout linearLayout5, @NonNull FakeSpinnerButton spinnerButton5,
            @NonNull TextView textView3, @NonNull EditText editText3, @NonNull EditText editText4,
            @NonNull EditText editText5, @NonNull RadioButton positionDelivery,
            @NonNull LinearLayout linearLayout6, @NonNull LinearLayout linearLayout7,
            @NonNull TextView textView4, @NonNull TextView textView5, @NonNull TextView textView6,
            @NonNull LinearLayout linearLayout8, @NonNull TextView textView7, @NonNull TextView textView8,
            @NonNull RelativeLayout relativeLayout3, @NonNull RelativeLayout relativeLayout4,
            @NonNull FakeSpinnerButton spinnerButton6, @NonNull FakeSpinnerButton spinnerButton7,
            @NonNull TextView textView9, @NonNull TextView textView10, @NonNull TitleSpinnerButton titleLayout,
            @NonNull TextView textView11, @NonNull TextView textView12, @NonNull TextView textView13,
            @NonNull TextView textView14, @NonNull TextView textView15, @NonNull LinearLayout linearLayout9,
            @NonNull TextView textView16, @NonNull TextView textView17, @NonNull TextView textView18,
            @NonNull TextView textView19, @NonNull TextView textView20, @NonNull TextView textView21,
            @NonNull TextView textView22, @NonNull TextView textView23, @NonNull RadioButton typeOfDelivery) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.relativeLayout1 = relativeLayout1;
        this.agreeCheckBox = agreeCheckBox;
        this.linearLayout1 = linearLayout1;
        this.spinnerButton1 = spinnerButton1;
        this.spinnerButton2 = spinnerButton2;
        this.spinnerButton3 = spinnerButton3;
        this.relativeLayout2 = relativeLayout2;
        this.editText1 = editText1;
        this.editText2 = editText2;
        this.spinnerButton4 = spinnerButton4;
        this.layoutGeneral = layoutGeneral;
        this.linearLayout2 = linearLayout2;
        this.linearLayout3 = linearLayout3;
        this.linearLayout4 = linearLayout4;
        this.linearLayout5 = linearLayout5;
        this.spinnerButton5 = spinnerButton5;
        this.textView3 = textView3;
        this.editText3 = editText3;
        this.editText4 = editText4;
        this.editText5 = editText5;
        this.positionDelivery = positionDelivery;
        this.linearLayout6 = linearLayout6;
        this.linearLayout7 = linearLayout7;
        this.textView4 = textView4;
        this.textView5 = textView5;
        this.textView6 = textView6;
        this.linearLayout8 = linearLayout8;
        this.textView7 = textView7;
        this.textView8 = textView8;
        this.relativeLayout3 = relativeLayout3;
        this.relativeLayout4 = relativeLayout4;
        this.spinnerButton6 = spinnerButton6;
        this.spinnerButton7 = spinnerButton7;
        this.textView9 = textView9;
        this.textView10 = textView10;
        this.titleLayout = titleLayout;
        this.textView11 = textView11;
        this.textView12 = textView12;
        this.textView13 = textView13;
        this.textView14 = textView14;
        this.textView15 = textView15;
        this.linearLayout9 = linearLayout9;
        this.textView16 = textView16;
        this.textView17 = textView17;
        this.textView18 = textView18;
        this.textView19 = textView19;
        this.textView20 = textView20;
        this.textView21 = textView21;
        this.textView22 = textView22;
        this.textView23 = textView23;
        this.typeOfDelivery = typeOfDelivery;
    }

    /**
     * Returns the ScrollView that bind was given, the same object on every call.
     */
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the layout_* attributes on the layout's root get no LayoutParams
     * and are dropped until the view is added to a parent that supplies its own.
     */
    @NonNull
    public static FunctionServiceBookingPage01Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false. With attachToParent true and a null
     * parent, addView below throws a NullPointerException.
     */
    @NonNull
    public static FunctionServiceBookingPage01Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // A non-null parent lets the inflater build LayoutParams for the root from it. Forcing
        // attach to false makes the call return the layout root rather than parent, and bind needs
        // the root.
        View root = inflater.inflate(R.layout.function_service_booking_page_01, parent, false);
        // Attaching by hand after inflation keeps the returned view the layout root in both cases.
        if (attachToParent) {
            parent.addView(root);
        }
        // If bind throws here, a root added under attachToParent has already been placed in
        // parent.
        return bind(root);
    }

    /**
     * Looks up every required view among rootView's descendants, in the order below, and stops at
     * the first one that is absent. Throws NullPointerException naming that view's id if any is
     * missing. Throws ClassCastException if a view has the wrong class or if rootView is not a
     * ScrollView.
     */
    @NonNull
    public static FunctionServiceBookingPage01Binding bind(@NonNull View rootView) {
        // Holds the id being looked up, so after a break it names exactly the view that was not
        // found.
        int id;
        // Every break from this labeled block means a missing view and leads only to the throw
        // below. The successful path leaves the block by return.
        missingId: {
            // These ids are integer literals, not R.id references, so renaming or renumbering an
            // id in the layout does not update them, and a mismatch fails at runtime instead of at
            // compile time. They run in ascending order, so when several views are missing, the
            // one reported is the first in this sequence.
            id = 2131230869;
            // The result type comes from the assignment target. A view with this id but of another
            // class fails here with ClassCastException, before the null check.
            Button actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = 2131230878;
            TextView textView1 = ViewBindings.findChildViewById(rootView, id);
            if (textView1 == null) {
                break missingId;
            }

            id = 2131230880;
            TextView textView2 = ViewBindings.findChildViewById(rootView, id);
            if (textView2 == null) {
                break missingId;
            }

            id = 2131230901;
            RelativeLayout relativeLayout1 = ViewBindings.findChildViewById(rootView, id);
            if (relativeLayout1 == null) {
                break missingId;
            }

            id = 2131230928;
            CheckBox agreeCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (agreeCheckBox == null) {
                break missingId;
            }

            id = 2131230946;
            LinearLayout linearLayout1 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout1 == null) {
                break missingId;
            }

            id = 2131230951;
            FakeSpinnerButton spinnerButton1 = ViewBindings.findChildViewById(rootView, id);
            if (spinnerButton1 == null) {
                break missingId;
            }

            id = 2131230953;
            FakeSpinnerButton spinnerButton2 = ViewBindings.findChildViewById(rootView, id);
            if (spinnerButton2 == null) {
                break missingId;
            }

            id = 2131230954;
            FakeSpinnerButton spinnerButton3 = ViewBindings.findChildViewById(rootView, id);
            if (spinnerButton3 == null) {
                break missingId;
            }

            id = 2131230961;
            RelativeLayout relativeLayout2 = ViewBindings.findChildViewById(rootView, id);
            if (relativeLayout2 == null) {
                break missingId;
            }

            id = 2131230993;
            EditText editText1 = ViewBindings.findChildViewById(rootView, id);
            if (editText1 == null) {
                break missingId;
            }

            id = 2131231069;
            EditText editText2 = ViewBindings.findChildViewById(rootView, id);
            if (editText2 == null) {
                break missingId;
            }

            id = 2131231104;
            FakeSpinnerButton spinnerButton4 = ViewBindings.findChildViewById(rootView, id);
            if (spinnerButton4 == null) {
                break missingId;
            }

            id = 2131231147;
            RadioGroup layoutGeneral = ViewBindings.findChildViewById(rootView, id);
            if (layoutGeneral == null) {
                break missingId;
            }

            id = 2131231235;
            LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout2 == null) {
                break missingId;
            }

            id = 2131231281;
            LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout3 == null) {
                break missingId;
            }

            id = 2131231287;
            LinearLayout linearLayout4 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout4 == null) {
                break missingId;
            }

            id = 2131231294;
            LinearLayout linearLayout5 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout5 == null) {
                break missingId;
            }

            id = 2131231375;
            FakeSpinnerButton spinnerButton5 = ViewBindings.findChildViewById(rootView, id);
            if (spinnerButton5 == null) {
                break missingId;
            }

            id = 2131231376;
            TextView textView3 = ViewBindings.findChildViewById(rootView, id);
            if (textView3 == null) {
                break missingId;
            }

            id = 2131231381;
            EditText editText3 = ViewBindings.findChildViewById(rootView, id);
            if (editText3 == null) {
                break missingId;
            }

            id = 2131231382;
            EditText editText4 = ViewBindings.findChildViewById(rootView, id);
            if (editText4 == null) {
                break missingId;
            }

            id = 2131231383;
            EditText editText5 = ViewBindings.findChildViewById(rootView, id);
            if (editText5 == null) {
                break missingId;
            }

            id = 2131231401;
            RadioButton positionDelivery = ViewBindings.findChildViewById(rootView, id);
            if (positionDelivery == null) {
                break missingId;
            }

            id = 2131231447;
            LinearLayout linearLayout6 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout6 == null) {
                break missingId;
            }

            id = 2131231448;
            LinearLayout linearLayout7 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout7 == null) {
                break missingId;
            }

            id = 2131231459;
            TextView textView4 = ViewBindings.findChildViewById(rootView, id);
            if (textView4 == null) {
                break missingId;
            }

            id = 2131231460;
            TextView textView5 = ViewBindings.findChildViewById(rootView, id);
            if (textView5 == null) {
                break missingId;
            }

            id = 2131231461;
            TextView textView6 = ViewBindings.findChildViewById(rootView, id);
            if (textView6 == null) {
                break missingId;
            }

            id = 2131231462;
            LinearLayout linearLayout8 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout8 == null) {
                break missingId;
            }

            id = 2131231463;
            TextView textView7 = ViewBindings.findChildViewById(rootView, id);
            if (textView7 == null) {
                break missingId;
            }

            id = 2131231465;
            TextView textView8 = ViewBindings.findChildViewById(rootView, id);
            if (textView8 == null) {
                break missingId;
            }

            id = 2131231488;
            RelativeLayout relativeLayout3 = ViewBindings.findChildViewById(rootView, id);
            if (relativeLayout3 == null) {
                break missingId;
            }

            id = 2131231527;
            RelativeLayout relativeLayout4 = ViewBindings.findChildViewById(rootView, id);
            if (relativeLayout4 == null) {
                break missingId;
            }

            id = 2131231591;
            FakeSpinnerButton spinnerButton6 = ViewBindings.findChildViewById(rootView, id);
            if (spinnerButton6 == null) {
                break missingId;
            }

            id = 2131231599;
            FakeSpinnerButton spinnerButton7 = ViewBindings.findChildViewById(rootView, id);
            if (spinnerButton7 == null) {
                break missingId;
            }

            id = 2131231683;
            TextView textView9 = ViewBindings.findChildViewById(rootView, id);
            if (textView9 == null) {
                break missingId;
            }

            id = 2131231695;
            TextView textView10 = ViewBindings.findChildViewById(rootView, id);
            if (textView10 == null) {
                break missingId;
            }

            id = 2131231718;
            TitleSpinnerButton titleLayout = ViewBindings.findChildViewById(rootView, id);
            if (titleLayout == null) {
                break missingId;
            }

            id = 2131231744;
            TextView textView11 = ViewBindings.findChildViewById(rootView, id);
            if (textView11 == null) {
                break missingId;
            }

            id = 2131231751;
            TextView textView12 = ViewBindings.findChildViewById(rootView, id);
            if (textView12 == null) {
                break missingId;
            }

            id = 2131231756;
            TextView textView13 = ViewBindings.findChildViewById(rootView, id);
            if (textView13 == null) {
                break missingId;
            }

            id = 2131231759;
            TextView textView14 = ViewBindings.findChildViewById(rootView, id);
            if (textView14 == null) {
                break missingId;
            }

            id = 2131231760;
            TextView textView15 = ViewBindings.findChildViewById(rootView, id);
            if (textView15 == null) {
                break missingId;
            }

            id = 2131231773;
            LinearLayout linearLayout9 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout9 == null) {
                break missingId;
            }

            id = 2131231774;
            TextView textView16 = ViewBindings.findChildViewById(rootView, id);
            if (textView16 == null) {
                break missingId;
            }

            id = 2131231813;
            TextView textView17 = ViewBindings.findChildViewById(rootView, id);
            if (textView17 == null) {
                break missingId;
            }

            id = 2131231814;
            TextView textView18 = ViewBindings.findChildViewById(rootView, id);
            if (textView18 == null) {
                break missingId;
            }

            id = 2131231840;
            TextView textView19 = ViewBindings.findChildViewById(rootView, id);
            if (textView19 == null) {
                break missingId;
            }

            id = 2131231847;
            TextView textView20 = ViewBindings.findChildViewById(rootView, id);
            if (textView20 == null) {
                break missingId;
            }

            id = 2131231851;
            TextView textView21 = ViewBindings.findChildViewById(rootView, id);
            if (textView21 == null) {
                break missingId;
            }

            id = 2131231859;
            TextView textView22 = ViewBindings.findChildViewById(rootView, id);
            if (textView22 == null) {
                break missingId;
            }

            id = 2131231860;
            TextView textView23 = ViewBindings.findChildViewById(rootView, id);
            if (textView23 == null) {
                break missingId;
            }

            // Last of 54 lookups; getting past this check means every required view was found.
            id = 2131231918;
            RadioButton typeOfDelivery = ViewBindings.findChildViewById(rootView, id);
            if (typeOfDelivery == null) {
                break missingId;
            }

            // The root is cast only after all lookups succeed, so a missing child is reported
            // before a wrong root type.
            return new FunctionServiceBookingPage01Binding((ScrollView) rootView, actionButton, textView1,
                    textView2, relativeLayout1, agreeCheckBox, linearLayout1, spinnerButton1, spinnerButton2,
                    spinnerButton3, relativeLayout2, editText1, editText2, spinnerButton4, layoutGeneral,
                    linearLayout2, linearLayout3, linearLayout4, linearLayout5, spinnerButton5, textView3,
                    editText3, editText4, editText5, positionDelivery, linearLayout6, linearLayout7, textView4,
                    textView5, textView6, linearLayout8, textView7, textView8, relativeLayout3, relativeLayout4,
                    spinnerButton6, spinnerButton7, textView9, textView10, titleLayout, textView11, textView12,
                    textView13, textView14, textView15, linearLayout9, textView16, textView17, textView18,
                    textView19, textView20, textView21, textView22, textView23, typeOfDelivery);
        }
        // getResourceName turns the numeric id into its package:type/name form for the message.
        // For an id with no resource entry, it throws Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception is unchecked, so nothing forces callers to handle it. A layout lacking any
        // of the views above fails here on every bind.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

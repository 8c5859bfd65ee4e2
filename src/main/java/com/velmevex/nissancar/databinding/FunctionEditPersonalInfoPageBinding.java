/*
 * Binds the function_edit_personal_info_page layout to typed fields. These are a checkbox, name,
 * phone and email inputs, a radio group with two radio buttons, three FakeSpinnerButton views and
 * a save button, all under a ScrollView root. inflate creates the layout and passes it to bind,
 * which requires every child and builds the binding only after all eleven lookups succeed. getRoot
 * returns the bound ScrollView.
 */
package com.velmevex.nissancar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import androidx.viewbinding.ViewBindings;

import com.velmevex.nissancar.R;

import com.velmevex.view.widget.FakeSpinnerButton;

/**
 * Class for referencing views of function edit personal info page layout
 */
public final class FunctionEditPersonalInfoPageBinding {
    /**
     * The rootView passed to bind, cast to ScrollView. It is not found by id, so it is the one
     * view bind does not check for presence.
     */
    private final ScrollView root;
    public final android.widget.CheckBox agreeCheckBox;
    public final android.widget.EditText nameInput;
    /**
     * Bound from R.id.radio_one, while femaleRadio is bound from R.id.radio_three. A layout change
     * must keep those ids on these two buttons.
     */
    public final android.widget.RadioButton maleRadio;
    public final com.velmevex.view.widget.FakeSpinnerButton spinnerFirst;
    public final com.velmevex.view.widget.FakeSpinnerButton spinnerSecond;
    public final com.velmevex.view.widget.FakeSpinnerButton spinnerThird;
    /**
     * genderGroup and its two radio buttons are each looked up from rootView independently. bind
     * does not check that the buttons sit inside this group.
     */
    public final android.widget.RadioGroup genderGroup;
    public final android.widget.RadioButton femaleRadio;
    public final android.widget.EditText phoneInput;
    public final android.widget.EditText emailInput;
    public final android.widget.Button saveButton;

    /**
     * Private and reached only from bind, which passes non-null views. Each argument is stored
     * unchanged in the field of the same name.
     */
    private FunctionEditPersonalInfoPageBinding(ScrollView root,
            android.widget.CheckBox agreeCheckBox,
            android.widget.EditText nameInput,
            android.widget.RadioButton maleRadio,
            com.velmevex.view.widget.FakeSpinnerButton spinnerFirst,
            com.velmevex.view.widget.FakeSpinnerButton spinnerSecond,
            com.velmevex.view.widget.FakeSpinnerButton spinnerThird,
            android.widget.RadioGroup genderGroup,
            android.widget.RadioButton femaleRadio,
            android.widget.EditText phoneInput,
            android.widget.EditText emailInput,
            android.widget.Button saveButton) {
        this.root = root;
        this.agreeCheckBox = agreeCheckBox;
        this.nameInput = nameInput;
        this.maleRadio = maleRadio;
        this.spinnerFirst = spinnerFirst;
        this.spinnerSecond = spinnerSecond;
        this.spinnerThird = spinnerThird;
        this.genderGroup = genderGroup;
        this.femaleRadio = femaleRadio;
        this.phoneInput = phoneInput;
        this.emailInput = emailInput;
        this.saveButton = saveButton;
    }

    /**
     * Finds content view layout for edit personal info page and makes all required views available
     * @param rootView Root view to be assigned to
     * @return View binding layout for variables of layout
     * @throws NullPointerException Indicates missing required views
     */
    public static FunctionEditPersonalInfoPageBinding bind(View rootView) {
        // id tracks the lookup in progress, so a failed check leaves it naming the missing view.
        // Example: if R.id.spinner_second is absent, id stays at that value, the message names it,
        // and R.id.spinner_third and later ids are never looked up.
        int id;
        id = R.id.agree_check_box;
        android.widget.CheckBox agreeCheckBox = ViewBindings.findChildViewById(rootView, id);
        if(agreeCheckBox != null) {
            id = R.id.name_input;
            android.widget.EditText nameInput = ViewBindings.findChildViewById(rootView, id);
            if(nameInput != null) {
                id = R.id.radio_one;
                android.widget.RadioButton maleRadio = ViewBindings.findChildViewById(rootView, id);
                if(maleRadio != null) {
                    id = R.id.spinner_first;
                    // The generic lookup result is cast to FakeSpinnerButton at this assignment,
                    // so a view of another class under this id raises ClassCastException instead
                    // of the missing-view error.
                    com.velmevex.view.widget.FakeSpinnerButton spinnerFirst = ViewBindings.findChildViewById(rootView, id);
                    if(spinnerFirst != null) {
                        id = R.id.spinner_second;
                        com.velmevex.view.widget.FakeSpinnerButton spinnerSecond = ViewBindings.findChildViewById(rootView, id);
                        if(spinnerSecond != null) {
                            id = R.id.spinner_third;
                            com.velmevex.view.widget.FakeSpinnerButton spinnerThird = ViewBindings.findChildViewById(rootView, id);
                            if(spinnerThird != null) {
                                id = R.id.gender_group;
                                android.widget.RadioGroup genderGroup = ViewBindings.findChildViewById(rootView, id);
                                if(genderGroup != null) {
                                    id = R.id.radio_three;
                                    android.widget.RadioButton femaleRadio = ViewBindings.findChildViewById(rootView, id);
                                    if(femaleRadio != null) {
                                        id = R.id.phone_input;
                                        android.widget.EditText phoneInput = ViewBindings.findChildViewById(rootView, id);
                                        if(phoneInput != null) {
                                            id = R.id.email_input;
                                            android.widget.EditText emailInput = ViewBindings.findChildViewById(rootView, id);
                                            if(emailInput != null) {
                                                id = R.id.save_button;
                                                android.widget.Button saveButton = ViewBindings.findChildViewById(rootView, id);
                                                if(saveButton != null) {
                                                    // Reached only when all eleven views exist. The
                                                    // ScrollView cast is the last check, and a root of
                                                    // another type throws ClassCastException here.
                                                    return new FunctionEditPersonalInfoPageBinding((ScrollView) rootView, agreeCheckBox, nameInput, maleRadio, spinnerFirst, spinnerSecond, spinnerThird, genderGroup, femaleRadio, phoneInput, emailInput, saveButton);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Converts the failed id to its full resource name for the message. The exception reports
        // only the first missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * @param inflater Layout inflater object
     * @param root Parent view group
     * @param attachToRoot Whether to make root view as a direct parent
     * @return View binding layout for the edit personal info page
     */
    public static FunctionEditPersonalInfoPageBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        // Inflates without attaching, so the inflater returns the layout's top view. root may
        // still provide layout parameters. Attaching is done below by hand.
        View view = inflater.inflate(R.layout.function_edit_personal_info_page, root, false);
        if (attachToRoot) {
            // root must be non-null when attachToRoot is true. The view is attached before bind
            // runs, so it stays in root even if binding throws.
            root.addView(view);
        }
        return bind(view);
    }

    /**
     * @return Scrolling view container for the edit personal info page layout
     */
    public ScrollView getRoot() {
        // Always the same ScrollView given to bind.
        return root;
    }
}

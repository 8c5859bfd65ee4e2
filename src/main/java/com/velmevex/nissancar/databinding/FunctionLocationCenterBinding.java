/*
 * Binds the function_location_center layout, whose root is a ConstraintLayout, to typed fields.
 * These are two FakeSpinnerButton views, two buttons, an icon, two LinearLayout panels and a
 * RelativeLayout header. inflate inflates the layout and calls bind, which looks up the eight
 * children in a fixed order. bind constructs the binding only when all eight are found, and
 * otherwise throws a NullPointerException naming the first missing id.
 */
package com.velmevex.nissancar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import com.velmevex.nissancar.R;

import com.velmevex.view.widget.FakeSpinnerButton;

/**
 * Class for referencing views of the location center function layout
 */
public final class FunctionLocationCenterBinding {
    /**
     * The rootView given to bind, cast to ConstraintLayout after every child lookup has succeeded.
     */
    private final ConstraintLayout root;
    public final com.velmevex.view.widget.FakeSpinnerButton spinnerFirst;
    public final com.velmevex.view.widget.FakeSpinnerButton spinnerSecond;
    /**
     * Bound from R.id.btnSearch. confirmButton below is bound from R.id.btnConfirm.
     */
    public final android.widget.Button firstButton;
    public final android.widget.ImageView iconImage;
    public final LinearLayout panelFirst;
    public final LinearLayout panelSecond;
    public final android.widget.RelativeLayout headerLayout;
    public final android.widget.Button confirmButton;

    private FunctionLocationCenterBinding(ConstraintLayout root,
            com.velmevex.view.widget.FakeSpinnerButton spinnerFirst,
            com.velmevex.view.widget.FakeSpinnerButton spinnerSecond,
            android.widget.Button firstButton,
            android.widget.ImageView iconImage,
            LinearLayout panelFirst,
            LinearLayout panelSecond,
            android.widget.RelativeLayout headerLayout,
            android.widget.Button confirmButton) {
        this.root = root;
        this.spinnerFirst = spinnerFirst;
        this.spinnerSecond = spinnerSecond;
        this.firstButton = firstButton;
        this.iconImage = iconImage;
        this.panelFirst = panelFirst;
        this.panelSecond = panelSecond;
        this.headerLayout = headerLayout;
        this.confirmButton = confirmButton;
    }

    /**
     * @param rootView Root view to be assigned to
     * @return View binding for location center function layout
     * @throws NullPointerException Indicates missing required views
     */
    public static FunctionLocationCenterBinding bind(View rootView) {
        // id holds the id being looked up, so a failed check leaves it naming the missing view.
        // Example: if R.id.btnSearch is absent, the message names it, and the icon, panel, header
        // and confirm lookups are skipped.
        int id;
        id = R.id.v7f0800e5;
        // The generic result of findChildViewById is cast to the declared type at each assignment,
        // so a view of the wrong class under an id throws ClassCastException rather than the
        // missing-view error.
        com.velmevex.view.widget.FakeSpinnerButton spinnerFirst = ViewBindings.findChildViewById(rootView, id);
        if(spinnerFirst != null) {
            id = R.id.v7f0800e6;
            com.velmevex.view.widget.FakeSpinnerButton spinnerSecond = ViewBindings.findChildViewById(rootView, id);
            if(spinnerSecond != null) {
                id = R.id.btnSearch;
                android.widget.Button firstButton = ViewBindings.findChildViewById(rootView, id);
                if(firstButton != null) {
                    id = R.id.v7f0801da;
                    android.widget.ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
                    if(iconImage != null) {
                        id = R.id.v7f080239;
                        LinearLayout panelFirst = ViewBindings.findChildViewById(rootView, id);
                        if(panelFirst != null) {
                            id = R.id.v7f08023b;
                            LinearLayout panelSecond = ViewBindings.findChildViewById(rootView, id);
                            if(panelSecond != null) {
                                id = R.id.v7f08032d;
                                android.widget.RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
                                if(headerLayout != null) {
                                    id = R.id.btnConfirm;
                                    android.widget.Button confirmButton = ViewBindings.findChildViewById(rootView, id);
                                    if(confirmButton != null) {
                                        // Runs only after all eight lookups return non-null. A
                                        // root that is not a ConstraintLayout fails here with
                                        // ClassCastException.
                                        return new FunctionLocationCenterBinding((ConstraintLayout) rootView, spinnerFirst, spinnerSecond, firstButton, iconImage, panelFirst, panelSecond, headerLayout, confirmButton);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Builds the message from the full resource name of the first id that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * @param inflater Layout inflater object
     * @param root Parent view group
     * @param attachToRoot Whether to make root view as a direct parent
     * @return View binding for location center function layout
     */
    public static FunctionLocationCenterBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        // Inflates unattached so the returned view is the layout's own root. root can still
        // provide layout parameters.
        View view = inflater.inflate(R.layout.function_location_center, root, false);
        if (attachToRoot) {
            // Needs a non-null root when attachToRoot is true. The view is added before bind, so
            // it remains in root if bind throws.
            root.addView(view);
        }
        return bind(view);
    }

    /**
     * @return Root constraint layout of the location center function layout
     */
    public ConstraintLayout getRoot() {
        return root;
    }
}

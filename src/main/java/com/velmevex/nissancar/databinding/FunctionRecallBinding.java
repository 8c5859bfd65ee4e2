/*
 * Wraps the function_recall layout: a LinearLayout root with a nested LinearLayout and two
 * TextViews. inflate creates the views and calls bind. bind finds the three children by id and
 * returns a populated instance, or throws a NullPointerException naming the first id it could not
 * find.
 */
package com.velmevex.nissancar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.velmevex.nissancar.R;

public final class FunctionRecallBinding {
    private final LinearLayout rootView;

    public final LinearLayout contentLayout;

    public final TextView firstText;

    public final TextView secondText;

    private FunctionRecallBinding(LinearLayout rootView, LinearLayout contentLayout, TextView firstText, TextView secondText) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * attachToParent true requires a non-null parent, because the root is added with
     * parent.addView after inflating unattached.
     */
    public static FunctionRecallBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.function_recall, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The ids v7f080221, v7f080291 and v7f080438 are checked in that order, and a break out of the
     * labelled block skips the return and leads to the error.
     */
    public static FunctionRecallBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.v7f080221;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.v7f080291;
            TextView firstText = ViewBindings.findChildViewById(rootView, id);
            if (firstText == null) {
                break missingId;
            }

            id = R.id.v7f080438;
            TextView secondText = ViewBindings.findChildViewById(rootView, id);
            if (secondText == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout root is not a LinearLayout.
            return new FunctionRecallBinding((LinearLayout) rootView, contentLayout, firstText, secondText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

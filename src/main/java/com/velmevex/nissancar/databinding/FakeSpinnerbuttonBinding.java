/*
 * Binds the fake_spinnerbutton layout: a LinearLayout root that doubles as the container, holding
 * a label TextView, an arrow LinearLayout and a divider View. Both inflate overloads build the
 * tree and pass it to bind. bind reuses the root as container, then checks label_text,
 * arrow_container and divider in that order. It throws a NullPointerException naming the first
 * missing id, so every field of a returned binding is non-null.
 */
package com.velmevex.nissancar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.velmevex.nissancar.R;

public final class FakeSpinnerbuttonBinding {
    private final LinearLayout rootView;
    /**
     * Refers to the same object as rootView, so getRoot() and container are interchangeable.
     */
    public final LinearLayout container;
    public final TextView labelText;
    public final LinearLayout arrowContainer;
    public final View divider;

    private FakeSpinnerbuttonBinding(@NonNull LinearLayout rootView,
                                     @NonNull LinearLayout container,
                                     @NonNull TextView labelText,
                                     @NonNull LinearLayout arrowContainer,
                                     @NonNull View divider) {
        this.rootView = rootView;
        this.container = container;
        this.labelText = labelText;
        this.arrowContainer = arrowContainer;
        this.divider = divider;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FakeSpinnerbuttonBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attachment, so the root is returned detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FakeSpinnerbuttonBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        // The root is added to parent by hand only when attachToParent is true. A true flag with a
        // null parent throws NullPointerException.
        View root = inflater.inflate(R.layout.fake_spinnerbutton, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FakeSpinnerbuttonBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // The root view itself serves as the container
            LinearLayout container = (LinearLayout) rootView;

            // findChildViewById searches only below the root, never the root itself, which is why
            // container is taken from the root directly. The cast above cannot break out: a root
            // that is not a LinearLayout throws ClassCastException before any lookup runs.
            id = R.id.label_text;
            TextView labelText = ViewBindings.findChildViewById(rootView, id);
            if (labelText == null) {
                break missingId;
            }

            id = R.id.arrow_container;
            LinearLayout arrowContainer = ViewBindings.findChildViewById(rootView, id);
            if (arrowContainer == null) {
                break missingId;
            }

            // Typed only as View, so any widget under the divider id is accepted.
            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            // rootView is passed twice in effect, once as the root and once as container.
            return new FakeSpinnerbuttonBinding((LinearLayout) rootView, container, labelText, arrowContainer, divider);
        }
        // id holds the last id assigned before the break, which is the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the dialog_picker layout: a ConstraintLayout root holding a RelativeLayout header, a
 * RecyclerView list and an empty-state TextView. Two inflate overloads build the tree and pass it
 * to bind. bind checks header, recycler_view and right_text in that order and throws a
 * NullPointerException naming the first id it cannot find. The field names differ from the layout
 * ids for the list and the empty text.
 */
package com.velmevex.nissancar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.velmevex.nissancar.R;

public final class DialogPickerBinding {
    private final ConstraintLayout rootView;
    public final RelativeLayout header;
    /**
     * Filled from the view with id recycler_view.
     */
    public final RecyclerView list;
    /**
     * Filled from the view with id right_text.
     */
    public final TextView emptyText;

    private DialogPickerBinding(@NonNull ConstraintLayout rootView,
                                @NonNull RelativeLayout header,
                                @NonNull RecyclerView list,
                                @NonNull TextView emptyText) {
        this.rootView = rootView;
        this.header = header;
        this.list = list;
        this.emptyText = emptyText;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogPickerBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form: no parent and no attachment, so the root comes back detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPickerBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent,
                                              boolean attachToParent) {
        // The inflater gets the parent but never attaches. The root is added by hand only when
        // attachToParent is true, which requires a non-null parent.
        View root = inflater.inflate(R.layout.dialog_picker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogPickerBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.header;
            RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            // Must be a RecyclerView. A view of another type under this id throws
            // ClassCastException on assignment.
            id = R.id.recycler_view;
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            // The last check: a layout missing only right_text fails here after header and list
            // were found.
            id = R.id.right_text;
            TextView emptyText = ViewBindings.findChildViewById(rootView, id);
            if (emptyText == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a ConstraintLayout.
            return new DialogPickerBinding((ConstraintLayout) rootView, header, list,
                    emptyText);
        }
        // id still holds the value set just before the failed lookup, so the message names that
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Gives typed access to the custom_toast layout: a RelativeLayout root holding one TextView with
 * id message. Both inflate overloads build the tree and pass it to bind. bind looks up the message
 * view and throws if it is absent, so any returned binding holds both views.
 */
package com.velmevex.nissancar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.velmevex.nissancar.R;

public final class CustomToastBinding {
    private final RelativeLayout rootView;
    public final TextView message;

    private CustomToastBinding(@NonNull RelativeLayout rootView, @NonNull TextView message) {
        this.rootView = rootView;
        this.message = message;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CustomToastBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root starts detached and gets no layout params from a
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CustomToastBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToRoot) {
        // The tree is always inflated unattached and added by hand only when asked. If
        // attachToRoot is true and parent is null, addView throws NullPointerException.
        View root = inflater.inflate(R.layout.custom_toast, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CustomToastBinding bind(@NonNull View rootView) {

        int id;
        // Labeled block: a failed lookup breaks out with id still set to the missing view's id.
        // The code after the block turns that id into a resource name for the error message.
        missingId:
        {
            id = R.id.message;
            TextView message = ViewBindings.findChildViewById(rootView, id);
            if (message == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a RelativeLayout.
            return new CustomToastBinding((RelativeLayout) rootView, message);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Inflates or wraps the item_passport layout and binds four required children (an image, two
 * linear layouts and a text view) beneath a LinearLayout root. Both inflate variants inflate
 * without attaching, optionally add the root to parent, then call bind. bind resolves IDs in a
 * fixed order and throws, naming the first one it cannot find.
 */
package com.velmevex.nissancar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;

import com.velmevex.nissancar.R;

public final class ItemPassportBinding {
    /**
     * Exposed through getRoot; it is the bound view cast to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final LinearLayout linearLayout1;

    @NonNull
    public final LinearLayout linearLayout2;

    @NonNull
    public final TextView textView;

    private ItemPassportBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView,
            @NonNull LinearLayout linearLayout1, @NonNull LinearLayout linearLayout2,
            @NonNull TextView textView) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.linearLayout1 = linearLayout1;
        this.linearLayout2 = linearLayout2;
        this.textView = textView;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPassportBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPassportBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false keeps the returned view equal to the layout root,
        // which is what bind must receive.
        View root = inflater.inflate(R.layout.item_passport, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPassportBinding bind(@NonNull View rootView) {
        int id;
        // A break from any check skips the return and lands on the exception with id still set to
        // the failed ID.
        missingId: {
            // R.id.imgArrow and R.id.v7f0802da are also resolved by ItemPassportCouponBinding;
            // each search stays inside its own rootView.
            id = R.id.imgArrow;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.v7f080213;
            LinearLayout linearLayout1 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout1 == null) {
                break missingId;
            }

            id = R.id.v7f0802da;
            LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout2 == null) {
                break missingId;
            }

            id = R.id.v7f08042d;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            // The cast requires the root to be a LinearLayout, or a ClassCastException is thrown.
            return new ItemPassportBinding((LinearLayout) rootView, imageView, linearLayout1,
                    linearLayout2, textView);
        }
        // Converts the failed numeric ID to its resource name so the message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

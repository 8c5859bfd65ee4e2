/*
 * Inflates or wraps the item_preferred_location layout and resolves eight required children under
 * a ConstraintLayout root: an image, a linear layout, five text views and one untyped view. The
 * inflate overloads inflate without attaching, add the root to parent only on request, and hand it
 * to bind. bind checks the IDs in a fixed order and throws for the first one it cannot find.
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
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import com.velmevex.nissancar.R;

public final class ItemPreferredLocationBinding {
    /**
     * The bound root, cast to ConstraintLayout and returned by getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final LinearLayout linearLayout;

    @NonNull
    public final TextView textView1;

    @NonNull
    public final TextView textView2;

    @NonNull
    public final TextView textView3;

    @NonNull
    public final TextView textView4;

    @NonNull
    public final TextView textView5;

    /**
     * Held as a plain View, so callers get only View methods unless they cast.
     */
    @NonNull
    public final View plainView;

    private ItemPreferredLocationBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView imageView, @NonNull LinearLayout linearLayout,
            @NonNull TextView textView1, @NonNull TextView textView2, @NonNull TextView textView3,
            @NonNull TextView textView4, @NonNull TextView textView5, @NonNull View plainView) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.linearLayout = linearLayout;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.textView5 = textView5;
        this.plainView = plainView;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPreferredLocationBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent and false: the root is neither attached nor given container LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPreferredLocationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so bind receives the layout root even when parent is non-null.
        View root = inflater.inflate(R.layout.item_preferred_location, parent, false);
        if (attachToParent) {
            // Needs a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPreferredLocationBinding bind(@NonNull View rootView) {
        int id;
        // Any failed lookup breaks here to the error path, with id set to the ID that failed.
        missingId: {
            // This ID is also resolved by other bindings in this package; each search is limited
            // to the rootView given to bind.
            id = R.id.keypad_button_image;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            // Resolved here as a LinearLayout while ItemNewsBinding resolves the same ID as a
            // RelativeLayout; the cast at assignment throws ClassCastException if this layout's
            // view is not a LinearLayout.
            id = R.id.more_option_edit_profile;
            LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout == null) {
                break missingId;
            }

            id = R.id.v7f08040c;
            TextView textView1 = ViewBindings.findChildViewById(rootView, id);
            if (textView1 == null) {
                break missingId;
            }

            id = R.id.v7f080423;
            TextView textView2 = ViewBindings.findChildViewById(rootView, id);
            if (textView2 == null) {
                break missingId;
            }

            // R.id.v7f08042d is also used by ItemPassportBinding for its text view.
            id = R.id.v7f08042d;
            TextView textView3 = ViewBindings.findChildViewById(rootView, id);
            if (textView3 == null) {
                break missingId;
            }

            id = R.id.v7f080437;
            TextView textView4 = ViewBindings.findChildViewById(rootView, id);
            if (textView4 == null) {
                break missingId;
            }

            // The view under this ID in this layout must be a TextView, or the assignment throws
            // ClassCastException.
            id = R.id.img_remove;
            TextView textView5 = ViewBindings.findChildViewById(rootView, id);
            if (textView5 == null) {
                break missingId;
            }

            // Needs no cast beyond View, so only a missing ID can fail here.
            id = R.id.v7f080489;
            View plainView = ViewBindings.findChildViewById(rootView, id);
            if (plainView == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or the cast throws.
            return new ItemPreferredLocationBinding((ConstraintLayout) rootView, imageView,
                    linearLayout, textView1, textView2, textView3, textView4, textView5, plainView);
        }
        // Names the first missing ID in the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

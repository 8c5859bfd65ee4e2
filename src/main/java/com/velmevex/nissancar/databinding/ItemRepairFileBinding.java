/*
 * Inflates or wraps the item_repair_file layout and binds three required children (an image, a
 * relative layout and a text view) under a LinearLayout root. The inflate overloads end in bind,
 * which looks the IDs up in order and throws for the first absent one.
 */
package com.velmevex.nissancar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;

import com.velmevex.nissancar.R;

public final class ItemRepairFileBinding {
    /**
     * The bound root, cast to LinearLayout and returned by getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final RelativeLayout relativeLayout;

    @NonNull
    public final TextView textView;

    private ItemRepairFileBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView,
            @NonNull RelativeLayout relativeLayout, @NonNull TextView textView) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.relativeLayout = relativeLayout;
        this.textView = textView;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRepairFileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRepairFileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the returned view is the layout root that bind expects.
        View root = inflater.inflate(R.layout.item_repair_file, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRepairFileBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks to the exception with id holding that ID; for example, a missing
        // R.id.v7f08031c means the text view is never looked up.
        missingId: {
            id = R.id.keypad_button_image;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.v7f08031c;
            RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
            if (relativeLayout == null) {
                break missingId;
            }

            id = R.id.v7f080411;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            // All three views were found; a root of another type throws ClassCastException here.
            return new ItemRepairFileBinding((LinearLayout) rootView, imageView, relativeLayout,
                    textView);
        }
        // Turns the failed ID into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

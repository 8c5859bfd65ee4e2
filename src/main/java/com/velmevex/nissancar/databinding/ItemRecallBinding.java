/*
 * Inflates or wraps the item_recall layout and binds six required children under a LinearLayout
 * root: an image, two linear layouts, a relative layout and two text views. Both inflate overloads
 * inflate the layout without attaching, attach it on request, and call bind. bind resolves each ID
 * in order and either constructs the binding or throws, naming the first ID not found.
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

public final class ItemRecallBinding {
    /**
     * Returned by getRoot; it is the view given to bind, cast to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imageView;

    /**
     * linearLayout1 and linearLayout2 are numbered by bind's lookup order.
     */
    @NonNull
    public final LinearLayout linearLayout1;

    @NonNull
    public final LinearLayout linearLayout2;

    @NonNull
    public final RelativeLayout relativeLayout;

    @NonNull
    public final TextView textView1;

    @NonNull
    public final TextView textView2;

    /**
     * Private, so a binding exists only after all six views were found.
     */
    private ItemRecallBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView,
            @NonNull LinearLayout linearLayout1, @NonNull LinearLayout linearLayout2,
            @NonNull RelativeLayout relativeLayout, @NonNull TextView textView1,
            @NonNull TextView textView2) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.linearLayout1 = linearLayout1;
        this.linearLayout2 = linearLayout2;
        this.relativeLayout = relativeLayout;
        this.textView1 = textView1;
        this.textView2 = textView2;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRecallBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so nothing is attached and no container LayoutParams are applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRecallBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false keeps the returned view as the layout root for bind.
        View root = inflater.inflate(R.layout.item_recall, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRecallBinding bind(@NonNull View rootView) {
        int id;
        // Any null lookup breaks to the error path after this block, leaving id at the failed ID.
        missingId: {
            id = R.id.keypad_button_image;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            // These two LinearLayout IDs are also used by ItemOnlineRepairBinding; lookups are
            // confined to this rootView.
            id = R.id.v7f080212;
            LinearLayout linearLayout1 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout1 == null) {
                break missingId;
            }

            id = R.id.v7f080241;
            LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout2 == null) {
                break missingId;
            }

            id = R.id.v7f080331;
            RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
            if (relativeLayout == null) {
                break missingId;
            }

            id = R.id.v7f080404;
            TextView textView1 = ViewBindings.findChildViewById(rootView, id);
            if (textView1 == null) {
                break missingId;
            }

            // R.id.v7f080451 is also resolved by ItemNewsBinding as its third text view.
            id = R.id.v7f080451;
            TextView textView2 = ViewBindings.findChildViewById(rootView, id);
            if (textView2 == null) {
                break missingId;
            }

            // Runs only when all six lookups succeeded; the root must be a LinearLayout.
            return new ItemRecallBinding((LinearLayout) rootView, imageView, linearLayout1,
                    linearLayout2, relativeLayout, textView1, textView2);
        }
        // Only the first missing ID in lookup order is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

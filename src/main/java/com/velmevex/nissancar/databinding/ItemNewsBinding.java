/*
 * Inflates or wraps the item_news layout and resolves six required child views (a button, an
 * image, a relative layout and three text views) into final fields under a ConstraintLayout root.
 * Both inflate overloads end in bind. It looks up each child by ID in a fixed order and builds the
 * instance only when all six are found; otherwise it throws, naming the first ID it could not
 * find. The binding keeps no state beyond these view references.
 */
package com.velmevex.nissancar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import com.velmevex.nissancar.R;

public final class ItemNewsBinding {
    /**
     * Private and reachable only through getRoot; it is the same view that was passed to bind,
     * cast to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button button;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final RelativeLayout relativeLayout;

    @NonNull
    public final TextView textView1;

    @NonNull
    public final TextView textView2;

    @NonNull
    public final TextView textView3;

    private ItemNewsBinding(@NonNull ConstraintLayout rootView, @NonNull Button button,
            @NonNull ImageView imageView, @NonNull RelativeLayout relativeLayout,
            @NonNull TextView textView1, @NonNull TextView textView2,
            @NonNull TextView textView3) {
        this.rootView = rootView;
        this.button = button;
        this.imageView = imageView;
        this.relativeLayout = relativeLayout;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the inflated root gets no LayoutParams from a container and is not attached,
     * so the caller must add getRoot() to a hierarchy itself.
     */
    @NonNull
    public static ItemNewsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemNewsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so inflate returns the layout's own root rather than
        // parent. A non-null parent only supplies LayoutParams; attaching is left to the next step
        // so bind still receives the layout root.
        View root = inflater.inflate(R.layout.item_news, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null, or this call throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemNewsBinding bind(@NonNull View rootView) {
        // id always holds the last ID tried, so after a break it identifies the view that was not
        // found.
        int id;
        // Each failed lookup breaks out of this block to the error path below, and only passing
        // every check reaches the return. Example: if R.id.button is found but R.id.v7f0801d9 is
        // not, the break leaves id at R.id.v7f0801d9 and the exception reports that resource's
        // name.
        missingId: {
            id = R.id.button;
            Button button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = R.id.v7f0801d9;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.more_option_edit_profile;
            RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
            if (relativeLayout == null) {
                break missingId;
            }

            id = R.id.v7f0803f3;
            TextView textView1 = ViewBindings.findChildViewById(rootView, id);
            if (textView1 == null) {
                break missingId;
            }

            id = R.id.v7f080407;
            TextView textView2 = ViewBindings.findChildViewById(rootView, id);
            if (textView2 == null) {
                break missingId;
            }

            id = R.id.v7f080451;
            TextView textView3 = ViewBindings.findChildViewById(rootView, id);
            if (textView3 == null) {
                break missingId;
            }

            // The cast throws ClassCastException if rootView is not a ConstraintLayout.
            return new ItemNewsBinding((ConstraintLayout) rootView, button, imageView,
                    relativeLayout, textView1, textView2, textView3);
        }
        // Reached only through a break; getResourceName turns the numeric id into its resource
        // name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Inflates or wraps the item_plate_banner layout and resolves sixteen required children under a
 * ConstraintLayout root: one linear layout, six relative layouts and nine text views. Its inflate
 * takes a parent and an attach flag, inflates without attaching, optionally calls addView, then
 * delegates to bind. bind checks every ID in a fixed sequence and either builds the binding or
 * throws for the first missing view.
 */
package com.velmevex.nissancar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import com.velmevex.nissancar.R;

public final class ItemPlateBannerBinding {
    /**
     * Held privately and returned by getRoot; it is the view given to bind, cast to
     * ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout linearLayout;

    /**
     * relativeLayout1 to relativeLayout6 are numbered in the order bind resolves their IDs.
     */
    @NonNull
    public final RelativeLayout relativeLayout1;

    @NonNull
    public final RelativeLayout relativeLayout2;

    @NonNull
    public final RelativeLayout relativeLayout3;

    @NonNull
    public final RelativeLayout relativeLayout4;

    @NonNull
    public final RelativeLayout relativeLayout5;

    @NonNull
    public final RelativeLayout relativeLayout6;

    /**
     * textView1 to textView9 follow the same rule: the number is the position of the ID in bind's
     * lookup sequence.
     */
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

    @NonNull
    public final TextView textView6;

    @NonNull
    public final TextView textView7;

    @NonNull
    public final TextView textView8;

    @NonNull
    public final TextView textView9;

    /**
     * Private, so a binding exists only once bind has found all sixteen children; many arguments
     * share a type, so their order must match the lookups exactly.
     */
    private ItemPlateBannerBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout linearLayout, @NonNull RelativeLayout relativeLayout1,
            @NonNull RelativeLayout relativeLayout2, @NonNull RelativeLayout relativeLayout3,
            @NonNull RelativeLayout relativeLayout4, @NonNull RelativeLayout relativeLayout5,
            @NonNull RelativeLayout relativeLayout6, @NonNull TextView textView1,
            @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4,
            @NonNull TextView textView5, @NonNull TextView textView6, @NonNull TextView textView7,
            @NonNull TextView textView8, @NonNull TextView textView9) {
        this.rootView = rootView;
        this.linearLayout = linearLayout;
        this.relativeLayout1 = relativeLayout1;
        this.relativeLayout2 = relativeLayout2;
        this.relativeLayout3 = relativeLayout3;
        this.relativeLayout4 = relativeLayout4;
        this.relativeLayout5 = relativeLayout5;
        this.relativeLayout6 = relativeLayout6;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.textView5 = textView5;
        this.textView6 = textView6;
        this.textView7 = textView7;
        this.textView8 = textView8;
        this.textView9 = textView9;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The only inflate entry point here; callers with no container pass a null parent and false.
     */
    @NonNull
    public static ItemPlateBannerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the layout root is returned and bound; a non-null parent still
        // supplies LayoutParams.
        View root = inflater.inflate(R.layout.item_plate_banner, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null or this throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPlateBannerBinding bind(@NonNull View rootView) {
        // Assigned before each lookup, so after a break it still names the view that failed.
        int id;
        // Every lookup that returns null breaks to the error path after this block; only
        // completing all sixteen reaches the return.
        missingId: {
            // The linear layout is checked first, so its absence is reported before any later
            // problem.
            id = R.id.v7f08021e;
            LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout == null) {
                break missingId;
            }

            // Six RelativeLayout lookups run in order; the first null among them stops the whole
            // search.
            id = R.id.v7f0802ff;
            RelativeLayout relativeLayout1 = ViewBindings.findChildViewById(rootView, id);
            if (relativeLayout1 == null) {
                break missingId;
            }

            id = R.id.v7f080305;
            RelativeLayout relativeLayout2 = ViewBindings.findChildViewById(rootView, id);
            if (relativeLayout2 == null) {
                break missingId;
            }

            id = R.id.v7f080316;
            RelativeLayout relativeLayout3 = ViewBindings.findChildViewById(rootView, id);
            if (relativeLayout3 == null) {
                break missingId;
            }

            id = R.id.v7f080317;
            RelativeLayout relativeLayout4 = ViewBindings.findChildViewById(rootView, id);
            if (relativeLayout4 == null) {
                break missingId;
            }

            id = R.id.v7f080320;
            RelativeLayout relativeLayout5 = ViewBindings.findChildViewById(rootView, id);
            if (relativeLayout5 == null) {
                break missingId;
            }

            id = R.id.v7f080321;
            RelativeLayout relativeLayout6 = ViewBindings.findChildViewById(rootView, id);
            if (relativeLayout6 == null) {
                break missingId;
            }

            // The nine TextView lookups start here; a view of another type under one of these IDs
            // throws ClassCastException at assignment rather than being reported as missing.
            id = R.id.v7f0803ee;
            TextView textView1 = ViewBindings.findChildViewById(rootView, id);
            if (textView1 == null) {
                break missingId;
            }

            id = R.id.v7f0803ef;
            TextView textView2 = ViewBindings.findChildViewById(rootView, id);
            if (textView2 == null) {
                break missingId;
            }

            id = R.id.v7f0803f2;
            TextView textView3 = ViewBindings.findChildViewById(rootView, id);
            if (textView3 == null) {
                break missingId;
            }

            id = R.id.v7f080415;
            TextView textView4 = ViewBindings.findChildViewById(rootView, id);
            if (textView4 == null) {
                break missingId;
            }

            id = R.id.v7f080416;
            TextView textView5 = ViewBindings.findChildViewById(rootView, id);
            if (textView5 == null) {
                break missingId;
            }

            id = R.id.v7f08042f;
            TextView textView6 = ViewBindings.findChildViewById(rootView, id);
            if (textView6 == null) {
                break missingId;
            }

            id = R.id.v7f080438;
            TextView textView7 = ViewBindings.findChildViewById(rootView, id);
            if (textView7 == null) {
                break missingId;
            }

            id = R.id.v7f080439;
            TextView textView8 = ViewBindings.findChildViewById(rootView, id);
            if (textView8 == null) {
                break missingId;
            }

            // Last check; if only this ID is absent, the message names R.id.v7f080448's resource.
            id = R.id.v7f080448;
            TextView textView9 = ViewBindings.findChildViewById(rootView, id);
            if (textView9 == null) {
                break missingId;
            }

            // Reached only when all sixteen views were found; the root must be a ConstraintLayout.
            return new ItemPlateBannerBinding((ConstraintLayout) rootView, linearLayout,
                    relativeLayout1, relativeLayout2, relativeLayout3, relativeLayout4,
                    relativeLayout5, relativeLayout6, textView1, textView2, textView3, textView4,
                    textView5, textView6, textView7, textView8, textView9);
        }
        // Only the first missing ID in lookup order appears in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

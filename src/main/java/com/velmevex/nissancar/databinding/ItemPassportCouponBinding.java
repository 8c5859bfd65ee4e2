/*
 * Inflates or wraps the item_passport_coupon layout and resolves ten required children under a
 * LinearLayout root: one image, two linear layouts and seven text views. Inflation never attaches
 * through LayoutInflater; attaching, when asked, is a separate addView before bind. bind walks the
 * IDs in a fixed order, and the first absent one aborts with an exception naming it.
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

public final class ItemPassportCouponBinding {
    /**
     * Same instance passed to bind, held as LinearLayout and returned by getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final LinearLayout linearLayout1;

    @NonNull
    public final LinearLayout linearLayout2;

    /**
     * textView1 to textView7 are numbered by the order bind resolves their IDs, which also fixes
     * their constructor positions.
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

    /**
     * Private constructor; seven TextView arguments of the same type make the argument order the
     * only thing that maps each ID to its field.
     */
    private ItemPassportCouponBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView,
            @NonNull LinearLayout linearLayout1, @NonNull LinearLayout linearLayout2,
            @NonNull TextView textView1, @NonNull TextView textView2, @NonNull TextView textView3,
            @NonNull TextView textView4, @NonNull TextView textView5, @NonNull TextView textView6,
            @NonNull TextView textView7) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.linearLayout1 = linearLayout1;
        this.linearLayout2 = linearLayout2;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.textView5 = textView5;
        this.textView6 = textView6;
        this.textView7 = textView7;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPassportCouponBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent means no container LayoutParams and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPassportCouponBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The returned root, not parent, is passed to bind, since attachToRoot is false.
        View root = inflater.inflate(R.layout.item_passport_coupon, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPassportCouponBinding bind(@NonNull View rootView) {
        // Holds the ID currently being checked so the error path can name it.
        int id;
        missingId: {
            // The first and third IDs match those used by ItemPassportBinding; lookups are
            // confined to this rootView's descendants.
            id = R.id.imgArrow;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.v7f0802d9;
            LinearLayout linearLayout1 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout1 == null) {
                break missingId;
            }

            id = R.id.v7f0802da;
            LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout2 == null) {
                break missingId;
            }

            // Seven TextView lookups follow in sequence; for example, if the first four succeed
            // and R.id.v7f08046e is absent, the break leaves id at that value and textView6 and
            // textView7 are never looked up.
            id = R.id.v7f080461;
            TextView textView1 = ViewBindings.findChildViewById(rootView, id);
            if (textView1 == null) {
                break missingId;
            }

            id = R.id.v7f080466;
            TextView textView2 = ViewBindings.findChildViewById(rootView, id);
            if (textView2 == null) {
                break missingId;
            }

            id = R.id.v7f08046c;
            TextView textView3 = ViewBindings.findChildViewById(rootView, id);
            if (textView3 == null) {
                break missingId;
            }

            id = R.id.v7f08046d;
            TextView textView4 = ViewBindings.findChildViewById(rootView, id);
            if (textView4 == null) {
                break missingId;
            }

            id = R.id.v7f08046e;
            TextView textView5 = ViewBindings.findChildViewById(rootView, id);
            if (textView5 == null) {
                break missingId;
            }

            id = R.id.v7f080471;
            TextView textView6 = ViewBindings.findChildViewById(rootView, id);
            if (textView6 == null) {
                break missingId;
            }

            id = R.id.v7f080472;
            TextView textView7 = ViewBindings.findChildViewById(rootView, id);
            if (textView7 == null) {
                break missingId;
            }

            // All ten children exist at this point; a root that is not a LinearLayout still throws
            // ClassCastException here.
            return new ItemPassportCouponBinding((LinearLayout) rootView, imageView, linearLayout1,
                    linearLayout2, textView1, textView2, textView3, textView4, textView5, textView6,
                    textView7);
        }
        // getResourceName produces the resource name of the first missing ID for the exception
        // text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Inflates or wraps the item_online_repair layout and resolves sixteen required child views under
 * a LinearLayout root: two buttons, three check boxes, an image, seven linear layouts, a relative
 * layout and two text views. The inflate overloads delegate to bind, which checks each ID in
 * declaration order and either returns a fully populated binding or throws for the first absent
 * view. Every field is final and non-null once construction succeeds, so callers never need null
 * checks on them.
 */
package com.velmevex.nissancar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;

import com.velmevex.nissancar.R;

public final class ItemOnlineRepairBinding {
    /**
     * Returned by getRoot; it is the view given to bind, cast to LinearLayout, so a layout whose
     * root is another type fails in bind.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * button1 and button2 are numbered in the order bind resolves them, and each comes from a
     * different ID.
     */
    @NonNull
    public final Button button1;

    @NonNull
    public final Button button2;

    /**
     * The three check boxes come from three distinct IDs looked up one after another; their
     * numbering follows that lookup order.
     */
    @NonNull
    public final CheckBox checkBox1;

    @NonNull
    public final CheckBox checkBox2;

    @NonNull
    public final CheckBox checkBox3;

    @NonNull
    public final ImageView imageView;

    /**
     * linearLayout1 to linearLayout7 are numbered in the order bind resolves their seven IDs,
     * which is also the constructor's argument order.
     */
    @NonNull
    public final LinearLayout linearLayout1;

    @NonNull
    public final LinearLayout linearLayout2;

    @NonNull
    public final LinearLayout linearLayout3;

    @NonNull
    public final LinearLayout linearLayout4;

    @NonNull
    public final LinearLayout linearLayout5;

    @NonNull
    public final LinearLayout linearLayout6;

    @NonNull
    public final LinearLayout linearLayout7;

    @NonNull
    public final RelativeLayout relativeLayout;

    @NonNull
    public final TextView textView1;

    @NonNull
    public final TextView textView2;

    /**
     * Private, so instances come only from bind after every child has been found; the arguments
     * must keep this exact order, because several share a type and a swap would compile silently.
     */
    private ItemOnlineRepairBinding(@NonNull LinearLayout rootView, @NonNull Button button1,
            @NonNull Button button2, @NonNull CheckBox checkBox1, @NonNull CheckBox checkBox2,
            @NonNull CheckBox checkBox3, @NonNull ImageView imageView,
            @NonNull LinearLayout linearLayout1, @NonNull LinearLayout linearLayout2,
            @NonNull LinearLayout linearLayout3, @NonNull LinearLayout linearLayout4,
            @NonNull LinearLayout linearLayout5, @NonNull LinearLayout linearLayout6,
            @NonNull LinearLayout linearLayout7, @NonNull RelativeLayout relativeLayout,
            @NonNull TextView textView1, @NonNull TextView textView2) {
        this.rootView = rootView;
        this.button1 = button1;
        this.button2 = button2;
        this.checkBox1 = checkBox1;
        this.checkBox2 = checkBox2;
        this.checkBox3 = checkBox3;
        this.imageView = imageView;
        this.linearLayout1 = linearLayout1;
        this.linearLayout2 = linearLayout2;
        this.linearLayout3 = linearLayout3;
        this.linearLayout4 = linearLayout4;
        this.linearLayout5 = linearLayout5;
        this.linearLayout6 = linearLayout6;
        this.linearLayout7 = linearLayout7;
        this.relativeLayout = relativeLayout;
        this.textView1 = textView1;
        this.textView2 = textView2;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and false, so the root is neither attached nor given container
     * LayoutParams.
     */
    @NonNull
    public static ItemOnlineRepairBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemOnlineRepairBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false is passed so the returned view is the layout root, which bind expects, even when
        // parent is non-null.
        View root = inflater.inflate(R.layout.item_online_repair, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemOnlineRepairBinding bind(@NonNull View rootView) {
        // Updated before each lookup, so it names the failing view when the block is left early.
        int id;
        // A labeled block stands in for sixteen nested ifs: any null lookup breaks to the shared
        // error path after the block.
        missingId: {
            id = R.id.v7f08006e;
            Button button1 = ViewBindings.findChildViewById(rootView, id);
            if (button1 == null) {
                break missingId;
            }

            // R.id.button is also resolved by ItemNewsBinding; the lookup only searches this
            // rootView's descendants, so the shared ID finds this layout's view.
            id = R.id.button;
            Button button2 = ViewBindings.findChildViewById(rootView, id);
            if (button2 == null) {
                break missingId;
            }

            // The three check box IDs are checked in sequence; if the first two exist but the
            // third does not, id is left at R.id.v7f0800d3 for the message.
            id = R.id.v7f0800d1;
            CheckBox checkBox1 = ViewBindings.findChildViewById(rootView, id);
            if (checkBox1 == null) {
                break missingId;
            }

            id = R.id.v7f0800d2;
            CheckBox checkBox2 = ViewBindings.findChildViewById(rootView, id);
            if (checkBox2 == null) {
                break missingId;
            }

            id = R.id.v7f0800d3;
            CheckBox checkBox3 = ViewBindings.findChildViewById(rootView, id);
            if (checkBox3 == null) {
                break missingId;
            }

            // The generic lookup is cast to ImageView at assignment, so a view of another type
            // under this ID throws ClassCastException rather than being reported as missing.
            id = R.id.keypad_button_image;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            // Seven LinearLayout lookups follow; the first one that returns null ends the search,
            // and the later ones are never tried.
            id = R.id.v7f08020c;
            LinearLayout linearLayout1 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout1 == null) {
                break missingId;
            }

            id = R.id.v7f08020d;
            LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout2 == null) {
                break missingId;
            }

            id = R.id.v7f08020e;
            LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout3 == null) {
                break missingId;
            }

            id = R.id.v7f08020f;
            LinearLayout linearLayout4 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout4 == null) {
                break missingId;
            }

            id = R.id.v7f080212;
            LinearLayout linearLayout5 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout5 == null) {
                break missingId;
            }

            id = R.id.v7f080236;
            LinearLayout linearLayout6 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout6 == null) {
                break missingId;
            }

            id = R.id.v7f080241;
            LinearLayout linearLayout7 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout7 == null) {
                break missingId;
            }

            id = R.id.v7f08031b;
            RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
            if (relativeLayout == null) {
                break missingId;
            }

            id = R.id.v7f080410;
            TextView textView1 = ViewBindings.findChildViewById(rootView, id);
            if (textView1 == null) {
                break missingId;
            }

            id = R.id.v7f08045e;
            TextView textView2 = ViewBindings.findChildViewById(rootView, id);
            if (textView2 == null) {
                break missingId;
            }

            // Reached only when all sixteen lookups succeeded.
            return new ItemOnlineRepairBinding((LinearLayout) rootView, button1, button2, checkBox1,
                    checkBox2, checkBox3, imageView, linearLayout1, linearLayout2, linearLayout3,
                    linearLayout4, linearLayout5, linearLayout6, linearLayout7, relativeLayout,
                    textView1, textView2);
        }
        // Only the first missing ID is reported, so fixing one layout problem can reveal the next
        // on the following run.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

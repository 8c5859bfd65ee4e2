/*
 * Binds the member points layout to eight typed fields: a toolbar with back, title and right-hand
 * views, a list, and the point and expiry labels. Both inflate methods end in bind. bind looks up
 * each view by ID in a fixed order, then either builds the binding or throws naming the first ID
 * it could not find. The root view must be a LinearLayout.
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
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velmevex.nissancar.R;

public final class FragmentMemberPointsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView buttonToolbarBack;

    /**
     * Despite its prefix this is a TextView, so its text and click listener are set on it
     * directly.
     */
    @NonNull
    public final TextView buttonToolbarRight;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView textExpiredDate;

    @NonNull
    public final TextView textExpiredPoints;

    @NonNull
    public final TextView textToolbarTitle;

    @NonNull
    public final TextView textUserPoints;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Private, so bind is the only way to get an instance; arguments must keep the order used in
     * bind.
     */
    private FragmentMemberPointsBinding(@NonNull LinearLayout rootView, @NonNull ImageView buttonToolbarBack,
            @NonNull TextView buttonToolbarRight, @NonNull RecyclerView recyclerView,
            @NonNull TextView textExpiredDate, @NonNull TextView textExpiredPoints,
            @NonNull TextView textToolbarTitle, @NonNull TextView textUserPoints, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.buttonToolbarBack = buttonToolbarBack;
        this.buttonToolbarRight = buttonToolbarRight;
        this.recyclerView = recyclerView;
        this.textExpiredDate = textExpiredDate;
        this.textExpiredPoints = textExpiredPoints;
        this.textToolbarTitle = textToolbarTitle;
        this.textUserPoints = textUserPoints;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMemberPointsBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the root's layout attributes are not applied as LayoutParams, and the
        // caller must attach getRoot() itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMemberPointsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach stays false so the new root is returned; when attachToParent is true a null
        // parent makes addView throw a NullPointerException.
        View root = inflater.inflate(R.layout.fragment_member_points, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMemberPointsBinding bind(@NonNull View rootView) {
        int id;
        // id keeps the ID being searched, so after a break it names the first missing view; later
        // views are not checked, and only one is ever reported.
        missingId: {
            id = R.id.button_toolbar_back;
            // Searches below rootView only; a view with this ID but of another class fails the
            // cast instead of yielding null.
            ImageView buttonToolbarBack = ViewBindings.findChildViewById(rootView, id);
            if (buttonToolbarBack == null) {
                break missingId;
            }

            id = R.id.button_toolbar_right;
            TextView buttonToolbarRight = ViewBindings.findChildViewById(rootView, id);
            if (buttonToolbarRight == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.text_expired_date;
            TextView textExpiredDate = ViewBindings.findChildViewById(rootView, id);
            if (textExpiredDate == null) {
                break missingId;
            }

            id = R.id.text_expired_points;
            TextView textExpiredPoints = ViewBindings.findChildViewById(rootView, id);
            if (textExpiredPoints == null) {
                break missingId;
            }

            id = R.id.text_toolbar_title;
            TextView textToolbarTitle = ViewBindings.findChildViewById(rootView, id);
            if (textToolbarTitle == null) {
                break missingId;
            }

            id = R.id.text_user_points;
            TextView textUserPoints = ViewBindings.findChildViewById(rootView, id);
            if (textUserPoints == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Runs only once all eight views are found. A root that is not a LinearLayout throws
            // ClassCastException here.
            return new FragmentMemberPointsBinding((LinearLayout) rootView, buttonToolbarBack, buttonToolbarRight,
                    recyclerView, textExpiredDate, textExpiredPoints, textToolbarTitle, textUserPoints, toolbar);
        }
        // Reached only through a break; getResourceName gives the readable "package:id/entry" form
        // of the missing ID for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}

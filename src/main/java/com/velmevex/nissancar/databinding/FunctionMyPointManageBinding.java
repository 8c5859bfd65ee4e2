/*
 * Holds typed references to the function_my_point_manage layout: a ConstraintLayout root with a
 * FragmentContainerView, a TabLayout and a plain View beneath it. inflate builds the view tree and
 * passes it to bind. bind looks up each child by id and either returns an instance with every
 * field set or throws a NullPointerException naming the first id it cannot find. Instances come
 * only from these two static methods, because the constructor is private.
 */
package com.velmevex.nissancar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;

import com.velmevex.nissancar.R;

public final class FunctionMyPointManageBinding {
    private final ConstraintLayout rootView;

    public final FragmentContainerView fragmentContainer;

    public final View dividerView;

    public final TabLayout tabLayout;

    private FunctionMyPointManageBinding(ConstraintLayout rootView, FragmentContainerView fragmentContainer, TabLayout tabLayout, View dividerView) {
        this.rootView = rootView;
        this.fragmentContainer = fragmentContainer;
        this.tabLayout = tabLayout;
        this.dividerView = dividerView;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The layout is inflated with attachToRoot false and then added by hand, so parent may be null
     * only when attachToParent is false; a non-null parent still gives the root its layout
     * parameters.
     */
    public static FunctionMyPointManageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.function_my_point_manage, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * id is assigned before each lookup, so a break leaves id on the view that was not found.
     */
    public static FunctionMyPointManageBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.frameLayout;
            FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (fragmentContainer == null) {
                break missingId;
            }

            id = R.id.v7f0803d3;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.v7f080489;
            View dividerView = ViewBindings.findChildViewById(rootView, id);
            if (dividerView == null) {
                break missingId;
            }

            // This cast throws ClassCastException if the layout root is not a ConstraintLayout.
            return new FunctionMyPointManageBinding((ConstraintLayout) rootView, fragmentContainer, tabLayout, dividerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

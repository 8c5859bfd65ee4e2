/*
 * Binds the function_coupon_manage layout: a ConstraintLayout root holding a fragment container, a
 * TabLayout and a divider view. inflate builds the tree, optionally adds it to a parent, then
 * calls bind. bind resolves the three views in order and returns the binding, or throws naming the
 * first missing ID.
 */
package com.velmevex.nissancar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.velmevex.nissancar.R;

public final class FunctionCouponManageBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from the view with ID layoutBody, not an ID named after this field, so a missing
   * container is reported as layoutBody.
   */
  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Typed as plain View, so any view class under the dividerView ID satisfies the lookup.
   */
  @NonNull
  public final View dividerView;

  private FunctionCouponManageBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView fragmentContainer, @NonNull TabLayout tabLayout,
      @NonNull View dividerView) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.tabLayout = tabLayout;
    this.dividerView = dividerView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FunctionCouponManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, or the addView call below throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.function_coupon_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FunctionCouponManageBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.layoutBody;
      FragmentContainerView fragmentContainer =
          ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.dividerView;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      // Requires the layout's root element to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new FunctionCouponManageBinding((ConstraintLayout) rootView, fragmentContainer,
          tabLayout, dividerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

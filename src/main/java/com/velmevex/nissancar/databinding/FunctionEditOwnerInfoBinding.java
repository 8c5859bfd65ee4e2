/*
 * Binds the function_edit_owner_info layout: a ConstraintLayout root holding a fragment container,
 * a TabLayout and a divider. inflate builds the tree, optionally adds it to a parent, then calls
 * bind. bind resolves the three views in order and returns the binding, or throws naming the first
 * missing ID.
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

public final class FunctionEditOwnerInfoBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from the view with ID replace, so a missing container is reported under that name.
   */
  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final View dividerView;

  private FunctionEditOwnerInfoBinding(@NonNull ConstraintLayout rootView,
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
  public static FunctionEditOwnerInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, or the addView call below throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.function_edit_owner_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FunctionEditOwnerInfoBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Lookups run in constructor order, and the first one that returns null breaks out with id
    // still set for the error message.
    missingId: {
      id = R.id.replace;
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

      // Requires a ConstraintLayout root and throws ClassCastException for any other root type.
      return new FunctionEditOwnerInfoBinding((ConstraintLayout) rootView, fragmentContainer,
          tabLayout, dividerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to function_car_info_manager: a FragmentContainerView, a TabLayout and a
 * separator View under a ConstraintLayout root. bind checks the three ids in that order and either
 * builds the holder or throws naming the first one absent.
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

public final class FunctionCarInfoManagerBinding {
  private final ConstraintLayout rootView;

  public final FragmentContainerView fragmentContainerView;

  public final TabLayout tabLayout;

  /**
   * Kept as a plain View, so any view type carrying id v7f080489 satisfies the lookup.
   */
  public final View separatorView;

  private FunctionCarInfoManagerBinding(ConstraintLayout rootView,
      FragmentContainerView fragmentContainerView, TabLayout tabLayout,
      View separatorView) {
    this.rootView = rootView;
    this.fragmentContainerView = fragmentContainerView;
    this.tabLayout = tabLayout;
    this.separatorView = separatorView;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FunctionCarInfoManagerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.function_car_info_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FunctionCarInfoManagerBinding bind(View rootView) {
    // Looks up every required child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.frameLayout;
      // Looked up under R.id.frameLayout but typed as FragmentContainerView, so a view of another
      // type with that id fails with ClassCastException here.
      FragmentContainerView fragmentContainerView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainerView == null) {
        break missingId;
      }

      id = R.id.v7f0803d3;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.v7f080489;
      View separatorView = ViewBindings.findChildViewById(rootView, id);
      if (separatorView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast. The binding itself adds no fragment to
      // the container.
      return new FunctionCarInfoManagerBinding((ConstraintLayout) rootView, fragmentContainerView,
          tabLayout, separatorView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

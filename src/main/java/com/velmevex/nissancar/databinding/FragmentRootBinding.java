/*
 * Binds the fragment_root layout, a ConstraintLayout that holds a CurvedBottomNavigationView and a
 * ViewPager2. bind exposes the root twice, as rootView and as main, and requires both child views.
 * If either child is missing, it throws a NullPointerException naming the first absent id.
 */
package com.velmevex.nissancar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.velmevex.nissancar.CurvedBottomNavigationView;
import com.velmevex.nissancar.R;

public final class FragmentRootBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final CurvedBottomNavigationView navView;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentRootBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout main,
      @NonNull CurvedBottomNavigationView navView, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.main = main;
    this.navView = navView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_root, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRootBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below if its view is missing.
    int id;
    missingId: {
      // main is the root itself, taken without a lookup, so it cannot be missing. This cast runs
      // before any search, so a root of another type fails with ClassCastException before any
      // missing-view check.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.nav_view;
      // If both children are missing, nav_view is the one reported, since it is checked before
      // view_pager.
      CurvedBottomNavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // rootView and main are the same object, so getRoot() and main can be used interchangeably.
      return new FragmentRootBinding((ConstraintLayout) rootView, main, navView, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

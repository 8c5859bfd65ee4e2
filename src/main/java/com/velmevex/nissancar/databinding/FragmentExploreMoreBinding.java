/*
 * Wraps the explore-more layout and exposes its back control, title text, tab indicator, toolbar
 * and pager as typed fields. Both inflate overloads pass the inflated root to bind. bind checks
 * that all five children exist before the private constructor stores them, so a returned binding
 * never holds a null view. The fields are final, so one binding stays tied to one view tree.
 */
package com.velmevex.nissancar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.velmevex.nissancar.R;

public final class FragmentExploreMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout buttonToolbarBack;

  @NonNull
  public final TabLayout tabLayoutCarsIndicator;

  @NonNull
  public final TextView textToolbarTitle;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ViewPager2 viewPagerCars;

  private FragmentExploreMoreBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout buttonToolbarBack, @NonNull TabLayout tabLayoutCarsIndicator,
      @NonNull TextView textToolbarTitle, @NonNull Toolbar toolbar,
      @NonNull ViewPager2 viewPagerCars) {
    this.rootView = rootView;
    this.buttonToolbarBack = buttonToolbarBack;
    this.tabLayoutCarsIndicator = tabLayoutCarsIndicator;
    this.textToolbarTitle = textToolbarTitle;
    this.toolbar = toolbar;
    this.viewPagerCars = viewPagerCars;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExploreMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExploreMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout parameters, and false stops it from attaching.
    // The explicit addView below does the attaching, so passing true with a null parent throws
    // there.
    View root = inflater.inflate(R.layout.fragment_explore_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExploreMoreBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // Suppose tab_layout_cars_indicator and toolbar are both absent. The break at the tab check
    // leaves id on tab_layout_cars_indicator, so that is the name the exception reports.
    missingId: {
      id = R.id.button_toolbar_back;
      LinearLayout buttonToolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonToolbarBack == null) {
        break missingId;
      }

      id = R.id.tab_layout_cars_indicator;
      TabLayout tabLayoutCarsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutCarsIndicator == null) {
        break missingId;
      }

      id = R.id.text_toolbar_title;
      TextView textToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (textToolbarTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.view_pager_cars;
      ViewPager2 viewPagerCars = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerCars == null) {
        break missingId;
      }

      // Reached only when all five lookups found a view.
      return new FragmentExploreMoreBinding((LinearLayout) rootView, buttonToolbarBack,
          tabLayoutCarsIndicator, textToolbarTitle, toolbar, viewPagerCars);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

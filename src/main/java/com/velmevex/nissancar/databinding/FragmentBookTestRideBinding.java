/*
 * Connects the fragment_book_test_ride layout to typed view references. Either inflate overload
 * turns the layout resource into a view tree and passes its root to bind. bind looks up each
 * required child by id and builds the holder only when every lookup succeeds. The resulting object
 * has a fixed set of non-null views rooted at a ConstraintLayout, and getRoot hands back that
 * root. The first missing child makes bind throw a NullPointerException naming its id.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.velmevex.nissancar.R;

public final class FragmentBookTestRideBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot; it is the same view bind received, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView buttonToolbarBack;

  @NonNull
  public final LinearLayout layoutContentFrame;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TabLayout tabLayoutMenu;

  @NonNull
  public final TextView textToolbarTitle;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so instances come only from bind, which passes each view only after checking that it
   * is non-null.
   */
  private FragmentBookTestRideBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView buttonToolbarBack, @NonNull LinearLayout layoutContentFrame,
      @NonNull RecyclerView recyclerView, @NonNull TabLayout tabLayoutMenu,
      @NonNull TextView textToolbarTitle, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.buttonToolbarBack = buttonToolbarBack;
    this.layoutContentFrame = layoutContentFrame;
    this.recyclerView = recyclerView;
    this.tabLayoutMenu = tabLayoutMenu;
    this.textToolbarTitle = textToolbarTitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBookTestRideBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params for the root from, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBookTestRideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but false lets the inflater build layout params from parent without
    // attaching, and the attach happens just below. When attachToParent is true, parent must be
    // non-null because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_book_test_ride, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBookTestRideBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Any failed lookup breaks out past the return and leaves id holding the missing view's id.
    // For example, if recycler_view is absent, the first two lookups succeed, id becomes
    // recycler_view's id, and the exception names that resource.
    missingId: {
      id = R.id.button_toolbar_back;
      ImageView buttonToolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonToolbarBack == null) {
        break missingId;
      }

      id = R.id.layout_content_frame;
      LinearLayout layoutContentFrame = ViewBindings.findChildViewById(rootView, id);
      if (layoutContentFrame == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tab_layout_menu;
      TabLayout tabLayoutMenu = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutMenu == null) {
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

      // The cast requires the bound view to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new FragmentBookTestRideBinding((ConstraintLayout) rootView, buttonToolbarBack,
          layoutContentFrame, recyclerView, tabLayoutMenu, textToolbarTitle, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the fragment_dashboard_light layout, exposing its toolbar back button, RecyclerView, tab
 * layout, title and toolbar as final fields over a LinearLayout root. The inflate overloads
 * inflate the layout, optionally add it to a parent, and pass it to bind. bind resolves the five
 * ids in order and returns a binding only when all of them were found. Otherwise it throws a
 * NullPointerException naming the first absent id.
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

import com.google.android.material.tabs.TabLayout;
import com.velmevex.nissancar.R;

public final class FragmentDashboardLightBinding implements ViewBinding {
  /**
   * Exposed through getRoot only. bind requires it to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView buttonToolbarBack;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TabLayout tabLayoutMenu;

  @NonNull
  public final TextView textToolbarTitle;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so every instance comes from bind with five non-null children.
   */
  private FragmentDashboardLightBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView buttonToolbarBack, @NonNull RecyclerView recyclerView,
      @NonNull TabLayout tabLayoutMenu, @NonNull TextView textToolbarTitle,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.buttonToolbarBack = buttonToolbarBack;
    this.recyclerView = recyclerView;
    this.tabLayoutMenu = tabLayoutMenu;
    this.textToolbarTitle = textToolbarTitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDashboardLightBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the result is detached with no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDashboardLightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root even when a parent is
    // supplied.
    View root = inflater.inflate(R.layout.fragment_dashboard_light, parent, false);
    // A null parent with attachToParent true fails at addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDashboardLightBinding bind(@NonNull View rootView) {
    // On the first view that is not found, break out with its id to report it.
    int id;
    // Every failed lookup exits here to the shared error path. The end of the block always
    // returns.
    missingId: {
      // Lookup order fixes which id is reported. If recycler_view and toolbar are both missing,
      // the message names recycler_view.
      id = R.id.button_toolbar_back;
      ImageView buttonToolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonToolbarBack == null) {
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

      // A root that is not a LinearLayout throws ClassCastException at this cast.
      return new FragmentDashboardLightBinding((LinearLayout) rootView, buttonToolbarBack,
          recyclerView, tabLayoutMenu, textToolbarTitle, toolbar);
    }
    // id still holds the failing id, and getResourceName gives its package:type/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the fragment_event_registration layout: a LinearLayout root holding a Banner and a
 * CircleIndicator from the com.youth.banner library, a RecyclerView, a Material TabLayout, a back
 * ImageView, a title TextView and a Toolbar. The inflate overloads create the tree and pass its
 * root to bind. Bind resolves the seven children by id in field order and calls the private
 * constructor only after all of them are found. Any missing child aborts binding with an
 * exception, so no partly filled instance is ever built.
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
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

public final class FragmentEventRegistrationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by id like the other fields; bind only requires its presence and sets no adapter or
   * indicator on it.
   */
  @NonNull
  public final Banner banner;

  @NonNull
  public final ImageView buttonToolbarBack;

  /**
   * A separate view from banner. Bind does not link the two, so any pairing between them has to be
   * set up by the caller.
   */
  @NonNull
  public final CircleIndicator indicator;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TabLayout tabLayoutMenu;

  @NonNull
  public final TextView textToolbarTitle;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so only bind constructs it, and only after all seven lookups have succeeded.
   */
  private FragmentEventRegistrationBinding(@NonNull LinearLayout rootView,
      @NonNull Banner banner, @NonNull ImageView buttonToolbarBack,
      @NonNull CircleIndicator indicator, @NonNull RecyclerView recyclerView,
      @NonNull TabLayout tabLayoutMenu, @NonNull TextView textToolbarTitle,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.banner = banner;
    this.buttonToolbarBack = buttonToolbarBack;
    this.indicator = indicator;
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
  public static FragmentEventRegistrationBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEventRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater does not attach. When attachToParent is true, parent.addView
    // runs on the given parent, which must then be non-null.
    View root = inflater.inflate(R.layout.fragment_event_registration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEventRegistrationBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out of the block, leaving its id in `id`.
    int id;
    missingId: {
      // Banner is checked first, so a layout missing both banner and toolbar reports banner.
      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.button_toolbar_back;
      ImageView buttonToolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonToolbarBack == null) {
        break missingId;
      }

      id = R.id.indicator;
      CircleIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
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

      // The root must be a LinearLayout; otherwise this cast throws ClassCastException, even
      // though every child was found.
      return new FragmentEventRegistrationBinding((LinearLayout) rootView, banner,
          buttonToolbarBack, indicator, recyclerView, tabLayoutMenu, textToolbarTitle, toolbar);
    }
    // Turns the failing id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

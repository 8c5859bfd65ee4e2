/*
 * Connects the fragment_car_information layout to typed references for a toolbar with its back
 * image and title, a TabLayout and a ViewPager2, under a LinearLayout root. inflate builds the
 * tree and hands the root to bind, which checks each required child by id before constructing the
 * holder. Because the constructor is private and reached only after all checks, every field of an
 * instance is non-null. The first missing child makes bind throw a NullPointerException naming its
 * id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.velmevex.nissancar.R;

public final class FragmentCarInformationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView buttonToolbarBack;

  @NonNull
  public final TabLayout tabLayoutMenu;

  @NonNull
  public final TextView textToolbarTitle;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Bound from the view_Pager id, whose casing differs from the field name; the lookup uses the id
   * exactly as written.
   */
  @NonNull
  public final ViewPager2 viewPager;

  private FragmentCarInformationBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView buttonToolbarBack, @NonNull TabLayout tabLayoutMenu,
      @NonNull TextView textToolbarTitle, @NonNull Toolbar toolbar, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.buttonToolbarBack = buttonToolbarBack;
    this.tabLayoutMenu = tabLayoutMenu;
    this.textToolbarTitle = textToolbarTitle;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCarInformationBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout params for the root from a container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCarInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps parent-derived layout params, and the
    // attach step follows only when requested. With attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_car_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCarInformationBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Each break leaves id set to the child that was not found. The lookups run in alphabetical
    // order of id names, so if tab_layout_menu and view_Pager are both missing, tab_layout_menu is
    // the one reported.
    missingId: {
      id = R.id.button_toolbar_back;
      ImageView buttonToolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonToolbarBack == null) {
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

      id = R.id.view_Pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires the bound view to be a LinearLayout and throws ClassCastException for
      // any other root type.
      return new FragmentCarInformationBinding((LinearLayout) rootView, buttonToolbarBack,
          tabLayoutMenu, textToolbarTitle, toolbar, viewPager);
    }
    // The resource name of the missing id makes the message readable instead of showing a bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

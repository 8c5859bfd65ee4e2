/*
 * Holds typed references to the views of the fragment_dashboard_light_detail layout: a
 * LinearLayout root with two ImageViews, three TextViews and a Toolbar beneath it. Either inflate
 * overload builds the layout and passes its root to bind. Bind looks up each child by id and calls
 * the private constructor only once every lookup has succeeded. Callers reach the root through
 * getRoot and the children through the public final fields, which are set once and never
 * reassigned.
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

import com.velmevex.nissancar.R;

public final class FragmentDashboardLightDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView buttonToolbarBack;

  @NonNull
  public final ImageView imagePhoto;

  @NonNull
  public final TextView textContent;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textToolbarTitle;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so instances come only from bind, and every argument has already been checked against
   * null there.
   */
  private FragmentDashboardLightDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView buttonToolbarBack, @NonNull ImageView imagePhoto,
      @NonNull TextView textContent, @NonNull TextView textTitle,
      @NonNull TextView textToolbarTitle, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.buttonToolbarBack = buttonToolbarBack;
    this.imagePhoto = imagePhoto;
    this.textContent = textContent;
    this.textTitle = textTitle;
    this.textToolbarTitle = textToolbarTitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // This is the same object that was passed to bind, cast to LinearLayout.
    return rootView;
  }

  @NonNull
  public static FragmentDashboardLightDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDashboardLightDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater even when attaching, and adds the root by hand below. When
    // attachToParent is true, parent must be non-null because addView is called on it directly.
    View root = inflater.inflate(R.layout.fragment_dashboard_light_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDashboardLightDetailBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out of the block, leaving its id in `id`.
    int id;
    missingId: {
      id = R.id.button_toolbar_back;
      ImageView buttonToolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonToolbarBack == null) {
        break missingId;
      }

      id = R.id.image_photo;
      ImageView imagePhoto = ViewBindings.findChildViewById(rootView, id);
      if (imagePhoto == null) {
        break missingId;
      }

      id = R.id.text_content;
      TextView textContent = ViewBindings.findChildViewById(rootView, id);
      if (textContent == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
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

      // The cast assumes the layout's root is a LinearLayout; any other root type makes bind throw
      // ClassCastException here.
      return new FragmentDashboardLightDetailBinding((LinearLayout) rootView, buttonToolbarBack,
          imagePhoto, textContent, textTitle, textToolbarTitle, toolbar);
    }
    // getResourceName turns the int id into its readable resource name for the message. For
    // example, a layout with no text_title view reports the text_title entry rather than a raw
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

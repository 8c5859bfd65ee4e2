/*
 * Holds the views of the item_locations_common layout: a title, an address and a button group of
 * three LinearLayout buttons. inflate creates the tree and hands its root to bind, which finds six
 * children by ID in order. The object is built only if every one is found; the first missing ID
 * stops the search and is reported in a NullPointerException.
 */
package com.velmevex.nissancar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velmevex.nissancar.R;

public final class ItemLocationsCommonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout buttonCall;

  @NonNull
  public final LinearLayout buttonNavigation;

  @NonNull
  public final LinearLayout buttonRemove;

  @NonNull
  public final LinearLayout layoutButtonGroup;

  @NonNull
  public final TextView textAddress;

  @NonNull
  public final TextView textTitle;

  private ItemLocationsCommonBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout buttonCall, @NonNull LinearLayout buttonNavigation,
      @NonNull LinearLayout buttonRemove, @NonNull LinearLayout layoutButtonGroup,
      @NonNull TextView textAddress, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.buttonCall = buttonCall;
    this.buttonNavigation = buttonNavigation;
    this.buttonRemove = buttonRemove;
    this.layoutButtonGroup = layoutButtonGroup;
    this.textAddress = textAddress;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLocationsCommonBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLocationsCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns this layout's root, not parent; attaching is
    // done by the explicit addView instead.
    View root = inflater.inflate(R.layout.item_locations_common, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLocationsCommonBinding bind(@NonNull View rootView) {
    int id;
    // Each check breaks out on its first failure; if button_remove is missing, id is left at
    // R.id.button_remove and layout_button_group, text_address and text_title are never searched.
    missingId: {
      id = R.id.button_call;
      LinearLayout buttonCall = ViewBindings.findChildViewById(rootView, id);
      if (buttonCall == null) {
        break missingId;
      }

      id = R.id.button_navigation;
      LinearLayout buttonNavigation = ViewBindings.findChildViewById(rootView, id);
      if (buttonNavigation == null) {
        break missingId;
      }

      id = R.id.button_remove;
      LinearLayout buttonRemove = ViewBindings.findChildViewById(rootView, id);
      if (buttonRemove == null) {
        break missingId;
      }

      id = R.id.layout_button_group;
      LinearLayout layoutButtonGroup = ViewBindings.findChildViewById(rootView, id);
      if (layoutButtonGroup == null) {
        break missingId;
      }

      id = R.id.text_address;
      TextView textAddress = ViewBindings.findChildViewById(rootView, id);
      if (textAddress == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all six views are found, so a root of another
      // type throws ClassCastException at this point.
      return new ItemLocationsCommonBinding((ConstraintLayout) rootView, buttonCall, buttonNavigation,
          buttonRemove, layoutButtonGroup, textAddress, textTitle);
    }
    // id names the lookup that failed; getResourceName turns it into a package:id/name string for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

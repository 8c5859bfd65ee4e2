/*
 * Exposes one item_search_location row: a LinearLayout root with an inner container, three text
 * views (subtitle, title, distance) and an address layout. Every route in, whether an inflate
 * overload or bind on an existing tree, ends in bind. bind returns a holder only when all five
 * children are found under the root.
 */
package com.velmevex.nissancar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.velmevex.nissancar.R;

/**
 * Holds one row of the location search results (item_search_location): name, full address, phone and an address row.
 */
public final class ItemSearchLocationBinding {
  private final LinearLayout rootView;

  /**
   * Found by id below the root, so container is a separate view from the one getRoot returns.
   */
  public final LinearLayout container;
  public final TextView subtitle;
  public final TextView title;
  public final TextView distance;
  /**
   * Typed as a LinearLayout, so it has no setText; any text shown here lives in children this
   * class does not bind.
   */
  public final LinearLayout address;

  private ItemSearchLocationBinding(LinearLayout rootView, LinearLayout container, TextView subtitle, TextView title, TextView distance, LinearLayout address) {
    this.rootView = rootView;
    this.container = container;
    this.subtitle = subtitle;
    this.title = title;
    this.distance = distance;
    this.address = address;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemSearchLocationBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemSearchLocationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout params; attaching is left to addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_search_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemSearchLocationBinding bind(View rootView) {
    int id;
    // The lookups run container, subtitle, title, distance, address; the first null breaks out
    // with id still naming it, e.g. R.id.distance if the first three were found, and address is
    // then never looked up.
    missingId: {
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.distance;
      TextView distance = ViewBindings.findChildViewById(rootView, id);
      if (distance == null) {
        break missingId;
      }

      id = R.id.address;
      LinearLayout address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemSearchLocationBinding((LinearLayout) rootView, container, subtitle, title, distance, address);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

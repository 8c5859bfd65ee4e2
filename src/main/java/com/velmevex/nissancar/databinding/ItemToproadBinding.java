/*
 * Wraps an inflated item_toproad row, whose root is a LinearLayout, and exposes its divider and
 * image children so callers need no id lookups. Both inflate overloads end in bind, which finds
 * each child by id and either builds the holder or throws naming the first id it could not find.
 */
package com.velmevex.nissancar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import com.velmevex.nissancar.R;

/**
 * Binds item_toproad: one highway icon (image) and the divider under the selected one.
 */
public final class ItemToproadBinding {
  private final LinearLayout rootView;

  public final View divider;

  public final ImageView image;

  private ItemToproadBinding(LinearLayout rootView, View divider, ImageView image) {
    this.rootView = rootView;
    this.divider = divider;
    this.image = image;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemToproadBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemToproadBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attachToParent false and added by hand, because inflating with true would
    // return the parent instead of the row root that bind needs; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_toproad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemToproadBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      return new ItemToproadBinding((LinearLayout) rootView, divider, image);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

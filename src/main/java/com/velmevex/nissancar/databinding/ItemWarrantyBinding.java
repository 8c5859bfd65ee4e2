/*
 * Wraps an inflated item_warranty row, rooted in a LinearLayout, giving direct references to its
 * three TextViews. inflate builds the view and passes it to bind, which resolves the children in
 * the order titleText, valueText, periodText and fails on the first one that is absent.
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
 * Holds one point-history row (item_warranty): date, item name and points.
 */
public final class ItemWarrantyBinding {
  private final LinearLayout rootView;

  public final TextView titleText;
  public final TextView valueText;
  public final TextView periodText;

  private ItemWarrantyBinding(LinearLayout rootView, TextView titleText, TextView valueText, TextView periodText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.valueText = valueText;
    this.periodText = periodText;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemWarrantyBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemWarrantyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the call returns the row root itself, then added to parent only when
    // asked.
    View root = inflater.inflate(R.layout.item_warranty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemWarrantyBinding bind(View rootView) {
    int id;
    missingId: {
      // titleText is looked up by the id textView, not by a title id; renaming either side of that
      // pairing in the layout makes bind throw.
      id = R.id.textView;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.value_text;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.period_text;
      TextView periodText = ViewBindings.findChildViewById(rootView, id);
      if (periodText == null) {
        break missingId;
      }

      return new ItemWarrantyBinding((LinearLayout) rootView, titleText, valueText, periodText);
    }
    // Reached only through a break, so id still holds the failing id, and its full resource name
    // goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

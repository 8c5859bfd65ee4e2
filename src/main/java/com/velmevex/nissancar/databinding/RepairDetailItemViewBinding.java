/*
 * Binds the repair_detail_item_view layout: a LinearLayout root with titleText, valueText and
 * divider. inflate creates the view and always ends in bind, which resolves the three ids in order
 * and throws with the resource name of the first one absent.
 */
package com.velmevex.nissancar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;

import com.velmevex.nissancar.R;

public final class RepairDetailItemViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView valueText;

  /**
   * titleText and valueText are both TextViews passed by position, so bind's argument order is
   * what keeps them from being swapped.
   */
  private RepairDetailItemViewBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText,
      @NonNull TextView valueText, @NonNull View divider) {
    this.rootView = rootView;
    this.divider = divider;
    this.titleText = titleText;
    this.valueText = valueText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RepairDetailItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RepairDetailItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only shapes layout params at inflation; attaching is done separately
    // below.
    View root = inflater.inflate(R.layout.repair_detail_item_view, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RepairDetailItemViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.repair_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.repair_value_text;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      return new RepairDetailItemViewBinding((LinearLayout) rootView, titleText, valueText,
          divider);
    }
    // Example: with repair_value_text absent, id still equals R.id.repair_value_text here, and
    // divider is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the view_car_info layout: a LinearLayout root holding labelText, valueText and a divider.
 * inflate builds the view and always returns bind's result, which resolves the three ids in order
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

public final class ViewCarInfoBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView valueText;

  private ViewCarInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView labelText,
      @NonNull TextView valueText, @NonNull View divider) {
    this.rootView = rootView;
    this.divider = divider;
    this.labelText = labelText;
    this.valueText = valueText;
  }

  /**
   * The only inflate overload here takes parent and flag, so a detached view needs an explicit
   * null and false.
   */
  @NonNull
  public static ViewCarInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens separately below, so the inflated root is what reaches bind whether or not
    // it joins parent.
    View root = inflater.inflate(R.layout.view_car_info, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCarInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.label_text;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.value_text;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, even after all three
      // children were found.
      return new ViewCarInfoBinding((LinearLayout) rootView, labelText, valueText, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

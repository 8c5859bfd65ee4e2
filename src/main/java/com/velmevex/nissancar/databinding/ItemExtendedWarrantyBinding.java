/*
 * Binds the item_extended_warranty layout, a LinearLayout root with three required TextViews.
 * inflate creates the tree from the layout resource, optionally adds it to a parent, and calls
 * bind. bind looks up the three views by id in field order and either returns a holder with all of
 * them or throws, naming the first one absent.
 */
package com.velmevex.nissancar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velmevex.nissancar.R;

public final class ItemExtendedWarrantyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textStatus;

  @NonNull
  public final TextView textType;

  @NonNull
  public final TextView textValidDate;

  private ItemExtendedWarrantyBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textStatus, @NonNull TextView textType, @NonNull TextView textValidDate) {
    this.rootView = rootView;
    this.textStatus = textStatus;
    this.textType = textType;
    this.textValidDate = textValidDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExtendedWarrantyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExtendedWarrantyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot true would return the parent; false returns the new root, so
    // bind searches it.
    View root = inflater.inflate(R.layout.item_extended_warranty, parent, false);
    if (attachToParent) {
      // Done only on request, after inflation, so attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExtendedWarrantyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.text_status;
      TextView textStatus = ViewBindings.findChildViewById(rootView, id);
      if (textStatus == null) {
        break missingId;
      }

      id = R.id.text_type;
      TextView textType = ViewBindings.findChildViewById(rootView, id);
      if (textType == null) {
        break missingId;
      }

      id = R.id.text_valid_date;
      TextView textValidDate = ViewBindings.findChildViewById(rootView, id);
      if (textValidDate == null) {
        break missingId;
      }

      // Reached only after text_status, text_type and text_valid_date are all non-null.
      return new ItemExtendedWarrantyBinding((LinearLayout) rootView, textStatus, textType,
          textValidDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: a layout lacking only text_type passes the first check and breaks at the second,
    // and the message carries the resource name for text_type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

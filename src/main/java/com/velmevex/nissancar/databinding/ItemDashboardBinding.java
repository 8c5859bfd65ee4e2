/*
 * Binds the item_dashboard layout, whose root is a SquareRelativeLayout, to a single ImageView
 * found by the icon ID. inflate builds the tree and calls bind, which either returns the binding
 * or throws a NullPointerException naming the absent ID.
 */
package com.velmevex.nissancar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;

import com.velmevex.nissancar.R;

import com.velmevex.view.widget.SquareRelativeLayout;

public final class ItemDashboardBinding {
  @NonNull
  private final SquareRelativeLayout rootView;

  @NonNull
  public final ImageView imageView;

  private ItemDashboardBinding(@NonNull SquareRelativeLayout rootView,
      @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.imageView = imageView;
  }

  @NonNull
  public SquareRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false and attaches manually, so the SquareRelativeLayout root, not
   * parent, reaches bind; attachToParent true requires a non-null parent.
   */
  @NonNull
  public static ItemDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDashboardBinding bind(@NonNull View rootView) {
    // The ID is recorded before the lookup so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.icon;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The cast to SquareRelativeLayout throws ClassCastException if bind is given some other
      // root view.
      return new ItemDashboardBinding((SquareRelativeLayout) rootView, imageView);
    }
    // Runs only after the icon lookup breaks out, so id is always R.id.icon here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

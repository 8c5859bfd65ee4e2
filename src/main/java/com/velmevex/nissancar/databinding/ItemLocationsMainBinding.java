/*
 * Binds the four views of the item_locations_main layout, a MaterialCardView with an arrow image,
 * a title and an address, to final fields under a ConstraintLayout root. inflate creates the
 * layout and passes its root to bind. bind looks each child up in order and returns a new binding
 * only when all four exist, otherwise it throws with the absent ID.
 */
package com.velmevex.nissancar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.velmevex.nissancar.R;

public final class ItemLocationsMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final ImageView imageArrow;

  @NonNull
  public final TextView textAddress;

  @NonNull
  public final TextView textTitle;

  private ItemLocationsMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView cardView, @NonNull ImageView imageArrow,
      @NonNull TextView textAddress, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.imageArrow = imageArrow;
    this.textAddress = textAddress;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLocationsMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to take layout parameters from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLocationsMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the item's root, which bind needs, while parent
    // still supplies layout parameters.
    View root = inflater.inflate(R.layout.item_locations_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLocationsMainBinding bind(@NonNull View rootView) {
    int id;
    // The null checks catch only absent views; a view of another class under card_view or
    // image_arrow would fail with ClassCastException when assigned. If image_arrow is absent, the
    // block exits with id equal to R.id.image_arrow.
    missingId: {
      id = R.id.card_view;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.image_arrow;
      ImageView imageArrow = ViewBindings.findChildViewById(rootView, id);
      if (imageArrow == null) {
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

      return new ItemLocationsMainBinding((ConstraintLayout) rootView, cardView, imageArrow,
          textAddress, textTitle);
    }
    // Reached only through a break; getResourceName formats the failed ID as package:id/name for
    // the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

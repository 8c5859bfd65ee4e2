/*
 * Binds the item_equity_zone layout, a ConstraintLayout root with a Material card and a title
 * label. inflate builds the tree and passes it to bind. bind resolves the card first and then the
 * title, builds the instance only if both exist, and otherwise throws with the first missing id's
 * name.
 */
package com.velmevex.nissancar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.velmevex.nissancar.R;

public final class ItemEquityZoneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final TextView textTitle;

  /**
   * Private; bind is the only caller and passes views that have already been checked to be
   * non-null.
   */
  private ItemEquityZoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView cardView, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEquityZoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a root with no parent, so the caller must attach getRoot() before it is displayed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEquityZoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; attaching happens on the next line and needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_equity_zone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEquityZoneBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its resource name can be reported below.
    int id;
    missingId: {
      id = R.id.card_view;
      // Because the card is checked first, a layout missing both views reports card_view, not
      // text_title.
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The unchecked cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemEquityZoneBinding((ConstraintLayout) rootView, cardView, textTitle);
    }
    // Maps the failing id to its resource name so the exception names the view that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the item_check_in_game layout: a ConstraintLayout root that holds a Material card and a
 * date label. inflate builds the tree and passes it to bind. bind resolves the card and then the
 * text, returns an instance only when both exist, and otherwise throws with the first missing id's
 * resource name.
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

public final class ItemCheckInGameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView cardDate;

  @NonNull
  public final TextView textDate;

  /**
   * Private; bind is the only caller, and it passes views already checked to be non-null.
   */
  private ItemCheckInGameBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView cardDate, @NonNull TextView textDate) {
    this.rootView = rootView;
    this.cardDate = cardDate;
    this.textDate = textDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCheckInGameBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is detached and is inflated without a parent's
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCheckInGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is attached by hand on the next line rather than by the inflater; parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_check_in_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCheckInGameBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its resource name can be reported below.
    int id;
    missingId: {
      id = R.id.card_date;
      // The card is checked first, so a layout missing both views reports card_date.
      MaterialCardView cardDate = ViewBindings.findChildViewById(rootView, id);
      if (cardDate == null) {
        break missingId;
      }

      id = R.id.text_date;
      TextView textDate = ViewBindings.findChildViewById(rootView, id);
      if (textDate == null) {
        break missingId;
      }

      // The root cast is unchecked; a different root type throws ClassCastException at this point.
      return new ItemCheckInGameBinding((ConstraintLayout) rootView, cardDate, textDate);
    }
    // Converts the id left in id into a readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

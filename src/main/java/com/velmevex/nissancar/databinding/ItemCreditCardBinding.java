/*
 * Binds the item_credit_card layout, exposing its card, two icon views and a card-number label.
 * inflate creates the tree from that layout and calls bind. bind resolves the four children in
 * order and builds the instance only if all are found; otherwise it throws, naming the first
 * missing id.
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

public final class ItemCreditCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView cardView;

  /**
   * A plain ImageView; what happens when it is tapped is up to the caller.
   */
  @NonNull
  public final ImageView deleteCard;

  /**
   * Declared as an ImageView rather than a switch widget, so its on or off look must be set
   * through the image it shows.
   */
  @NonNull
  public final ImageView switchDefault;

  @NonNull
  public final TextView textCardNo;

  /**
   * Private; bind alone calls it, after confirming each view exists.
   */
  private ItemCreditCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView cardView, @NonNull ImageView deleteCard,
      @NonNull ImageView switchDefault, @NonNull TextView textCardNo) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.deleteCard = deleteCard;
    this.switchDefault = switchDefault;
    this.textCardNo = textCardNo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCreditCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the caller positions the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCreditCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater and done by hand; parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_credit_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCreditCardBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its resource name can be reported below.
    int id;
    missingId: {
      id = R.id.card_view;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      // Assigning the generic lookup to ImageView casts it, so a view with this id but another
      // class throws ClassCastException.
      id = R.id.delete_card;
      ImageView deleteCard = ViewBindings.findChildViewById(rootView, id);
      if (deleteCard == null) {
        break missingId;
      }

      id = R.id.switch_default;
      ImageView switchDefault = ViewBindings.findChildViewById(rootView, id);
      if (switchDefault == null) {
        break missingId;
      }

      id = R.id.text_card_no;
      TextView textCardNo = ViewBindings.findChildViewById(rootView, id);
      if (textCardNo == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout without a check; another root type throws
      // ClassCastException.
      return new ItemCreditCardBinding((ConstraintLayout) rootView, cardView, deleteCard,
          switchDefault, textCardNo);
    }
    // The message carries the resource name of the id that failed, not its raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

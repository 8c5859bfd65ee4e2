/*
 * Wraps an inflated item_voucher_a tree rooted in a ConstraintLayout and keeps thirteen views from
 * inside it: an open button image, a card, two layouts, a separator and eight text views. Both
 * inflate overloads create the tree and pass its root to bind. bind resolves each view by id in a
 * fixed sequence and constructs the object only when all thirteen are present. The first absent
 * view ends the search with an exception that names it. Once built, no field changes.
 */
package com.velmevex.nissancar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.velmevex.nissancar.R;

public final class ItemVoucherABinding implements ViewBinding {
  /**
   * Top-level view returned by getRoot; bind casts to ConstraintLayout, so a root of another type
   * throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * All public fields are non-null in any built instance, since every lookup must succeed before
   * the constructor runs.
   */
  @NonNull
  public final ImageView buttonOpen;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final ConstraintLayout layoutHerder;

  /**
   * Declared as plain View, so the line_separation id may belong to any view class.
   */
  @NonNull
  public final View lineSeparation;

  @NonNull
  public final TextView textConditionsOfUse;

  @NonNull
  public final TextView textDenomination;

  @NonNull
  public final TextView textMinimumAmount;

  @NonNull
  public final TextView textOtherRestrictions;

  @NonNull
  public final TextView textSingleLimitedNumber;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textUsedDate;

  @NonNull
  public final TextView textWarrantyLabel;

  private ItemVoucherABinding(@NonNull ConstraintLayout rootView, @NonNull ImageView buttonOpen,
      @NonNull MaterialCardView cardView, @NonNull LinearLayout layoutContent,
      @NonNull ConstraintLayout layoutHerder, @NonNull View lineSeparation,
      @NonNull TextView textConditionsOfUse, @NonNull TextView textDenomination,
      @NonNull TextView textMinimumAmount, @NonNull TextView textOtherRestrictions,
      @NonNull TextView textSingleLimitedNumber, @NonNull TextView textTitle,
      @NonNull TextView textUsedDate, @NonNull TextView textWarrantyLabel) {
    this.rootView = rootView;
    this.buttonOpen = buttonOpen;
    this.cardView = cardView;
    this.layoutContent = layoutContent;
    this.layoutHerder = layoutHerder;
    this.lineSeparation = lineSeparation;
    this.textConditionsOfUse = textConditionsOfUse;
    this.textDenomination = textDenomination;
    this.textMinimumAmount = textMinimumAmount;
    this.textOtherRestrictions = textOtherRestrictions;
    this.textSingleLimitedNumber = textSingleLimitedNumber;
    this.textTitle = textTitle;
    this.textUsedDate = textUsedDate;
    this.textWarrantyLabel = textWarrantyLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVoucherABinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so root layout_ attributes go unapplied and the caller must attach
    // the returned view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVoucherABinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only determines the root's layout parameters; addView below attaches it, so the
    // returned view is always the item root. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_voucher_a, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVoucherABinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is assigned before each lookup and left unchanged when one fails, so it identifies
      // exactly the view that stopped the sequence.
      id = R.id.button_open;
      ImageView buttonOpen = ViewBindings.findChildViewById(rootView, id);
      if (buttonOpen == null) {
        break missingId;
      }

      id = R.id.card_view;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.layout_content;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_herder;
      ConstraintLayout layoutHerder = ViewBindings.findChildViewById(rootView, id);
      if (layoutHerder == null) {
        break missingId;
      }

      id = R.id.line_separation;
      View lineSeparation = ViewBindings.findChildViewById(rootView, id);
      if (lineSeparation == null) {
        break missingId;
      }

      id = R.id.text_conditions_of_use;
      TextView textConditionsOfUse = ViewBindings.findChildViewById(rootView, id);
      if (textConditionsOfUse == null) {
        break missingId;
      }

      id = R.id.text_denomination;
      TextView textDenomination = ViewBindings.findChildViewById(rootView, id);
      if (textDenomination == null) {
        break missingId;
      }

      id = R.id.text_minimum_amount;
      TextView textMinimumAmount = ViewBindings.findChildViewById(rootView, id);
      if (textMinimumAmount == null) {
        break missingId;
      }

      id = R.id.text_other_restrictions;
      TextView textOtherRestrictions = ViewBindings.findChildViewById(rootView, id);
      if (textOtherRestrictions == null) {
        break missingId;
      }

      id = R.id.text_single_limited_number;
      TextView textSingleLimitedNumber = ViewBindings.findChildViewById(rootView, id);
      if (textSingleLimitedNumber == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // For example, if text_used_date is absent, the eleven lookups before it succeed, id becomes
      // text_used_date, and text_warranty_label is never searched.
      id = R.id.text_used_date;
      TextView textUsedDate = ViewBindings.findChildViewById(rootView, id);
      if (textUsedDate == null) {
        break missingId;
      }

      id = R.id.text_warranty_label;
      TextView textWarrantyLabel = ViewBindings.findChildViewById(rootView, id);
      if (textWarrantyLabel == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned non-null views; the cast requires the
      // bound root to be a ConstraintLayout.
      return new ItemVoucherABinding((ConstraintLayout) rootView, buttonOpen, cardView,
          layoutContent, layoutHerder, lineSeparation, textConditionsOfUse, textDenomination,
          textMinimumAmount, textOtherRestrictions, textSingleLimitedNumber, textTitle,
          textUsedDate, textWarrantyLabel);
    }
    // Converts the failing integer id to its package:type/entry name, so the message identifies
    // one missing view even when several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

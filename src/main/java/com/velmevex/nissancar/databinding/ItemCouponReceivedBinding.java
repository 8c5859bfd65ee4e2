/*
 * Binds the item_coupon_received layout and holds references to its open icon, card, content area,
 * header, divider line and eight labels. Inflation builds the tree and passes it to bind. bind
 * checks each of the thirteen child ids in turn and builds the instance only when every one
 * resolves. If any is absent, control leaves the labelled block, and a NullPointerException names
 * the first id that failed. The constructor is private, so every instance comes from bind with all
 * references non-null.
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

public final class ItemCouponReceivedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * An ImageView that serves as the open control; any click handling for it is attached by the
   * caller.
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
   * Declared as plain View, so whatever view class carries line_separation is accepted without a
   * type mismatch.
   */
  @NonNull
  public final View lineSeparation;

  @NonNull
  public final TextView textConditionsOfUse;

  @NonNull
  public final TextView textDenomination;

  @NonNull
  public final TextView textMark;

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

  /**
   * Arguments follow the same order as the fields and the lookups in bind; keep all three in step
   * when a view is added or removed.
   */
  private ItemCouponReceivedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView buttonOpen, @NonNull MaterialCardView cardView,
      @NonNull LinearLayout layoutContent, @NonNull ConstraintLayout layoutHerder,
      @NonNull View lineSeparation, @NonNull TextView textConditionsOfUse,
      @NonNull TextView textDenomination, @NonNull TextView textMark,
      @NonNull TextView textMinimumAmount, @NonNull TextView textOtherRestrictions,
      @NonNull TextView textSingleLimitedNumber, @NonNull TextView textTitle,
      @NonNull TextView textUsedDate) {
    this.rootView = rootView;
    this.buttonOpen = buttonOpen;
    this.cardView = cardView;
    this.layoutContent = layoutContent;
    this.layoutHerder = layoutHerder;
    this.lineSeparation = lineSeparation;
    this.textConditionsOfUse = textConditionsOfUse;
    this.textDenomination = textDenomination;
    this.textMark = textMark;
    this.textMinimumAmount = textMinimumAmount;
    this.textOtherRestrictions = textOtherRestrictions;
    this.textSingleLimitedNumber = textSingleLimitedNumber;
    this.textTitle = textTitle;
    this.textUsedDate = textUsedDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCouponReceivedBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back with no parent, so the caller must add getRoot() to a container before
    // it is shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCouponReceivedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root layout parameters suited to
    // that parent; the attach, if requested, follows on the next line and requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_coupon_received, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCouponReceivedBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its resource name can be reported below.
    int id;
    missingId: {
      // Lookups run in the same order as the fields; the first absent id ends the search, so later
      // ids are never checked.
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
      // Unlike the typed lookups, this one cannot fail on type, because any view is a View; only
      // absence triggers the break.
      View lineSeparation = ViewBindings.findChildViewById(rootView, id);
      if (lineSeparation == null) {
        break missingId;
      }

      id = R.id.text_conditions_of_use;
      // The generic lookup is cast to TextView on assignment, so an id present on a non-text view
      // throws ClassCastException here rather than reaching the missing-view message.
      TextView textConditionsOfUse = ViewBindings.findChildViewById(rootView, id);
      if (textConditionsOfUse == null) {
        break missingId;
      }

      id = R.id.text_denomination;
      TextView textDenomination = ViewBindings.findChildViewById(rootView, id);
      if (textDenomination == null) {
        break missingId;
      }

      id = R.id.text_mark;
      TextView textMark = ViewBindings.findChildViewById(rootView, id);
      if (textMark == null) {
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

      id = R.id.text_used_date;
      TextView textUsedDate = ViewBindings.findChildViewById(rootView, id);
      if (textUsedDate == null) {
        break missingId;
      }

      // The root is cast unchecked to ConstraintLayout; a different root type fails here, after
      // all thirteen lookups have succeeded.
      return new ItemCouponReceivedBinding((ConstraintLayout) rootView, buttonOpen, cardView,
          layoutContent, layoutHerder, lineSeparation, textConditionsOfUse, textDenomination,
          textMark, textMinimumAmount, textOtherRestrictions, textSingleLimitedNumber, textTitle,
          textUsedDate);
    }
    // id holds the id of the failed lookup; with button_open present but card_view absent, id
    // still points at card_view when the name is resolved here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

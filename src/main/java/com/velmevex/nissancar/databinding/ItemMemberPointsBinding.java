/*
 * Keeps references to the views of the item_member_points layout: a MaterialCardView, a header
 * ConstraintLayout, a separator line, and text fields for points, denomination, date, minimum
 * amount, single limited number and conditions of use. inflate builds the layout and passes its
 * root to bind. bind searches eleven children by ID in a fixed order, throws on the first one
 * absent, and otherwise builds the binding through the private constructor. Once built, every
 * field is fixed, and getRoot returns the bound ConstraintLayout root.
 */
package com.velmevex.nissancar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.velmevex.nissancar.R;

public final class ItemMemberPointsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final ConstraintLayout layoutHerder;

  /**
   * Typed as plain View, so any view class under line_separation is accepted, while the other
   * fields require their declared class.
   */
  @NonNull
  public final View lineSeparation;

  @NonNull
  public final TextView textConditionsOfUse;

  @NonNull
  public final TextView textDate;

  @NonNull
  public final TextView textDenomination;

  @NonNull
  public final TextView textMinimumAmount;

  @NonNull
  public final TextView textPoints;

  @NonNull
  public final TextView textSingleLimitedNumber;

  @NonNull
  public final TextView textTitle;

  /**
   * Private; only bind calls it, after each argument has passed its null check.
   */
  private ItemMemberPointsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView cardView, @NonNull LinearLayout layoutContent,
      @NonNull ConstraintLayout layoutHerder, @NonNull View lineSeparation,
      @NonNull TextView textConditionsOfUse, @NonNull TextView textDate,
      @NonNull TextView textDenomination, @NonNull TextView textMinimumAmount,
      @NonNull TextView textPoints, @NonNull TextView textSingleLimitedNumber,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.layoutContent = layoutContent;
    this.layoutHerder = layoutHerder;
    this.lineSeparation = lineSeparation;
    this.textConditionsOfUse = textConditionsOfUse;
    this.textDate = textDate;
    this.textDenomination = textDenomination;
    this.textMinimumAmount = textMinimumAmount;
    this.textPoints = textPoints;
    this.textSingleLimitedNumber = textSingleLimitedNumber;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMemberPointsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMemberPointsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the item's own root instead of parent; parent,
    // if any, still shapes the layout parameters.
    View root = inflater.inflate(R.layout.item_member_points, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMemberPointsBinding bind(@NonNull View rootView) {
    int id;
    // With eleven lookups in this order, a missing text_points means the first eight succeed,
    // text_single_limited_number and text_title are never searched, and the block exits with id
    // equal to R.id.text_points.
    missingId: {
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

      id = R.id.text_date;
      TextView textDate = ViewBindings.findChildViewById(rootView, id);
      if (textDate == null) {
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

      id = R.id.text_points;
      TextView textPoints = ViewBindings.findChildViewById(rootView, id);
      if (textPoints == null) {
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

      // The cast to ConstraintLayout happens only after all eleven lookups, so a root of another
      // type throws ClassCastException here rather than the missing-view error.
      return new ItemMemberPointsBinding((ConstraintLayout) rootView, cardView, layoutContent,
          layoutHerder, lineSeparation, textConditionsOfUse, textDate, textDenomination,
          textMinimumAmount, textPoints, textSingleLimitedNumber, textTitle);
    }
    // Reached only after a break; getResourceName turns the failed ID into a package:id/name
    // string so the message names the view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

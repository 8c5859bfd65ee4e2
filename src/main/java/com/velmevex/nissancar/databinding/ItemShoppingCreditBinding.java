/*
 * Wraps an inflated item_shopping_credit tree rooted in a ConstraintLayout and keeps eleven views
 * from inside it: a card, two layouts, a separator and seven text views. Both inflate overloads
 * create the tree and pass its root to bind. bind resolves every view by id in a fixed sequence
 * and constructs the object only if all eleven are found. Otherwise it throws an exception naming
 * the first one missing. The fields never change afterwards.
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

public final class ItemShoppingCreditBinding implements ViewBinding {
  /**
   * Top-level view given back by getRoot; bind's cast means it must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * All public fields are non-null after construction, since the constructor is reachable only
   * after every lookup has succeeded.
   */
  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final ConstraintLayout layoutHerder;

  /**
   * Declared as plain View, so any view class may carry the line_separation id.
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

  private ItemShoppingCreditBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemShoppingCreditBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, root layout_ attributes are not applied and the result is detached, left
    // for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShoppingCreditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to derive layout parameters; the manual addView below keeps the returned
    // view the item root. attachToParent true with a null parent cannot be attached.
    View root = inflater.inflate(R.layout.item_shopping_credit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShoppingCreditBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is overwritten before each lookup, so it always names the view whose search just
      // failed.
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

      // For example, if text_points is absent, the eight lookups before it succeed, id is set to
      // text_points, and the break sends that id to the error path.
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

      // All eleven references are non-null here; rootView is cast to ConstraintLayout, which
      // throws if the bound view is of another type.
      return new ItemShoppingCreditBinding((ConstraintLayout) rootView, cardView, layoutContent,
          layoutHerder, lineSeparation, textConditionsOfUse, textDate, textDenomination,
          textMinimumAmount, textPoints, textSingleLimitedNumber, textTitle);
    }
    // Turns the failing integer id into its package:type/entry name for the message; any later
    // views are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the twelve required child views of the item_voucher_c layout, whose root
 * is a ConstraintLayout. The inflate overloads differ only in whether a parent supplies layout
 * params and whether the root is attached to it; both end in bind. bind resolves the children in
 * the order of the fields below, and the first one absent from the tree determines the error. An
 * instance therefore exists only when every reference is non-null.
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

import com.velmevex.nissancar.R;

public final class ItemVoucherCBinding implements ViewBinding {
  /**
   * Root of the bound tree, exposed through getRoot with its concrete ConstraintLayout type, so
   * callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView buttonOpen;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final ConstraintLayout layoutHerder;

  /**
   * Typed as a plain View, so a view of any class with the line_separation id satisfies the
   * lookup.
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

  /**
   * Only bind calls this, after all twelve lookups have succeeded, so no argument reaches here as
   * null.
   */
  private ItemVoucherCBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView buttonOpen,
      @NonNull LinearLayout layoutContent, @NonNull ConstraintLayout layoutHerder,
      @NonNull View lineSeparation, @NonNull TextView textConditionsOfUse,
      @NonNull TextView textDenomination, @NonNull TextView textMinimumAmount,
      @NonNull TextView textOtherRestrictions, @NonNull TextView textSingleLimitedNumber,
      @NonNull TextView textTitle, @NonNull TextView textUsedDate,
      @NonNull TextView textWarrantyLabel) {
    this.rootView = rootView;
    this.buttonOpen = buttonOpen;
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
  public static ItemVoucherCBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is neither given parent layout params nor
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVoucherCBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the parent shape the root's layout
    // params. The addView below then attaches the root only on request, and requesting it with a
    // null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_voucher_c, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVoucherCBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.button_open;
      ImageView buttonOpen = ViewBindings.findChildViewById(rootView, id);
      if (buttonOpen == null) {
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

      // Runs only when every lookup found its view. The root itself must be a ConstraintLayout, or
      // this cast throws.
      return new ItemVoucherCBinding((ConstraintLayout) rootView, buttonOpen, layoutContent,
          layoutHerder, lineSeparation, textConditionsOfUse, textDenomination, textMinimumAmount,
          textOtherRestrictions, textSingleLimitedNumber, textTitle, textUsedDate,
          textWarrantyLabel);
    }
    // For example, if the layout lacks text_denomination, id still holds R.id.text_denomination
    // when the break occurs. The message then ends in id/text_denomination, and later ids are
    // never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

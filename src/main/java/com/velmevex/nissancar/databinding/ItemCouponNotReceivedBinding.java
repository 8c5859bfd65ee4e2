/*
 * Binds the item_coupon_not_received layout, exposing its card, two inner ConstraintLayouts and
 * three labels. The inflate overloads create the tree and hand it to bind, which finds each child
 * by id in the order shown. Each lookup that returns nothing exits the block early; if all
 * succeed, the constructor stores the references. The root stays private behind getRoot, while the
 * children are public final fields, so a binding cannot be re-pointed after construction.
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

public final class ItemCouponNotReceivedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final ConstraintLayout layoutGetItNow;

  @NonNull
  public final ConstraintLayout layoutHerder;

  @NonNull
  public final TextView textMark;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textUsedDate;

  /**
   * Private, so no instance can exist with a null child reference; bind checks each one before
   * calling this.
   */
  private ItemCouponNotReceivedBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView cardView, @NonNull ConstraintLayout layoutGetItNow,
      @NonNull ConstraintLayout layoutHerder, @NonNull TextView textMark,
      @NonNull TextView textTitle, @NonNull TextView textUsedDate) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.layoutGetItNow = layoutGetItNow;
    this.layoutHerder = layoutHerder;
    this.textMark = textMark;
    this.textTitle = textTitle;
    this.textUsedDate = textUsedDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCouponNotReceivedBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the caller decides where the returned root
    // goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCouponNotReceivedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs the layout parameters here; the attach step is separate, and it
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_coupon_not_received, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCouponNotReceivedBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its resource name can be reported below.
    int id;
    missingId: {
      id = R.id.card_view;
      // The result is cast to MaterialCardView on assignment, so a view with this id but another
      // class throws ClassCastException instead of being reported as missing.
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.layout_get_it_now;
      ConstraintLayout layoutGetItNow = ViewBindings.findChildViewById(rootView, id);
      if (layoutGetItNow == null) {
        break missingId;
      }

      // The field keeps the layout's id spelling "herder", and the lookup uses that exact id.
      id = R.id.layout_herder;
      ConstraintLayout layoutHerder = ViewBindings.findChildViewById(rootView, id);
      if (layoutHerder == null) {
        break missingId;
      }

      id = R.id.text_mark;
      TextView textMark = ViewBindings.findChildViewById(rootView, id);
      if (textMark == null) {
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

      // Every local passed here is known to be non-null, because each one was tested before
      // control could reach this line.
      return new ItemCouponNotReceivedBinding((ConstraintLayout) rootView, cardView,
          layoutGetItNow, layoutHerder, textMark, textTitle, textUsedDate);
    }
    // For example, if text_mark and text_used_date are both absent, only text_mark is named, since
    // its check runs first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

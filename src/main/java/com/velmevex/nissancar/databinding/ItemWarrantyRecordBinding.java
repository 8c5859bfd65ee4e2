/*
 * Gives typed access to the five required child views of the item_warranty_record layout, whose
 * root is a ConstraintLayout. Each inflate overload inflates the layout and passes its root to
 * bind. bind finds every child by id or throws, naming the first missing one.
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

public final class ItemWarrantyRecordBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind sets it by casting the view it was given to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final ImageView imageArrow;

  @NonNull
  public final TextView textDate;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textType;

  /**
   * Only bind constructs instances, so each field here refers to a view already found in the same
   * tree.
   */
  private ItemWarrantyRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView cardView, @NonNull ImageView imageArrow,
      @NonNull TextView textDate, @NonNull TextView textTitle, @NonNull TextView textType) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.imageArrow = imageArrow;
    this.textDate = textDate;
    this.textTitle = textTitle;
    this.textType = textType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWarrantyRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Use this form with the real parent and false when the caller attaches the view itself, so the
   * root keeps layout params fitted to that parent. Passing true with a null parent throws a
   * NullPointerException at addView.
   */
  @NonNull
  public static ItemWarrantyRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_warranty_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWarrantyRecordBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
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

      id = R.id.text_date;
      TextView textDate = ViewBindings.findChildViewById(rootView, id);
      if (textDate == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.text_type;
      TextView textType = ViewBindings.findChildViewById(rootView, id);
      if (textType == null) {
        break missingId;
      }

      return new ItemWarrantyRecordBinding((ConstraintLayout) rootView, cardView, imageArrow,
          textDate, textTitle, textType);
    }
    // For example, a layout without image_arrow but with card_view stops at the second lookup, and
    // the message names id/image_arrow.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

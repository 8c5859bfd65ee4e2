/*
 * Wraps an inflated item_survey tree rooted in a ConstraintLayout and holds five views from it: a
 * card, an arrow image and three text views. inflate builds the tree and passes the root to bind.
 * bind resolves the five views by id in order and throws, naming the first absent one, before any
 * object exists. A built instance therefore always has every field set, and those fields never
 * change.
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

public final class ItemSurveyBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind requires a ConstraintLayout because it casts the given view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is non-null because construction happens only after all five lookups
   * succeed.
   */
  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final ImageView imageArrow;

  @NonNull
  public final TextView textLicensePlate;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textWarrantyLabel;

  private ItemSurveyBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialCardView cardView,
      @NonNull ImageView imageArrow, @NonNull TextView textLicensePlate,
      @NonNull TextView textTitle, @NonNull TextView textWarrantyLabel) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.imageArrow = imageArrow;
    this.textLicensePlate = textLicensePlate;
    this.textTitle = textTitle;
    this.textWarrantyLabel = textWarrantyLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSurveyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSurveyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes the call return the item root; attaching, when
    // asked, happens next and then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_survey, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSurveyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The search runs below rootView in the order card_view, image_arrow, text_license_plate,
      // text_title, text_warranty_label; the first miss ends it with id set to that view's id.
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

      id = R.id.text_license_plate;
      TextView textLicensePlate = ViewBindings.findChildViewById(rootView, id);
      if (textLicensePlate == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.text_warranty_label;
      TextView textWarrantyLabel = ViewBindings.findChildViewById(rootView, id);
      // For example, if only text_warranty_label is absent, the four lookups before it succeed and
      // the message names text_warranty_label.
      if (textWarrantyLabel == null) {
        break missingId;
      }

      return new ItemSurveyBinding((ConstraintLayout) rootView, cardView, imageArrow,
          textLicensePlate, textTitle, textWarrantyLabel);
    }
    // Only reached by a break; getResourceName turns the failing id into a readable
    // package:type/entry string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the views of the item_event_registration layout. inflate builds the view tree from that
 * layout, adds it to a parent only on request, and hands its root to bind. bind looks up seven
 * required child views by id and wraps them, with the root, in one holder whose fields are all
 * final. Callers reach the children through the public fields and the root through getRoot. Any
 * absent child stops bind with an exception, so a holder is never built with a null field.
 */
package com.velmevex.nissancar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.velmevex.nissancar.R;

public final class ItemEventRegistrationBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final ImageView imagePhoto;

  @NonNull
  public final TextView textDate;

  @NonNull
  public final TextView textPrice;

  @NonNull
  public final TextView textStatusGray;

  @NonNull
  public final TextView textStatusRed;

  @NonNull
  public final TextView textTitle;

  /**
   * Private, so instances come only from bind, after each child has passed its null check.
   */
  private ItemEventRegistrationBinding(@NonNull CardView rootView, @NonNull MaterialCardView cardView,
      @NonNull ImageView imagePhoto, @NonNull TextView textDate, @NonNull TextView textPrice,
      @NonNull TextView textStatusGray, @NonNull TextView textStatusRed,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.imagePhoto = imagePhoto;
    this.textDate = textDate;
    this.textPrice = textPrice;
    this.textStatusGray = textStatusGray;
    this.textStatusRed = textStatusRed;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEventRegistrationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEventRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout parameters are built for it, but attachToRoot
    // stays false. With true, the inflater would return the parent instead of the new root, and
    // bind would search the wrong view.
    View root = inflater.inflate(R.layout.item_event_registration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEventRegistrationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.card_view;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.image_photo;
      ImageView imagePhoto = ViewBindings.findChildViewById(rootView, id);
      if (imagePhoto == null) {
        break missingId;
      }

      id = R.id.text_date;
      TextView textDate = ViewBindings.findChildViewById(rootView, id);
      if (textDate == null) {
        break missingId;
      }

      id = R.id.text_price;
      TextView textPrice = ViewBindings.findChildViewById(rootView, id);
      if (textPrice == null) {
        break missingId;
      }

      id = R.id.text_status_gray;
      TextView textStatusGray = ViewBindings.findChildViewById(rootView, id);
      if (textStatusGray == null) {
        break missingId;
      }

      id = R.id.text_status_red;
      TextView textStatusRed = ViewBindings.findChildViewById(rootView, id);
      if (textStatusRed == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed. The cast throws ClassCastException if the
      // root is not a CardView.
      return new ItemEventRegistrationBinding((CardView) rootView, cardView, imagePhoto, textDate,
          textPrice, textStatusGray, textStatusRed, textTitle);
    }
    // Turns the numeric id into its resource name for the message. Since the checks run in field
    // order, if both text_date and text_title are absent, the message names text_date.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

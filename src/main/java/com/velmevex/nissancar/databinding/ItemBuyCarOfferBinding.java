/*
 * Gives typed access to the item_buy_car_offer layout, a LinearLayout root with one ImageView and
 * three TextViews. Both inflate overloads end in bind, which looks the four children up by id. It
 * returns a binding whose fields are all non-null, or throws naming the first child that is
 * missing.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velmevex.nissancar.R;

public final class ItemBuyCarOfferBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imagePhoto;

  @NonNull
  public final TextView textDate;

  @NonNull
  public final TextView textMore;

  @NonNull
  public final TextView textTitle;

  /**
   * Private, so each instance comes from bind after every view it receives has passed a null
   * check.
   */
  private ItemBuyCarOfferBinding(@NonNull LinearLayout rootView, @NonNull ImageView imagePhoto,
      @NonNull TextView textDate, @NonNull TextView textMore, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.imagePhoto = imagePhoto;
    this.textDate = textDate;
    this.textMore = textMore;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBuyCarOfferBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBuyCarOfferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root but the inflater never attaches it. The
    // addView below does that, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_buy_car_offer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBuyCarOfferBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in field order; if image_photo is present but text_date and text_more are
      // missing, the exception names text_date.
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

      id = R.id.text_more;
      TextView textMore = ViewBindings.findChildViewById(rootView, id);
      if (textMore == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // Cast to LinearLayout only after all four lookups pass, so a wrong root type surfaces as
      // ClassCastException rather than as a missing-id message.
      return new ItemBuyCarOfferBinding((LinearLayout) rootView, imagePhoto, textDate, textMore,
          textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

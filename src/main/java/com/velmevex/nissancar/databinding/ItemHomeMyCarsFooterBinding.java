/*
 * Binds the views of the item_home_my_cars_footer layout, a LinearLayout holding three CardView
 * buttons with a TextView for each, to final fields. inflate builds the tree and passes its root
 * to bind. bind looks up the six children in a fixed order and constructs the object only when all
 * of them are present; otherwise it throws, naming the first ID it could not find.
 */
package com.velmevex.nissancar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velmevex.nissancar.R;

public final class ItemHomeMyCarsFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView buttonBind;

  @NonNull
  public final CardView buttonExperience;

  @NonNull
  public final CardView buttonReserve;

  @NonNull
  public final TextView textBind;

  @NonNull
  public final TextView textExperience;

  @NonNull
  public final TextView textReserve;

  private ItemHomeMyCarsFooterBinding(@NonNull LinearLayout rootView, @NonNull CardView buttonBind,
      @NonNull CardView buttonExperience, @NonNull CardView buttonReserve,
      @NonNull TextView textBind, @NonNull TextView textExperience, @NonNull TextView textReserve) {
    this.rootView = rootView;
    this.buttonBind = buttonBind;
    this.buttonExperience = buttonExperience;
    this.buttonReserve = buttonReserve;
    this.textBind = textBind;
    this.textExperience = textExperience;
    this.textReserve = textReserve;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeMyCarsFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attaching; the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeMyCarsFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the call returns the footer's root view, not parent,
    // and bind receives the right view to search.
    View root = inflater.inflate(R.layout.item_home_my_cars_footer, parent, false);
    // parent may be null only while attachToParent is false; otherwise addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeMyCarsFooterBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first absent child; if button_reserve is missing, text_bind and the
    // views after it are never searched, and the message names button_reserve.
    missingId: {
      id = R.id.button_bind;
      CardView buttonBind = ViewBindings.findChildViewById(rootView, id);
      if (buttonBind == null) {
        break missingId;
      }

      id = R.id.button_experience;
      CardView buttonExperience = ViewBindings.findChildViewById(rootView, id);
      if (buttonExperience == null) {
        break missingId;
      }

      id = R.id.button_reserve;
      CardView buttonReserve = ViewBindings.findChildViewById(rootView, id);
      if (buttonReserve == null) {
        break missingId;
      }

      id = R.id.text_bind;
      TextView textBind = ViewBindings.findChildViewById(rootView, id);
      if (textBind == null) {
        break missingId;
      }

      id = R.id.text_experience;
      TextView textExperience = ViewBindings.findChildViewById(rootView, id);
      if (textExperience == null) {
        break missingId;
      }

      id = R.id.text_reserve;
      TextView textReserve = ViewBindings.findChildViewById(rootView, id);
      if (textReserve == null) {
        break missingId;
      }

      // The root is cast only after all six lookups succeed, so a root that is not a LinearLayout
      // throws ClassCastException rather than the missing-view error.
      return new ItemHomeMyCarsFooterBinding((LinearLayout) rootView, buttonBind, buttonExperience,
          buttonReserve, textBind, textExperience, textReserve);
    }
    // id still holds the lookup that failed, and getResourceName turns it into a package:id/name
    // string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

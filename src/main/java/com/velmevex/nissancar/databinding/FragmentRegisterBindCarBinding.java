/*
 * Wraps an inflated layout rooted in a ConstraintLayout and exposes three of its views: a card, an
 * image and a text view. The inflate overloads inflate the layout and pass the root to bind. bind
 * resolves all three views before it calls the private constructor, so a returned instance always
 * holds every view and never changes.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velmevex.nissancar.R;

public final class FragmentRegisterBindCarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardViewBindCar;

  @NonNull
  public final ImageView imageCarPhoto;

  @NonNull
  public final TextView textIgnore;

  /**
   * Reached only through bind, with the views in this order.
   */
  private FragmentRegisterBindCarBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardViewBindCar, @NonNull ImageView imageCarPhoto,
      @NonNull TextView textIgnore) {
    this.rootView = rootView;
    this.cardViewBindCar = cardViewBindCar;
    this.imageCarPhoto = imageCarPhoto;
    this.textIgnore = textIgnore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegisterBindCarBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterBindCarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so that bind receives the layout root. When attachToParent is true, the root
    // is added afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_register_bind_car, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterBindCarBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    // A missing view breaks out here with id set to its ID. All three must be found to reach the
    // return.
    missingId: {
      id = R.id.card_view_bind_car;
      CardView cardViewBindCar = ViewBindings.findChildViewById(rootView, id);
      if (cardViewBindCar == null) {
        break missingId;
      }

      id = R.id.image_car_photo;
      ImageView imageCarPhoto = ViewBindings.findChildViewById(rootView, id);
      if (imageCarPhoto == null) {
        break missingId;
      }

      id = R.id.text_ignore;
      TextView textIgnore = ViewBindings.findChildViewById(rootView, id);
      if (textIgnore == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a ConstraintLayout.
      return new FragmentRegisterBindCarBinding((ConstraintLayout) rootView, cardViewBindCar,
          imageCarPhoto, textIgnore);
    }
    // Example: if only text_ignore is absent, the first two lookups succeed and the message names
    // text_ignore.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

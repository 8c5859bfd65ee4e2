/*
 * Binds the item_book_test_ride layout, a ConstraintLayout root holding one ImageView. inflate
 * builds the root and can add it to a parent; bind finds the image by id and either returns the
 * binding or throws.
 */
package com.velmevex.nissancar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velmevex.nissancar.R;

public final class ItemBookTestRideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imagePhoto;

  private ItemBookTestRideBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imagePhoto) {
    this.rootView = rootView;
    this.imagePhoto = imagePhoto;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBookTestRideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBookTestRideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by addView below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_book_test_ride, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBookTestRideBinding bind(@NonNull View rootView) {
    // With only one child there is no labelled block; the lookup and the throw sit inline, and the
    // message names image_photo by its full resource name.
    int id = R.id.image_photo;
    ImageView imagePhoto = ViewBindings.findChildViewById(rootView, id);
    if (imagePhoto == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Throws ClassCastException if the root is not a ConstraintLayout.
    return new ItemBookTestRideBinding((ConstraintLayout) rootView, imagePhoto);
  }
}

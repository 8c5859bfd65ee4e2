/*
 * Gives typed access to the views of the item_car_manual layout, so callers do not repeat id
 * lookups. Either inflate overload builds the view tree and passes it to bind. bind resolves each
 * required child by id and creates an instance only when all of them are found; otherwise it
 * throws, naming the first id that was missing. The root is kept private and returned through
 * getRoot, while the child references are public and final and are set once in the constructor.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velmevex.nissancar.R;

public final class ItemCarManualBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView imageCar;

  @NonNull
  public final ConstraintLayout layoutCarImage;

  @NonNull
  public final LinearLayout layoutCarInfo;

  /**
   * Not looked up by id: bind casts the root itself to fill this field, so this field and
   * getRoot() return one and the same view.
   */
  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final TextView textAction;

  @NonNull
  public final TextView textLicensePlate;

  @NonNull
  public final TextView textModel;

  @NonNull
  public final TextView textTitle;

  /**
   * Private, so instances come only from bind, after every argument has been checked to be
   * non-null.
   */
  private ItemCarManualBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardView,
      @NonNull ImageView imageCar, @NonNull ConstraintLayout layoutCarImage,
      @NonNull LinearLayout layoutCarInfo, @NonNull ConstraintLayout layoutRoot,
      @NonNull TextView textAction, @NonNull TextView textLicensePlate,
      @NonNull TextView textModel, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.imageCar = imageCar;
    this.layoutCarImage = layoutCarImage;
    this.layoutCarInfo = layoutCarInfo;
    this.layoutRoot = layoutRoot;
    this.textAction = textAction;
    this.textLicensePlate = textLicensePlate;
    this.textModel = textModel;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCarManualBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout parameters from, so the root's
    // width and height attributes only take effect once a caller adds the view to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCarManualBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with false so the inflater can build layout parameters for it without
    // attaching the view; attaching is done on the next line instead. When attachToParent is true,
    // parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.item_car_manual, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCarManualBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its resource name can be reported below.
    int id;
    missingId: {
      id = R.id.card_view;
      // The lookup's generic result is cast to the declared type on assignment, so a view that has
      // this id but a different class throws ClassCastException instead of breaking out.
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.image_car;
      ImageView imageCar = ViewBindings.findChildViewById(rootView, id);
      if (imageCar == null) {
        break missingId;
      }

      id = R.id.layout_car_image;
      ConstraintLayout layoutCarImage = ViewBindings.findChildViewById(rootView, id);
      if (layoutCarImage == null) {
        break missingId;
      }

      id = R.id.layout_car_info;
      LinearLayout layoutCarInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutCarInfo == null) {
        break missingId;
      }

      // This cast runs before the text lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException even when every remaining child is present.
      ConstraintLayout layoutRoot = (ConstraintLayout) rootView;

      id = R.id.text_action;
      TextView textAction = ViewBindings.findChildViewById(rootView, id);
      if (textAction == null) {
        break missingId;
      }

      id = R.id.text_license_plate;
      TextView textLicensePlate = ViewBindings.findChildViewById(rootView, id);
      if (textLicensePlate == null) {
        break missingId;
      }

      id = R.id.text_model;
      TextView textModel = ViewBindings.findChildViewById(rootView, id);
      if (textModel == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      return new ItemCarManualBinding((ConstraintLayout) rootView, cardView, imageCar,
          layoutCarImage, layoutCarInfo, layoutRoot, textAction, textLicensePlate, textModel,
          textTitle);
    }
    // id still holds the last id tried, which is the first missing one in lookup order; for a
    // missing text_title, getResourceName yields a name in the package:id/text_title form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Keeps direct references to the views of the item_home_my_cars layout, a ConstraintLayout root
 * holding a card, two images and several text fields, so a caller can fill in one car entry
 * without repeated lookups. Both inflate methods build the tree from that layout and pass its root
 * to bind. bind searches for each required child by ID in a fixed order and either throws on the
 * first absent one or builds the object through the private constructor. The fields never change
 * afterwards, and getRoot returns the same object that layoutRoot points to.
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

public final class ItemHomeMyCarsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView imageCar;

  @NonNull
  public final ImageView imageDefaultMark;

  @NonNull
  public final ConstraintLayout layoutCarImage;

  @NonNull
  public final LinearLayout layoutCarInfo;

  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final TextView textBonus;

  @NonNull
  public final TextView textLicensePlate;

  @NonNull
  public final TextView textModel;

  @NonNull
  public final TextView textStatus;

  @NonNull
  public final TextView textTitle;

  private ItemHomeMyCarsBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardView,
      @NonNull ImageView imageCar, @NonNull ImageView imageDefaultMark,
      @NonNull ConstraintLayout layoutCarImage, @NonNull LinearLayout layoutCarInfo,
      @NonNull ConstraintLayout layoutRoot, @NonNull TextView textBonus,
      @NonNull TextView textLicensePlate, @NonNull TextView textModel, @NonNull TextView textStatus,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.imageCar = imageCar;
    this.imageDefaultMark = imageDefaultMark;
    this.layoutCarImage = layoutCarImage;
    this.layoutCarInfo = layoutCarInfo;
    this.layoutRoot = layoutRoot;
    this.textBonus = textBonus;
    this.textLicensePlate = textLicensePlate;
    this.textModel = textModel;
    this.textStatus = textStatus;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeMyCarsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout parameters from a container and stays detached
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeMyCarsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the layout's own root rather
    // than parent, which bind needs; parent still supplies layout parameters, and the addView
    // below does the attaching.
    View root = inflater.inflate(R.layout.item_home_my_cars, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeMyCarsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first and breaks out on the first null; for example, if image_car is
    // absent, the checks after it are skipped and id still holds R.id.image_car for the error
    // message.
    missingId: {
      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.image_car;
      ImageView imageCar = ViewBindings.findChildViewById(rootView, id);
      if (imageCar == null) {
        break missingId;
      }

      id = R.id.image_default_mark;
      ImageView imageDefaultMark = ViewBindings.findChildViewById(rootView, id);
      if (imageDefaultMark == null) {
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

      // layoutRoot is not looked up: it is the root itself. The cast runs before the text lookups,
      // so a root that is not a ConstraintLayout fails here with ClassCastException instead of the
      // missing-view message.
      ConstraintLayout layoutRoot = (ConstraintLayout) rootView;

      id = R.id.text_bonus;
      TextView textBonus = ViewBindings.findChildViewById(rootView, id);
      if (textBonus == null) {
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

      id = R.id.text_status;
      TextView textStatus = ViewBindings.findChildViewById(rootView, id);
      if (textStatus == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      return new ItemHomeMyCarsBinding((ConstraintLayout) rootView, cardView, imageCar,
          imageDefaultMark, layoutCarImage, layoutCarInfo, layoutRoot, textBonus, textLicensePlate,
          textModel, textStatus, textTitle);
    }
    // Reached only through a break; getResourceName turns the integer ID into a readable
    // package:id/name string for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

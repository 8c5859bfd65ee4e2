/*
 * Binds one car row from item_my_cars: a card, the car image and a default mark, two inner
 * layouts, and action, bonus, license plate, model and title text views. Unlike the other row
 * bindings, its root is a ConstraintLayout, and that same root is also exposed as layoutRoot.
 * inflate passes the new tree to bind, which resolves nine children in order and casts the root
 * once more for the constructor. Any missing child stops the search with a NullPointerException
 * naming its id.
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

public final class ItemMyCarsBinding implements ViewBinding {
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

  /**
   * Always the same object as rootView, because bind fills it by casting the root rather than by
   * searching for it.
   */
  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final TextView textAction;

  @NonNull
  public final TextView textBonus;

  @NonNull
  public final TextView textLicensePlate;

  @NonNull
  public final TextView textModel;

  @NonNull
  public final TextView textTitle;

  /**
   * Private; bind supplies the root twice, once as rootView and once as layoutRoot.
   */
  private ItemMyCarsBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardView,
      @NonNull ImageView imageCar, @NonNull ImageView imageDefaultMark,
      @NonNull ConstraintLayout layoutCarImage, @NonNull LinearLayout layoutCarInfo,
      @NonNull ConstraintLayout layoutRoot, @NonNull TextView textAction,
      @NonNull TextView textBonus, @NonNull TextView textLicensePlate, @NonNull TextView textModel,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.imageCar = imageCar;
    this.imageDefaultMark = imageDefaultMark;
    this.layoutCarImage = layoutCarImage;
    this.layoutCarInfo = layoutCarInfo;
    this.layoutRoot = layoutRoot;
    this.textAction = textAction;
    this.textBonus = textBonus;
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
  public static ItemMyCarsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the caller is responsible for attaching the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyCarsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind always receives the row's own root, not the parent;
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_my_cars, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyCarsBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // On a break the constructor is skipped and id names the failed lookup. For example, if
    // image_car and text_model are both absent, image_car is reported because it is checked first.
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

      // The root is cast instead of searched for, because the lookups search only inside rootView.
      // This cast runs after the first five lookups, so a root of the wrong type throws
      // ClassCastException before text_action is checked.
      ConstraintLayout layoutRoot = (ConstraintLayout) rootView;

      id = R.id.text_action;
      TextView textAction = ViewBindings.findChildViewById(rootView, id);
      if (textAction == null) {
        break missingId;
      }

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

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // By this point every lookup has succeeded and rootView has already been cast once, so this
      // second cast cannot fail.
      return new ItemMyCarsBinding((ConstraintLayout) rootView, cardView, imageCar, imageDefaultMark,
          layoutCarImage, layoutCarInfo, layoutRoot, textAction, textBonus, textLicensePlate,
          textModel, textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed, final access to eight children of the fragment_my_bonus_product_detail layout: a
 * toolbar, two image views, four text views and a card. inflate creates the tree and defers to
 * bind. bind looks up every child in a fixed order and either builds the binding or throws a
 * NullPointerException naming the first ID it could not find. Instances come only from bind, so
 * every field is non-null once an instance exists.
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
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.velmevex.nissancar.R;

public final class FragmentMyBonusProductDetailBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the root view to LinearLayout, so another root type fails with
   * ClassCastException before any field is set.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView buttonToolbarBack;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final ImageView imagePhoto;

  @NonNull
  public final TextView textContent;

  @NonNull
  public final TextView textPoints;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textToolbarTitle;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Reached only from bind after all eight lookups succeed; each field is assigned once here and
   * never changes.
   */
  private FragmentMyBonusProductDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView buttonToolbarBack, @NonNull MaterialCardView cardView,
      @NonNull ImageView imagePhoto, @NonNull TextView textContent, @NonNull TextView textPoints,
      @NonNull TextView textTitle, @NonNull TextView textToolbarTitle, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.buttonToolbarBack = buttonToolbarBack;
    this.cardView = cardView;
    this.imagePhoto = imagePhoto;
    this.textContent = textContent;
    this.textPoints = textPoints;
    this.textTitle = textTitle;
    this.textToolbarTitle = textToolbarTitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and no attaching, so the root receives no
   * container layout parameters.
   */
  @NonNull
  public static FragmentMyBonusProductDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so the returned view is the layout's own root, then adds it to
   * parent on request. parent must be non-null whenever attachToParent is true, since addView is
   * called on it.
   */
  @NonNull
  public static FragmentMyBonusProductDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_my_bonus_product_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyBonusProductDetailBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its ID.
    int id;
    // Any null lookup breaks here with id set to the failed ID, skipping the constructor call. For
    // example, if only toolbar is absent, the seven earlier lookups all run, and the message names
    // toolbar.
    missingId: {
      id = R.id.button_toolbar_back;
      ImageView buttonToolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonToolbarBack == null) {
        break missingId;
      }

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

      id = R.id.text_content;
      TextView textContent = ViewBindings.findChildViewById(rootView, id);
      if (textContent == null) {
        break missingId;
      }

      id = R.id.text_points;
      TextView textPoints = ViewBindings.findChildViewById(rootView, id);
      if (textPoints == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The toolbar's title and back button are each found by their own search under rootView, not
      // through the toolbar field looked up next.
      id = R.id.text_toolbar_title;
      TextView textToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (textToolbarTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentMyBonusProductDetailBinding((LinearLayout) rootView, buttonToolbarBack,
          cardView, imagePhoto, textContent, textPoints, textTitle, textToolbarTitle, toolbar);
    }
    // getResourceName yields the package:type/entry form of the ID for a readable error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

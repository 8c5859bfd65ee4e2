/*
 * Holds the ConstraintLayout root of the item_beginner_guide layout together with its photo
 * ImageView and two TextViews. inflate creates the view and, when asked, adds it to a parent, then
 * passes it to bind. bind finds the three children by id in turn and throws if any is missing.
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

import com.velmevex.nissancar.R;

public final class ItemBeginnerGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imagePhoto;

  @NonNull
  public final TextView textTips;

  @NonNull
  public final TextView textTitle;

  private ItemBeginnerGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imagePhoto, @NonNull TextView textTips, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.imagePhoto = imagePhoto;
    this.textTips = textTips;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBeginnerGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no layout params are created for the root and nothing is attached; the
    // caller places the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBeginnerGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attachToParent is true, so bind always receives the item root
    // instead of the parent that an attaching inflate would return.
    View root = inflater.inflate(R.layout.item_beginner_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBeginnerGuideBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.image_photo;
      ImageView imagePhoto = ViewBindings.findChildViewById(rootView, id);
      if (imagePhoto == null) {
        break missingId;
      }

      id = R.id.text_tips;
      TextView textTips = ViewBindings.findChildViewById(rootView, id);
      if (textTips == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      return new ItemBeginnerGuideBinding((ConstraintLayout) rootView, imagePhoto, textTips,
          textTitle);
    }
    // id holds whichever of image_photo, text_tips or text_title was checked last, which is the
    // first one not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

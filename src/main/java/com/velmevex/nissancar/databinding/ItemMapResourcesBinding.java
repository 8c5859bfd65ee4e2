/*
 * Gives typed access to the item_map_resources layout, a LinearLayout with a photo and four text
 * fields for title, date, version and a more link. The inflate methods build that layout and hand
 * its root to bind. bind finds the five children by ID and constructs the binding only when all of
 * them are present, else it throws naming the first absent ID.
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

public final class ItemMapResourcesBinding implements ViewBinding {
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

  @NonNull
  public final TextView textVersion;

  private ItemMapResourcesBinding(@NonNull LinearLayout rootView, @NonNull ImageView imagePhoto,
      @NonNull TextView textDate, @NonNull TextView textMore, @NonNull TextView textTitle,
      @NonNull TextView textVersion) {
    this.rootView = rootView;
    this.imagePhoto = imagePhoto;
    this.textDate = textDate;
    this.textMore = textMore;
    this.textTitle = textTitle;
    this.textVersion = textVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMapResourcesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; the caller attaches getRoot where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMapResourcesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value as the item's root rather than parent, so bind searches the
    // right view.
    View root = inflater.inflate(R.layout.item_map_resources, parent, false);
    // A null parent with attachToParent true makes addView throw.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMapResourcesBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order and stop at the first null; if text_more is missing, id stays
    // at R.id.text_more and text_title and text_version are skipped.
    missingId: {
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

      id = R.id.text_version;
      TextView textVersion = ViewBindings.findChildViewById(rootView, id);
      if (textVersion == null) {
        break missingId;
      }

      // Casting to LinearLayout only after all lookups means a root of another type fails with
      // ClassCastException here.
      return new ItemMapResourcesBinding((LinearLayout) rootView, imagePhoto, textDate, textMore,
          textTitle, textVersion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

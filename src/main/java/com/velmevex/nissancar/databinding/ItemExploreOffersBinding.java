/*
 * Binds the item_explore_offers layout, a LinearLayout root holding one required ImageView, so
 * bind needs a single lookup and no labeled block.
 */
package com.velmevex.nissancar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velmevex.nissancar.R;

public final class ItemExploreOffersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imagePhoto;

  /**
   * Private; instances come only from bind, after the image lookup has succeeded.
   */
  private ItemExploreOffersBinding(@NonNull LinearLayout rootView, @NonNull ImageView imagePhoto) {
    this.rootView = rootView;
    this.imagePhoto = imagePhoto;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExploreOffersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExploreOffersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value as the new root rather than the parent, which bind needs;
    // attaching is done separately by addView.
    View root = inflater.inflate(R.layout.item_explore_offers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExploreOffersBinding bind(@NonNull View rootView) {
    int id = R.id.image_photo;
    ImageView imagePhoto = ViewBindings.findChildViewById(rootView, id);
    // A missing image_photo child throws with its resource name, so a holder never has a null
    // imagePhoto.
    if (imagePhoto == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new ItemExploreOffersBinding((LinearLayout) rootView, imagePhoto);
  }
}

/*
 * Binds the item_explore_more layout, whose root is a ConstraintLayout, to six required children:
 * a MaterialCardView, two ImageViews, two LinearLayouts and a TextView. inflate builds the tree
 * from the layout resource, adds it to the parent only on request, and calls bind. bind checks the
 * children one at a time in a fixed order and builds the holder from the root and all six. Fields
 * are final and set once in the private constructor, so a holder keeps pointing at the same view
 * objects for its life.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.velmevex.nissancar.R;

public final class ItemExploreMoreBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout, so getRoot returns that type without a cast by the caller.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView buttonViewAll;

  @NonNull
  public final ImageView imagePhoto;

  @NonNull
  public final ImageView imageViewAll;

  @NonNull
  public final LinearLayout layoutOverlay;

  @NonNull
  public final LinearLayout layoutViewAll;

  @NonNull
  public final TextView textSubmit;

  private ItemExploreMoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView buttonViewAll, @NonNull ImageView imagePhoto,
      @NonNull ImageView imageViewAll, @NonNull LinearLayout layoutOverlay,
      @NonNull LinearLayout layoutViewAll, @NonNull TextView textSubmit) {
    this.rootView = rootView;
    this.buttonViewAll = buttonViewAll;
    this.imagePhoto = imagePhoto;
    this.imageViewAll = imageViewAll;
    this.layoutOverlay = layoutOverlay;
    this.layoutViewAll = layoutViewAll;
    this.textSubmit = textSubmit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExploreMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExploreMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_explore_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExploreMoreBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.button_view_all;
      // The lookup's generic result is cast on assignment. If the view with this id is not a
      // MaterialCardView, this line throws ClassCastException rather than breaking out.
      MaterialCardView buttonViewAll = ViewBindings.findChildViewById(rootView, id);
      if (buttonViewAll == null) {
        break missingId;
      }

      id = R.id.image_photo;
      ImageView imagePhoto = ViewBindings.findChildViewById(rootView, id);
      if (imagePhoto == null) {
        break missingId;
      }

      id = R.id.image_view_all;
      ImageView imageViewAll = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAll == null) {
        break missingId;
      }

      id = R.id.layout_overlay;
      LinearLayout layoutOverlay = ViewBindings.findChildViewById(rootView, id);
      if (layoutOverlay == null) {
        break missingId;
      }

      id = R.id.layout_view_all;
      LinearLayout layoutViewAll = ViewBindings.findChildViewById(rootView, id);
      if (layoutViewAll == null) {
        break missingId;
      }

      id = R.id.text_submit;
      TextView textSubmit = ViewBindings.findChildViewById(rootView, id);
      if (textSubmit == null) {
        break missingId;
      }

      // All six were found. They are passed in field order, after the root is cast to
      // ConstraintLayout.
      return new ItemExploreMoreBinding((ConstraintLayout) rootView, buttonViewAll, imagePhoto,
          imageViewAll, layoutOverlay, layoutViewAll, textSubmit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown for the first missing id only, because later children are never looked up once one
    // lookup fails.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

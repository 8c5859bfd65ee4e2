/*
 * Binds a bonus-product row, keeping references to its photo and its description, more, points and
 * title text views. inflate creates the view tree from item_my_bonus_products and passes it to
 * bind, which finds the five children in a fixed order. The first child that is absent ends the
 * search with a NullPointerException naming its id. Once built, the binding is only read through
 * its public fields and getRoot.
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

public final class ItemMyBonusProductsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imagePhoto;

  @NonNull
  public final TextView textDes;

  @NonNull
  public final TextView textMore;

  @NonNull
  public final TextView textPoints;

  @NonNull
  public final TextView textTitle;

  /**
   * Only reachable from bind, after each view argument has passed its null check.
   */
  private ItemMyBonusProductsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imagePhoto, @NonNull TextView textDes, @NonNull TextView textMore,
      @NonNull TextView textPoints, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.imagePhoto = imagePhoto;
    this.textDes = textDes;
    this.textMore = textMore;
    this.textPoints = textPoints;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyBonusProductsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the caller must add getRoot to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyBonusProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; adding the view is a separate step, which
    // fails with NullPointerException if attachToParent is true but parent is null.
    View root = inflater.inflate(R.layout.item_my_bonus_products, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyBonusProductsBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // Breaking out of this block skips the constructor call. If text_des and text_points are both
    // missing, the error reports text_des, because it is checked first.
    missingId: {
      id = R.id.image_photo;
      ImageView imagePhoto = ViewBindings.findChildViewById(rootView, id);
      if (imagePhoto == null) {
        break missingId;
      }

      id = R.id.text_des;
      TextView textDes = ViewBindings.findChildViewById(rootView, id);
      if (textDes == null) {
        break missingId;
      }

      id = R.id.text_more;
      TextView textMore = ViewBindings.findChildViewById(rootView, id);
      if (textMore == null) {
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

      // Reached only when all five lookups returned views. A root that is not a LinearLayout fails
      // here with ClassCastException rather than a missing-view error.
      return new ItemMyBonusProductsBinding((LinearLayout) rootView, imagePhoto, textDes, textMore,
          textPoints, textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

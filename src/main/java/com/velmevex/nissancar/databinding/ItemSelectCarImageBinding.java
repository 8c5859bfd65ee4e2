/*
 * Wraps an inflated item_select_car_image tree rooted in a ConstraintLayout and keeps its two
 * ImageViews. inflate creates the tree and hands the root to bind. bind finds both images by id
 * and throws, naming the first one missing, when either is absent.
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

public final class ItemSelectCarImageBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind requires the given view to be a ConstraintLayout because it casts to
   * that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconSelected;

  @NonNull
  public final ImageView imageCar;

  private ItemSelectCarImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iconSelected, @NonNull ImageView imageCar) {
    this.rootView = rootView;
    this.iconSelected = iconSelected;
    this.imageCar = imageCar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectCarImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectCarImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout parameters here; attachToParent true adds the root
    // afterwards and then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_select_car_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectCarImageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups search below rootView; icon_selected is tried first, so if both are absent only
      // icon_selected is named.
      id = R.id.icon_selected;
      ImageView iconSelected = ViewBindings.findChildViewById(rootView, id);
      if (iconSelected == null) {
        break missingId;
      }

      id = R.id.image_car;
      ImageView imageCar = ViewBindings.findChildViewById(rootView, id);
      if (imageCar == null) {
        break missingId;
      }

      return new ItemSelectCarImageBinding((ConstraintLayout) rootView, iconSelected, imageCar);
    }
    // id still holds the id that failed, which becomes the readable resource name in the
    // exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

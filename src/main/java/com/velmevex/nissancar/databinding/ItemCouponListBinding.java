/*
 * Binds the item_coupon_list layout, rooted in a ConstraintLayout, to a LinearLayout, three
 * TextViews and two plain Views. bind finds them by ID in order and throws a NullPointerException
 * naming the first one missing; the inflate overloads create the tree and then delegate to bind.
 * The public fields carry names that differ from the constructor's parameter names.
 */
package com.velmevex.nissancar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import com.velmevex.nissancar.R;

public final class ItemCouponListBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final TextView couponNameText;

  @NonNull
  public final TextView quantityText;

  @NonNull
  public final TextView receiveStatusText;

  @NonNull
  public final View view1;

  @NonNull
  public final View unavailableMask;

  /**
   * Maps parameters to fields by position: linearLayout becomes itemLayout, textView1 to textView3
   * become couponNameText, quantityText and receiveStatusText, and view2 becomes unavailableMask;
   * bind passes them in lookup order, so reordering either side swaps which view each field holds.
   */
  private ItemCouponListBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout linearLayout, @NonNull TextView textView1, @NonNull TextView textView2,
      @NonNull TextView textView3, @NonNull View view1, @NonNull View view2) {
    this.rootView = rootView;
    this.itemLayout = linearLayout;
    this.couponNameText = textView1;
    this.quantityText = textView2;
    this.receiveStatusText = textView3;
    this.view1 = view1;
    this.unavailableMask = view2;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCouponListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCouponListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attaching is done below only when asked, so bind receives the
    // layout root rather than parent.
    View root = inflater.inflate(R.layout.item_coupon_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Six lookups run in the order the constructor expects; the two Views need no particular widget
   * type, since they are requested as View.
   */
  @NonNull
  public static ItemCouponListBinding bind(@NonNull View rootView) {
    // The ID is recorded before each lookup so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.v7f080241;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.v7f080404;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.v7f080440;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.v7f080451;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.v7f080489;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.v7f08048e;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout root is not a ConstraintLayout.
      return new ItemCouponListBinding((ConstraintLayout) rootView, linearLayout, textView1,
          textView2, textView3, view1, view2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

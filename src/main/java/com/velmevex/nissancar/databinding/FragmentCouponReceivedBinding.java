/*
 * Binds the fragment_coupon_received layout to typed fields for a card, a footer LinearLayout and
 * a RecyclerView under a LinearLayout root. Inflation always goes through bind. bind resolves the
 * three ids in a fixed order, and the private constructor is called only when none of them came
 * back null. A missing child ends in a NullPointerException whose message names the id.
 */
package com.velmevex.nissancar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.velmevex.nissancar.R;

public final class FragmentCouponReceivedBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind requires it to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView buttonReceive;

  @NonNull
  public final LinearLayout layoutFooterFrame;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentCouponReceivedBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView buttonReceive, @NonNull LinearLayout layoutFooterFrame,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.buttonReceive = buttonReceive;
    this.layoutFooterFrame = layoutFooterFrame;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCouponReceivedBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false: the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCouponReceivedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so the return value is always the layout root rather
    // than the parent.
    View root = inflater.inflate(R.layout.fragment_coupon_received, parent, false);
    // A true flag needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCouponReceivedBinding bind(@NonNull View rootView) {
    // On the first view that is not found, break out with its id to report it.
    int id;
    // bind itself checks only these three ids and the LinearLayout type, not which layout produced
    // the root.
    missingId: {
      // If button_receive and recycler_view are both missing, the message names button_receive,
      // because it is checked first.
      id = R.id.button_receive;
      MaterialCardView buttonReceive = ViewBindings.findChildViewById(rootView, id);
      if (buttonReceive == null) {
        break missingId;
      }

      id = R.id.layout_footer_frame;
      LinearLayout layoutFooterFrame = ViewBindings.findChildViewById(rootView, id);
      if (layoutFooterFrame == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast throws ClassCastException for a root that is not a LinearLayout.
      return new FragmentCouponReceivedBinding((LinearLayout) rootView, buttonReceive,
          layoutFooterFrame, recyclerView);
    }
    // id still holds the failed lookup's id, and getResourceName turns it into its
    // package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

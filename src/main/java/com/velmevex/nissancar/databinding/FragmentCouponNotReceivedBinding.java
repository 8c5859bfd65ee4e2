/*
 * Binds the fragment_coupon_not_received layout, exposing a card, a footer LinearLayout and a
 * RecyclerView under a LinearLayout root. The inflate overloads inflate the layout and pass the
 * root to bind. bind looks up the three ids in order and either returns a fully populated binding
 * or throws a NullPointerException naming the first missing id.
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

public final class FragmentCouponNotReceivedBinding implements ViewBinding {
  /**
   * Reachable only through getRoot. bind casts it to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView buttonReceive;

  @NonNull
  public final LinearLayout layoutFooterFrame;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentCouponNotReceivedBinding(@NonNull LinearLayout rootView,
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
  public static FragmentCouponNotReceivedBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCouponNotReceivedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the layout root itself is returned. With a non-null parent, that
    // parent still supplies the layout params.
    View root = inflater.inflate(R.layout.fragment_coupon_not_received, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCouponNotReceivedBinding bind(@NonNull View rootView) {
    // On the first view that is not found, break out with its id to report it.
    int id;
    // A null from any lookup jumps past the return to the error path below.
    missingId: {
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

      // The search covers only views under this rootView, so a recycler_view elsewhere in the
      // window is not returned here.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a LinearLayout.
      return new FragmentCouponNotReceivedBinding((LinearLayout) rootView, buttonReceive,
          layoutFooterFrame, recyclerView);
    }
    // id is the first id that failed, turned into its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the fragment_locations_charge layout, a LinearLayout root holding a MaterialCardView and a
 * RecyclerView, to typed fields. The single-argument inflate delegates with no parent, inflate
 * hands the new tree to bind, and bind is the only path that builds an instance.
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

public final class FragmentLocationsChargeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView buttonReceive;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentLocationsChargeBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView buttonReceive, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.buttonReceive = buttonReceive;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLocationsChargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLocationsChargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach left false, inflate returns the new root rather than the parent, so bind always
    // receives the layout's own LinearLayout. A null parent is accepted only when attachToParent
    // is false.
    View root = inflater.inflate(R.layout.fragment_locations_charge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLocationsChargeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Example: if button_receive is found but recycler_view is not, id already holds
    // R.id.recycler_view at the break, so the exception names that resource rather than the first
    // one.
    missingId: {
      id = R.id.button_receive;
      MaterialCardView buttonReceive = ViewBindings.findChildViewById(rootView, id);
      if (buttonReceive == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new FragmentLocationsChargeBinding((LinearLayout) rootView, buttonReceive,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

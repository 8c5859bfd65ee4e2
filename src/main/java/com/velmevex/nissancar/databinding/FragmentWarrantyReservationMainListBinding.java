/*
 * Binds the warranty reservation list layout, whose LinearLayout root holds a single RecyclerView.
 * Either inflate overload builds the layout unattached and passes its root to bind. bind finds
 * recycler_view by id and returns a binding holding it and the root, or throws naming that id when
 * it is absent.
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

import com.velmevex.nissancar.R;

public final class FragmentWarrantyReservationMainListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Stored as found. No adapter is set here, so the list stays empty until a caller attaches one.
   */
  @NonNull
  public final RecyclerView recyclerView;

  private FragmentWarrantyReservationMainListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWarrantyReservationMainListBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWarrantyReservationMainListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root. The optional attach happens below
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_warranty_reservation_main_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWarrantyReservationMainListBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set for the error below.
    int id;
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Needs a LinearLayout root; any other root type throws ClassCastException here, after the
      // lookup has succeeded.
      return new FragmentWarrantyReservationMainListBinding((LinearLayout) rootView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the fragment_message_act layout: a LinearLayout root holding an ImageView and a
 * RecyclerView, both found by ID in bind. Either inflate overload ends in bind, and any missing
 * view raises a NullPointerException naming its ID.
 */
package com.velmevex.nissancar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velmevex.nissancar.R;

public final class FragmentMessageActBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageEmptyData;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentMessageActBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageEmptyData, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.imageEmptyData = imageEmptyData;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMessageActBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMessageActBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so the returned view is the layout root; attachment, when
    // asked for, happens by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_message_act, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMessageActBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If image_empty_data is absent, the break leaves id at this value and recycler_view is
      // never searched.
      id = R.id.image_empty_data;
      ImageView imageEmptyData = ViewBindings.findChildViewById(rootView, id);
      if (imageEmptyData == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Reached only with both views non-null; a non-LinearLayout root throws ClassCastException
      // here.
      return new FragmentMessageActBinding((LinearLayout) rootView, imageEmptyData, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the fragment_locations_exhibit layout, a LinearLayout root, to seven typed children: three
 * MaterialCardView buttons, two Spinners for city and district, a RecyclerView and a LinearLayout
 * named layoutEmpty. inflate creates the tree and passes it to bind. bind resolves each child by
 * id, throws on the first one absent, and only then calls the private constructor, so a
 * constructed binding has every field set.
 */
package com.velmevex.nissancar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.velmevex.nissancar.R;

public final class FragmentLocationsExhibitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView buttonReceive;

  @NonNull
  public final MaterialCardView buttonSelectSort;

  @NonNull
  public final MaterialCardView buttonSelectType;

  /**
   * layoutEmpty and recyclerView are both required and always present together. The binding never
   * changes visibility itself, so showing one or the other is up to the caller.
   */
  @NonNull
  public final LinearLayout layoutEmpty;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The Spinners are bound only as views; no adapter, items or selection listener is attached
   * here.
   */
  @NonNull
  public final Spinner spinnerCity;

  @NonNull
  public final Spinner spinnerDistrict;

  private FragmentLocationsExhibitBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView buttonReceive, @NonNull MaterialCardView buttonSelectSort,
      @NonNull MaterialCardView buttonSelectType, @NonNull LinearLayout layoutEmpty,
      @NonNull RecyclerView recyclerView, @NonNull Spinner spinnerCity,
      @NonNull Spinner spinnerDistrict) {
    this.rootView = rootView;
    this.buttonReceive = buttonReceive;
    this.buttonSelectSort = buttonSelectSort;
    this.buttonSelectType = buttonSelectType;
    this.layoutEmpty = layoutEmpty;
    this.recyclerView = recyclerView;
    this.spinnerCity = spinnerCity;
    this.spinnerDistrict = spinnerDistrict;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLocationsExhibitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLocationsExhibitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left false so the inflater returns the new root, with layout params built from
    // the parent when one is given. The manual addView then attaches it, and that call needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_locations_exhibit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLocationsExhibitBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups run in field order. Example: if button_select_sort is missing, buttonReceive
    // resolves first and the error then names button_select_sort. The spinner ids are reached only
    // after recycler_view resolves.
    missingId: {
      id = R.id.button_receive;
      MaterialCardView buttonReceive = ViewBindings.findChildViewById(rootView, id);
      if (buttonReceive == null) {
        break missingId;
      }

      id = R.id.button_select_sort;
      MaterialCardView buttonSelectSort = ViewBindings.findChildViewById(rootView, id);
      if (buttonSelectSort == null) {
        break missingId;
      }

      id = R.id.button_select_type;
      MaterialCardView buttonSelectType = ViewBindings.findChildViewById(rootView, id);
      if (buttonSelectType == null) {
        break missingId;
      }

      id = R.id.layout_empty;
      LinearLayout layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.spinner_city;
      Spinner spinnerCity = ViewBindings.findChildViewById(rootView, id);
      if (spinnerCity == null) {
        break missingId;
      }

      id = R.id.spinner_district;
      Spinner spinnerDistrict = ViewBindings.findChildViewById(rootView, id);
      if (spinnerDistrict == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout and throws ClassCastException
      // otherwise, even though every child was found.
      return new FragmentLocationsExhibitBinding((LinearLayout) rootView, buttonReceive,
          buttonSelectSort, buttonSelectType, layoutEmpty, recyclerView, spinnerCity,
          spinnerDistrict);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the fragment_warranty_record layout, whose LinearLayout root holds six required child
 * views, to public final fields: a car selection card and spinner, a back ImageView, a title
 * TextView, a Toolbar and a RecyclerView. inflate builds the view tree and hands its root to bind.
 * bind resolves all six children by id before the private constructor runs, so every field of a
 * returned instance is non-null. Callers reach the top view through getRoot.
 */
package com.velmevex.nissancar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.velmevex.nissancar.R;

public final class FragmentWarrantyRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView buttonSelectCar;

  @NonNull
  public final ImageView buttonToolbarBack;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Spinner spinnerCar;

  @NonNull
  public final TextView textToolbarTitle;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The constructor is private, so instances only come from bind after every lookup has succeeded;
   * each field is assigned once here and cannot change afterwards.
   */
  private FragmentWarrantyRecordBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView buttonSelectCar, @NonNull ImageView buttonToolbarBack,
      @NonNull RecyclerView recyclerView, @NonNull Spinner spinnerCar,
      @NonNull TextView textToolbarTitle, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.buttonSelectCar = buttonSelectCar;
    this.buttonToolbarBack = buttonToolbarBack;
    this.recyclerView = recyclerView;
    this.spinnerCar = spinnerCar;
    this.textToolbarTitle = textToolbarTitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWarrantyRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWarrantyRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached, so the returned view is the layout's root, which bind
    // later casts to LinearLayout; a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.fragment_warranty_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWarrantyRecordBinding bind(@NonNull View rootView) {
    int id;
    // Lookups search the views below rootView in the order of the field list, and the first null
    // one exits the block. For example, if the card and back image exist but the RecyclerView is
    // absent, id stays R.id.recycler_view and the spinner, title and toolbar lookups never run.
    missingId: {
      id = R.id.button_select_car;
      MaterialCardView buttonSelectCar = ViewBindings.findChildViewById(rootView, id);
      if (buttonSelectCar == null) {
        break missingId;
      }

      id = R.id.button_toolbar_back;
      ImageView buttonToolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonToolbarBack == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.spinner_car;
      Spinner spinnerCar = ViewBindings.findChildViewById(rootView, id);
      if (spinnerCar == null) {
        break missingId;
      }

      id = R.id.text_toolbar_title;
      TextView textToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (textToolbarTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentWarrantyRecordBinding((LinearLayout) rootView, buttonSelectCar,
          buttonToolbarBack, recyclerView, spinnerCar, textToolbarTitle, toolbar);
    }
    // getResourceName turns the integer id into its package:type/entry name, so the exception
    // message names the missing view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

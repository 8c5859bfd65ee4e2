/*
 * Binds the fragment_select_car_image layout: a LinearLayout root with a toolbar, its back button
 * and title, a recycler view, a year spinner, a footer layout and two MaterialCardView buttons.
 * Inflating leads to bind, which checks the eight ids in a fixed order and builds the binding only
 * when all of them are found. A missing view ends the search with a NullPointerException naming
 * the first absent id. A view of the wrong type ends it with a ClassCastException.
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

/**
 * Every field is final and non-null once the object is built, so callers can use the fields
 * without null checks for as long as they hold the binding.
 */
public final class FragmentSelectCarImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView buttonConfirm;

  @NonNull
  public final MaterialCardView buttonSelectCar;

  @NonNull
  public final ImageView buttonToolbarBack;

  @NonNull
  public final LinearLayout layoutFooterFrame;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * A plain Spinner under id spinner_year; the binding only holds the reference and sets no
   * adapter or selection.
   */
  @NonNull
  public final Spinner spinnerYear;

  @NonNull
  public final TextView textToolbarTitle;

  @NonNull
  public final Toolbar toolbar;

  private FragmentSelectCarImageBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView buttonConfirm, @NonNull MaterialCardView buttonSelectCar,
      @NonNull ImageView buttonToolbarBack, @NonNull LinearLayout layoutFooterFrame,
      @NonNull RecyclerView recyclerView, @NonNull Spinner spinnerYear,
      @NonNull TextView textToolbarTitle, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.buttonConfirm = buttonConfirm;
    this.buttonSelectCar = buttonSelectCar;
    this.buttonToolbarBack = buttonToolbarBack;
    this.layoutFooterFrame = layoutFooterFrame;
    this.recyclerView = recyclerView;
    this.spinnerYear = spinnerYear;
    this.textToolbarTitle = textToolbarTitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectCarImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent, so the inflated root is not attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectCarImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_select_car_image, parent, false);
    // Requires a non-null parent when true, since addView on null throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectCarImageBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below if its view is missing.
    int id;
    // The checks run in this order: button_confirm, button_select_car, button_toolbar_back,
    // layout_footer_frame, recycler_view, spinner_year, text_toolbar_title, toolbar. If both
    // spinner_year and toolbar are missing, the break happens at spinner_year, so only that name
    // reaches the error.
    missingId: {
      id = R.id.button_confirm;
      MaterialCardView buttonConfirm = ViewBindings.findChildViewById(rootView, id);
      if (buttonConfirm == null) {
        break missingId;
      }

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

      id = R.id.layout_footer_frame;
      LinearLayout layoutFooterFrame = ViewBindings.findChildViewById(rootView, id);
      if (layoutFooterFrame == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      // The recycler_view and button_toolbar_back ids also exist in fragment_repair_call_message.
      // The search is limited to this root, so each binding finds its own views.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.spinner_year;
      Spinner spinnerYear = ViewBindings.findChildViewById(rootView, id);
      if (spinnerYear == null) {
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

      // Reached only after all eight lookups succeed. The root must be a LinearLayout, or this
      // cast throws ClassCastException.
      return new FragmentSelectCarImageBinding((LinearLayout) rootView, buttonConfirm,
          buttonSelectCar, buttonToolbarBack, layoutFooterFrame, recyclerView, spinnerYear,
          textToolbarTitle, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

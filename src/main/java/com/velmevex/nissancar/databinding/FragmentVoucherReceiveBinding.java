/*
 * Binds the fragment_voucher_receive layout. Its LinearLayout root holds a toolbar with a back
 * image and title, a car spinner with its card button, a code EditText, a submit card with its
 * text, and another card view. Either inflate overload inflates the layout and passes the root to
 * bind. bind finds nine children by ID and either returns a fully populated instance or throws.
 * Callers reach the views through the public final fields and the root through getRoot.
 */
package com.velmevex.nissancar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.velmevex.nissancar.R;

@SuppressWarnings("all")
public final class FragmentVoucherReceiveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView buttonSelectCar;

  @NonNull
  public final MaterialCardView buttonSubmit;

  @NonNull
  public final ImageView buttonToolbarBack;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final EditText editInputCode;

  @NonNull
  public final Spinner spinnerCar;

  @NonNull
  public final TextView textSubmit;

  @NonNull
  public final TextView textToolbarTitle;

  @NonNull
  public final Toolbar toolbar;

  private FragmentVoucherReceiveBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView buttonSelectCar, @NonNull MaterialCardView buttonSubmit,
      @NonNull ImageView buttonToolbarBack, @NonNull MaterialCardView cardView,
      @NonNull EditText editInputCode, @NonNull Spinner spinnerCar, @NonNull TextView textSubmit,
      @NonNull TextView textToolbarTitle, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.buttonSelectCar = buttonSelectCar;
    this.buttonSubmit = buttonSubmit;
    this.buttonToolbarBack = buttonToolbarBack;
    this.cardView = cardView;
    this.editInputCode = editInputCode;
    this.spinnerCar = spinnerCar;
    this.textSubmit = textSubmit;
    this.textToolbarTitle = textToolbarTitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVoucherReceiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a root with no parent; placing it in a container is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVoucherReceiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the call returns the layout root, which is what bind
    // needs. When parent is given, it only supplies layout parameters before the optional addView
    // below.
    View root = inflater.inflate(R.layout.fragment_voucher_receive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVoucherReceiveBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first missing view. For example, if edit_input_code is missing, the four
    // views before it were found, id is left at R.id.edit_input_code, and the remaining four are
    // skipped.
    missingId: {
      id = R.id.button_select_car;
      MaterialCardView buttonSelectCar = ViewBindings.findChildViewById(rootView, id);
      if (buttonSelectCar == null) {
        break missingId;
      }

      id = R.id.button_submit;
      MaterialCardView buttonSubmit = ViewBindings.findChildViewById(rootView, id);
      if (buttonSubmit == null) {
        break missingId;
      }

      id = R.id.button_toolbar_back;
      ImageView buttonToolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonToolbarBack == null) {
        break missingId;
      }

      id = R.id.card_view;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.edit_input_code;
      EditText editInputCode = ViewBindings.findChildViewById(rootView, id);
      if (editInputCode == null) {
        break missingId;
      }

      id = R.id.spinner_car;
      Spinner spinnerCar = ViewBindings.findChildViewById(rootView, id);
      if (spinnerCar == null) {
        break missingId;
      }

      id = R.id.text_submit;
      TextView textSubmit = ViewBindings.findChildViewById(rootView, id);
      if (textSubmit == null) {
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

      // The LinearLayout cast happens only here, after every child was found.
      return new FragmentVoucherReceiveBinding((LinearLayout) rootView, buttonSelectCar,
          buttonSubmit, buttonToolbarBack, cardView, editInputCode, spinnerCar, textSubmit,
          textToolbarTitle, toolbar);
    }
    // getResourceName turns the stored ID into a readable name for the message, and the exception
    // replaces any partial result.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown rather than returning null, so callers never receive a
    // binding with unset fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

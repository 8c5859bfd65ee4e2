/*
 * Holds typed references to the views of the fragment_voucher layout under a LinearLayout root: a
 * toolbar with its back image and title, three card buttons, two spinners, a footer LinearLayout
 * and a RecyclerView. The inflate overloads build the view tree from the layout and hand it to
 * bind. bind is the only path to the private constructor, so every field of a returned instance
 * refers to a view that was actually found.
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

@SuppressWarnings("all")
public final class FragmentVoucherBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView buttonReceive;

  @NonNull
  public final MaterialCardView buttonSelectCar;

  @NonNull
  public final MaterialCardView buttonSelectCarStatus;

  @NonNull
  public final ImageView buttonToolbarBack;

  @NonNull
  public final LinearLayout layoutFooterFrame;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Spinner spinnerCar;

  @NonNull
  public final Spinner spinnerType;

  @NonNull
  public final TextView textToolbarTitle;

  @NonNull
  public final Toolbar toolbar;

  private FragmentVoucherBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView buttonReceive, @NonNull MaterialCardView buttonSelectCar,
      @NonNull MaterialCardView buttonSelectCarStatus, @NonNull ImageView buttonToolbarBack,
      @NonNull LinearLayout layoutFooterFrame, @NonNull RecyclerView recyclerView,
      @NonNull Spinner spinnerCar, @NonNull Spinner spinnerType,
      @NonNull TextView textToolbarTitle, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.buttonReceive = buttonReceive;
    this.buttonSelectCar = buttonSelectCar;
    this.buttonSelectCarStatus = buttonSelectCarStatus;
    this.buttonToolbarBack = buttonToolbarBack;
    this.layoutFooterFrame = layoutFooterFrame;
    this.recyclerView = recyclerView;
    this.spinnerCar = spinnerCar;
    this.spinnerType = spinnerType;
    this.textToolbarTitle = textToolbarTitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVoucherBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree with no parent, so the layout parameters of the layout root are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVoucherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so the call returns the layout root itself rather than
    // parent, which is what bind needs. A non-null parent is still used to create the root's
    // layout parameters, and attachment is left to addView.
    View root = inflater.inflate(R.layout.fragment_voucher, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which therefore requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVoucherBinding bind(@NonNull View rootView) {
    int id;
    // The ten lookups run in declaration order, and id is set before each one. The first null
    // result breaks out of the block with id still holding the failing ID. For example, if
    // spinner_car is absent, the six earlier lookups succeed, id equals R.id.spinner_car, and
    // spinner_type, text_toolbar_title and toolbar are never searched.
    missingId: {
      id = R.id.button_receive;
      MaterialCardView buttonReceive = ViewBindings.findChildViewById(rootView, id);
      if (buttonReceive == null) {
        break missingId;
      }

      id = R.id.button_select_car;
      MaterialCardView buttonSelectCar = ViewBindings.findChildViewById(rootView, id);
      if (buttonSelectCar == null) {
        break missingId;
      }

      id = R.id.button_select_car_status;
      MaterialCardView buttonSelectCarStatus = ViewBindings.findChildViewById(rootView, id);
      if (buttonSelectCarStatus == null) {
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
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.spinner_car;
      Spinner spinnerCar = ViewBindings.findChildViewById(rootView, id);
      if (spinnerCar == null) {
        break missingId;
      }

      id = R.id.spinner_type;
      Spinner spinnerType = ViewBindings.findChildViewById(rootView, id);
      if (spinnerType == null) {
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

      // Reached only when all ten views were found. The cast then requires the root passed to bind
      // to be a LinearLayout.
      return new FragmentVoucherBinding((LinearLayout) rootView, buttonReceive, buttonSelectCar,
          buttonSelectCarStatus, buttonToolbarBack, layoutFooterFrame, recyclerView, spinnerCar,
          spinnerType, textToolbarTitle, toolbar);
    }
    // The numeric ID is turned into its resource name so the exception names the missing view. No
    // partial binding is ever returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

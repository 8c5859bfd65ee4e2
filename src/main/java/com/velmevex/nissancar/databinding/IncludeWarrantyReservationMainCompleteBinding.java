/*
 * Gives typed access to the include_warranty_reservation_main_complete layout: a LinearLayout
 * root, one MaterialCardView and fourteen TextViews. Callers get an instance either from inflate,
 * which inflates and optionally attaches the layout before delegating, or from bind when the view
 * already exists. bind resolves fifteen children in a fixed order and reuses the root as
 * layoutIncludeRoot. It throws with the resource name of the first child it cannot find, so a
 * returned binding never holds a null field.
 */
package com.velmevex.nissancar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.velmevex.nissancar.R;

public final class IncludeWarrantyReservationMainCompleteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView buttonBackHome;

  @NonNull
  public final LinearLayout layoutIncludeRoot;

  @NonNull
  public final TextView textAdvisor;

  @NonNull
  public final TextView textBookingDate;

  @NonNull
  public final TextView textBookingStatus;

  @NonNull
  public final TextView textEmail;

  @NonNull
  public final TextView textIsWaiting;

  @NonNull
  public final TextView textName;

  @NonNull
  public final TextView textOdo;

  @NonNull
  public final TextView textPhone;

  @NonNull
  public final TextView textPlateNo;

  @NonNull
  public final TextView textServiceFactory;

  @NonNull
  public final TextView textServiceFactoryAddress;

  @NonNull
  public final TextView textServiceFactoryPhone;

  @NonNull
  public final TextView textTechnician;

  @NonNull
  public final TextView textWarrantyItems;

  /**
   * Takes every view already resolved by bind; because it is private, it cannot be reached with
   * unchecked or null views.
   */
  private IncludeWarrantyReservationMainCompleteBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView buttonBackHome, @NonNull LinearLayout layoutIncludeRoot,
      @NonNull TextView textAdvisor, @NonNull TextView textBookingDate,
      @NonNull TextView textBookingStatus, @NonNull TextView textEmail,
      @NonNull TextView textIsWaiting, @NonNull TextView textName, @NonNull TextView textOdo,
      @NonNull TextView textPhone, @NonNull TextView textPlateNo,
      @NonNull TextView textServiceFactory, @NonNull TextView textServiceFactoryAddress,
      @NonNull TextView textServiceFactoryPhone, @NonNull TextView textTechnician,
      @NonNull TextView textWarrantyItems) {
    this.rootView = rootView;
    this.buttonBackHome = buttonBackHome;
    this.layoutIncludeRoot = layoutIncludeRoot;
    this.textAdvisor = textAdvisor;
    this.textBookingDate = textBookingDate;
    this.textBookingStatus = textBookingStatus;
    this.textEmail = textEmail;
    this.textIsWaiting = textIsWaiting;
    this.textName = textName;
    this.textOdo = textOdo;
    this.textPhone = textPhone;
    this.textPlateNo = textPlateNo;
    this.textServiceFactory = textServiceFactory;
    this.textServiceFactoryAddress = textServiceFactoryAddress;
    this.textServiceFactoryPhone = textServiceFactoryPhone;
    this.textTechnician = textTechnician;
    this.textWarrantyItems = textWarrantyItems;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeWarrantyReservationMainCompleteBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is created without layout params from a container, and the
    // caller must add it somewhere before it is shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeWarrantyReservationMainCompleteBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Never lets the inflater attach, so the returned root is the layout's own view.
    // attachToParent true then adds it explicitly, which requires a non-null parent.
    View root = inflater.inflate(R.layout.include_warranty_reservation_main_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeWarrantyReservationMainCompleteBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each lookup overwrites id before searching, so at the break id names exactly the view that
      // failed. For instance, if text_email and text_odo are both absent, the message names
      // text_email.
      id = R.id.button_back_home;
      MaterialCardView buttonBackHome = ViewBindings.findChildViewById(rootView, id);
      if (buttonBackHome == null) {
        break missingId;
      }

      // Cast from the root rather than found by id; if the root is not a LinearLayout this throws
      // ClassCastException before any later lookup runs.
      LinearLayout layoutIncludeRoot = (LinearLayout) rootView;

      id = R.id.text_advisor;
      TextView textAdvisor = ViewBindings.findChildViewById(rootView, id);
      if (textAdvisor == null) {
        break missingId;
      }

      id = R.id.text_booking_date;
      TextView textBookingDate = ViewBindings.findChildViewById(rootView, id);
      if (textBookingDate == null) {
        break missingId;
      }

      id = R.id.text_booking_status;
      TextView textBookingStatus = ViewBindings.findChildViewById(rootView, id);
      if (textBookingStatus == null) {
        break missingId;
      }

      id = R.id.text_email;
      TextView textEmail = ViewBindings.findChildViewById(rootView, id);
      if (textEmail == null) {
        break missingId;
      }

      id = R.id.text_is_waiting;
      TextView textIsWaiting = ViewBindings.findChildViewById(rootView, id);
      if (textIsWaiting == null) {
        break missingId;
      }

      id = R.id.text_name;
      TextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.text_odo;
      TextView textOdo = ViewBindings.findChildViewById(rootView, id);
      if (textOdo == null) {
        break missingId;
      }

      id = R.id.text_phone;
      TextView textPhone = ViewBindings.findChildViewById(rootView, id);
      if (textPhone == null) {
        break missingId;
      }

      id = R.id.text_plate_no;
      TextView textPlateNo = ViewBindings.findChildViewById(rootView, id);
      if (textPlateNo == null) {
        break missingId;
      }

      id = R.id.text_service_factory;
      TextView textServiceFactory = ViewBindings.findChildViewById(rootView, id);
      if (textServiceFactory == null) {
        break missingId;
      }

      id = R.id.text_service_factory_address;
      TextView textServiceFactoryAddress = ViewBindings.findChildViewById(rootView, id);
      if (textServiceFactoryAddress == null) {
        break missingId;
      }

      id = R.id.text_service_factory_phone;
      TextView textServiceFactoryPhone = ViewBindings.findChildViewById(rootView, id);
      if (textServiceFactoryPhone == null) {
        break missingId;
      }

      id = R.id.text_technician;
      TextView textTechnician = ViewBindings.findChildViewById(rootView, id);
      if (textTechnician == null) {
        break missingId;
      }

      id = R.id.text_warranty_items;
      TextView textWarrantyItems = ViewBindings.findChildViewById(rootView, id);
      if (textWarrantyItems == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeed; the root is cast again for the rootView
      // field, so rootView and layoutIncludeRoot hold the same object.
      return new IncludeWarrantyReservationMainCompleteBinding((LinearLayout) rootView,
          buttonBackHome, layoutIncludeRoot, textAdvisor, textBookingDate, textBookingStatus,
          textEmail, textIsWaiting, textName, textOdo, textPhone, textPlateNo, textServiceFactory,
          textServiceFactoryAddress, textServiceFactoryPhone, textTechnician, textWarrantyItems);
    }
    // Runs only after a break. getResourceName yields the package:type/entry form, so when
    // text_plate_no is missing the message ends in id/text_plate_no.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

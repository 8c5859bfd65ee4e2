/*
 * Holds direct references to the ten child views of one item_warranty_reservation_list row: seven
 * TextViews, two Buttons and a plain View, under a LinearLayout root. It implements ViewBinding,
 * so code written against that interface can reach the row through getRoot. Callers either inflate
 * a new row, optionally added to a parent, or hand an existing row to bind. Both paths end in
 * bind, which resolves every child by id and throws if any is absent, so a returned binding never
 * has a null field.
 */
package com.velmevex.nissancar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velmevex.nissancar.R;

/**
 * Holds the views of item_warranty_reservation_list.
 */
public final class ItemWarrantyReservationListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textStatus;

  @NonNull
  public final TextView textBookingType;

  @NonNull
  public final TextView textServiceSpecialist;

  @NonNull
  public final TextView textTechnician;

  @NonNull
  public final TextView textFactory;

  @NonNull
  public final TextView textOdo;

  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final Button buttonBooking;

  @NonNull
  public final View viewButtonInterval;

  private ItemWarrantyReservationListBinding(@NonNull LinearLayout rootView, @NonNull TextView textTitle, @NonNull TextView textStatus, @NonNull TextView textBookingType, @NonNull TextView textServiceSpecialist, @NonNull TextView textTechnician, @NonNull TextView textFactory, @NonNull TextView textOdo, @NonNull Button buttonCancel, @NonNull Button buttonBooking, @NonNull View viewButtonInterval) {
    this.rootView = rootView;
    this.textTitle = textTitle;
    this.textStatus = textStatus;
    this.textBookingType = textBookingType;
    this.textServiceSpecialist = textServiceSpecialist;
    this.textTechnician = textTechnician;
    this.textFactory = textFactory;
    this.textOdo = textOdo;
    this.buttonCancel = buttonCancel;
    this.buttonBooking = buttonBooking;
    this.viewButtonInterval = viewButtonInterval;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWarrantyReservationListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; a non-null parent still matters because
   * the inflater uses it to build the root's layout params.
   */
  @NonNull
  public static ItemWarrantyReservationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here so the call returns the row root itself; attaching is
    // done on the next lines instead.
    View root = inflater.inflate(R.layout.item_warranty_reservation_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWarrantyReservationListBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block used as a jump target: each lookup stores its id in id before searching, so a
    // break leaves id naming exactly the view that was missing. Lookups run in field order, so
    // when several views are absent only the first, counting from text_title, is reported.
    missingId: {
      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.text_status;
      TextView textStatus = ViewBindings.findChildViewById(rootView, id);
      if (textStatus == null) {
        break missingId;
      }

      id = R.id.text_booking_type;
      TextView textBookingType = ViewBindings.findChildViewById(rootView, id);
      if (textBookingType == null) {
        break missingId;
      }

      id = R.id.text_service_specialist;
      TextView textServiceSpecialist = ViewBindings.findChildViewById(rootView, id);
      if (textServiceSpecialist == null) {
        break missingId;
      }

      id = R.id.text_technician;
      TextView textTechnician = ViewBindings.findChildViewById(rootView, id);
      if (textTechnician == null) {
        break missingId;
      }

      id = R.id.text_factory;
      TextView textFactory = ViewBindings.findChildViewById(rootView, id);
      if (textFactory == null) {
        break missingId;
      }

      id = R.id.text_odo;
      TextView textOdo = ViewBindings.findChildViewById(rootView, id);
      if (textOdo == null) {
        break missingId;
      }

      id = R.id.button_cancel;
      Button buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.button_booking;
      Button buttonBooking = ViewBindings.findChildViewById(rootView, id);
      if (buttonBooking == null) {
        break missingId;
      }

      id = R.id.view_button_interval;
      View viewButtonInterval = ViewBindings.findChildViewById(rootView, id);
      if (viewButtonInterval == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout; any other root type fails this cast with a
      // ClassCastException rather than the missing-view error.
      return new ItemWarrantyReservationListBinding((LinearLayout) rootView, textTitle, textStatus, textBookingType, textServiceSpecialist, textTechnician, textFactory, textOdo, buttonCancel, buttonBooking, viewButtonInterval);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

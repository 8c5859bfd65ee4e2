/*
 * Gives typed access to the eleven required child views of the item_warranty_reservation_record
 * layout, whose root is a ConstraintLayout. The inflate overloads and bind form one path: inflate
 * creates the tree, and bind resolves each child in a fixed order. bind then either builds the
 * instance or throws, naming the first id missing. All fields are final and non-null once an
 * instance exists.
 */
package com.velmevex.nissancar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.velmevex.nissancar.R;

public final class ItemWarrantyReservationRecordBinding implements ViewBinding {
  /**
   * Root of the bound tree; getRoot returns it with its ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView buttonOpen;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final ConstraintLayout layoutHerder;

  /**
   * A plain View reference, so the line_separation view may be of any view class.
   */
  @NonNull
  public final View lineSeparation;

  @NonNull
  public final TextView textBookingType;

  @NonNull
  public final TextView textFactory;

  @NonNull
  public final TextView textServiceSpecialist;

  @NonNull
  public final TextView textStatus;

  @NonNull
  public final TextView textTechnician;

  @NonNull
  public final TextView textTitle;

  /**
   * Reachable only from bind, which passes views it has already checked for null, in the same
   * order as the parameters.
   */
  private ItemWarrantyReservationRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView buttonOpen, @NonNull MaterialCardView cardView,
      @NonNull LinearLayout layoutContent, @NonNull ConstraintLayout layoutHerder,
      @NonNull View lineSeparation, @NonNull TextView textBookingType,
      @NonNull TextView textFactory, @NonNull TextView textServiceSpecialist,
      @NonNull TextView textStatus, @NonNull TextView textTechnician, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.buttonOpen = buttonOpen;
    this.cardView = cardView;
    this.layoutContent = layoutContent;
    this.layoutHerder = layoutHerder;
    this.lineSeparation = lineSeparation;
    this.textBookingType = textBookingType;
    this.textFactory = textFactory;
    this.textServiceSpecialist = textServiceSpecialist;
    this.textStatus = textStatus;
    this.textTechnician = textTechnician;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWarrantyReservationRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument form with a null parent and false, so the root is left
    // unattached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWarrantyReservationRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded, so inflating never attaches the root. The addView below
    // does that only on request, and a null parent there throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_warranty_reservation_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWarrantyReservationRecordBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.button_open;
      ImageView buttonOpen = ViewBindings.findChildViewById(rootView, id);
      if (buttonOpen == null) {
        break missingId;
      }

      id = R.id.card_view;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.layout_content;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_herder;
      ConstraintLayout layoutHerder = ViewBindings.findChildViewById(rootView, id);
      if (layoutHerder == null) {
        break missingId;
      }

      id = R.id.line_separation;
      View lineSeparation = ViewBindings.findChildViewById(rootView, id);
      if (lineSeparation == null) {
        break missingId;
      }

      id = R.id.text_booking_type;
      TextView textBookingType = ViewBindings.findChildViewById(rootView, id);
      if (textBookingType == null) {
        break missingId;
      }

      id = R.id.text_factory;
      TextView textFactory = ViewBindings.findChildViewById(rootView, id);
      if (textFactory == null) {
        break missingId;
      }

      id = R.id.text_service_specialist;
      TextView textServiceSpecialist = ViewBindings.findChildViewById(rootView, id);
      if (textServiceSpecialist == null) {
        break missingId;
      }

      id = R.id.text_status;
      TextView textStatus = ViewBindings.findChildViewById(rootView, id);
      if (textStatus == null) {
        break missingId;
      }

      id = R.id.text_technician;
      TextView textTechnician = ViewBindings.findChildViewById(rootView, id);
      if (textTechnician == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // Only reached once all eleven views are found; a root of another class fails this cast.
      return new ItemWarrantyReservationRecordBinding((ConstraintLayout) rootView, buttonOpen,
          cardView, layoutContent, layoutHerder, lineSeparation, textBookingType, textFactory,
          textServiceSpecialist, textStatus, textTechnician, textTitle);
    }
    // For example, if text_status and text_title are both absent, the break at text_status leaves
    // its id here, so the message names id/text_status.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

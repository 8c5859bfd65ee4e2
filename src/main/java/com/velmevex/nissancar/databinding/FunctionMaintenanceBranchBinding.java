/*
 * Gives typed access to the function_maintenance_branch tree: a ScrollView root and twelve
 * children resolved by id, text views first, then the schedule container, the buttons and the
 * booking section. Callers may use the one-argument inflate for a detached view or the
 * three-argument one to supply or attach to a parent. They may also call bind on a tree that
 * already exists. Each route ends in bind, which either fills every field or throws.
 */
package com.velmevex.nissancar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.velmevex.nissancar.R;

/**
 * Holds the function_maintenance_branch views of one service location: name, address, phone, day and night hours, the weekly schedule table (one row a weekday: label, day mark, night mark), notes, favourite, directions and booking.
 */
public final class FunctionMaintenanceBranchBinding {
  /**
   * Typed as ScrollView because bind casts the root to that; getRoot hands back this scrolling
   * container.
   */
  private final ScrollView rootView;

  public final TextView titleText;
  public final TextView addressText;
  public final TextView phoneText;
  public final TextView dayTimeText;
  public final TextView nightTimeText;
  /**
   * Only the container is bound; rows inside it get no fields of their own, so code that fills the
   * weekly table must add or find them itself.
   */
  public final LinearLayout scheduleTable;
  public final TextView notesText;
  public final TextView otherServicesText;
  public final Button favoriteButton;
  public final Button directionButton;
  public final LinearLayout bookingSection;
  public final Button bookingButton;

  private FunctionMaintenanceBranchBinding(ScrollView rootView, TextView titleText, TextView addressText, TextView phoneText, TextView dayTimeText, TextView nightTimeText, LinearLayout scheduleTable, TextView notesText, TextView otherServicesText, Button favoriteButton, Button directionButton, LinearLayout bookingSection, Button bookingButton) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.addressText = addressText;
    this.phoneText = phoneText;
    this.dayTimeText = dayTimeText;
    this.nightTimeText = nightTimeText;
    this.scheduleTable = scheduleTable;
    this.notesText = notesText;
    this.otherServicesText = otherServicesText;
    this.favoriteButton = favoriteButton;
    this.directionButton = directionButton;
    this.bookingSection = bookingSection;
    this.bookingButton = bookingButton;
  }

  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater builds no layout params for the root; attachToParent false
   * keeps the three-argument form from calling addView on that null.
   */
  public static FunctionMaintenanceBranchBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FunctionMaintenanceBranchBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params; the explicit addView attaches, so attachToParent
    // true with a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.function_maintenance_branch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FunctionMaintenanceBranchBinding bind(View rootView) {
    int id;
    // Twelve lookups run in a fixed order and the first failure wins: if both notes_text and
    // booking_button are absent, only notes_text is reported, because id is set before each lookup
    // and the break skips everything after it.
    missingId: {
      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.address_text;
      TextView addressText = ViewBindings.findChildViewById(rootView, id);
      if (addressText == null) {
        break missingId;
      }

      id = R.id.phone_text;
      TextView phoneText = ViewBindings.findChildViewById(rootView, id);
      if (phoneText == null) {
        break missingId;
      }

      id = R.id.day_time_text;
      TextView dayTimeText = ViewBindings.findChildViewById(rootView, id);
      if (dayTimeText == null) {
        break missingId;
      }

      id = R.id.night_time_text;
      TextView nightTimeText = ViewBindings.findChildViewById(rootView, id);
      if (nightTimeText == null) {
        break missingId;
      }

      id = R.id.schedule_table;
      LinearLayout scheduleTable = ViewBindings.findChildViewById(rootView, id);
      if (scheduleTable == null) {
        break missingId;
      }

      id = R.id.notes_text;
      TextView notesText = ViewBindings.findChildViewById(rootView, id);
      if (notesText == null) {
        break missingId;
      }

      id = R.id.other_services_text;
      TextView otherServicesText = ViewBindings.findChildViewById(rootView, id);
      if (otherServicesText == null) {
        break missingId;
      }

      id = R.id.favorite_button;
      Button favoriteButton = ViewBindings.findChildViewById(rootView, id);
      if (favoriteButton == null) {
        break missingId;
      }

      id = R.id.direction_button;
      Button directionButton = ViewBindings.findChildViewById(rootView, id);
      if (directionButton == null) {
        break missingId;
      }

      id = R.id.booking_section;
      LinearLayout bookingSection = ViewBindings.findChildViewById(rootView, id);
      if (bookingSection == null) {
        break missingId;
      }

      id = R.id.booking_button;
      Button bookingButton = ViewBindings.findChildViewById(rootView, id);
      if (bookingButton == null) {
        break missingId;
      }

      // The root must be a ScrollView; any other root type throws ClassCastException even after
      // every child was found.
      return new FunctionMaintenanceBranchBinding((ScrollView) rootView, titleText, addressText, phoneText, dayTimeText, nightTimeText, scheduleTable, notesText, otherServicesText, favoriteButton, directionButton, bookingSection, bookingButton);
    }
    // Only a break reaches here, so id names the child whose lookup returned null and the message
    // carries its package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

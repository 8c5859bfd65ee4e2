/*
 * Binds the fragment_locations_detail layout to 28 typed view references under a LinearLayout
 * root. These are three MaterialCardView buttons, a toolbar with its back image and title, seven
 * further text views, one plain View, and fourteen image views paired as day and night for each
 * weekday. inflate creates the tree and passes it to bind. bind looks up every id, stops with an
 * exception at the first one absent, and only then calls the private constructor. A binding that
 * exists therefore has all 28 fields set, and nothing reassigns them afterwards.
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
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.velmevex.nissancar.R;

/**
 * No field is optional, so a layout variant that lacks any of these ids cannot be bound by this
 * class at all.
 */
public final class FragmentLocationsDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each MaterialCardView id must sit on a MaterialCardView or subclass in the layout. A different
   * view type under the same id fails with a ClassCastException on the assignment in bind, not
   * with the missing-view message.
   */
  @NonNull
  public final MaterialCardView buttonAdd;

  @NonNull
  public final MaterialCardView buttonNavigation;

  @NonNull
  public final ImageView buttonToolbarBack;

  @NonNull
  public final MaterialCardView buttonWarrantyReservation;

  /**
   * Fourteen icons, one day and one night ImageView for each weekday. bind resolves them in
   * alphabetical field order (Fri, Mon, Sat, Sun, Thu, Tue, Wed), not calendar order, which only
   * affects which id a missing-view error reports first.
   */
  @NonNull
  public final ImageView iconFriDay;

  @NonNull
  public final ImageView iconFriNight;

  @NonNull
  public final ImageView iconMonDay;

  @NonNull
  public final ImageView iconMonNight;

  @NonNull
  public final ImageView iconSatDay;

  @NonNull
  public final ImageView iconSatNight;

  @NonNull
  public final ImageView iconSunDay;

  @NonNull
  public final ImageView iconSunNight;

  @NonNull
  public final ImageView iconThuDay;

  @NonNull
  public final ImageView iconThuNight;

  @NonNull
  public final ImageView iconTueDay;

  @NonNull
  public final ImageView iconTueNight;

  @NonNull
  public final ImageView iconWedDay;

  @NonNull
  public final ImageView iconWedNight;

  @NonNull
  public final TextView textAdd;

  @NonNull
  public final TextView textAddress;

  /**
   * textDay and textNight are bound on their own; the binding ties no text view to any icon, so
   * any pairing is left to the code that fills them.
   */
  @NonNull
  public final TextView textDay;

  @NonNull
  public final TextView textName;

  @NonNull
  public final TextView textNight;

  @NonNull
  public final TextView textNote;

  @NonNull
  public final TextView textPhone;

  @NonNull
  public final TextView textToolbarTitle;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Typed as plain View, so bind accepts any view class under view_button_interval and no cast can
   * fail for this field.
   */
  @NonNull
  public final View viewButtonInterval;

  /**
   * Takes the root plus 28 children in the exact order bind passes them. Many parameters share a
   * type, so swapping two of the same type would still compile and bind the wrong view.
   */
  private FragmentLocationsDetailBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView buttonAdd, @NonNull MaterialCardView buttonNavigation,
      @NonNull ImageView buttonToolbarBack,
      @NonNull MaterialCardView buttonWarrantyReservation, @NonNull ImageView iconFriDay,
      @NonNull ImageView iconFriNight, @NonNull ImageView iconMonDay,
      @NonNull ImageView iconMonNight, @NonNull ImageView iconSatDay,
      @NonNull ImageView iconSatNight, @NonNull ImageView iconSunDay,
      @NonNull ImageView iconSunNight, @NonNull ImageView iconThuDay,
      @NonNull ImageView iconThuNight, @NonNull ImageView iconTueDay,
      @NonNull ImageView iconTueNight, @NonNull ImageView iconWedDay,
      @NonNull ImageView iconWedNight, @NonNull TextView textAdd, @NonNull TextView textAddress,
      @NonNull TextView textDay, @NonNull TextView textName, @NonNull TextView textNight,
      @NonNull TextView textNote, @NonNull TextView textPhone,
      @NonNull TextView textToolbarTitle, @NonNull Toolbar toolbar,
      @NonNull View viewButtonInterval) {
    this.rootView = rootView;
    this.buttonAdd = buttonAdd;
    this.buttonNavigation = buttonNavigation;
    this.buttonToolbarBack = buttonToolbarBack;
    this.buttonWarrantyReservation = buttonWarrantyReservation;
    this.iconFriDay = iconFriDay;
    this.iconFriNight = iconFriNight;
    this.iconMonDay = iconMonDay;
    this.iconMonNight = iconMonNight;
    this.iconSatDay = iconSatDay;
    this.iconSatNight = iconSatNight;
    this.iconSunDay = iconSunDay;
    this.iconSunNight = iconSunNight;
    this.iconThuDay = iconThuDay;
    this.iconThuNight = iconThuNight;
    this.iconTueDay = iconTueDay;
    this.iconTueNight = iconTueNight;
    this.iconWedDay = iconWedDay;
    this.iconWedNight = iconWedNight;
    this.textAdd = textAdd;
    this.textAddress = textAddress;
    this.textDay = textDay;
    this.textName = textName;
    this.textNight = textNight;
    this.textNote = textNote;
    this.textPhone = textPhone;
    this.textToolbarTitle = textToolbarTitle;
    this.toolbar = toolbar;
    this.viewButtonInterval = viewButtonInterval;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLocationsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLocationsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. When attachment is requested it happens through
    // addView, so bind always gets the inflated LinearLayout. A null parent is valid only with
    // attachToParent false.
    View root = inflater.inflate(R.layout.fragment_locations_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLocationsDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each of the 28 checks overwrites id before its lookup, so at any break id names the view
    // that just failed. When all are present the block returns and the throw below is not reached.
    // Example: if only icon_sun_night is absent, the first eleven lookups succeed and the twelfth
    // breaks with that id.
    missingId: {
      id = R.id.button_add;
      MaterialCardView buttonAdd = ViewBindings.findChildViewById(rootView, id);
      if (buttonAdd == null) {
        break missingId;
      }

      id = R.id.button_navigation;
      MaterialCardView buttonNavigation = ViewBindings.findChildViewById(rootView, id);
      if (buttonNavigation == null) {
        break missingId;
      }

      id = R.id.button_toolbar_back;
      ImageView buttonToolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonToolbarBack == null) {
        break missingId;
      }

      id = R.id.button_warranty_reservation;
      MaterialCardView buttonWarrantyReservation = ViewBindings.findChildViewById(rootView, id);
      if (buttonWarrantyReservation == null) {
        break missingId;
      }

      id = R.id.icon_fri_day;
      ImageView iconFriDay = ViewBindings.findChildViewById(rootView, id);
      if (iconFriDay == null) {
        break missingId;
      }

      id = R.id.icon_fri_night;
      ImageView iconFriNight = ViewBindings.findChildViewById(rootView, id);
      if (iconFriNight == null) {
        break missingId;
      }

      id = R.id.icon_mon_day;
      ImageView iconMonDay = ViewBindings.findChildViewById(rootView, id);
      if (iconMonDay == null) {
        break missingId;
      }

      id = R.id.icon_mon_night;
      ImageView iconMonNight = ViewBindings.findChildViewById(rootView, id);
      if (iconMonNight == null) {
        break missingId;
      }

      id = R.id.icon_sat_day;
      ImageView iconSatDay = ViewBindings.findChildViewById(rootView, id);
      if (iconSatDay == null) {
        break missingId;
      }

      id = R.id.icon_sat_night;
      ImageView iconSatNight = ViewBindings.findChildViewById(rootView, id);
      if (iconSatNight == null) {
        break missingId;
      }

      id = R.id.icon_sun_day;
      ImageView iconSunDay = ViewBindings.findChildViewById(rootView, id);
      if (iconSunDay == null) {
        break missingId;
      }

      id = R.id.icon_sun_night;
      ImageView iconSunNight = ViewBindings.findChildViewById(rootView, id);
      if (iconSunNight == null) {
        break missingId;
      }

      id = R.id.icon_thu_day;
      ImageView iconThuDay = ViewBindings.findChildViewById(rootView, id);
      if (iconThuDay == null) {
        break missingId;
      }

      id = R.id.icon_thu_night;
      ImageView iconThuNight = ViewBindings.findChildViewById(rootView, id);
      if (iconThuNight == null) {
        break missingId;
      }

      id = R.id.icon_tue_day;
      ImageView iconTueDay = ViewBindings.findChildViewById(rootView, id);
      if (iconTueDay == null) {
        break missingId;
      }

      id = R.id.icon_tue_night;
      ImageView iconTueNight = ViewBindings.findChildViewById(rootView, id);
      if (iconTueNight == null) {
        break missingId;
      }

      id = R.id.icon_wed_day;
      ImageView iconWedDay = ViewBindings.findChildViewById(rootView, id);
      if (iconWedDay == null) {
        break missingId;
      }

      id = R.id.icon_wed_night;
      ImageView iconWedNight = ViewBindings.findChildViewById(rootView, id);
      if (iconWedNight == null) {
        break missingId;
      }

      id = R.id.text_add;
      TextView textAdd = ViewBindings.findChildViewById(rootView, id);
      if (textAdd == null) {
        break missingId;
      }

      id = R.id.text_address;
      TextView textAddress = ViewBindings.findChildViewById(rootView, id);
      if (textAddress == null) {
        break missingId;
      }

      id = R.id.text_day;
      TextView textDay = ViewBindings.findChildViewById(rootView, id);
      if (textDay == null) {
        break missingId;
      }

      id = R.id.text_name;
      TextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.text_night;
      TextView textNight = ViewBindings.findChildViewById(rootView, id);
      if (textNight == null) {
        break missingId;
      }

      id = R.id.text_note;
      TextView textNote = ViewBindings.findChildViewById(rootView, id);
      if (textNote == null) {
        break missingId;
      }

      id = R.id.text_phone;
      TextView textPhone = ViewBindings.findChildViewById(rootView, id);
      if (textPhone == null) {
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

      id = R.id.view_button_interval;
      View viewButtonInterval = ViewBindings.findChildViewById(rootView, id);
      if (viewButtonInterval == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here, after all children were found.
      return new FragmentLocationsDetailBinding((LinearLayout) rootView, buttonAdd,
          buttonNavigation, buttonToolbarBack, buttonWarrantyReservation, iconFriDay, iconFriNight,
          iconMonDay, iconMonNight, iconSatDay, iconSatNight, iconSunDay, iconSunNight, iconThuDay,
          iconThuNight, iconTueDay, iconTueNight, iconWedDay, iconWedNight, textAdd, textAddress,
          textDay, textName, textNight, textNote, textPhone, textToolbarTitle, toolbar,
          viewButtonInterval);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message shows a
    // readable resource name rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

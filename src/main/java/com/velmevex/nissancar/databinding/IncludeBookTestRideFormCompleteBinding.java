/*
 * Wraps the include_book_test_ride_form_complete layout, whose LinearLayout root holds a banner
 * image, two MaterialCardView views, an info LinearLayout and nine TextViews. Both inflate
 * overloads lead into bind, which resolves the children in a fixed order. It either returns a
 * fully populated binding or throws, naming the first absent id. layoutIncludeRoot is the root
 * itself, not the result of a separate lookup.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.velmevex.nissancar.R;

public final class IncludeBookTestRideFormCompleteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView banner;

  @NonNull
  public final MaterialCardView buttonBack;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final LinearLayout layoutIncludeRoot;

  @NonNull
  public final LinearLayout layoutInfo;

  @NonNull
  public final TextView textCarModel;

  @NonNull
  public final TextView textContactTime;

  @NonNull
  public final TextView textPhone;

  @NonNull
  public final TextView textReferralCode;

  @NonNull
  public final TextView textService;

  @NonNull
  public final TextView textStore;

  @NonNull
  public final TextView textStoreAddress;

  @NonNull
  public final TextView textStorePhone;

  @NonNull
  public final TextView textTitle;

  /**
   * Private: only bind creates instances, after confirming that every argument is non-null.
   */
  private IncludeBookTestRideFormCompleteBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView banner, @NonNull MaterialCardView buttonBack,
      @NonNull MaterialCardView cardView, @NonNull LinearLayout layoutIncludeRoot,
      @NonNull LinearLayout layoutInfo, @NonNull TextView textCarModel,
      @NonNull TextView textContactTime, @NonNull TextView textPhone,
      @NonNull TextView textReferralCode, @NonNull TextView textService,
      @NonNull TextView textStore, @NonNull TextView textStoreAddress,
      @NonNull TextView textStorePhone, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.banner = banner;
    this.buttonBack = buttonBack;
    this.cardView = cardView;
    this.layoutIncludeRoot = layoutIncludeRoot;
    this.layoutInfo = layoutInfo;
    this.textCarModel = textCarModel;
    this.textContactTime = textContactTime;
    this.textPhone = textPhone;
    this.textReferralCode = textReferralCode;
    this.textService = textService;
    this.textStore = textStore;
    this.textStoreAddress = textStoreAddress;
    this.textStorePhone = textStorePhone;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeBookTestRideFormCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching; the caller must add getRoot() to a
    // container itself if the layout is to be shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeBookTestRideFormCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand, so the inflater never attaches and bind always gets the
    // layout root. A true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.include_book_test_ride_form_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeBookTestRideFormCompleteBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The checks run in this order, so when several views are missing the exception names the
      // earliest one, for example banner before text_title.
      id = R.id.banner;
      ImageView banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.button_back;
      MaterialCardView buttonBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.card_view;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      // Taken from the root directly instead of by id lookup, and cast without a check. A layout
      // whose root is not a LinearLayout throws ClassCastException here rather than reporting a
      // missing id.
      LinearLayout layoutIncludeRoot = (LinearLayout) rootView;

      id = R.id.layout_info;
      LinearLayout layoutInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutInfo == null) {
        break missingId;
      }

      id = R.id.text_car_model;
      TextView textCarModel = ViewBindings.findChildViewById(rootView, id);
      if (textCarModel == null) {
        break missingId;
      }

      id = R.id.text_contact_time;
      TextView textContactTime = ViewBindings.findChildViewById(rootView, id);
      if (textContactTime == null) {
        break missingId;
      }

      id = R.id.text_phone;
      TextView textPhone = ViewBindings.findChildViewById(rootView, id);
      if (textPhone == null) {
        break missingId;
      }

      id = R.id.text_referral_code;
      TextView textReferralCode = ViewBindings.findChildViewById(rootView, id);
      if (textReferralCode == null) {
        break missingId;
      }

      id = R.id.text_service;
      TextView textService = ViewBindings.findChildViewById(rootView, id);
      if (textService == null) {
        break missingId;
      }

      id = R.id.text_store;
      TextView textStore = ViewBindings.findChildViewById(rootView, id);
      if (textStore == null) {
        break missingId;
      }

      id = R.id.text_store_address;
      TextView textStoreAddress = ViewBindings.findChildViewById(rootView, id);
      if (textStoreAddress == null) {
        break missingId;
      }

      id = R.id.text_store_phone;
      TextView textStorePhone = ViewBindings.findChildViewById(rootView, id);
      if (textStorePhone == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      return new IncludeBookTestRideFormCompleteBinding((LinearLayout) rootView, banner, buttonBack,
          cardView, layoutIncludeRoot, layoutInfo, textCarModel, textContactTime, textPhone,
          textReferralCode, textService, textStore, textStoreAddress, textStorePhone, textTitle);
    }
    // getResourceName turns the numeric id back into its package:type/entry name for the message.
    // This line only runs after a break, so id always holds a lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

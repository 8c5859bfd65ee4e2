/*
 * Connects the fragment_book_test_ride_form layout to typed references for its many controls.
 * These include a Banner with a CircleIndicator, text inputs, spinners, image views named as
 * switches, card views named as buttons, and a nested binding for an included layout. inflate
 * builds the view tree and delegates to bind, and bind checks every required child in a fixed
 * order before building the holder. Every field is set only from a successful lookup, so a
 * constructed instance never holds a null view. A missing child stops binding at the first failure
 * with a NullPointerException naming that id.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.velmevex.nissancar.R;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

public final class FragmentBookTestRideFormBinding implements ViewBinding {
  /**
   * The LinearLayout root returned by getRoot; bind stores the view it was given, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Banner comes from the com.youth.banner library and is bound like any other child view.
   */
  @NonNull
  public final Banner banner;

  /**
   * The field name mirrors the butto_verify id exactly, so renaming one without the other breaks
   * the lookup.
   */
  @NonNull
  public final MaterialCardView buttoVerify;

  @NonNull
  public final ImageView buttonSelectCarModel;

  @NonNull
  public final MaterialCardView buttonSendVerify;

  @NonNull
  public final MaterialCardView buttonSubmit;

  @NonNull
  public final ImageView buttonToolbarBack;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final EditText editInputCode;

  @NonNull
  public final EditText editInputName;

  @NonNull
  public final EditText editInputPhone;

  @NonNull
  public final EditText editInputRecommendCode;

  /**
   * Holds a whole binding object for the included layout rather than a single View, so its
   * children are reached through this field's own members.
   */
  @NonNull
  public final IncludeBookTestRideFormCompleteBinding includedLayoutComplete;

  /**
   * CircleIndicator, like Banner, comes from the com.youth.banner library.
   */
  @NonNull
  public final CircleIndicator indicator;

  @NonNull
  public final MaterialCardView layoutInputName;

  @NonNull
  public final MaterialCardView layoutInputRecommendedCode;

  @NonNull
  public final NestedScrollView layoutMain;

  @NonNull
  public final Spinner spinnerCity;

  @NonNull
  public final Spinner spinnerContactTime;

  @NonNull
  public final Spinner spinnerDistrict;

  @NonNull
  public final Spinner spinnerSex;

  @NonNull
  public final Spinner spinnerStore;

  /**
   * All switch fields are typed as ImageView, not as a compound button, so they expose no checked
   * state of their own.
   */
  @NonNull
  public final ImageView switchAccepted;

  @NonNull
  public final ImageView switchBuyConsult;

  @NonNull
  public final ImageView switchHomeTestRide;

  @NonNull
  public final ImageView switchTestRide;

  @NonNull
  public final TextView textCarModel;

  /**
   * Despite the text prefix, this is a LinearLayout, so it has no setText and serves as a
   * container.
   */
  @NonNull
  public final LinearLayout textCode;

  @NonNull
  public final TextView textPrivacy;

  @NonNull
  public final TextView textSendValidation;

  @NonNull
  public final TextView textStoreAddress;

  @NonNull
  public final TextView textStoreName;

  @NonNull
  public final TextView textStorePhone;

  @NonNull
  public final TextView textToolbarTitle;

  @NonNull
  public final TextView textValidation;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final MaterialCardView viewCode;

  /**
   * Private constructor whose parameter order must match the argument order in bind exactly;
   * adjacent parameters share types such as MaterialCardView, EditText or Spinner, so a swap would
   * still compile.
   */
  private FragmentBookTestRideFormBinding(@NonNull LinearLayout rootView, @NonNull Banner banner,
      @NonNull MaterialCardView buttoVerify, @NonNull ImageView buttonSelectCarModel,
      @NonNull MaterialCardView buttonSendVerify, @NonNull MaterialCardView buttonSubmit,
      @NonNull ImageView buttonToolbarBack, @NonNull MaterialCardView cardView,
      @NonNull EditText editInputCode, @NonNull EditText editInputName,
      @NonNull EditText editInputPhone, @NonNull EditText editInputRecommendCode,
      @NonNull IncludeBookTestRideFormCompleteBinding includedLayoutComplete,
      @NonNull CircleIndicator indicator, @NonNull MaterialCardView layoutInputName,
      @NonNull MaterialCardView layoutInputRecommendedCode, @NonNull NestedScrollView layoutMain,
      @NonNull Spinner spinnerCity, @NonNull Spinner spinnerContactTime,
      @NonNull Spinner spinnerDistrict, @NonNull Spinner spinnerSex, @NonNull Spinner spinnerStore,
      @NonNull ImageView switchAccepted, @NonNull ImageView switchBuyConsult,
      @NonNull ImageView switchHomeTestRide, @NonNull ImageView switchTestRide,
      @NonNull TextView textCarModel, @NonNull LinearLayout textCode, @NonNull TextView textPrivacy,
      @NonNull TextView textSendValidation, @NonNull TextView textStoreAddress,
      @NonNull TextView textStoreName, @NonNull TextView textStorePhone,
      @NonNull TextView textToolbarTitle, @NonNull TextView textValidation,
      @NonNull Toolbar toolbar, @NonNull MaterialCardView viewCode) {
    this.rootView = rootView;
    this.banner = banner;
    this.buttoVerify = buttoVerify;
    this.buttonSelectCarModel = buttonSelectCarModel;
    this.buttonSendVerify = buttonSendVerify;
    this.buttonSubmit = buttonSubmit;
    this.buttonToolbarBack = buttonToolbarBack;
    this.cardView = cardView;
    this.editInputCode = editInputCode;
    this.editInputName = editInputName;
    this.editInputPhone = editInputPhone;
    this.editInputRecommendCode = editInputRecommendCode;
    this.includedLayoutComplete = includedLayoutComplete;
    this.indicator = indicator;
    this.layoutInputName = layoutInputName;
    this.layoutInputRecommendedCode = layoutInputRecommendedCode;
    this.layoutMain = layoutMain;
    this.spinnerCity = spinnerCity;
    this.spinnerContactTime = spinnerContactTime;
    this.spinnerDistrict = spinnerDistrict;
    this.spinnerSex = spinnerSex;
    this.spinnerStore = spinnerStore;
    this.switchAccepted = switchAccepted;
    this.switchBuyConsult = switchBuyConsult;
    this.switchHomeTestRide = switchHomeTestRide;
    this.switchTestRide = switchTestRide;
    this.textCarModel = textCarModel;
    this.textCode = textCode;
    this.textPrivacy = textPrivacy;
    this.textSendValidation = textSendValidation;
    this.textStoreAddress = textStoreAddress;
    this.textStoreName = textStoreName;
    this.textStorePhone = textStorePhone;
    this.textToolbarTitle = textToolbarTitle;
    this.textValidation = textValidation;
    this.toolbar = toolbar;
    this.viewCode = viewCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBookTestRideFormBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the inflater cannot build layout params for the root, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBookTestRideFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false gives the root parent-based layout params, and
    // attaching is done below only when requested. A true attachToParent with a null parent would
    // fail at addView, so callers pass a parent in that case.
    View root = inflater.inflate(R.layout.fragment_book_test_ride_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBookTestRideFormBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // The labeled block is the single exit for failures: each break skips the return and leaves id
    // naming the view that was not found.
    missingId: {
      // Lookups run in alphabetical order of the id names, which decides which id is reported when
      // several are missing. For example, if both spinner_city and view_code are absent, only
      // spinner_city is named because its lookup comes first.
      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.butto_verify;
      MaterialCardView buttoVerify = ViewBindings.findChildViewById(rootView, id);
      if (buttoVerify == null) {
        break missingId;
      }

      id = R.id.button_select_car_model;
      ImageView buttonSelectCarModel = ViewBindings.findChildViewById(rootView, id);
      if (buttonSelectCarModel == null) {
        break missingId;
      }

      id = R.id.button_send_verify;
      MaterialCardView buttonSendVerify = ViewBindings.findChildViewById(rootView, id);
      if (buttonSendVerify == null) {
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

      id = R.id.edit_input_name;
      EditText editInputName = ViewBindings.findChildViewById(rootView, id);
      if (editInputName == null) {
        break missingId;
      }

      id = R.id.edit_input_phone;
      EditText editInputPhone = ViewBindings.findChildViewById(rootView, id);
      if (editInputPhone == null) {
        break missingId;
      }

      id = R.id.edit_input_recommend_code;
      EditText editInputRecommendCode = ViewBindings.findChildViewById(rootView, id);
      if (editInputRecommendCode == null) {
        break missingId;
      }

      // The included layout's root is first found as a plain View by its include id, so a missing
      // include is reported by this id like any other view.
      id = R.id.included_layout_complete;
      View includedLayoutComplete = ViewBindings.findChildViewById(rootView, id);
      if (includedLayoutComplete == null) {
        break missingId;
      }
      // The found root is handed to the included layout's own bind, which looks up that layout's
      // children in turn; this runs before any lookups that follow.
      IncludeBookTestRideFormCompleteBinding binding_includedLayoutComplete = IncludeBookTestRideFormCompleteBinding.bind(includedLayoutComplete);

      id = R.id.indicator;
      CircleIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.layout_input_name;
      MaterialCardView layoutInputName = ViewBindings.findChildViewById(rootView, id);
      if (layoutInputName == null) {
        break missingId;
      }

      id = R.id.layout_input_recommended_code;
      MaterialCardView layoutInputRecommendedCode = ViewBindings.findChildViewById(rootView, id);
      if (layoutInputRecommendedCode == null) {
        break missingId;
      }

      id = R.id.layout_main;
      NestedScrollView layoutMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutMain == null) {
        break missingId;
      }

      // The spinner_ lookups return plain Spinner references; adapters and selection are left to
      // the caller.
      id = R.id.spinner_city;
      Spinner spinnerCity = ViewBindings.findChildViewById(rootView, id);
      if (spinnerCity == null) {
        break missingId;
      }

      id = R.id.spinner_contact_time;
      Spinner spinnerContactTime = ViewBindings.findChildViewById(rootView, id);
      if (spinnerContactTime == null) {
        break missingId;
      }

      id = R.id.spinner_district;
      Spinner spinnerDistrict = ViewBindings.findChildViewById(rootView, id);
      if (spinnerDistrict == null) {
        break missingId;
      }

      id = R.id.spinner_sex;
      Spinner spinnerSex = ViewBindings.findChildViewById(rootView, id);
      if (spinnerSex == null) {
        break missingId;
      }

      id = R.id.spinner_store;
      Spinner spinnerStore = ViewBindings.findChildViewById(rootView, id);
      if (spinnerStore == null) {
        break missingId;
      }

      // These switch_ ids are bound as ImageView, so the layout must declare ImageView or a
      // subclass for the typed fields to hold them.
      id = R.id.switch_accepted;
      ImageView switchAccepted = ViewBindings.findChildViewById(rootView, id);
      if (switchAccepted == null) {
        break missingId;
      }

      id = R.id.switch_buy_consult;
      ImageView switchBuyConsult = ViewBindings.findChildViewById(rootView, id);
      if (switchBuyConsult == null) {
        break missingId;
      }

      id = R.id.switch_home_test_ride;
      ImageView switchHomeTestRide = ViewBindings.findChildViewById(rootView, id);
      if (switchHomeTestRide == null) {
        break missingId;
      }

      id = R.id.switch_test_ride;
      ImageView switchTestRide = ViewBindings.findChildViewById(rootView, id);
      if (switchTestRide == null) {
        break missingId;
      }

      id = R.id.text_car_model;
      TextView textCarModel = ViewBindings.findChildViewById(rootView, id);
      if (textCarModel == null) {
        break missingId;
      }

      // text_code is bound as a LinearLayout, so the layout element with this id must be a
      // LinearLayout or a subclass.
      id = R.id.text_code;
      LinearLayout textCode = ViewBindings.findChildViewById(rootView, id);
      if (textCode == null) {
        break missingId;
      }

      id = R.id.text_privacy;
      TextView textPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (textPrivacy == null) {
        break missingId;
      }

      id = R.id.text_send_validation;
      TextView textSendValidation = ViewBindings.findChildViewById(rootView, id);
      if (textSendValidation == null) {
        break missingId;
      }

      id = R.id.text_store_address;
      TextView textStoreAddress = ViewBindings.findChildViewById(rootView, id);
      if (textStoreAddress == null) {
        break missingId;
      }

      id = R.id.text_store_name;
      TextView textStoreName = ViewBindings.findChildViewById(rootView, id);
      if (textStoreName == null) {
        break missingId;
      }

      id = R.id.text_store_phone;
      TextView textStorePhone = ViewBindings.findChildViewById(rootView, id);
      if (textStorePhone == null) {
        break missingId;
      }

      id = R.id.text_toolbar_title;
      TextView textToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (textToolbarTitle == null) {
        break missingId;
      }

      id = R.id.text_validation;
      TextView textValidation = ViewBindings.findChildViewById(rootView, id);
      if (textValidation == null) {
        break missingId;
      }

      // toolbar is the AndroidX AppCompat Toolbar, so a platform Toolbar under this id would not
      // match the field type.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.view_code;
      MaterialCardView viewCode = ViewBindings.findChildViewById(rootView, id);
      if (viewCode == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded; the cast requires the bound view to be a
      // LinearLayout and throws ClassCastException otherwise.
      return new FragmentBookTestRideFormBinding((LinearLayout) rootView, banner, buttoVerify,
          buttonSelectCarModel, buttonSendVerify, buttonSubmit, buttonToolbarBack, cardView,
          editInputCode, editInputName, editInputPhone, editInputRecommendCode,
          binding_includedLayoutComplete, indicator, layoutInputName, layoutInputRecommendedCode,
          layoutMain, spinnerCity, spinnerContactTime, spinnerDistrict, spinnerSex, spinnerStore,
          switchAccepted, switchBuyConsult, switchHomeTestRide, switchTestRide, textCarModel,
          textCode, textPrivacy, textSendValidation, textStoreAddress, textStoreName, textStorePhone,
          textToolbarTitle, textValidation, toolbar, viewCode);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message
    // identifies the view. If the id itself is not a known resource, this call throws instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

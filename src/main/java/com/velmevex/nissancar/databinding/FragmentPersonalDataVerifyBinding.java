/*
 * Gives typed access to the views of the fragment_personal_data_verify layout: the name, e-mail,
 * address and ID-number inputs, the city, district and sex spinners, the birthday and phone texts,
 * the two offer images and the cards holding them. Both inflate overloads build the view tree and
 * pass its root to bind. You can also call bind directly on an existing tree. bind resolves
 * twenty-five required children in a fixed order and passes them to the private constructor. The
 * object only stores final references and sets no listeners, adapters or text of its own.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.velmevex.nissancar.R;

/**
 * Instances exist only through bind. Once one exists, every public field refers to a view found
 * under the root that bind was given.
 */
public final class FragmentPersonalDataVerifyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout buttonVerifyPhone;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final MaterialCardView cardViewAddress;

  @NonNull
  public final MaterialCardView cardViewBirthday;

  @NonNull
  public final MaterialCardView cardViewCity;

  @NonNull
  public final MaterialCardView cardViewEmail;

  @NonNull
  public final MaterialCardView cardViewIdCardNumber;

  @NonNull
  public final MaterialCardView cardViewName;

  @NonNull
  public final MaterialCardView cardViewPhone;

  @NonNull
  public final MaterialCardView cardViewSix;

  @NonNull
  public final MaterialCardView cardViewVerify;

  @NonNull
  public final MaterialCardView cardViewZone;

  @NonNull
  public final EditText editInputAddress;

  @NonNull
  public final EditText editInputEmail;

  @NonNull
  public final EditText editInputIdCardNumber;

  @NonNull
  public final EditText editInputName;

  @NonNull
  public final LinearLayout layoutYulon;

  /**
   * The spinners are only located here. Nothing in this class attaches adapters or reads
   * selections, so their contents come from the layout or from code that uses the binding.
   */
  @NonNull
  public final Spinner spinnerCity;

  @NonNull
  public final Spinner spinnerDistrict;

  @NonNull
  public final Spinner spinnerSex;

  /**
   * Both offer views are plain ImageViews, and bind requires each of them separately, so a layout
   * with only one of them fails to bind.
   */
  @NonNull
  public final ImageView switchDisableSpecialOffers;

  @NonNull
  public final ImageView switchEnableSpecialOffers;

  @NonNull
  public final TextView textBirthday;

  @NonNull
  public final TextView textPhone;

  @NonNull
  public final TextView textSendValidation;

  /**
   * Receives the views in the order bind resolved them. Eleven consecutive-type MaterialCardView
   * parameters and four EditTexts mean a swapped argument in bind would still compile, so
   * parameter and argument order must be kept in step.
   */
  private FragmentPersonalDataVerifyBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout buttonVerifyPhone, @NonNull MaterialCardView cardView,
      @NonNull MaterialCardView cardViewAddress, @NonNull MaterialCardView cardViewBirthday,
      @NonNull MaterialCardView cardViewCity, @NonNull MaterialCardView cardViewEmail,
      @NonNull MaterialCardView cardViewIdCardNumber, @NonNull MaterialCardView cardViewName,
      @NonNull MaterialCardView cardViewPhone, @NonNull MaterialCardView cardViewSix,
      @NonNull MaterialCardView cardViewVerify, @NonNull MaterialCardView cardViewZone,
      @NonNull EditText editInputAddress, @NonNull EditText editInputEmail,
      @NonNull EditText editInputIdCardNumber, @NonNull EditText editInputName,
      @NonNull LinearLayout layoutYulon, @NonNull Spinner spinnerCity,
      @NonNull Spinner spinnerDistrict, @NonNull Spinner spinnerSex,
      @NonNull ImageView switchDisableSpecialOffers, @NonNull ImageView switchEnableSpecialOffers,
      @NonNull TextView textBirthday, @NonNull TextView textPhone,
      @NonNull TextView textSendValidation) {
    this.rootView = rootView;
    this.buttonVerifyPhone = buttonVerifyPhone;
    this.cardView = cardView;
    this.cardViewAddress = cardViewAddress;
    this.cardViewBirthday = cardViewBirthday;
    this.cardViewCity = cardViewCity;
    this.cardViewEmail = cardViewEmail;
    this.cardViewIdCardNumber = cardViewIdCardNumber;
    this.cardViewName = cardViewName;
    this.cardViewPhone = cardViewPhone;
    this.cardViewSix = cardViewSix;
    this.cardViewVerify = cardViewVerify;
    this.cardViewZone = cardViewZone;
    this.editInputAddress = editInputAddress;
    this.editInputEmail = editInputEmail;
    this.editInputIdCardNumber = editInputIdCardNumber;
    this.editInputName = editInputName;
    this.layoutYulon = layoutYulon;
    this.spinnerCity = spinnerCity;
    this.spinnerDistrict = spinnerDistrict;
    this.spinnerSex = spinnerSex;
    this.switchDisableSpecialOffers = switchDisableSpecialOffers;
    this.switchEnableSpecialOffers = switchEnableSpecialOffers;
    this.textBirthday = textBirthday;
    this.textPhone = textPhone;
    this.textSendValidation = textSendValidation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // This is the view passed to bind, returned without another lookup.
    return rootView;
  }

  @NonNull
  public static FragmentPersonalDataVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root element's layout attributes cannot become layout params at
    // inflation, and the returned root is not attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPersonalDataVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is done separately below, so inflate
    // keeps returning the inflated root instead of the parent that LayoutInflater would return
    // when attaching.
    View root = inflater.inflate(R.layout.fragment_personal_data_verify, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing child is detected only after the root may already have been added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentPersonalDataVerifyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    // id lives outside the labeled block, so a break leaves it holding the failed id for the error
    // message. Reaching the end of the block means every lookup succeeded.
    missingId: {
      // The twenty-five lookups run in this order and stop at the first miss. For example, a
      // layout lacking only text_send_validation runs the first twenty-four lookups, then breaks
      // with id set to R.id.text_send_validation.
      id = R.id.button_verify_phone;
      // Each assignment casts the generic result of findChildViewById to the declared type, so a
      // view of another class throws ClassCastException rather than counting as missing.
      LinearLayout buttonVerifyPhone = ViewBindings.findChildViewById(rootView, id);
      if (buttonVerifyPhone == null) {
        break missingId;
      }

      id = R.id.card_view;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.card_view_address;
      MaterialCardView cardViewAddress = ViewBindings.findChildViewById(rootView, id);
      if (cardViewAddress == null) {
        break missingId;
      }

      id = R.id.card_view_birthday;
      MaterialCardView cardViewBirthday = ViewBindings.findChildViewById(rootView, id);
      if (cardViewBirthday == null) {
        break missingId;
      }

      id = R.id.card_view_city;
      MaterialCardView cardViewCity = ViewBindings.findChildViewById(rootView, id);
      if (cardViewCity == null) {
        break missingId;
      }

      id = R.id.card_view_email;
      MaterialCardView cardViewEmail = ViewBindings.findChildViewById(rootView, id);
      if (cardViewEmail == null) {
        break missingId;
      }

      id = R.id.card_view_id_card_number;
      MaterialCardView cardViewIdCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (cardViewIdCardNumber == null) {
        break missingId;
      }

      id = R.id.card_view_name;
      MaterialCardView cardViewName = ViewBindings.findChildViewById(rootView, id);
      if (cardViewName == null) {
        break missingId;
      }

      id = R.id.card_view_phone;
      MaterialCardView cardViewPhone = ViewBindings.findChildViewById(rootView, id);
      if (cardViewPhone == null) {
        break missingId;
      }

      id = R.id.card_view_six;
      MaterialCardView cardViewSix = ViewBindings.findChildViewById(rootView, id);
      if (cardViewSix == null) {
        break missingId;
      }

      id = R.id.card_view_verify;
      MaterialCardView cardViewVerify = ViewBindings.findChildViewById(rootView, id);
      if (cardViewVerify == null) {
        break missingId;
      }

      id = R.id.card_view_zone;
      MaterialCardView cardViewZone = ViewBindings.findChildViewById(rootView, id);
      if (cardViewZone == null) {
        break missingId;
      }

      id = R.id.edit_input_address;
      EditText editInputAddress = ViewBindings.findChildViewById(rootView, id);
      if (editInputAddress == null) {
        break missingId;
      }

      id = R.id.edit_input_email;
      EditText editInputEmail = ViewBindings.findChildViewById(rootView, id);
      if (editInputEmail == null) {
        break missingId;
      }

      id = R.id.edit_input_id_card_number;
      EditText editInputIdCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (editInputIdCardNumber == null) {
        break missingId;
      }

      id = R.id.edit_input_name;
      EditText editInputName = ViewBindings.findChildViewById(rootView, id);
      if (editInputName == null) {
        break missingId;
      }

      id = R.id.layout_yulon;
      LinearLayout layoutYulon = ViewBindings.findChildViewById(rootView, id);
      if (layoutYulon == null) {
        break missingId;
      }

      id = R.id.spinner_city;
      Spinner spinnerCity = ViewBindings.findChildViewById(rootView, id);
      if (spinnerCity == null) {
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

      id = R.id.switch_disable_special_offers;
      ImageView switchDisableSpecialOffers = ViewBindings.findChildViewById(rootView, id);
      if (switchDisableSpecialOffers == null) {
        break missingId;
      }

      id = R.id.switch_enable_special_offers;
      ImageView switchEnableSpecialOffers = ViewBindings.findChildViewById(rootView, id);
      if (switchEnableSpecialOffers == null) {
        break missingId;
      }

      id = R.id.text_birthday;
      TextView textBirthday = ViewBindings.findChildViewById(rootView, id);
      if (textBirthday == null) {
        break missingId;
      }

      id = R.id.text_phone;
      TextView textPhone = ViewBindings.findChildViewById(rootView, id);
      if (textPhone == null) {
        break missingId;
      }

      id = R.id.text_send_validation;
      TextView textSendValidation = ViewBindings.findChildViewById(rootView, id);
      if (textSendValidation == null) {
        break missingId;
      }

      // The LinearLayout cast must match the layout's root element and getRoot's declared return
      // type.
      return new FragmentPersonalDataVerifyBinding((LinearLayout) rootView, buttonVerifyPhone,
          cardView, cardViewAddress, cardViewBirthday, cardViewCity, cardViewEmail,
          cardViewIdCardNumber, cardViewName, cardViewPhone, cardViewSix, cardViewVerify,
          cardViewZone, editInputAddress, editInputEmail, editInputIdCardNumber, editInputName,
          layoutYulon, spinnerCity, spinnerDistrict, spinnerSex, switchDisableSpecialOffers,
          switchEnableSpecialOffers, textBirthday, textPhone, textSendValidation);
    }
    // getResourceName converts the numeric id into its package:type/entry form so the message
    // identifies which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Either all twenty-five children are bound or this exception is thrown; no partial binding is
    // returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

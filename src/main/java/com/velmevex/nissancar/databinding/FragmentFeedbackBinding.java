/*
 * Binds the feedback form layout. It exposes a send card, a back image, a verify-phone
 * LinearLayout, eleven MaterialCardView containers, three spinners, seven EditText inputs, a title
 * text and a toolbar. Every inflate call ends in bind. bind looks up all twenty-six children under
 * the root before the private constructor stores them, so code holding a binding can use any field
 * without a null check. The root and children are fixed at construction and never reassigned.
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

public final class FragmentFeedbackBinding implements ViewBinding {
  /**
   * The form's outer LinearLayout. bind casts the supplied view to this type, so the layout's root
   * must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The send control is a MaterialCardView rather than a Button, so it is handled as a card view.
   */
  @NonNull
  public final MaterialCardView buttonSend;

  @NonNull
  public final ImageView buttonToolbarBack;

  /**
   * A LinearLayout, not an ImageView or card like the other button fields.
   */
  @NonNull
  public final LinearLayout buttonVerifyPhone;

  /**
   * A card whose ID has no suffix, separate from the ten suffixed cards that follow.
   */
  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final MaterialCardView cardViewAddress;

  @NonNull
  public final MaterialCardView cardViewCategory;

  @NonNull
  public final MaterialCardView cardViewContactMethod;

  @NonNull
  public final MaterialCardView cardViewContactTime;

  @NonNull
  public final MaterialCardView cardViewDes;

  @NonNull
  public final MaterialCardView cardViewEmail;

  /**
   * There is a card for id but no matching EditText field in this binding.
   */
  @NonNull
  public final MaterialCardView cardViewId;

  @NonNull
  public final MaterialCardView cardViewName;

  @NonNull
  public final MaterialCardView cardViewPhone;

  @NonNull
  public final MaterialCardView cardViewPlateNo;

  /**
   * The three spinners have matching cards for category, contact method and contact time.
   */
  @NonNull
  public final Spinner spinnerCategory;

  @NonNull
  public final Spinner spinnerContactMethod;

  @NonNull
  public final Spinner spinnerContactTime;

  /**
   * Seven EditText inputs. textOtherPhone has no card field of its own, while the other six each
   * share a suffix with a card above.
   */
  @NonNull
  public final EditText textAddress;

  @NonNull
  public final EditText textDes;

  @NonNull
  public final EditText textEmail;

  @NonNull
  public final EditText textName;

  @NonNull
  public final EditText textOtherPhone;

  @NonNull
  public final EditText textPhone;

  @NonNull
  public final EditText textPlateNo;

  @NonNull
  public final TextView textToolbarTitle;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Arguments arrive in the same order bind finds them. A mix-up between two same-typed parameters
   * would compile but bind the wrong view to a field.
   */
  private FragmentFeedbackBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView buttonSend, @NonNull ImageView buttonToolbarBack,
      @NonNull LinearLayout buttonVerifyPhone, @NonNull MaterialCardView cardView,
      @NonNull MaterialCardView cardViewAddress, @NonNull MaterialCardView cardViewCategory,
      @NonNull MaterialCardView cardViewContactMethod,
      @NonNull MaterialCardView cardViewContactTime, @NonNull MaterialCardView cardViewDes,
      @NonNull MaterialCardView cardViewEmail, @NonNull MaterialCardView cardViewId,
      @NonNull MaterialCardView cardViewName, @NonNull MaterialCardView cardViewPhone,
      @NonNull MaterialCardView cardViewPlateNo, @NonNull Spinner spinnerCategory,
      @NonNull Spinner spinnerContactMethod, @NonNull Spinner spinnerContactTime,
      @NonNull EditText textAddress, @NonNull EditText textDes, @NonNull EditText textEmail,
      @NonNull EditText textName, @NonNull EditText textOtherPhone, @NonNull EditText textPhone,
      @NonNull EditText textPlateNo, @NonNull TextView textToolbarTitle, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.buttonSend = buttonSend;
    this.buttonToolbarBack = buttonToolbarBack;
    this.buttonVerifyPhone = buttonVerifyPhone;
    this.cardView = cardView;
    this.cardViewAddress = cardViewAddress;
    this.cardViewCategory = cardViewCategory;
    this.cardViewContactMethod = cardViewContactMethod;
    this.cardViewContactTime = cardViewContactTime;
    this.cardViewDes = cardViewDes;
    this.cardViewEmail = cardViewEmail;
    this.cardViewId = cardViewId;
    this.cardViewName = cardViewName;
    this.cardViewPhone = cardViewPhone;
    this.cardViewPlateNo = cardViewPlateNo;
    this.spinnerCategory = spinnerCategory;
    this.spinnerContactMethod = spinnerContactMethod;
    this.spinnerContactTime = spinnerContactTime;
    this.textAddress = textAddress;
    this.textDes = textDes;
    this.textEmail = textEmail;
    this.textName = textName;
    this.textOtherPhone = textOtherPhone;
    this.textPhone = textPhone;
    this.textPlateNo = textPlateNo;
    this.textToolbarTitle = textToolbarTitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the caller must attach getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching, so the explicit addView below is the only place the view
    // joins the parent. With attachToParent true the parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.fragment_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFeedbackBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // The labelled block lets any failed lookup jump straight to the error path. After a break, id
    // holds the ID of the first child not found.
    missingId: {
      // Lookups run in alphabetical order of ID name, and that order decides which ID is reported.
      // If card_view_email and text_email are both missing, card_view_email is checked first and
      // is the one named.
      id = R.id.button_send;
      MaterialCardView buttonSend = ViewBindings.findChildViewById(rootView, id);
      if (buttonSend == null) {
        break missingId;
      }

      id = R.id.button_toolbar_back;
      ImageView buttonToolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonToolbarBack == null) {
        break missingId;
      }

      id = R.id.button_verify_phone;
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

      id = R.id.card_view_category;
      MaterialCardView cardViewCategory = ViewBindings.findChildViewById(rootView, id);
      if (cardViewCategory == null) {
        break missingId;
      }

      id = R.id.card_view_contact_method;
      MaterialCardView cardViewContactMethod = ViewBindings.findChildViewById(rootView, id);
      if (cardViewContactMethod == null) {
        break missingId;
      }

      id = R.id.card_view_contact_time;
      MaterialCardView cardViewContactTime = ViewBindings.findChildViewById(rootView, id);
      if (cardViewContactTime == null) {
        break missingId;
      }

      id = R.id.card_view_des;
      MaterialCardView cardViewDes = ViewBindings.findChildViewById(rootView, id);
      if (cardViewDes == null) {
        break missingId;
      }

      id = R.id.card_view_email;
      MaterialCardView cardViewEmail = ViewBindings.findChildViewById(rootView, id);
      if (cardViewEmail == null) {
        break missingId;
      }

      id = R.id.card_view_id;
      MaterialCardView cardViewId = ViewBindings.findChildViewById(rootView, id);
      if (cardViewId == null) {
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

      id = R.id.card_view_plate_no;
      MaterialCardView cardViewPlateNo = ViewBindings.findChildViewById(rootView, id);
      if (cardViewPlateNo == null) {
        break missingId;
      }

      id = R.id.spinner_category;
      Spinner spinnerCategory = ViewBindings.findChildViewById(rootView, id);
      if (spinnerCategory == null) {
        break missingId;
      }

      id = R.id.spinner_contact_method;
      Spinner spinnerContactMethod = ViewBindings.findChildViewById(rootView, id);
      if (spinnerContactMethod == null) {
        break missingId;
      }

      id = R.id.spinner_contact_time;
      Spinner spinnerContactTime = ViewBindings.findChildViewById(rootView, id);
      if (spinnerContactTime == null) {
        break missingId;
      }

      // The text inputs are checked after every card and spinner. A layout missing only text_name
      // still passes seventeen lookups before failing here.
      id = R.id.text_address;
      EditText textAddress = ViewBindings.findChildViewById(rootView, id);
      if (textAddress == null) {
        break missingId;
      }

      id = R.id.text_des;
      EditText textDes = ViewBindings.findChildViewById(rootView, id);
      if (textDes == null) {
        break missingId;
      }

      id = R.id.text_email;
      EditText textEmail = ViewBindings.findChildViewById(rootView, id);
      if (textEmail == null) {
        break missingId;
      }

      id = R.id.text_name;
      EditText textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.text_other_phone;
      EditText textOtherPhone = ViewBindings.findChildViewById(rootView, id);
      if (textOtherPhone == null) {
        break missingId;
      }

      id = R.id.text_phone;
      EditText textPhone = ViewBindings.findChildViewById(rootView, id);
      if (textPhone == null) {
        break missingId;
      }

      id = R.id.text_plate_no;
      EditText textPlateNo = ViewBindings.findChildViewById(rootView, id);
      if (textPlateNo == null) {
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

      // Reached only when all twenty-six lookups succeeded. The cast to LinearLayout is the last
      // check and throws ClassCastException for another root type.
      return new FragmentFeedbackBinding((LinearLayout) rootView, buttonSend, buttonToolbarBack,
          buttonVerifyPhone, cardView, cardViewAddress, cardViewCategory, cardViewContactMethod,
          cardViewContactTime, cardViewDes, cardViewEmail, cardViewId, cardViewName, cardViewPhone,
          cardViewPlateNo, spinnerCategory, spinnerContactMethod, spinnerContactTime, textAddress,
          textDes, textEmail, textName, textOtherPhone, textPhone, textPlateNo, textToolbarTitle,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing ID is reported. Any later missing children surface one at a time as
    // each earlier one is added.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of the fragment_register_infomation layout, so a fragment
 * can reach them without repeated lookups. Callers start with one of the inflate overloads, which
 * inflate that layout and pass the root to bind, or they call bind directly on a root that is
 * already inflated. bind resolves nineteen child ids in a fixed order and builds an instance
 * through the private constructor only when every one is present. Otherwise it throws, naming the
 * first id it could not find. The resulting fields are final and point into the same view tree
 * that getRoot returns.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velmevex.nissancar.R;

public final class FragmentRegisterInfomationBinding implements ViewBinding {
  /**
   * Root of the tree this binding covers; bind casts the view it is given to ConstraintLayout
   * before passing it here, and getRoot hands back that same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Like every public view field below, this is final and assigned once in the private
   * constructor, which only bind calls after finding the view, so readers need no null checks.
   */
  @NonNull
  public final CardView cardViewSend;

  @NonNull
  public final EditText editInputEmail;

  @NonNull
  public final EditText editInputIdCardNumber;

  @NonNull
  public final EditText editInputName;

  @NonNull
  public final EditText editInputNickname;

  @NonNull
  public final ImageView imageCarPhoto;

  @NonNull
  public final LinearLayout layoutAutoImportInfo;

  @NonNull
  public final LinearLayout layoutMarketing;

  @NonNull
  public final LinearLayout layoutPrivacy;

  @NonNull
  public final LinearLayout layoutYulon;

  @NonNull
  public final LinearLayout linearBack;

  @NonNull
  public final Spinner spinnerSex;

  @NonNull
  public final ImageView switchAccepted;

  @NonNull
  public final ImageView switchAgreeMarketingNotice;

  @NonNull
  public final ImageView switchAutoImportInfo;

  @NonNull
  public final ImageView switchEnableBiometrics;

  @NonNull
  public final TextView textBirthday;

  @NonNull
  public final TextView textPolicy;

  @NonNull
  public final TextView textSendValidation;

  /**
   * Private so that bind is the only way to get an instance, and bind supplies the arguments only
   * after all nineteen lookups have succeeded.
   */
  private FragmentRegisterInfomationBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardViewSend, @NonNull EditText editInputEmail,
      @NonNull EditText editInputIdCardNumber, @NonNull EditText editInputName,
      @NonNull EditText editInputNickname, @NonNull ImageView imageCarPhoto,
      @NonNull LinearLayout layoutAutoImportInfo, @NonNull LinearLayout layoutMarketing,
      @NonNull LinearLayout layoutPrivacy, @NonNull LinearLayout layoutYulon,
      @NonNull LinearLayout linearBack, @NonNull Spinner spinnerSex,
      @NonNull ImageView switchAccepted, @NonNull ImageView switchAgreeMarketingNotice,
      @NonNull ImageView switchAutoImportInfo, @NonNull ImageView switchEnableBiometrics,
      @NonNull TextView textBirthday, @NonNull TextView textPolicy,
      @NonNull TextView textSendValidation) {
    this.rootView = rootView;
    this.cardViewSend = cardViewSend;
    this.editInputEmail = editInputEmail;
    this.editInputIdCardNumber = editInputIdCardNumber;
    this.editInputName = editInputName;
    this.editInputNickname = editInputNickname;
    this.imageCarPhoto = imageCarPhoto;
    this.layoutAutoImportInfo = layoutAutoImportInfo;
    this.layoutMarketing = layoutMarketing;
    this.layoutPrivacy = layoutPrivacy;
    this.layoutYulon = layoutYulon;
    this.linearBack = linearBack;
    this.spinnerSex = spinnerSex;
    this.switchAccepted = switchAccepted;
    this.switchAgreeMarketingNotice = switchAgreeMarketingNotice;
    this.switchAutoImportInfo = switchAutoImportInfo;
    this.switchEnableBiometrics = switchEnableBiometrics;
    this.textBirthday = textBirthday;
    this.textPolicy = textPolicy;
    this.textSendValidation = textSendValidation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegisterInfomationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no layout params from a
    // container; the three-argument overload has them computed from a given parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterInfomationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater and attaches by hand below; supplying parent here still
    // lets the inflater build layout params for the root from it.
    View root = inflater.inflate(R.layout.fragment_register_infomation, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly; with false, parent may be null.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws when the root has already been added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterInfomationBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // Lookups run in the order written and the first failure leaves the block, so id then holds
    // that view's id. For example, if card_view_send is found but edit_input_email is not, id is
    // R.id.edit_input_email and the later views are never searched.
    missingId: {
      id = R.id.card_view_send;
      // findChildViewById is generic, so its result is cast to the declared type at this
      // assignment; a view with this id but a different class fails with a ClassCastException, not
      // the missing-view message.
      CardView cardViewSend = ViewBindings.findChildViewById(rootView, id);
      if (cardViewSend == null) {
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

      id = R.id.edit_input_nickname;
      EditText editInputNickname = ViewBindings.findChildViewById(rootView, id);
      if (editInputNickname == null) {
        break missingId;
      }

      id = R.id.image_car_photo;
      ImageView imageCarPhoto = ViewBindings.findChildViewById(rootView, id);
      if (imageCarPhoto == null) {
        break missingId;
      }

      id = R.id.layout_auto_import_info;
      LinearLayout layoutAutoImportInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutAutoImportInfo == null) {
        break missingId;
      }

      id = R.id.layout_marketing;
      LinearLayout layoutMarketing = ViewBindings.findChildViewById(rootView, id);
      if (layoutMarketing == null) {
        break missingId;
      }

      id = R.id.layout_privacy;
      LinearLayout layoutPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrivacy == null) {
        break missingId;
      }

      id = R.id.layout_yulon;
      LinearLayout layoutYulon = ViewBindings.findChildViewById(rootView, id);
      if (layoutYulon == null) {
        break missingId;
      }

      id = R.id.linear_back;
      LinearLayout linearBack = ViewBindings.findChildViewById(rootView, id);
      if (linearBack == null) {
        break missingId;
      }

      id = R.id.spinner_sex;
      Spinner spinnerSex = ViewBindings.findChildViewById(rootView, id);
      if (spinnerSex == null) {
        break missingId;
      }

      id = R.id.switch_accepted;
      ImageView switchAccepted = ViewBindings.findChildViewById(rootView, id);
      if (switchAccepted == null) {
        break missingId;
      }

      id = R.id.switch_agree_marketing_notice;
      ImageView switchAgreeMarketingNotice = ViewBindings.findChildViewById(rootView, id);
      if (switchAgreeMarketingNotice == null) {
        break missingId;
      }

      id = R.id.switch_auto_import_info;
      ImageView switchAutoImportInfo = ViewBindings.findChildViewById(rootView, id);
      if (switchAutoImportInfo == null) {
        break missingId;
      }

      id = R.id.switch_enable_biometrics;
      ImageView switchEnableBiometrics = ViewBindings.findChildViewById(rootView, id);
      if (switchEnableBiometrics == null) {
        break missingId;
      }

      id = R.id.text_birthday;
      TextView textBirthday = ViewBindings.findChildViewById(rootView, id);
      if (textBirthday == null) {
        break missingId;
      }

      id = R.id.text_policy;
      TextView textPolicy = ViewBindings.findChildViewById(rootView, id);
      if (textPolicy == null) {
        break missingId;
      }

      id = R.id.text_send_validation;
      TextView textSendValidation = ViewBindings.findChildViewById(rootView, id);
      if (textSendValidation == null) {
        break missingId;
      }

      // Reached only when all nineteen views were found; the layout root itself must be a
      // ConstraintLayout, otherwise this cast throws a ClassCastException.
      return new FragmentRegisterInfomationBinding((ConstraintLayout) rootView, cardViewSend,
          editInputEmail, editInputIdCardNumber, editInputName, editInputNickname, imageCarPhoto,
          layoutAutoImportInfo, layoutMarketing, layoutPrivacy, layoutYulon, linearBack, spinnerSex,
          switchAccepted, switchAgreeMarketingNotice, switchAutoImportInfo, switchEnableBiometrics,
          textBirthday, textPolicy, textSendValidation);
    }
    // Turns the numeric id into its full resource name, of the form package:id/entry (ending in
    // id/edit_input_email in the example above), so the message names the view rather than a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

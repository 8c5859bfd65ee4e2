/*
 * Gives typed access to the views of the fragment_personal_data_pwd layout: the three password
 * inputs with their show buttons, the phone-verification row and the cards around them. Both
 * inflate overloads build the view tree and pass its root to bind. You can also call bind on a
 * tree that was inflated elsewhere. bind looks up every required child in a fixed order and hands
 * them all to the private constructor. The resulting object holds only final references, so it
 * reflects the views that existed when bind ran and keeps no other state.
 */
package com.velmevex.nissancar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.velmevex.nissancar.R;

/**
 * Instances come only from bind, because the constructor is private, and every public field is
 * non-null once construction succeeds.
 */
public final class FragmentPersonalDataPwdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each field's type must match the view class in the layout. findChildViewById returns a generic
   * result that is cast on assignment in bind, so a mismatch throws ClassCastException rather than
   * yielding null.
   */
  @NonNull
  public final ImageView buttonCheckNewPwdShow;

  @NonNull
  public final ImageView buttonNewPwdShow;

  @NonNull
  public final ImageView buttonOldPwdShow;

  @NonNull
  public final LinearLayout buttonVerifyPhone;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final MaterialCardView cardViewCheckNewPwd;

  @NonNull
  public final MaterialCardView cardViewNewPwd;

  @NonNull
  public final MaterialCardView cardViewOldPwd;

  @NonNull
  public final MaterialCardView cardViewPhone;

  @NonNull
  public final MaterialCardView cardViewPhoneValidation;

  @NonNull
  public final MaterialCardView cardViewVerify;

  @NonNull
  public final EditText editInputCheckNewPwd;

  @NonNull
  public final EditText editInputNewPwd;

  @NonNull
  public final EditText editInputOldPwd;

  @NonNull
  public final EditText editInputPhoneValidation;

  @NonNull
  public final LinearLayout layoutYulon;

  @NonNull
  public final TextView textPhone;

  @NonNull
  public final TextView textSendValidation;

  /**
   * Takes the views already resolved by bind. Several neighbouring parameters share a type (seven
   * MaterialCardViews, four EditTexts), so a swapped argument at the call in bind would compile
   * and bind the wrong view.
   */
  private FragmentPersonalDataPwdBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView buttonCheckNewPwdShow, @NonNull ImageView buttonNewPwdShow,
      @NonNull ImageView buttonOldPwdShow, @NonNull LinearLayout buttonVerifyPhone,
      @NonNull MaterialCardView cardView, @NonNull MaterialCardView cardViewCheckNewPwd,
      @NonNull MaterialCardView cardViewNewPwd, @NonNull MaterialCardView cardViewOldPwd,
      @NonNull MaterialCardView cardViewPhone, @NonNull MaterialCardView cardViewPhoneValidation,
      @NonNull MaterialCardView cardViewVerify, @NonNull EditText editInputCheckNewPwd,
      @NonNull EditText editInputNewPwd, @NonNull EditText editInputOldPwd,
      @NonNull EditText editInputPhoneValidation, @NonNull LinearLayout layoutYulon,
      @NonNull TextView textPhone, @NonNull TextView textSendValidation) {
    this.rootView = rootView;
    this.buttonCheckNewPwdShow = buttonCheckNewPwdShow;
    this.buttonNewPwdShow = buttonNewPwdShow;
    this.buttonOldPwdShow = buttonOldPwdShow;
    this.buttonVerifyPhone = buttonVerifyPhone;
    this.cardView = cardView;
    this.cardViewCheckNewPwd = cardViewCheckNewPwd;
    this.cardViewNewPwd = cardViewNewPwd;
    this.cardViewOldPwd = cardViewOldPwd;
    this.cardViewPhone = cardViewPhone;
    this.cardViewPhoneValidation = cardViewPhoneValidation;
    this.cardViewVerify = cardViewVerify;
    this.editInputCheckNewPwd = editInputCheckNewPwd;
    this.editInputNewPwd = editInputNewPwd;
    this.editInputOldPwd = editInputOldPwd;
    this.editInputPhoneValidation = editInputPhoneValidation;
    this.layoutYulon = layoutYulon;
    this.textPhone = textPhone;
    this.textSendValidation = textSendValidation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // This is the same view that was passed to bind, already narrowed to LinearLayout.
    return rootView;
  }

  @NonNull
  public static FragmentPersonalDataPwdBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater cannot build layout params for the root, so the root
    // element's layout attributes are ignored and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPersonalDataPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true. The parent is used only to build the
    // root's layout params, and attaching happens below. This way inflate returns the inflated
    // layout itself and not the parent.
    View root = inflater.inflate(R.layout.fragment_personal_data_pwd, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach. A missing child therefore throws from bind with the root already
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentPersonalDataPwdBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    // id is declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup failed. The return inside the block is the only success path.
    missingId: {
      // The lookups stop at the first miss. For example, if button_check_new_pwd_show and
      // button_new_pwd_show are found but button_old_pwd_show is not, id holds
      // R.id.button_old_pwd_show at the break and none of the later sixteen lookups run.
      id = R.id.button_check_new_pwd_show;
      ImageView buttonCheckNewPwdShow = ViewBindings.findChildViewById(rootView, id);
      if (buttonCheckNewPwdShow == null) {
        break missingId;
      }

      id = R.id.button_new_pwd_show;
      ImageView buttonNewPwdShow = ViewBindings.findChildViewById(rootView, id);
      if (buttonNewPwdShow == null) {
        break missingId;
      }

      id = R.id.button_old_pwd_show;
      ImageView buttonOldPwdShow = ViewBindings.findChildViewById(rootView, id);
      if (buttonOldPwdShow == null) {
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

      id = R.id.card_view_check_new_pwd;
      MaterialCardView cardViewCheckNewPwd = ViewBindings.findChildViewById(rootView, id);
      if (cardViewCheckNewPwd == null) {
        break missingId;
      }

      id = R.id.card_view_new_pwd;
      MaterialCardView cardViewNewPwd = ViewBindings.findChildViewById(rootView, id);
      if (cardViewNewPwd == null) {
        break missingId;
      }

      id = R.id.card_view_old_pwd;
      MaterialCardView cardViewOldPwd = ViewBindings.findChildViewById(rootView, id);
      if (cardViewOldPwd == null) {
        break missingId;
      }

      id = R.id.card_view_phone;
      MaterialCardView cardViewPhone = ViewBindings.findChildViewById(rootView, id);
      if (cardViewPhone == null) {
        break missingId;
      }

      id = R.id.card_view_phone_validation;
      MaterialCardView cardViewPhoneValidation = ViewBindings.findChildViewById(rootView, id);
      if (cardViewPhoneValidation == null) {
        break missingId;
      }

      id = R.id.card_view_verify;
      MaterialCardView cardViewVerify = ViewBindings.findChildViewById(rootView, id);
      if (cardViewVerify == null) {
        break missingId;
      }

      id = R.id.edit_input_check_new_pwd;
      EditText editInputCheckNewPwd = ViewBindings.findChildViewById(rootView, id);
      if (editInputCheckNewPwd == null) {
        break missingId;
      }

      id = R.id.edit_input_new_pwd;
      EditText editInputNewPwd = ViewBindings.findChildViewById(rootView, id);
      if (editInputNewPwd == null) {
        break missingId;
      }

      id = R.id.edit_input_old_pwd;
      EditText editInputOldPwd = ViewBindings.findChildViewById(rootView, id);
      if (editInputOldPwd == null) {
        break missingId;
      }

      id = R.id.edit_input_phone_validation;
      EditText editInputPhoneValidation = ViewBindings.findChildViewById(rootView, id);
      if (editInputPhoneValidation == null) {
        break missingId;
      }

      id = R.id.layout_yulon;
      LinearLayout layoutYulon = ViewBindings.findChildViewById(rootView, id);
      if (layoutYulon == null) {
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

      // The cast assumes the layout's root element is a LinearLayout, matching getRoot's return
      // type.
      return new FragmentPersonalDataPwdBinding((LinearLayout) rootView, buttonCheckNewPwdShow,
          buttonNewPwdShow, buttonOldPwdShow, buttonVerifyPhone, cardView, cardViewCheckNewPwd,
          cardViewNewPwd, cardViewOldPwd, cardViewPhone, cardViewPhoneValidation, cardViewVerify,
          editInputCheckNewPwd, editInputNewPwd, editInputOldPwd, editInputPhoneValidation,
          layoutYulon, textPhone, textSendValidation);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // names the missing view and not a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // bind never returns a partly filled binding: either all eighteen children are found, or it
    // throws here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

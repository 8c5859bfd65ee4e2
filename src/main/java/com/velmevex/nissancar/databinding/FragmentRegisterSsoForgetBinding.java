/*
 * Holds typed references to the eleven child views of the fragment_register_sso_forget layout,
 * four of which are EditTexts: edit_input_code, edit_input_phone, edit_input_password and
 * edit_input_confirmed_password. The inflate overloads create the root and pass it to bind, which
 * looks up every id in a fixed order and builds an instance only when all are present. The first
 * missing id is reported by resource name in the thrown exception. All fields are final and point
 * into the tree returned by getRoot.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velmevex.nissancar.R;

public final class FragmentRegisterSsoForgetBinding implements ViewBinding {
  /**
   * Receives the view given to bind after its cast to ConstraintLayout; getRoot returns this same
   * object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field below is final and filled from a lookup in bind that has already passed its
   * null check, so an instance never holds a null view.
   */
  @NonNull
  public final ImageView buttonConfirmedPwdShow;

  @NonNull
  public final ImageView buttonPwdShow;

  @NonNull
  public final CardView cardViewNext;

  @NonNull
  public final EditText editInputCode;

  @NonNull
  public final EditText editInputConfirmedPassword;

  @NonNull
  public final EditText editInputPassword;

  @NonNull
  public final EditText editInputPhone;

  @NonNull
  public final ImageView imageCarPhoto;

  @NonNull
  public final LinearLayout layoutYulon;

  @NonNull
  public final LinearLayout linearBack;

  @NonNull
  public final TextView textSendValidation;

  /**
   * Private so that instances exist only after bind's checks; arguments are positional and must
   * stay in step with the call at the end of bind.
   */
  private FragmentRegisterSsoForgetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView buttonConfirmedPwdShow, @NonNull ImageView buttonPwdShow,
      @NonNull CardView cardViewNext, @NonNull EditText editInputCode,
      @NonNull EditText editInputConfirmedPassword, @NonNull EditText editInputPassword,
      @NonNull EditText editInputPhone, @NonNull ImageView imageCarPhoto,
      @NonNull LinearLayout layoutYulon, @NonNull LinearLayout linearBack,
      @NonNull TextView textSendValidation) {
    this.rootView = rootView;
    this.buttonConfirmedPwdShow = buttonConfirmedPwdShow;
    this.buttonPwdShow = buttonPwdShow;
    this.cardViewNext = cardViewNext;
    this.editInputCode = editInputCode;
    this.editInputConfirmedPassword = editInputConfirmedPassword;
    this.editInputPassword = editInputPassword;
    this.editInputPhone = editInputPhone;
    this.imageCarPhoto = imageCarPhoto;
    this.layoutYulon = layoutYulon;
    this.linearBack = linearBack;
    this.textSendValidation = textSendValidation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegisterSsoForgetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterSsoForgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; a non-null parent is still used to build
    // the root's layout params.
    View root = inflater.inflate(R.layout.fragment_register_sso_forget, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is already attached at this point when requested, so a failed lookup in bind leaves
    // it in parent.
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterSsoForgetBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // The first failed lookup exits the block with id pointing at that view. For example, if the
    // first three views are found but edit_input_code is missing, id is R.id.edit_input_code and
    // the remaining seven are never searched.
    missingId: {
      id = R.id.button_confirmed_pwd_show;
      // The result is cast to ImageView at this assignment, so a view with this id but another
      // class throws a ClassCastException rather than the missing-view message.
      ImageView buttonConfirmedPwdShow = ViewBindings.findChildViewById(rootView, id);
      if (buttonConfirmedPwdShow == null) {
        break missingId;
      }

      id = R.id.button_pwd_show;
      ImageView buttonPwdShow = ViewBindings.findChildViewById(rootView, id);
      if (buttonPwdShow == null) {
        break missingId;
      }

      id = R.id.card_view_next;
      CardView cardViewNext = ViewBindings.findChildViewById(rootView, id);
      if (cardViewNext == null) {
        break missingId;
      }

      id = R.id.edit_input_code;
      EditText editInputCode = ViewBindings.findChildViewById(rootView, id);
      if (editInputCode == null) {
        break missingId;
      }

      id = R.id.edit_input_confirmed_password;
      EditText editInputConfirmedPassword = ViewBindings.findChildViewById(rootView, id);
      if (editInputConfirmedPassword == null) {
        break missingId;
      }

      id = R.id.edit_input_password;
      EditText editInputPassword = ViewBindings.findChildViewById(rootView, id);
      if (editInputPassword == null) {
        break missingId;
      }

      id = R.id.edit_input_phone;
      EditText editInputPhone = ViewBindings.findChildViewById(rootView, id);
      if (editInputPhone == null) {
        break missingId;
      }

      id = R.id.image_car_photo;
      ImageView imageCarPhoto = ViewBindings.findChildViewById(rootView, id);
      if (imageCarPhoto == null) {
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

      id = R.id.text_send_validation;
      TextView textSendValidation = ViewBindings.findChildViewById(rootView, id);
      if (textSendValidation == null) {
        break missingId;
      }

      // Reached only when all eleven views were found; the cast throws a ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new FragmentRegisterSsoForgetBinding((ConstraintLayout) rootView,
          buttonConfirmedPwdShow, buttonPwdShow, cardViewNext, editInputCode,
          editInputConfirmedPassword, editInputPassword, editInputPhone, imageCarPhoto,
          layoutYulon, linearBack, textSendValidation);
    }
    // Resolves the failing id to its package:id/entry name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

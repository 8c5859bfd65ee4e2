/*
 * Binds the password-reset layout. It exposes two password EditText fields, each with its own show
 * button, a confirm card, a car image and a back LinearLayout, under a ConstraintLayout root. Both
 * inflate overloads hand the inflated root to bind. bind confirms all seven children exist and
 * then calls the private constructor, so no public field of a returned binding is null.
 */
package com.velmevex.nissancar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velmevex.nissancar.R;

public final class FragmentForgetPasswordsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Two image buttons, one for each password input below.
   */
  @NonNull
  public final ImageView buttonConfirmedPwdShow;

  @NonNull
  public final ImageView buttonPwdShow;

  /**
   * An androidx CardView, not the MaterialCardView used by the other bindings.
   */
  @NonNull
  public final CardView cardViewConfirm;

  @NonNull
  public final EditText editInputConfirmedPassword;

  @NonNull
  public final EditText editInputPassword;

  @NonNull
  public final ImageView imageCarPhoto;

  @NonNull
  public final LinearLayout linearBack;

  private FragmentForgetPasswordsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView buttonConfirmedPwdShow, @NonNull ImageView buttonPwdShow,
      @NonNull CardView cardViewConfirm, @NonNull EditText editInputConfirmedPassword,
      @NonNull EditText editInputPassword, @NonNull ImageView imageCarPhoto,
      @NonNull LinearLayout linearBack) {
    this.rootView = rootView;
    this.buttonConfirmedPwdShow = buttonConfirmedPwdShow;
    this.buttonPwdShow = buttonPwdShow;
    this.cardViewConfirm = cardViewConfirm;
    this.editInputConfirmedPassword = editInputConfirmedPassword;
    this.editInputPassword = editInputPassword;
    this.imageCarPhoto = imageCarPhoto;
    this.linearBack = linearBack;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentForgetPasswordsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, leaving the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentForgetPasswordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only. The flag is applied by the addView call below,
    // which needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.fragment_forget_passwords, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentForgetPasswordsBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // If edit_input_password and linear_back are both absent, the break at edit_input_password
    // stops the scan first, and that ID is the one reported.
    missingId: {
      id = R.id.button_confirmed_pwd_show;
      ImageView buttonConfirmedPwdShow = ViewBindings.findChildViewById(rootView, id);
      if (buttonConfirmedPwdShow == null) {
        break missingId;
      }

      id = R.id.button_pwd_show;
      ImageView buttonPwdShow = ViewBindings.findChildViewById(rootView, id);
      if (buttonPwdShow == null) {
        break missingId;
      }

      id = R.id.card_view_confirm;
      CardView cardViewConfirm = ViewBindings.findChildViewById(rootView, id);
      if (cardViewConfirm == null) {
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

      id = R.id.image_car_photo;
      ImageView imageCarPhoto = ViewBindings.findChildViewById(rootView, id);
      if (imageCarPhoto == null) {
        break missingId;
      }

      id = R.id.linear_back;
      LinearLayout linearBack = ViewBindings.findChildViewById(rootView, id);
      if (linearBack == null) {
        break missingId;
      }

      // Reached only when all seven children were found. A root that is not a ConstraintLayout
      // fails this cast.
      return new FragmentForgetPasswordsBinding((ConstraintLayout) rootView, buttonConfirmedPwdShow,
          buttonPwdShow, cardViewConfirm, editInputConfirmedPassword, editInputPassword,
          imageCarPhoto, linearBack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown for a layout lacking a required child, so a null argument is not its cause.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

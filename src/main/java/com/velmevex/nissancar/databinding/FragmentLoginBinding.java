/*
 * Gives typed, non-null access to ten views of the fragment_login layout, whose root is a
 * ConstraintLayout. Both inflate overloads inflate the layout and pass its root to bind. bind
 * resolves the views by id in a fixed order and either returns a fully populated binding or throws
 * a NullPointerException naming the first id it could not find.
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

public final class FragmentLoginBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView buttonPwdShow;

  @NonNull
  public final CardView cardViewFastLogin;

  @NonNull
  public final CardView cardViewLogin;

  @NonNull
  public final CardView cardViewRegister;

  @NonNull
  public final EditText editInputAccount;

  @NonNull
  public final EditText editInputPassword;

  @NonNull
  public final ImageView imageCarPhoto;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final LinearLayout layoutYulon;

  @NonNull
  public final TextView textForget;

  /**
   * Private so that bind, after checking every lookup, is the only way to create a binding.
   */
  private FragmentLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView buttonPwdShow, @NonNull CardView cardViewFastLogin,
      @NonNull CardView cardViewLogin, @NonNull CardView cardViewRegister,
      @NonNull EditText editInputAccount, @NonNull EditText editInputPassword,
      @NonNull ImageView imageCarPhoto, @NonNull ImageView imgClose,
      @NonNull LinearLayout layoutYulon, @NonNull TextView textForget) {
    this.rootView = rootView;
    this.buttonPwdShow = buttonPwdShow;
    this.cardViewFastLogin = cardViewFastLogin;
    this.cardViewLogin = cardViewLogin;
    this.cardViewRegister = cardViewRegister;
    this.editInputAccount = editInputAccount;
    this.editInputPassword = editInputPassword;
    this.imageCarPhoto = imageCarPhoto;
    this.imgClose = imgClose;
    this.layoutYulon = layoutYulon;
    this.textForget = textForget;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no container layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's own root rather than the parent;
    // the parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Setting id before each lookup means a break leaves id naming the first view not found. For
    // example, if edit_input_password is missing, the five lookups before it succeed, the break
    // happens with id set to R.id.edit_input_password, and the thrown message ends in
    // id/edit_input_password.
    missingId: {
      id = R.id.button_pwd_show;
      ImageView buttonPwdShow = ViewBindings.findChildViewById(rootView, id);
      if (buttonPwdShow == null) {
        break missingId;
      }

      id = R.id.card_view_fast_login;
      CardView cardViewFastLogin = ViewBindings.findChildViewById(rootView, id);
      if (cardViewFastLogin == null) {
        break missingId;
      }

      id = R.id.card_view_login;
      CardView cardViewLogin = ViewBindings.findChildViewById(rootView, id);
      if (cardViewLogin == null) {
        break missingId;
      }

      id = R.id.card_view_register;
      CardView cardViewRegister = ViewBindings.findChildViewById(rootView, id);
      if (cardViewRegister == null) {
        break missingId;
      }

      id = R.id.edit_input_account;
      EditText editInputAccount = ViewBindings.findChildViewById(rootView, id);
      if (editInputAccount == null) {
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

      id = R.id.img_close;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.layout_yulon;
      LinearLayout layoutYulon = ViewBindings.findChildViewById(rootView, id);
      if (layoutYulon == null) {
        break missingId;
      }

      id = R.id.text_forget;
      TextView textForget = ViewBindings.findChildViewById(rootView, id);
      if (textForget == null) {
        break missingId;
      }

      // Reached only when all ten lookups found a view; the cast fails with ClassCastException if
      // the root passed in is not a ConstraintLayout.
      return new FragmentLoginBinding((ConstraintLayout) rootView, buttonPwdShow,
          cardViewFastLogin, cardViewLogin, cardViewRegister, editInputAccount, editInputPassword,
          imageCarPhoto, imgClose, layoutYulon, textForget);
    }
    // Converts the missing numeric id into its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

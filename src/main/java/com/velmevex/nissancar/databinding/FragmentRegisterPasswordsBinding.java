/*
 * Holds typed references to the eleven child views of the fragment_register_passwords layout: two
 * EditTexts, five ImageViews, a CardView, two LinearLayouts and a TextView. The inflate overloads
 * produce the root and hand it to bind, which looks up each id in a fixed order and builds an
 * instance only when all of them are present. The first id that is missing is turned into its
 * resource name and thrown. All fields are final and belong to the tree returned by getRoot.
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

public final class FragmentRegisterPasswordsBinding implements ViewBinding {
  /**
   * Set only from bind, after the passed view has been cast to ConstraintLayout; getRoot returns
   * it unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field below is final and comes from a successful lookup in bind, so none is ever
   * null once an instance exists.
   */
  @NonNull
  public final ImageView buttonConfirmedPwdShow;

  @NonNull
  public final ImageView buttonPwdShow;

  @NonNull
  public final CardView cardViewNext;

  @NonNull
  public final EditText editInputConfirmedPassword;

  @NonNull
  public final EditText editInputPassword;

  @NonNull
  public final ImageView imageCarPhoto;

  @NonNull
  public final LinearLayout layoutYulon;

  @NonNull
  public final LinearLayout linearBack;

  @NonNull
  public final ImageView switchAccepted;

  @NonNull
  public final ImageView switchAgreeMarketingNotice;

  @NonNull
  public final TextView textPolicy;

  /**
   * Private so that every instance goes through bind's checks; the argument order must match the
   * call at the end of bind.
   */
  private FragmentRegisterPasswordsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView buttonConfirmedPwdShow, @NonNull ImageView buttonPwdShow,
      @NonNull CardView cardViewNext, @NonNull EditText editInputConfirmedPassword,
      @NonNull EditText editInputPassword, @NonNull ImageView imageCarPhoto,
      @NonNull LinearLayout layoutYulon, @NonNull LinearLayout linearBack,
      @NonNull ImageView switchAccepted, @NonNull ImageView switchAgreeMarketingNotice,
      @NonNull TextView textPolicy) {
    this.rootView = rootView;
    this.buttonConfirmedPwdShow = buttonConfirmedPwdShow;
    this.buttonPwdShow = buttonPwdShow;
    this.cardViewNext = cardViewNext;
    this.editInputConfirmedPassword = editInputConfirmedPassword;
    this.editInputPassword = editInputPassword;
    this.imageCarPhoto = imageCarPhoto;
    this.layoutYulon = layoutYulon;
    this.linearBack = linearBack;
    this.switchAccepted = switchAccepted;
    this.switchAgreeMarketingNotice = switchAgreeMarketingNotice;
    this.textPolicy = textPolicy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegisterPasswordsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root carries no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterPasswordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; parent only supplies layout params, and attaching is done
    // by the branch below.
    View root = inflater.inflate(R.layout.fragment_register_passwords, parent, false);
    // attachToParent true with a null parent fails at addView, so a parent is required whenever
    // attaching is requested.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is attached before bind checks it, so a failed lookup leaves it already in parent.
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterPasswordsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // The first missing view ends the block with id still set to it. For example, if
    // button_confirmed_pwd_show is absent, id stays R.id.button_confirmed_pwd_show and none of the
    // other ten views is searched.
    missingId: {
      id = R.id.button_confirmed_pwd_show;
      // The lookup result is cast to ImageView at this assignment, so an existing view of another
      // class throws ClassCastException here.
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

      id = R.id.text_policy;
      TextView textPolicy = ViewBindings.findChildViewById(rootView, id);
      if (textPolicy == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the cast fails with a ClassCastException
      // if the layout root is not a ConstraintLayout.
      return new FragmentRegisterPasswordsBinding((ConstraintLayout) rootView,
          buttonConfirmedPwdShow, buttonPwdShow, cardViewNext, editInputConfirmedPassword,
          editInputPassword, imageCarPhoto, layoutYulon, linearBack, switchAccepted,
          switchAgreeMarketingNotice, textPolicy);
    }
    // getResourceName yields the package:id/entry form, so the message shows which view is missing
    // instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

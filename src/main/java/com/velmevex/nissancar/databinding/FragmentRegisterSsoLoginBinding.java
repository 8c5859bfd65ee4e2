/*
 * Gives typed access to the views of the fragment_register_sso_login layout, so callers do not
 * have to look each one up themselves. Both inflate methods end in bind, and bind can also be
 * called on a root that was inflated elsewhere. bind resolves ten child views by id in a fixed
 * order and builds the object only when every one is found, so a returned binding never holds a
 * null view. The root must be a ConstraintLayout.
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

public final class FragmentRegisterSsoLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView buttonPwdShow;

  @NonNull
  public final CardView cardViewForgetPassword;

  @NonNull
  public final CardView cardViewNext;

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
   * Private, so bind is the only way to get an instance, and bind calls this only after all ten
   * lookups succeed.
   */
  private FragmentRegisterSsoLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView buttonPwdShow, @NonNull CardView cardViewForgetPassword,
      @NonNull CardView cardViewNext, @NonNull EditText editInputPassword,
      @NonNull ImageView imageCarPhoto, @NonNull LinearLayout layoutYulon,
      @NonNull LinearLayout linearBack, @NonNull ImageView switchAccepted,
      @NonNull ImageView switchAgreeMarketingNotice, @NonNull TextView textPolicy) {
    this.rootView = rootView;
    this.buttonPwdShow = buttonPwdShow;
    this.cardViewForgetPassword = cardViewForgetPassword;
    this.cardViewNext = cardViewNext;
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
  public static FragmentRegisterSsoLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and does not attach, so the root's layout_ attributes have no container to
    // build layout params from until the caller adds the root somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterSsoLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and uses parent only for layout params. With true,
    // the inflater would return the parent instead of the layout root, and bind would search the
    // wrong view.
    View root = inflater.inflate(R.layout.fragment_register_sso_login, parent, false);
    // Attaching needs a non-null parent; passing true with a null parent throws
    // NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterSsoLoginBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below if its view is missing.
    int id;
    // id is set before each lookup, so after a break it still holds the id that failed. The checks
    // run top to bottom, so only the first missing view is reported even if several are absent.
    missingId: {
      id = R.id.button_pwd_show;
      // findChildViewById is generic, so its result is cast to ImageView on assignment. A view
      // with this id but of another type throws ClassCastException instead of taking the
      // missing-view path.
      ImageView buttonPwdShow = ViewBindings.findChildViewById(rootView, id);
      if (buttonPwdShow == null) {
        break missingId;
      }

      id = R.id.card_view_forget_password;
      CardView cardViewForgetPassword = ViewBindings.findChildViewById(rootView, id);
      if (cardViewForgetPassword == null) {
        break missingId;
      }

      id = R.id.card_view_next;
      CardView cardViewNext = ViewBindings.findChildViewById(rootView, id);
      if (cardViewNext == null) {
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

      // Reached only when all ten views exist, but the cast still throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new FragmentRegisterSsoLoginBinding((ConstraintLayout) rootView, buttonPwdShow,
          cardViewForgetPassword, cardViewNext, editInputPassword, imageCarPhoto, layoutYulon,
          linearBack, switchAccepted, switchAgreeMarketingNotice, textPolicy);
    }
    // For example, if every view except text_policy is found, id still equals R.id.text_policy,
    // and the message ends with that resource's full name, in the form package:id/text_policy.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds eleven views of the fragment_settings layout, whose root is a LinearLayout, to typed
 * fields. Callers get an instance in one of two ways: from either inflate overload, which inflates
 * R.layout.fragment_settings and delegates to bind, or by calling bind on a root they already
 * have. bind checks each id in the same order as the fields are declared and throws
 * NullPointerException naming the first one that is absent. A returned binding therefore never
 * holds a null field, and it attaches no listeners and sets no switch states or text.
 */
package com.velmevex.nissancar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.velmevex.nissancar.R;

public final class FragmentSettingsBinding implements ViewBinding {
  /**
   * The root is a LinearLayout here, unlike the ConstraintLayout roots of the other bindings;
   * bind's cast and getRoot's return type both depend on it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout buttonPaySet;

  @NonNull
  public final LinearLayout buttonPersonalData;

  @NonNull
  public final LinearLayout buttonPolicy;

  @NonNull
  public final ImageView buttonToolbarBack;

  @NonNull
  public final MaterialCardView cardViewDelete;

  @NonNull
  public final MaterialCardView cardViewLogout;

  /**
   * Typed as AppCompat's SwitchCompat. A platform Switch under this id is not assignable to it, so
   * bind would throw ClassCastException.
   */
  @NonNull
  public final SwitchCompat switchEnableBiometrics;

  @NonNull
  public final SwitchCompat switchEnableNotice;

  @NonNull
  public final TextView textAppVersion;

  @NonNull
  public final TextView textToolbarTitle;

  /**
   * This is the androidx.appcompat Toolbar, not android.widget.Toolbar. The two are unrelated
   * classes, so the layout must use this one or bind's assignment fails.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * Private; only bind calls it, with arguments in this order. Three LinearLayout parameters sit
   * next to each other, so a reordering mistake in bind's call would still compile and mix up
   * those three fields.
   */
  private FragmentSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout buttonPaySet, @NonNull LinearLayout buttonPersonalData,
      @NonNull LinearLayout buttonPolicy, @NonNull ImageView buttonToolbarBack,
      @NonNull MaterialCardView cardViewDelete, @NonNull MaterialCardView cardViewLogout,
      @NonNull SwitchCompat switchEnableBiometrics, @NonNull SwitchCompat switchEnableNotice,
      @NonNull TextView textAppVersion, @NonNull TextView textToolbarTitle,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.buttonPaySet = buttonPaySet;
    this.buttonPersonalData = buttonPersonalData;
    this.buttonPolicy = buttonPolicy;
    this.buttonToolbarBack = buttonToolbarBack;
    this.cardViewDelete = cardViewDelete;
    this.cardViewLogout = cardViewLogout;
    this.switchEnableBiometrics = switchEnableBiometrics;
    this.switchEnableNotice = switchEnableNotice;
    this.textAppVersion = textAppVersion;
    this.textToolbarTitle = textToolbarTitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. The view is added below when attachToParent is true,
    // which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view for the error message.
    int id;
    // Lookup order decides which id is reported: if both switches are missing,
    // switch_enable_biometrics is named because it is checked first.
    missingId: {
      id = R.id.button_pay_set;
      LinearLayout buttonPaySet = ViewBindings.findChildViewById(rootView, id);
      if (buttonPaySet == null) {
        break missingId;
      }

      id = R.id.button_personal_data;
      LinearLayout buttonPersonalData = ViewBindings.findChildViewById(rootView, id);
      if (buttonPersonalData == null) {
        break missingId;
      }

      id = R.id.button_policy;
      LinearLayout buttonPolicy = ViewBindings.findChildViewById(rootView, id);
      if (buttonPolicy == null) {
        break missingId;
      }

      id = R.id.button_toolbar_back;
      ImageView buttonToolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonToolbarBack == null) {
        break missingId;
      }

      id = R.id.card_view_delete;
      MaterialCardView cardViewDelete = ViewBindings.findChildViewById(rootView, id);
      if (cardViewDelete == null) {
        break missingId;
      }

      id = R.id.card_view_logout;
      MaterialCardView cardViewLogout = ViewBindings.findChildViewById(rootView, id);
      if (cardViewLogout == null) {
        break missingId;
      }

      id = R.id.switch_enable_biometrics;
      SwitchCompat switchEnableBiometrics = ViewBindings.findChildViewById(rootView, id);
      if (switchEnableBiometrics == null) {
        break missingId;
      }

      id = R.id.switch_enable_notice;
      SwitchCompat switchEnableNotice = ViewBindings.findChildViewById(rootView, id);
      if (switchEnableNotice == null) {
        break missingId;
      }

      id = R.id.text_app_version;
      TextView textAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (textAppVersion == null) {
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

      // Reached only after all eleven lookups succeed; the cast throws ClassCastException when
      // rootView is not a LinearLayout.
      return new FragmentSettingsBinding((LinearLayout) rootView, buttonPaySet, buttonPersonalData,
          buttonPolicy, buttonToolbarBack, cardViewDelete, cardViewLogout, switchEnableBiometrics,
          switchEnableNotice, textAppVersion, textToolbarTitle, toolbar);
    }
    // For example, if only the toolbar is missing (the last lookup), id holds R.id.toolbar and the
    // message ends with id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the views of the fragment_personal_data_phone layout: a toolbar, five
 * cards, two EditText inputs, the layoutYulon container and three text views. A caller either
 * calls inflate, which builds the layout and passes its root to bind, or calls bind on an existing
 * view tree. bind resolves all thirteen views in a fixed order and builds the object only when
 * every one is found, so each public field can be relied on to be non-null. Nothing here reads or
 * changes the views' contents; that is left to whoever holds the binding.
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
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.velmevex.nissancar.R;

public final class FragmentPersonalDataPhoneBinding implements ViewBinding {
  /**
   * The outer layout returned by getRoot; it is a separate view from layoutYulon, which is also a
   * LinearLayout but lives inside it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView buttonToolbarBack;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final MaterialCardView cardViewAccount;

  @NonNull
  public final MaterialCardView cardViewPhone;

  @NonNull
  public final MaterialCardView cardViewPhoneValidation;

  @NonNull
  public final MaterialCardView cardViewVerify;

  /**
   * Both input fields are bound only as views; any reading or checking of the entered text happens
   * in the caller.
   */
  @NonNull
  public final EditText editInputPhone;

  @NonNull
  public final EditText editInputPhoneValidation;

  /**
   * Looked up by the id layout_yulon; the name is kept as it is in the layout.
   */
  @NonNull
  public final LinearLayout layoutYulon;

  @NonNull
  public final TextView textAccount;

  @NonNull
  public final TextView textSendValidation;

  @NonNull
  public final TextView textToolbarTitle;

  @NonNull
  public final Toolbar toolbar;

  private FragmentPersonalDataPhoneBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView buttonToolbarBack, @NonNull MaterialCardView cardView,
      @NonNull MaterialCardView cardViewAccount, @NonNull MaterialCardView cardViewPhone,
      @NonNull MaterialCardView cardViewPhoneValidation, @NonNull MaterialCardView cardViewVerify,
      @NonNull EditText editInputPhone, @NonNull EditText editInputPhoneValidation,
      @NonNull LinearLayout layoutYulon, @NonNull TextView textAccount,
      @NonNull TextView textSendValidation, @NonNull TextView textToolbarTitle,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.buttonToolbarBack = buttonToolbarBack;
    this.cardView = cardView;
    this.cardViewAccount = cardViewAccount;
    this.cardViewPhone = cardViewPhone;
    this.cardViewPhoneValidation = cardViewPhoneValidation;
    this.cardViewVerify = cardViewVerify;
    this.editInputPhone = editInputPhone;
    this.editInputPhoneValidation = editInputPhoneValidation;
    this.layoutYulon = layoutYulon;
    this.textAccount = textAccount;
    this.textSendValidation = textSendValidation;
    this.textToolbarTitle = textToolbarTitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPersonalDataPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a tree with no parent and no parent-derived layout parameters; the caller attaches
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPersonalDataPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters; the inflater is told not to attach, and the
    // manual addView below does that step instead. With attachToParent true and a null parent,
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_personal_data_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPersonalDataPhoneBinding bind(@NonNull View rootView) {
    // Kept outside the labelled block so its value survives a break and identifies the failed
    // lookup.
    int id;
    // Thirteen lookups run one after another; the first absent id ends the block. If card_view and
    // toolbar were both missing, the message would name card_view, as it is checked earlier.
    missingId: {
      id = R.id.button_toolbar_back;
      ImageView buttonToolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonToolbarBack == null) {
        break missingId;
      }

      // card_view is a separate id from card_view_account, card_view_phone and the others; each
      // must exist in the layout under its own id.
      id = R.id.card_view;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.card_view_account;
      MaterialCardView cardViewAccount = ViewBindings.findChildViewById(rootView, id);
      if (cardViewAccount == null) {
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

      id = R.id.edit_input_phone;
      EditText editInputPhone = ViewBindings.findChildViewById(rootView, id);
      if (editInputPhone == null) {
        break missingId;
      }

      // The second EditText, with the id edit_input_phone_validation; it must be a distinct view
      // from edit_input_phone, otherwise both fields would refer to the same widget.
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

      id = R.id.text_account;
      TextView textAccount = ViewBindings.findChildViewById(rootView, id);
      if (textAccount == null) {
        break missingId;
      }

      id = R.id.text_send_validation;
      TextView textSendValidation = ViewBindings.findChildViewById(rootView, id);
      if (textSendValidation == null) {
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

      // Reached only after all thirteen checks passed. The cast assumes the root is a LinearLayout
      // and throws ClassCastException if it is another view type.
      return new FragmentPersonalDataPhoneBinding((LinearLayout) rootView, buttonToolbarBack,
          cardView, cardViewAccount, cardViewPhone, cardViewPhoneValidation, cardViewVerify,
          editInputPhone, editInputPhoneValidation, layoutYulon, textAccount, textSendValidation,
          textToolbarTitle, toolbar);
    }
    // The exception names the missing id, for example com.velmevex.nissancar:id/card_view_verify,
    // rather than its raw integer value.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals the missing view as a NullPointerException rather than returning null, so callers
    // never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

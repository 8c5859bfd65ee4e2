/*
 * Binds the dialog_general layout to typed fields: a root LinearLayout plus fourteen required
 * children, covering a title, a message, a divider, and both a horizontal and a vertical set of
 * cancel and confirm cards with their labels. Either inflate overload builds the view tree and
 * hands its root to bind. bind looks up every child by id and only then calls the private
 * constructor. So every field of an instance is non-null, and a layout that lacks a child fails at
 * bind time with that child's name rather than later, at first use.
 */
package com.velmevex.nissancar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.velmevex.nissancar.R;

/**
 * Every field is final, so the references are fixed once the binding is built; callers read the
 * public fields instead of searching the tree themselves.
 */
public final class DialogGeneralBinding implements ViewBinding {
  /**
   * This is the same object that was passed to bind, narrowed to LinearLayout; it is private, so
   * other code reaches it only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The horizontal and vertical button sets are both required, so the layout must contain all four
   * cards and all four labels or bind throws.
   */
  @NonNull
  public final MaterialCardView buttonCancel;

  @NonNull
  public final MaterialCardView buttonCancelVertical;

  @NonNull
  public final MaterialCardView buttonConfirm;

  @NonNull
  public final MaterialCardView buttonConfirmVertical;

  @NonNull
  public final FrameLayout divider;

  @NonNull
  public final LinearLayout layoutButton;

  @NonNull
  public final LinearLayout layoutButtonVertical;

  @NonNull
  public final LinearLayout linearMain;

  @NonNull
  public final TextView textCancel;

  @NonNull
  public final TextView textCancelVertical;

  @NonNull
  public final TextView textConfirm;

  @NonNull
  public final TextView textConfirmVertical;

  @NonNull
  public final TextView textMessage;

  @NonNull
  public final TextView textTitle;

  /**
   * Private, so the only way to get an instance is through bind, after each argument has been
   * checked for null.
   */
  private DialogGeneralBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView buttonCancel, @NonNull MaterialCardView buttonCancelVertical,
      @NonNull MaterialCardView buttonConfirm, @NonNull MaterialCardView buttonConfirmVertical,
      @NonNull FrameLayout divider, @NonNull LinearLayout layoutButton,
      @NonNull LinearLayout layoutButtonVertical, @NonNull LinearLayout linearMain,
      @NonNull TextView textCancel, @NonNull TextView textCancelVertical,
      @NonNull TextView textConfirm, @NonNull TextView textConfirmVertical,
      @NonNull TextView textMessage, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonCancelVertical = buttonCancelVertical;
    this.buttonConfirm = buttonConfirm;
    this.buttonConfirmVertical = buttonConfirmVertical;
    this.divider = divider;
    this.layoutButton = layoutButton;
    this.layoutButtonVertical = layoutButtonVertical;
    this.linearMain = linearMain;
    this.textCancel = textCancel;
    this.textCancelVertical = textCancelVertical;
    this.textConfirm = textConfirm;
    this.textConfirmVertical = textConfirmVertical;
    this.textMessage = textMessage;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // All child fields were found beneath this view.
    return rootView;
  }

  @NonNull
  public static DialogGeneralBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so no container supplies layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGeneralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always off here because an attaching inflate returns the parent, while bind
    // needs the layout's own root; the parent is still passed so it can supply layout params.
    View root = inflater.inflate(R.layout.dialog_general, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true; parent must then be non-null, because a null
      // parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGeneralBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out
    // so that its resource name can be reported.
    int id;
    // Leaving this block without reaching the return means a lookup failed, and id still holds
    // that lookup's id. Example: if button_cancel is found but button_cancel_vertical is not, id
    // was last set to R.id.button_cancel_vertical, so that name goes into the message.
    missingId: {
      id = R.id.button_cancel;
      MaterialCardView buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.button_cancel_vertical;
      MaterialCardView buttonCancelVertical = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancelVertical == null) {
        break missingId;
      }

      id = R.id.button_confirm;
      MaterialCardView buttonConfirm = ViewBindings.findChildViewById(rootView, id);
      if (buttonConfirm == null) {
        break missingId;
      }

      id = R.id.button_confirm_vertical;
      MaterialCardView buttonConfirmVertical = ViewBindings.findChildViewById(rootView, id);
      if (buttonConfirmVertical == null) {
        break missingId;
      }

      id = R.id.divider;
      FrameLayout divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.layout_button;
      LinearLayout layoutButton = ViewBindings.findChildViewById(rootView, id);
      if (layoutButton == null) {
        break missingId;
      }

      id = R.id.layout_button_vertical;
      LinearLayout layoutButtonVertical = ViewBindings.findChildViewById(rootView, id);
      if (layoutButtonVertical == null) {
        break missingId;
      }

      id = R.id.linear_main;
      LinearLayout linearMain = ViewBindings.findChildViewById(rootView, id);
      if (linearMain == null) {
        break missingId;
      }

      id = R.id.text_cancel;
      TextView textCancel = ViewBindings.findChildViewById(rootView, id);
      if (textCancel == null) {
        break missingId;
      }

      id = R.id.text_cancel_vertical;
      TextView textCancelVertical = ViewBindings.findChildViewById(rootView, id);
      if (textCancelVertical == null) {
        break missingId;
      }

      id = R.id.text_confirm;
      TextView textConfirm = ViewBindings.findChildViewById(rootView, id);
      if (textConfirm == null) {
        break missingId;
      }

      id = R.id.text_confirm_vertical;
      TextView textConfirmVertical = ViewBindings.findChildViewById(rootView, id);
      if (textConfirmVertical == null) {
        break missingId;
      }

      id = R.id.text_message;
      TextView textMessage = ViewBindings.findChildViewById(rootView, id);
      if (textMessage == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned a view. The cast needs the root to be a
      // LinearLayout; any other root type throws ClassCastException here, not the missing-view
      // error.
      return new DialogGeneralBinding((LinearLayout) rootView, buttonCancel, buttonCancelVertical,
          buttonConfirm, buttonConfirmVertical, divider, layoutButton, layoutButtonVertical,
          linearMain, textCancel, textCancelVertical, textConfirm, textConfirmVertical, textMessage,
          textTitle);
    }
    // Turns the numeric id into its full resource name, so the message names the missing layout
    // entry rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the dialog_single_input layout to typed fields: a root LinearLayout plus nine required
 * children. These include an EditText for the entered value inside a card, a cancel ImageView, and
 * a confirm card with its label. The inflate overloads create the view tree and pass its root to
 * bind. bind resolves children by id one at a time and builds the binding only when all are
 * present; the first absent child stops it with an exception naming that child.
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
 * Each view is found once in bind and then read through the public final fields, so no repeated
 * tree searches are needed.
 */
public final class DialogSingleInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView buttonCancel;

  @NonNull
  public final MaterialCardView buttonConfirm;

  /**
   * The text field the user types into; the binding holds only the reference, so reading or
   * checking its contents is up to the caller.
   */
  @NonNull
  public final EditText editInputValue;

  @NonNull
  public final LinearLayout layoutButton;

  @NonNull
  public final MaterialCardView layoutInputValue;

  @NonNull
  public final LinearLayout linearMain;

  @NonNull
  public final TextView textConfirm;

  @NonNull
  public final TextView textMessage;

  @NonNull
  public final TextView textTitle;

  /**
   * Private; bind is the only caller, and it passes the arguments in the same order the fields are
   * declared.
   */
  private DialogSingleInputBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView buttonCancel, @NonNull MaterialCardView buttonConfirm,
      @NonNull EditText editInputValue, @NonNull LinearLayout layoutButton,
      @NonNull MaterialCardView layoutInputValue, @NonNull LinearLayout linearMain,
      @NonNull TextView textConfirm, @NonNull TextView textMessage, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonConfirm = buttonConfirm;
    this.editInputValue = editInputValue;
    this.layoutButton = layoutButton;
    this.layoutInputValue = layoutInputValue;
    this.linearMain = linearMain;
    this.textConfirm = textConfirm;
    this.textMessage = textMessage;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSingleInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSingleInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false even when the caller asks to attach, because an attaching inflate returns
    // the parent and bind must receive the layout root.
    View root = inflater.inflate(R.layout.dialog_single_input, parent, false);
    if (attachToParent) {
      // With attachToParent true, the parent must be non-null; a null parent throws
      // NullPointerException on this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSingleInputBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out
    // so that its resource name can be reported.
    int id;
    // A failed lookup skips the return and leaves id on the view that was not found. If
    // edit_input_value is absent, for instance, the two button lookups pass and id is
    // R.id.edit_input_value when the block exits.
    missingId: {
      id = R.id.button_cancel;
      ImageView buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.button_confirm;
      MaterialCardView buttonConfirm = ViewBindings.findChildViewById(rootView, id);
      if (buttonConfirm == null) {
        break missingId;
      }

      id = R.id.edit_input_value;
      EditText editInputValue = ViewBindings.findChildViewById(rootView, id);
      if (editInputValue == null) {
        break missingId;
      }

      id = R.id.layout_button;
      LinearLayout layoutButton = ViewBindings.findChildViewById(rootView, id);
      if (layoutButton == null) {
        break missingId;
      }

      id = R.id.layout_input_value;
      MaterialCardView layoutInputValue = ViewBindings.findChildViewById(rootView, id);
      if (layoutInputValue == null) {
        break missingId;
      }

      id = R.id.linear_main;
      LinearLayout linearMain = ViewBindings.findChildViewById(rootView, id);
      if (linearMain == null) {
        break missingId;
      }

      id = R.id.text_confirm;
      TextView textConfirm = ViewBindings.findChildViewById(rootView, id);
      if (textConfirm == null) {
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

      // All nine views were found; the root must also be a LinearLayout, or this cast throws
      // ClassCastException.
      return new DialogSingleInputBinding((LinearLayout) rootView, buttonCancel, buttonConfirm,
          editInputValue, layoutButton, layoutInputValue, linearMain, textConfirm, textMessage,
          textTitle);
    }
    // Resolves the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

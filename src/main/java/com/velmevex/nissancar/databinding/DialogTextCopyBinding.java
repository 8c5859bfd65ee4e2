/*
 * Binds the dialog_text_copy layout to typed fields: a root LinearLayout plus eleven required
 * children. These cover a title, a message, a card holding a value TextView, a copy card, a
 * confirm card, their labels, and a cancel ImageView. Both inflate overloads create the tree from
 * the layout resource and send its root to bind. bind checks each child by id in turn and creates
 * the binding through the private constructor only if none is absent; an absent child stops
 * construction with an exception that names it.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.velmevex.nissancar.R;

public final class DialogTextCopyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView buttonCancel;

  @NonNull
  public final MaterialCardView buttonConfirm;

  /**
   * A second action card besides confirm; it and its label textCopy are both required by bind.
   */
  @NonNull
  public final MaterialCardView buttonCopy;

  @NonNull
  public final LinearLayout layoutButton;

  @NonNull
  public final MaterialCardView layoutInputValue;

  @NonNull
  public final LinearLayout linearMain;

  @NonNull
  public final TextView textConfirm;

  @NonNull
  public final TextView textCopy;

  @NonNull
  public final TextView textMessage;

  @NonNull
  public final TextView textTitle;

  /**
   * Unlike in DialogSingleInputBinding, the value here is held by a TextView rather than an
   * EditText.
   */
  @NonNull
  public final TextView textValue;

  /**
   * Private; reached only from bind, once all twelve references, root included, are known to be
   * non-null.
   */
  private DialogTextCopyBinding(@NonNull LinearLayout rootView, @NonNull ImageView buttonCancel,
      @NonNull MaterialCardView buttonConfirm, @NonNull MaterialCardView buttonCopy,
      @NonNull LinearLayout layoutButton, @NonNull MaterialCardView layoutInputValue,
      @NonNull LinearLayout linearMain, @NonNull TextView textConfirm, @NonNull TextView textCopy,
      @NonNull TextView textMessage, @NonNull TextView textTitle, @NonNull TextView textValue) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonConfirm = buttonConfirm;
    this.buttonCopy = buttonCopy;
    this.layoutButton = layoutButton;
    this.layoutInputValue = layoutInputValue;
    this.linearMain = linearMain;
    this.textConfirm = textConfirm;
    this.textCopy = textCopy;
    this.textMessage = textMessage;
    this.textTitle = textTitle;
    this.textValue = textValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTextCopyBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, returning a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTextCopyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, because with attaching the inflater would return the parent
    // and bind would receive it instead of this layout's root.
    View root = inflater.inflate(R.layout.dialog_text_copy, parent, false);
    if (attachToParent) {
      // Adds the root only on request; parent must be non-null here or a NullPointerException is
      // thrown.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTextCopyBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out
    // so that its resource name can be reported.
    int id;
    // Exiting this block without returning means a lookup failed, and id is still set to it. For
    // example, if every view up to text_copy exists but text_message does not, id is
    // R.id.text_message at the break.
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

      id = R.id.button_copy;
      MaterialCardView buttonCopy = ViewBindings.findChildViewById(rootView, id);
      if (buttonCopy == null) {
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

      id = R.id.text_copy;
      TextView textCopy = ViewBindings.findChildViewById(rootView, id);
      if (textCopy == null) {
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

      id = R.id.text_value;
      TextView textValue = ViewBindings.findChildViewById(rootView, id);
      if (textValue == null) {
        break missingId;
      }

      // Only reached when all eleven children were found; a root that is not a LinearLayout throws
      // ClassCastException at this cast.
      return new DialogTextCopyBinding((LinearLayout) rootView, buttonCancel, buttonConfirm,
          buttonCopy, layoutButton, layoutInputValue, linearMain, textConfirm, textCopy,
          textMessage, textTitle, textValue);
    }
    // The resource name of the failing id lets the message identify the absent layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

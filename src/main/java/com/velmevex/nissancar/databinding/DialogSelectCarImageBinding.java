/*
 * Binds the dialog_select_car_image layout to typed fields: a root LinearLayout plus eight
 * required children. These include a RecyclerView, an ImageView used as the cancel control, and a
 * confirm card with its label. Both inflate overloads build the tree from the layout resource and
 * pass its root to bind. bind resolves each child by id in a fixed order before the private
 * constructor runs, so every field of an instance is non-null.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.velmevex.nissancar.R;

public final class DialogSelectCarImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * An ImageView here, unlike the card bound to the same id button_cancel in DialogGeneralBinding;
   * the field type follows the layout's element.
   */
  @NonNull
  public final ImageView buttonCancel;

  @NonNull
  public final MaterialCardView buttonConfirm;

  @NonNull
  public final LinearLayout layoutButton;

  @NonNull
  public final LinearLayout linearMain;

  /**
   * Required like every other child; the binding only holds the list view and sets up no adapter
   * or layout manager itself.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textConfirm;

  @NonNull
  public final TextView textMessage;

  @NonNull
  public final TextView textTitle;

  private DialogSelectCarImageBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView buttonCancel, @NonNull MaterialCardView buttonConfirm,
      @NonNull LinearLayout layoutButton, @NonNull LinearLayout linearMain,
      @NonNull RecyclerView recyclerView, @NonNull TextView textConfirm,
      @NonNull TextView textMessage, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonConfirm = buttonConfirm;
    this.layoutButton = layoutButton;
    this.linearMain = linearMain;
    this.recyclerView = recyclerView;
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
  public static DialogSelectCarImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectCarImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attach as false keeps the return value as the layout's own root, which bind needs;
    // the parent, if given, only supplies layout params before the optional addView below.
    View root = inflater.inflate(R.layout.dialog_select_car_image, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectCarImageBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out
    // so that its resource name can be reported.
    int id;
    // Any failed lookup jumps past the return to the error path below, with id left at the failing
    // id; for example, a missing recycler_view leaves id as R.id.recycler_view.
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

      id = R.id.layout_button;
      LinearLayout layoutButton = ViewBindings.findChildViewById(rootView, id);
      if (layoutButton == null) {
        break missingId;
      }

      id = R.id.linear_main;
      LinearLayout linearMain = ViewBindings.findChildViewById(rootView, id);
      if (linearMain == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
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

      // Only reached after all eight lookups succeed; a root that is not a LinearLayout fails this
      // cast with ClassCastException.
      return new DialogSelectCarImageBinding((LinearLayout) rootView, buttonCancel, buttonConfirm,
          layoutButton, linearMain, recyclerView, textConfirm, textMessage, textTitle);
    }
    // Builds the message from the resource name of the first missing id, so the error points at
    // the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

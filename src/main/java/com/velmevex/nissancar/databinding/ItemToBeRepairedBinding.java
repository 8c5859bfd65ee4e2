/*
 * Binds one item_to_be_repaired row: a LinearLayout root, a body RelativeLayout, a header
 * LinearLayout, subtitle and status text views and one image. The inflate overloads build the row
 * and pass it to bind. bind finds the five children below the root in order and throws for the
 * first one not present.
 */
package com.velmevex.nissancar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.velmevex.nissancar.R;

/**
 * Holds the views of item_to_be_repaired, one suggested maintenance; tapping the body toggles the header with the items.
 */
public final class ItemToBeRepairedBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout body;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final TextView status;

  private ItemToBeRepairedBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout body, @NonNull TextView subtitle, @NonNull ImageView image, @NonNull LinearLayout header, @NonNull TextView status) {
    this.rootView = rootView;
    this.body = body;
    this.subtitle = subtitle;
    this.image = image;
    this.header = header;
    this.status = status;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemToBeRepairedBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached row: null parent and no attach, so addView is never reached with null.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemToBeRepairedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater takes parent only for layout params; the addView below attaches, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_to_be_repaired, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemToBeRepairedBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run body, subtitle, image, header, status, with id set before each; a missing
    // header, for example, leaves id at R.id.header and skips the status lookup.
    missingId: {
      id = R.id.body;
      RelativeLayout body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // The lookup goes by this id, not by the field name, so the layout's image must carry
      // keypad_button_image, and a missing one is reported under that name.
      id = R.id.keypad_button_image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.header;
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws ClassCastException.
      return new ItemToBeRepairedBinding((LinearLayout) rootView, body, subtitle, image, header, status);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

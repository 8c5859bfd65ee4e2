/*
 * Caches the views of one item_sheet_spray card: the footer RelativeLayout, the content
 * LinearLayout and seven TextViews for note, subtitle, price, title, total, status and quantity.
 * Callers inflate a fresh card or bind an existing tree. bind resolves the nine children in the
 * order footer, note, subtitle, content, price, title, total, status, quantity and throws for the
 * first missing one, so a returned holder is always complete.
 */
package com.velmevex.nissancar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.velmevex.nissancar.R;

/**
 * Holds the views of item_sheet_spray, one body-paint status card; the footer holds the arrow imageView2 that toggles the content.
 */
public final class ItemSheetSprayBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout footer;

  @NonNull
  public final TextView note;

  @NonNull
  public final TextView subtitle;

  /**
   * content is just one of the bound children; price, total and the other text views are searched
   * from the root rather than from content, so they are found wherever they sit below the root.
   */
  @NonNull
  public final LinearLayout content;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView total;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView quantity;

  private ItemSheetSprayBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout footer, @NonNull TextView note, @NonNull TextView subtitle, @NonNull LinearLayout content, @NonNull TextView price, @NonNull TextView title, @NonNull TextView total, @NonNull TextView status, @NonNull TextView quantity) {
    this.rootView = rootView;
    this.footer = footer;
    this.note = note;
    this.subtitle = subtitle;
    this.content = content;
    this.price = price;
    this.title = title;
    this.total = total;
    this.status = status;
    this.quantity = quantity;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSheetSprayBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached card: a null parent and attachToParent false, so the three-argument form never
    // calls addView on null.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSheetSprayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, possibly null, only gives the inflater layout params; the explicit addView attaches,
    // and with attachToParent true a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.item_sheet_spray, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSheetSprayBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so the throw below can name the failure; if price is missing,
    // footer, note, subtitle and content have already been found, id is R.id.price, and title,
    // total, status and quantity are never looked up.
    missingId: {
      id = R.id.footer;
      RelativeLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.note;
      TextView note = ViewBindings.findChildViewById(rootView, id);
      if (note == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.total;
      TextView total = ViewBindings.findChildViewById(rootView, id);
      if (total == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.quantity;
      TextView quantity = ViewBindings.findChildViewById(rootView, id);
      if (quantity == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type throws ClassCastException here.
      return new ItemSheetSprayBinding((LinearLayout) rootView, footer, note, subtitle, content, price, title, total, status, quantity);
    }
    // Only a break reaches here, so id is always the lookup that returned null, and its
    // package:id/name string goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the item_faq layout, whose root is a ConstraintLayout, to seven required children. Among
 * them are a nested ConstraintLayout layoutHerder, a LinearLayout layoutContent and a plain View
 * lineSeparation. inflate builds the tree and passes its root to bind, which looks each child up
 * by id in field order. bind stops at the first missing child with a NullPointerException naming
 * it. A holder is built only when all seven exist, and its fields then hold those view objects for
 * as long as the holder lives.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.velmevex.nissancar.R;

public final class ItemFaqBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView buttonOpen;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final ConstraintLayout layoutHerder;

  /**
   * Typed as plain View, so any view class with this id passes the lookup.
   */
  @NonNull
  public final View lineSeparation;

  @NonNull
  public final TextView textContent;

  @NonNull
  public final TextView textTitle;

  private ItemFaqBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView buttonOpen,
      @NonNull MaterialCardView cardView, @NonNull LinearLayout layoutContent,
      @NonNull ConstraintLayout layoutHerder, @NonNull View lineSeparation,
      @NonNull TextView textContent, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.buttonOpen = buttonOpen;
    this.cardView = cardView;
    this.layoutContent = layoutContent;
    this.layoutHerder = layoutHerder;
    this.lineSeparation = lineSeparation;
    this.textContent = textContent;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFaqBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFaqBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout parameters here. Adding to it happens below, so the inflated
    // root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.item_faq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFaqBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.button_open;
      ImageView buttonOpen = ViewBindings.findChildViewById(rootView, id);
      if (buttonOpen == null) {
        break missingId;
      }

      id = R.id.card_view;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.layout_content;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_herder;
      // A nested ConstraintLayout inside the root. The lookup searches below the root, so ids
      // inside this header are found as well.
      ConstraintLayout layoutHerder = ViewBindings.findChildViewById(rootView, id);
      if (layoutHerder == null) {
        break missingId;
      }

      id = R.id.line_separation;
      View lineSeparation = ViewBindings.findChildViewById(rootView, id);
      if (lineSeparation == null) {
        break missingId;
      }

      id = R.id.text_content;
      TextView textContent = ViewBindings.findChildViewById(rootView, id);
      if (textContent == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // Arguments follow the constructor order, which matches the field order. Swapping two of the
      // same type, such as textContent and textTitle, would compile but bind the wrong views.
      return new ItemFaqBinding((ConstraintLayout) rootView, buttonOpen, cardView, layoutContent,
          layoutHerder, lineSeparation, textContent, textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds one inflated item_recall_infomation view tree plus direct references to seven views inside
 * it, so callers reach them without repeated lookups. Both inflate overloads build the tree and
 * pass its root to bind. bind resolves every child by id and builds the object only if all seven
 * are present; otherwise it throws. After construction no field changes and there is no other
 * state.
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

public final class ItemRecallInfomationBinding implements ViewBinding {
  /**
   * Top-level view returned by getRoot; bind casts the given view to ConstraintLayout, so a root
   * of another type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public view field is non-null once built, because bind stops before the constructor when
   * any lookup returns null.
   */
  @NonNull
  public final ImageView buttonOpen;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final ConstraintLayout layoutHerder;

  @NonNull
  public final View lineSeparation;

  @NonNull
  public final TextView textContent;

  @NonNull
  public final TextView textTitle;

  private ItemRecallInfomationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView buttonOpen, @NonNull MaterialCardView cardView,
      @NonNull LinearLayout layoutContent, @NonNull ConstraintLayout layoutHerder,
      @NonNull View lineSeparation, @NonNull TextView textContent, @NonNull TextView textTitle) {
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

  /**
   * No parent is passed, so the root element's layout_ attributes have nothing to resolve against,
   * and the returned root is not attached to any hierarchy.
   */
  @NonNull
  public static ItemRecallInfomationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecallInfomationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the root gets matching layout parameters; attaching happens
    // separately so that inflate returns the item root, not the parent. With attachToParent true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.item_recall_infomation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecallInfomationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id always holds the id currently being tried, so a break leaves it naming the first view
      // in this order that was not found; later lookups are skipped.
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

      return new ItemRecallInfomationBinding((ConstraintLayout) rootView, buttonOpen, cardView,
          layoutContent, layoutHerder, lineSeparation, textContent, textTitle);
    }
    // getResourceName gives a name of the form package:type/entry, so the message names the
    // missing view instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

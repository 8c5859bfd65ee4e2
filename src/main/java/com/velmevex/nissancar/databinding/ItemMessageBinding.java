/*
 * Holds direct references to the views of one message row: a photo image, a cell container, and
 * date, more, tips and title text views. Callers can then use them without looking each one up
 * again. Both inflate overloads end in bind, which finds every child by id once and throws if any
 * is absent. The object never changes after it is built, and getRoot hands back the outer
 * LinearLayout for the caller to place on screen.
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

import com.velmevex.nissancar.R;

public final class ItemMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imagePhoto;

  @NonNull
  public final ConstraintLayout layoutCell;

  @NonNull
  public final TextView textDate;

  @NonNull
  public final TextView textMore;

  @NonNull
  public final TextView textTips;

  @NonNull
  public final TextView textTitle;

  /**
   * Private, so bind is the only way to build an instance, and every view it receives has already
   * been checked as non-null.
   */
  private ItemMessageBinding(@NonNull LinearLayout rootView, @NonNull ImageView imagePhoto,
      @NonNull ConstraintLayout layoutCell, @NonNull TextView textDate, @NonNull TextView textMore,
      @NonNull TextView textTips, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.imagePhoto = imagePhoto;
    this.layoutCell = layoutCell;
    this.textDate = textDate;
    this.textMore = textMore;
    this.textTips = textTips;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent there is no container to read layout params from, so the root's own
    // layout_* attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the parent only supplies layout params; attaching happens
    // separately below. Passing attachToParent true with a null parent throws NullPointerException
    // at addView.
    View root = inflater.inflate(R.layout.item_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out past the constructor with id still holding the id that failed.
    // Lookups run in the order shown, so if both text_date and text_title are absent, the message
    // names text_date.
    missingId: {
      id = R.id.image_photo;
      ImageView imagePhoto = ViewBindings.findChildViewById(rootView, id);
      if (imagePhoto == null) {
        break missingId;
      }

      id = R.id.layout_cell;
      ConstraintLayout layoutCell = ViewBindings.findChildViewById(rootView, id);
      if (layoutCell == null) {
        break missingId;
      }

      id = R.id.text_date;
      TextView textDate = ViewBindings.findChildViewById(rootView, id);
      if (textDate == null) {
        break missingId;
      }

      id = R.id.text_more;
      TextView textMore = ViewBindings.findChildViewById(rootView, id);
      if (textMore == null) {
        break missingId;
      }

      id = R.id.text_tips;
      TextView textTips = ViewBindings.findChildViewById(rootView, id);
      if (textTips == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The cast runs only after all six lookups succeed, and throws ClassCastException if the
      // layout's root is not a LinearLayout.
      return new ItemMessageBinding((LinearLayout) rootView, imagePhoto, layoutCell, textDate,
          textMore, textTips, textTitle);
    }
    // getResourceName turns the numeric id into its full package:type/entry name so the exception
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the item_location layout, rooted in a ConstraintLayout, to a CheckBox, a LinearLayout,
 * four TextViews and a plain View. inflate builds the tree and calls bind, which finds the seven
 * children by ID in order and throws a NullPointerException naming the first one absent. Several
 * public fields take names that differ from the parameters that fill them, so the constructor's
 * positional mapping decides which view each field holds.
 */
package com.velmevex.nissancar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import com.velmevex.nissancar.R;

public final class ItemLocationBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView addressText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView phoneText;

  /**
   * Typed as TextView, and bind looks it up as a TextView under R.id.img_remove.
   */
  @NonNull
  public final TextView imgRemove;

  @NonNull
  public final View view;

  /**
   * Maps by position: textView1 to textView4 become addressText, nameText, phoneText and
   * imgRemove; bind supplies them in its lookup order, so reordering either list silently swaps
   * views.
   */
  private ItemLocationBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox checkBox,
      @NonNull LinearLayout linearLayout, @NonNull TextView textView1, @NonNull TextView textView2,
      @NonNull TextView textView3, @NonNull TextView textView4, @NonNull View view) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.linearLayout = linearLayout;
    this.addressText = textView1;
    this.nameText = textView2;
    this.phoneText = textView3;
    this.imgRemove = textView4;
    this.view = view;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the inflated root; parent, if given, only supplies
    // layout params, and attachToParent true requires it to be non-null.
    View root = inflater.inflate(R.layout.item_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Seven lookups run in constructor order; the View at the end is requested as View, so any
   * widget kind with that ID passes.
   */
  @NonNull
  public static ItemLocationBinding bind(@NonNull View rootView) {
    // The ID is recorded before each lookup so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.v7f0800d5;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.more_option_edit_profile;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.v7f080423;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.v7f08042d;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.v7f080437;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.img_remove;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.v7f080489;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // A ClassCastException follows if the root is not a ConstraintLayout.
      return new ItemLocationBinding((ConstraintLayout) rootView, checkBox, linearLayout,
          textView1, textView2, textView3, textView4, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Turns the fragment_sheet_spray layout into a holder with a LinearLayout root, a
 * TitleSpinnerButton, a TextView and two LinearLayouts, all required. inflate builds the tree
 * detached, attaches it on request and defers to bind. bind checks each id in field order and only
 * then calls the private constructor, so no field is ever null.
 */
package com.velmevex.nissancar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.velmevex.nissancar.R;
import com.velmevex.view.widget.TitleSpinnerButton;

/**
 * Holds the views of fragment_sheet_spray: the plate spinner, the "not in shop" panel and the status cards.
 */
public final class FragmentSheetSprayBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleSpinnerButton spinnerButton;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView textView;

  @NonNull
  public final LinearLayout linearLayout2;

  private FragmentSheetSprayBinding(@NonNull LinearLayout rootView, @NonNull TitleSpinnerButton spinnerButton, @NonNull LinearLayout linearLayout, @NonNull TextView textView, @NonNull LinearLayout linearLayout2) {
    this.rootView = rootView;
    this.spinnerButton = spinnerButton;
    this.linearLayout = linearLayout;
    this.textView = textView;
    this.linearLayout2 = linearLayout2;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSheetSprayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, which leaves the root detached and its layout_ attributes from
    // the XML unused.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSheetSprayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_sheet_spray, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true; a null parent then throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSheetSprayBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checks run in this order: spinnerButton, linearLayout, textView, linearLayout2. For a
      // layout missing only textView, the first two pass and the error names textView.
      id = R.id.spinnerButton;
      TitleSpinnerButton spinnerButton = ViewBindings.findChildViewById(rootView, id);
      if (spinnerButton == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.textView;
      // A view under R.id.textView that is not a TextView throws ClassCastException at this
      // assignment instead of being reported as missing.
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      return new FragmentSheetSprayBinding((LinearLayout) rootView, spinnerButton, linearLayout, textView, linearLayout2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

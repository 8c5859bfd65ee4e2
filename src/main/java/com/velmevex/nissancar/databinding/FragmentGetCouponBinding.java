/*
 * Wraps the fragment_get_coupon layout: a LinearLayout root with seven child views, which are two
 * MaterialCardViews, an ImageView, an EditText, two TextViews and an appcompat Toolbar. Both
 * inflate overloads end in bind. bind resolves the seven ids in order and constructs the holder
 * only when all are present. Otherwise it throws a NullPointerException that names the first
 * missing id.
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
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.velmevex.nissancar.R;

public final class FragmentGetCouponBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A MaterialCardView under a button-style name. The separate textSubmit field is its own view,
   * and this class sets no text or listener on either.
   */
  @NonNull
  public final MaterialCardView buttonSubmit;

  @NonNull
  public final ImageView buttonToolbarBack;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final EditText editInputCode;

  @NonNull
  public final TextView textSubmit;

  @NonNull
  public final TextView textToolbarTitle;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so instances come only from bind, which supplies views that are already null-checked.
   * The two TextView parameters can be swapped without a compile error.
   */
  private FragmentGetCouponBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView buttonSubmit, @NonNull ImageView buttonToolbarBack,
      @NonNull MaterialCardView cardView, @NonNull EditText editInputCode,
      @NonNull TextView textSubmit, @NonNull TextView textToolbarTitle, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.buttonSubmit = buttonSubmit;
    this.buttonToolbarBack = buttonToolbarBack;
    this.cardView = cardView;
    this.editInputCode = editInputCode;
    this.textSubmit = textSubmit;
    this.textToolbarTitle = textToolbarTitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGetCouponBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the caller must add the root to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGetCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params without attaching. With attachToParent true, a null parent
    // makes the addView below throw NullPointerException.
    View root = inflater.inflate(R.layout.fragment_get_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGetCouponBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in field order and stop at the first absent id. For example, if button_submit
    // and toolbar are both missing, only button_submit is named.
    missingId: {
      id = R.id.button_submit;
      MaterialCardView buttonSubmit = ViewBindings.findChildViewById(rootView, id);
      if (buttonSubmit == null) {
        break missingId;
      }

      id = R.id.button_toolbar_back;
      ImageView buttonToolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonToolbarBack == null) {
        break missingId;
      }

      id = R.id.card_view;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.edit_input_code;
      EditText editInputCode = ViewBindings.findChildViewById(rootView, id);
      if (editInputCode == null) {
        break missingId;
      }

      id = R.id.text_submit;
      TextView textSubmit = ViewBindings.findChildViewById(rootView, id);
      if (textSubmit == null) {
        break missingId;
      }

      id = R.id.text_toolbar_title;
      TextView textToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (textToolbarTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only after all seven views are found. The cast still throws ClassCastException if
      // the layout root is not a LinearLayout.
      return new FragmentGetCouponBinding((LinearLayout) rootView, buttonSubmit, buttonToolbarBack,
          cardView, editInputCode, textSubmit, textToolbarTitle, toolbar);
    }
    // The resource name is looked up only on failure, so a successful bind never touches
    // Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

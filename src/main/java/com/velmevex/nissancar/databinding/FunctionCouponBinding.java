/*
 * Binds the function_coupon layout: a ScrollView root with two spinner buttons, a LinearLayout
 * container and a label. inflate builds the tree, optionally adds it to a parent, then calls bind.
 * bind resolves the four views in order and builds the binding, or throws naming the first missing
 * ID.
 */
package com.velmevex.nissancar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;

import com.velmevex.nissancar.R;
import com.velmevex.view.widget.FakeSpinnerButton;

public final class FunctionCouponBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Both spinners are FakeSpinnerButton widgets. spinner1 is resolved first, so if both are
   * missing, only spinner1 is named in the error.
   */
  @NonNull
  public final FakeSpinnerButton spinner1;

  @NonNull
  public final FakeSpinnerButton spinner2;

  @NonNull
  public final LinearLayout layoutContainer;

  @NonNull
  public final TextView labelText;

  private FunctionCouponBinding(@NonNull ScrollView rootView, @NonNull FakeSpinnerButton spinner1,
      @NonNull FakeSpinnerButton spinner2, @NonNull LinearLayout layoutContainer,
      @NonNull TextView labelText) {
    this.rootView = rootView;
    this.spinner1 = spinner1;
    this.spinner2 = spinner2;
    this.layoutContainer = layoutContainer;
    this.labelText = labelText;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FunctionCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; adding to it happens below and only when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.function_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FunctionCouponBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Each failed lookup breaks out with id still holding the missing view's ID; the constructor
    // call is reached only after all four lookups succeed.
    missingId: {
      id = R.id.spinner1;
      FakeSpinnerButton spinner1 = ViewBindings.findChildViewById(rootView, id);
      if (spinner1 == null) {
        break missingId;
      }

      id = R.id.spinner2;
      FakeSpinnerButton spinner2 = ViewBindings.findChildViewById(rootView, id);
      if (spinner2 == null) {
        break missingId;
      }

      id = R.id.layoutContainer;
      LinearLayout layoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainer == null) {
        break missingId;
      }

      id = R.id.labelText;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ScrollView and throws ClassCastException
      // otherwise.
      return new FunctionCouponBinding((ScrollView) rootView, spinner1, spinner2, layoutContainer,
          labelText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

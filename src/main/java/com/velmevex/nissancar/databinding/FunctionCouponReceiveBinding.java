/*
 * Binds the function_coupon_receive layout: a ScrollView root with a hint label, a code input,
 * four row layouts, a spinner button, a tappable text view and a divider. inflate builds the tree
 * and passes it to bind, which resolves nine views in order. The constructor's parameters use
 * different names from the fields they fill, and the order of the arguments alone decides which
 * view ends up in which field.
 */
package com.velmevex.nissancar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;

import com.velmevex.nissancar.R;
import com.velmevex.view.widget.TitleSpinnerButton;

public final class FunctionCouponReceiveBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Holds the view with ID couponTitleText.
   */
  @NonNull
  public final TextView couponCodeHint;

  @NonNull
  public final EditText couponCodeEdit;

  @NonNull
  public final LinearLayout rowLayout1;

  @NonNull
  public final LinearLayout rowLayout2;

  @NonNull
  public final LinearLayout rowLayout3;

  /**
   * Holds the view with ID couponRowLayout4, the fourth LinearLayout bind resolves.
   */
  @NonNull
  public final LinearLayout couponListLayout;

  /**
   * Holds the TitleSpinnerButton with ID spinnerButton.
   */
  @NonNull
  public final TitleSpinnerButton plateSpinner;

  /**
   * A TextView, not a Button, taken from the ID valueText.
   */
  @NonNull
  public final TextView receiveButton;

  @NonNull
  public final View dividerView;

  /**
   * The parameter names follow the view IDs, while the fields they fill have other names; for
   * example spinnerButton goes to plateSpinner and valueText goes to receiveButton. Keep the
   * argument order in bind aligned with this list.
   */
  private FunctionCouponReceiveBinding(@NonNull ScrollView rootView, @NonNull TextView titleText,
      @NonNull EditText codeInput, @NonNull LinearLayout rowLayout1,
      @NonNull LinearLayout rowLayout2, @NonNull LinearLayout rowLayout3,
      @NonNull LinearLayout rowLayout4, @NonNull TitleSpinnerButton spinnerButton,
      @NonNull TextView valueText, @NonNull View dividerView) {
    this.rootView = rootView;
    this.couponCodeHint = titleText;
    this.couponCodeEdit = codeInput;
    this.rowLayout1 = rowLayout1;
    this.rowLayout2 = rowLayout2;
    this.rowLayout3 = rowLayout3;
    this.couponListLayout = rowLayout4;
    this.plateSpinner = spinnerButton;
    this.receiveButton = valueText;
    this.dividerView = dividerView;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FunctionCouponReceiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, or the addView call below fails.
    View root = inflater.inflate(R.layout.function_coupon_receive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FunctionCouponReceiveBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Lookups run in constructor order. The first absent ID breaks out of the block, and that ID
    // is the one reported in the exception.
    missingId: {
      id = R.id.couponTitleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.codeInput;
      EditText codeInput = ViewBindings.findChildViewById(rootView, id);
      if (codeInput == null) {
        break missingId;
      }

      id = R.id.couponRowLayout1;
      LinearLayout rowLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (rowLayout1 == null) {
        break missingId;
      }

      id = R.id.couponRowLayout2;
      LinearLayout rowLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (rowLayout2 == null) {
        break missingId;
      }

      id = R.id.couponRowLayout3;
      LinearLayout rowLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (rowLayout3 == null) {
        break missingId;
      }

      id = R.id.couponRowLayout4;
      LinearLayout rowLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (rowLayout4 == null) {
        break missingId;
      }

      id = R.id.spinnerButton;
      TitleSpinnerButton spinnerButton =
          ViewBindings.findChildViewById(rootView, id);
      if (spinnerButton == null) {
        break missingId;
      }

      id = R.id.valueText;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.couponDividerView;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      // The root must be a ScrollView; every other argument is non-null at this point.
      return new FunctionCouponReceiveBinding((ScrollView) rootView, titleText, codeInput,
          rowLayout1, rowLayout2, rowLayout3, rowLayout4, spinnerButton, valueText, dividerView);
    }
    // Converts the numeric ID of the missing view into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

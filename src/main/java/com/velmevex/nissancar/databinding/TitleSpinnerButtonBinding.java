/*
 * Binds the title_spinner_button layout, whose LinearLayout root doubles as leftPanel, alongside
 * rightPanel, two TextViews and a divider. bind casts the root first, then looks up four children
 * by id and throws naming the first one missing; both inflate overloads end in bind.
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

public final class TitleSpinnerButtonBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object that getRoot returns, so it is never looked up by id and can never trigger the
   * missing-view exception.
   */
  @NonNull
  public final LinearLayout leftPanel;

  @NonNull
  public final LinearLayout rightPanel;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final View divider;

  /**
   * rootView and leftPanel receive the same argument from bind, so both fields reference one view.
   */
  private TitleSpinnerButtonBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout leftPanel, @NonNull LinearLayout rightPanel,
      @NonNull TextView text1, @NonNull TextView text2, @NonNull View divider) {
    this.rootView = rootView;
    this.leftPanel = leftPanel;
    this.rightPanel = rightPanel;
    this.text1 = text1;
    this.text2 = text2;
    this.divider = divider;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleSpinnerButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleSpinnerButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.title_spinner_button, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleSpinnerButtonBinding bind(@NonNull View rootView) {
    // The root view itself is also exposed as leftPanel.
    LinearLayout leftPanel = (LinearLayout) rootView;
    int id;
    // Because the root cast has already run, a root that is not a LinearLayout throws
    // ClassCastException before any id is checked, whereas a missing child is reported only after
    // this point.
    missingId: {
      id = R.id.right_panel;
      LinearLayout rightPanel = ViewBindings.findChildViewById(rootView, id);
      if (rightPanel == null) {
        break missingId;
      }

      id = R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text2;
      TextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      return new TitleSpinnerButtonBinding(leftPanel, leftPanel, rightPanel, text1,
          text2, divider);
    }
    // id names the failed lookup; for example, it is R.id.text2 if text1 was found but text2 was
    // not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

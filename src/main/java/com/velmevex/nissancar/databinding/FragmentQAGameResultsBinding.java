/*
 * Wraps an inflated results layout rooted in a FrameLayout and exposes six of its views: two
 * images, a card and three text views. The inflate overloads inflate the layout and pass the new
 * root to bind, and bind also accepts a view inflated elsewhere. bind resolves all six views
 * before it calls the private constructor, so no instance exists with a missing view, and its
 * fields stay fixed once set.
 */
package com.velmevex.nissancar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velmevex.nissancar.R;

public final class FragmentQAGameResultsBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot typed as FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView buttonClose;

  @NonNull
  public final CardView buttonMore;

  @NonNull
  public final ImageView imgResult;

  @NonNull
  public final TextView testResult;

  @NonNull
  public final TextView textMore;

  @NonNull
  public final TextView textResultContent;

  /**
   * Private, so construction goes only through bind, which passes the views in this order. The two
   * ImageView parameters could be swapped without a compile error.
   */
  private FragmentQAGameResultsBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView buttonClose, @NonNull CardView buttonMore, @NonNull ImageView imgResult,
      @NonNull TextView testResult, @NonNull TextView textMore,
      @NonNull TextView textResultContent) {
    this.rootView = rootView;
    this.buttonClose = buttonClose;
    this.buttonMore = buttonMore;
    this.imgResult = imgResult;
    this.testResult = testResult;
    this.textMore = textMore;
    this.textResultContent = textResultContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQAGameResultsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated without parent layout params and left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQAGameResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here so that the return value is the layout root that bind casts. With
    // attachToParent set, the root is added afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_q_a_game_results, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQAGameResultsBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    // Breaking out of this block on a null lookup leaves id holding the failed ID. The return is
    // reached only after all six lookups succeed.
    missingId: {
      id = R.id.button_close;
      ImageView buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.button_more;
      CardView buttonMore = ViewBindings.findChildViewById(rootView, id);
      if (buttonMore == null) {
        break missingId;
      }

      id = R.id.img_result;
      ImageView imgResult = ViewBindings.findChildViewById(rootView, id);
      if (imgResult == null) {
        break missingId;
      }

      id = R.id.test_result;
      TextView testResult = ViewBindings.findChildViewById(rootView, id);
      if (testResult == null) {
        break missingId;
      }

      id = R.id.text_more;
      TextView textMore = ViewBindings.findChildViewById(rootView, id);
      if (textMore == null) {
        break missingId;
      }

      id = R.id.text_result_content;
      TextView textResultContent = ViewBindings.findChildViewById(rootView, id);
      if (textResultContent == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new FragmentQAGameResultsBinding((FrameLayout) rootView, buttonClose, buttonMore,
          imgResult, testResult, textMore, textResultContent);
    }
    // Example: if img_result is absent, the four views after it are never looked up, and the
    // message names img_result.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps an inflated results layout rooted in a FrameLayout and exposes five of its views: a close
 * image, a card, and three text views. inflate builds the layout and passes it to bind. bind finds
 * all five views before it calls the private constructor, so a returned instance is fully
 * populated and never changes.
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

public final class FragmentQAGameResults2Binding implements ViewBinding {
  /**
   * Kept private; getRoot returns it as a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView buttonClose;

  @NonNull
  public final CardView buttonMore;

  @NonNull
  public final TextView testResultCount;

  @NonNull
  public final TextView textMore;

  @NonNull
  public final TextView textResultContent;

  /**
   * Only bind calls this, passing the views in this exact order.
   */
  private FragmentQAGameResults2Binding(@NonNull FrameLayout rootView,
      @NonNull ImageView buttonClose, @NonNull CardView buttonMore,
      @NonNull TextView testResultCount, @NonNull TextView textMore,
      @NonNull TextView textResultContent) {
    this.rootView = rootView;
    this.buttonClose = buttonClose;
    this.buttonMore = buttonMore;
    this.testResultCount = testResultCount;
    this.textMore = textMore;
    this.textResultContent = textResultContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQAGameResults2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQAGameResults2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so that bind gets the layout root rather than the parent. When
    // attachToParent is true, the root is added by hand and parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_q_a_game_results2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQAGameResults2Binding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    // Each null lookup breaks out with id set to the view just tried. Only when all five lookups
    // succeed does control reach the return.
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

      id = R.id.test_result_count;
      TextView testResultCount = ViewBindings.findChildViewById(rootView, id);
      if (testResultCount == null) {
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

      // Throws ClassCastException if the root of the layout is not a FrameLayout.
      return new FragmentQAGameResults2Binding((FrameLayout) rootView, buttonClose, buttonMore,
          testResultCount, textMore, textResultContent);
    }
    // Example: if button_close is found but button_more is not, the message names button_more, and
    // later views are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

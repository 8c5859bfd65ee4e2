/*
 * Binds the fragment_scratch_card_results layout, a FrameLayout root with a card for the more
 * button, a background image and three text views. bind resolves the five views in order. The
 * first missing id stops the search and is reported in a NullPointerException; otherwise the
 * binding is built with all five views set.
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

public final class FragmentScratchCardResultsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * buttonMore is the CardView with id button_more, and textMore is a separate TextView; each is
   * looked up on its own.
   */
  @NonNull
  public final CardView buttonMore;

  @NonNull
  public final ImageView imgBackground;

  @NonNull
  public final TextView textContent;

  @NonNull
  public final TextView textMore;

  @NonNull
  public final TextView textResultTitle;

  private FragmentScratchCardResultsBinding(@NonNull FrameLayout rootView,
      @NonNull CardView buttonMore, @NonNull ImageView imgBackground,
      @NonNull TextView textContent, @NonNull TextView textMore,
      @NonNull TextView textResultTitle) {
    this.rootView = rootView;
    this.buttonMore = buttonMore;
    this.imgBackground = imgBackground;
    this.textContent = textContent;
    this.textMore = textMore;
    this.textResultTitle = textResultTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScratchCardResultsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScratchCardResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned view is the layout root. If attaching is
    // requested, the addView call below does it.
    View root = inflater.inflate(R.layout.fragment_scratch_card_results, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScratchCardResultsBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below if its view is missing.
    int id;
    // id is written before each lookup, so a break leaves it naming the view that failed. For
    // example, if text_more is missing, button_more, img_background and text_content have already
    // passed, and id is R.id.text_more.
    missingId: {
      id = R.id.button_more;
      CardView buttonMore = ViewBindings.findChildViewById(rootView, id);
      if (buttonMore == null) {
        break missingId;
      }

      id = R.id.img_background;
      ImageView imgBackground = ViewBindings.findChildViewById(rootView, id);
      if (imgBackground == null) {
        break missingId;
      }

      id = R.id.text_content;
      TextView textContent = ViewBindings.findChildViewById(rootView, id);
      if (textContent == null) {
        break missingId;
      }

      id = R.id.text_more;
      TextView textMore = ViewBindings.findChildViewById(rootView, id);
      if (textMore == null) {
        break missingId;
      }

      id = R.id.text_result_title;
      TextView textResultTitle = ViewBindings.findChildViewById(rootView, id);
      if (textResultTitle == null) {
        break missingId;
      }

      // All five views are present at this point, so the cast to FrameLayout is the last thing
      // that can fail.
      return new FragmentScratchCardResultsBinding((FrameLayout) rootView, buttonMore,
          imgBackground, textContent, textMore, textResultTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

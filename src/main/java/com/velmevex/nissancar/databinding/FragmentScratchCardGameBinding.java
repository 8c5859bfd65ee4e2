/*
 * Binds the fragment_scratch_card_game layout, a FrameLayout root that holds a background image, a
 * ScratchCardView and two text views. inflate leads to bind, which resolves the four views in
 * order and stops at the first absent id with a NullPointerException. The ids img_background and
 * text_result_title also appear in the other scratch card layouts. Each bind searches only the
 * root it is given, so these shared ids do not conflict.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velmevex.nissancar.R;
import com.velmevex.nissancar.view.ScratchCardView;

public final class FragmentScratchCardGameBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imgBackground;

  @NonNull
  public final ScratchCardView scratchView;

  @NonNull
  public final TextView textContent;

  @NonNull
  public final TextView textResultTitle;

  private FragmentScratchCardGameBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView imgBackground, @NonNull ScratchCardView scratchView,
      @NonNull TextView textContent, @NonNull TextView textResultTitle) {
    this.rootView = rootView;
    this.imgBackground = imgBackground;
    this.scratchView = scratchView;
    this.textContent = textContent;
    this.textResultTitle = textResultTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScratchCardGameBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScratchCardGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_scratch_card_game, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScratchCardGameBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below if its view is missing.
    int id;
    missingId: {
      id = R.id.img_background;
      ImageView imgBackground = ViewBindings.findChildViewById(rootView, id);
      if (imgBackground == null) {
        break missingId;
      }

      id = R.id.scratch_view;
      // ScratchCardView is the app's own view class. The generic lookup is cast to it on
      // assignment, so a different view type under scratch_view throws ClassCastException.
      ScratchCardView scratchView = ViewBindings.findChildViewById(rootView, id);
      if (scratchView == null) {
        break missingId;
      }

      id = R.id.text_content;
      TextView textContent = ViewBindings.findChildViewById(rootView, id);
      if (textContent == null) {
        break missingId;
      }

      id = R.id.text_result_title;
      TextView textResultTitle = ViewBindings.findChildViewById(rootView, id);
      if (textResultTitle == null) {
        break missingId;
      }

      return new FragmentScratchCardGameBinding((FrameLayout) rootView, imgBackground, scratchView,
          textContent, textResultTitle);
    }
    // Example: if only text_result_title is absent, id ends as R.id.text_result_title, and
    // getResourceName turns it into the readable name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

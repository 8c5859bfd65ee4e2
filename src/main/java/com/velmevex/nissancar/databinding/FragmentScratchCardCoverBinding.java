/*
 * Binds the fragment_scratch_card_cover layout, whose FrameLayout root holds a close image, a
 * start card and a background image. Both inflate methods inflate without attaching and then call
 * bind. bind looks the three views up in order and either returns a full binding or throws a
 * NullPointerException naming the first missing id.
 */
package com.velmevex.nissancar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velmevex.nissancar.R;

public final class FragmentScratchCardCoverBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView buttonClose;

  @NonNull
  public final CardView buttonStart;

  @NonNull
  public final ImageView imgBackground;

  /**
   * Private; only bind builds an instance, and only after every lookup has returned a view.
   */
  private FragmentScratchCardCoverBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView buttonClose, @NonNull CardView buttonStart,
      @NonNull ImageView imgBackground) {
    this.rootView = rootView;
    this.buttonClose = buttonClose;
    this.buttonStart = buttonStart;
    this.imgBackground = imgBackground;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScratchCardCoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScratchCardCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the layout's own root, which is what
    // bind expects. The parent, if given, only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_scratch_card_cover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScratchCardCoverBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below if its view is missing.
    int id;
    missingId: {
      id = R.id.button_close;
      ImageView buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.button_start;
      // buttonStart is typed CardView, so a view with id button_start of any other type fails with
      // ClassCastException at this assignment.
      CardView buttonStart = ViewBindings.findChildViewById(rootView, id);
      if (buttonStart == null) {
        break missingId;
      }

      id = R.id.img_background;
      ImageView imgBackground = ViewBindings.findChildViewById(rootView, id);
      if (imgBackground == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new FragmentScratchCardCoverBinding((FrameLayout) rootView, buttonClose, buttonStart,
          imgBackground);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

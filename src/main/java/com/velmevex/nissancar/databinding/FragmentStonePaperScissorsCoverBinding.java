/*
 * Binds the fragment_stone_paper_scissors_cover layout, whose FrameLayout root holds a close
 * image, a start card and a background image. inflate builds the views and bind resolves the three
 * ids in order. It either returns a holder with all of them or throws for the first id that is
 * absent.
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

public final class FragmentStonePaperScissorsCoverBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView buttonClose;

  @NonNull
  public final CardView buttonStart;

  @NonNull
  public final ImageView imgBackground;

  private FragmentStonePaperScissorsCoverBinding(@NonNull FrameLayout rootView,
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
  public static FragmentStonePaperScissorsCoverBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is created detached, and any layout attributes on it that need a
    // container are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStonePaperScissorsCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here. When attachToParent is true the caller must pass
    // a parent, since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_stone_paper_scissors_cover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStonePaperScissorsCoverBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.button_close;
      ImageView buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.button_start;
      CardView buttonStart = ViewBindings.findChildViewById(rootView, id);
      if (buttonStart == null) {
        break missingId;
      }

      id = R.id.img_background;
      ImageView imgBackground = ViewBindings.findChildViewById(rootView, id);
      if (imgBackground == null) {
        break missingId;
      }

      // Only reached when none of the three lookups broke out; a root that is not a FrameLayout
      // fails this cast.
      return new FragmentStonePaperScissorsCoverBinding((FrameLayout) rootView, buttonClose,
          buttonStart, imgBackground);
    }
    // Example: a layout lacking button_start stops at the second check with id set to
    // R.id.button_start, so img_background is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

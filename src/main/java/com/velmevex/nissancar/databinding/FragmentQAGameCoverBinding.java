/*
 * Gives typed access to the three views of the fragment_q_a_game_cover layout: a close image, a
 * start card and a background image. The inflate overloads build the tree and pass its root to
 * bind. bind resolves the children in order, throws on the first one missing, and otherwise builds
 * an object of final references.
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

public final class FragmentQAGameCoverBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView buttonClose;

  /**
   * The start control is typed as CardView, so the layout's button_start element must be a
   * CardView or a subclass of it.
   */
  @NonNull
  public final CardView buttonStart;

  @NonNull
  public final ImageView imgBackground;

  private FragmentQAGameCoverBinding(@NonNull FrameLayout rootView,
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
  public static FragmentQAGameCoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQAGameCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for the root's layout params. Attaching happens separately, so the
    // inflated root, not the parent, is returned.
    View root = inflater.inflate(R.layout.fragment_q_a_game_cover, parent, false);
    // attachToParent set to true needs a non-null parent for this addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQAGameCoverBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    // id keeps the last attempted lookup. If button_close is found but button_start is not, id
    // holds R.id.button_start at the break and img_background is never looked up.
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

      return new FragmentQAGameCoverBinding((FrameLayout) rootView, buttonClose, buttonStart,
          imgBackground);
    }
    // The full resource name makes the exception name the missing view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

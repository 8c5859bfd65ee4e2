/*
 * Binds the fragment_stone_paper_scissors_result layout, a FrameLayout root with a "more" card, a
 * background image, a content text and a "more" text. Each inflate overload hands the new tree to
 * bind, which checks the four ids in order and throws for the first one missing. A returned holder
 * therefore has every field set.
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

public final class FragmentStonePaperScissorsResultBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * buttonMore is a CardView while textMore is a separate TextView. bind requires both ids, so a
   * layout that keeps only one of them fails.
   */
  @NonNull
  public final CardView buttonMore;

  @NonNull
  public final ImageView imgBackground;

  @NonNull
  public final TextView textContent;

  @NonNull
  public final TextView textMore;

  private FragmentStonePaperScissorsResultBinding(@NonNull FrameLayout rootView,
      @NonNull CardView buttonMore, @NonNull ImageView imgBackground,
      @NonNull TextView textContent, @NonNull TextView textMore) {
    this.rootView = rootView;
    this.buttonMore = buttonMore;
    this.imgBackground = imgBackground;
    this.textContent = textContent;
    this.textMore = textMore;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStonePaperScissorsResultBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached and layout params that depend on a parent are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStonePaperScissorsResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. attachToParent only triggers the addView call below, which
    // needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_stone_paper_scissors_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStonePaperScissorsResultBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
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

      return new FragmentStonePaperScissorsResultBinding((FrameLayout) rootView, buttonMore,
          imgBackground, textContent, textMore);
    }
    // For instance, with text_content missing, button_more and img_background pass, id is
    // R.id.text_content, and text_more is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

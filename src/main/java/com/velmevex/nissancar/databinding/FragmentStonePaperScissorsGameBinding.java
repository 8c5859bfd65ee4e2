/*
 * Binds the fragment_stone_paper_scissors_game layout, holding eleven child views under a
 * ConstraintLayout root. These are three choice cards, result cards and images for computer and
 * player, a throw image and its frame, a background image and a result background card. inflate
 * creates the tree and bind resolves every id in a fixed sequence. The holder is built only when
 * all eleven are present; otherwise a NullPointerException names the first missing one. The fields
 * are final and set once, so a holder always points at the views it was bound to.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velmevex.nissancar.R;

public final class FragmentStonePaperScissorsGameBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the passed view to it; getRoot returns this same
   * reference.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView buttonPaper;

  @NonNull
  public final CardView buttonScissors;

  @NonNull
  public final CardView buttonStone;

  @NonNull
  public final CardView cardCompResult;

  @NonNull
  public final CardView cardPlayerResult;

  @NonNull
  public final ImageView imgBackground;

  @NonNull
  public final ImageView imgComp;

  @NonNull
  public final ImageView imgPlayer;

  @NonNull
  public final ImageView imgThrow;

  @NonNull
  public final CardView layoutResultBg;

  @NonNull
  public final FrameLayout layoutThrow;

  private FragmentStonePaperScissorsGameBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView buttonPaper, @NonNull CardView buttonScissors,
      @NonNull CardView buttonStone, @NonNull CardView cardCompResult,
      @NonNull CardView cardPlayerResult, @NonNull ImageView imgBackground,
      @NonNull ImageView imgComp, @NonNull ImageView imgPlayer, @NonNull ImageView imgThrow,
      @NonNull CardView layoutResultBg, @NonNull FrameLayout layoutThrow) {
    this.rootView = rootView;
    this.buttonPaper = buttonPaper;
    this.buttonScissors = buttonScissors;
    this.buttonStone = buttonStone;
    this.cardCompResult = cardCompResult;
    this.cardPlayerResult = cardPlayerResult;
    this.imgBackground = imgBackground;
    this.imgComp = imgComp;
    this.imgPlayer = imgPlayer;
    this.imgThrow = imgThrow;
    this.layoutResultBg = layoutResultBg;
    this.layoutThrow = layoutThrow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStonePaperScissorsGameBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStonePaperScissorsGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach even when attachToParent is true. The root is added by
    // hand afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_stone_paper_scissors_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStonePaperScissorsGameBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each step writes id before its lookup; without that, a break would report the previous
    // view's id.
    missingId: {
      id = R.id.button_paper;
      CardView buttonPaper = ViewBindings.findChildViewById(rootView, id);
      if (buttonPaper == null) {
        break missingId;
      }

      id = R.id.button_scissors;
      CardView buttonScissors = ViewBindings.findChildViewById(rootView, id);
      if (buttonScissors == null) {
        break missingId;
      }

      id = R.id.button_stone;
      CardView buttonStone = ViewBindings.findChildViewById(rootView, id);
      if (buttonStone == null) {
        break missingId;
      }

      id = R.id.card_comp_result;
      CardView cardCompResult = ViewBindings.findChildViewById(rootView, id);
      if (cardCompResult == null) {
        break missingId;
      }

      id = R.id.card_player_result;
      CardView cardPlayerResult = ViewBindings.findChildViewById(rootView, id);
      if (cardPlayerResult == null) {
        break missingId;
      }

      // img_background is also an id in the cover and result layouts. The lookup is limited to
      // this root's subtree, so those other layouts do not affect it.
      id = R.id.img_background;
      ImageView imgBackground = ViewBindings.findChildViewById(rootView, id);
      if (imgBackground == null) {
        break missingId;
      }

      id = R.id.img_comp;
      ImageView imgComp = ViewBindings.findChildViewById(rootView, id);
      if (imgComp == null) {
        break missingId;
      }

      id = R.id.img_player;
      ImageView imgPlayer = ViewBindings.findChildViewById(rootView, id);
      if (imgPlayer == null) {
        break missingId;
      }

      id = R.id.img_throw;
      ImageView imgThrow = ViewBindings.findChildViewById(rootView, id);
      if (imgThrow == null) {
        break missingId;
      }

      id = R.id.layout_result_bg;
      CardView layoutResultBg = ViewBindings.findChildViewById(rootView, id);
      if (layoutResultBg == null) {
        break missingId;
      }

      id = R.id.layout_throw;
      FrameLayout layoutThrow = ViewBindings.findChildViewById(rootView, id);
      if (layoutThrow == null) {
        break missingId;
      }

      // All eleven views are non-null here; the cast fails with ClassCastException if the layout
      // root is not a ConstraintLayout.
      return new FragmentStonePaperScissorsGameBinding((ConstraintLayout) rootView, buttonPaper,
          buttonScissors, buttonStone, cardCompResult, cardPlayerResult, imgBackground, imgComp,
          imgPlayer, imgThrow, layoutResultBg, layoutThrow);
    }
    // Worked case: if only layout_throw is absent, ten lookups succeed and id ends as
    // R.id.layout_throw. The exception names that id, and the views found earlier are discarded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

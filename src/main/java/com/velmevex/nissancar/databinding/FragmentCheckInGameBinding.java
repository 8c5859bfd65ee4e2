/*
 * Binds the fragment_check_in_game layout so callers reach its eleven named child views through
 * final fields instead of repeated lookups. Both inflate overloads end in bind. bind resolves
 * every child by id once, in a fixed order, and passes them to the private constructor, so a
 * binding exists only when all eleven views were found. If any view is absent, bind throws a
 * NullPointerException that names that id. getRoot hands back the FrameLayout that bind received.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velmevex.nissancar.R;

public final class FragmentCheckInGameBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot. It holds the same view that was passed to bind,
   * cast to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView buttonClose;

  @NonNull
  public final ImageView imgBackground;

  @NonNull
  public final CardView layoutOptionA;

  @NonNull
  public final CardView layoutOptionB;

  @NonNull
  public final CardView layoutOptionC;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView testCheckInCount;

  @NonNull
  public final TextView textOptionA;

  @NonNull
  public final TextView textOptionB;

  @NonNull
  public final TextView textOptionC;

  @NonNull
  public final TextView textQuestion;

  /**
   * Private, so instances come only from bind, which passes a constructor argument only after its
   * lookup returned non-null.
   */
  private FragmentCheckInGameBinding(@NonNull FrameLayout rootView, @NonNull ImageView buttonClose,
      @NonNull ImageView imgBackground, @NonNull CardView layoutOptionA,
      @NonNull CardView layoutOptionB, @NonNull CardView layoutOptionC,
      @NonNull RecyclerView recyclerView, @NonNull TextView testCheckInCount,
      @NonNull TextView textOptionA, @NonNull TextView textOptionB, @NonNull TextView textOptionC,
      @NonNull TextView textQuestion) {
    this.rootView = rootView;
    this.buttonClose = buttonClose;
    this.imgBackground = imgBackground;
    this.layoutOptionA = layoutOptionA;
    this.layoutOptionB = layoutOptionB;
    this.layoutOptionC = layoutOptionC;
    this.recyclerView = recyclerView;
    this.testCheckInCount = testCheckInCount;
    this.textOptionA = textOptionA;
    this.textOptionB = textOptionB;
    this.textOptionC = textOptionC;
    this.textQuestion = textQuestion;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCheckInGameBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is inflated without a parent's layout params and stays
    // detached. The caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCheckInGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout's own root rather than the
    // parent. Passing parent still lets the inflater build the root's layout params from it.
    View root = inflater.inflate(R.layout.fragment_check_in_game, parent, false);
    // With attachToParent true the parent must be non-null, otherwise addView is called on null
    // and throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so if a child is missing the exception comes after the root has
    // already been added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentCheckInGameBinding bind(@NonNull View rootView) {
    // On the first view that is not found, break out with its id to report it.
    int id;
    // The labelled block gives every lookup one shared exit to the error path below. The only
    // other way out of the block is the return at its end.
    missingId: {
      // Lookups run in this order, and id is overwritten before each one. When several views are
      // missing, only the first is reported. For example, with both text_option_a and
      // text_question absent, the message names text_option_a.
      id = R.id.button_close;
      ImageView buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.img_background;
      ImageView imgBackground = ViewBindings.findChildViewById(rootView, id);
      if (imgBackground == null) {
        break missingId;
      }

      id = R.id.layout_option_a;
      CardView layoutOptionA = ViewBindings.findChildViewById(rootView, id);
      if (layoutOptionA == null) {
        break missingId;
      }

      id = R.id.layout_option_b;
      CardView layoutOptionB = ViewBindings.findChildViewById(rootView, id);
      if (layoutOptionB == null) {
        break missingId;
      }

      id = R.id.layout_option_c;
      CardView layoutOptionC = ViewBindings.findChildViewById(rootView, id);
      if (layoutOptionC == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.test_check_in_count;
      TextView testCheckInCount = ViewBindings.findChildViewById(rootView, id);
      if (testCheckInCount == null) {
        break missingId;
      }

      id = R.id.text_option_a;
      TextView textOptionA = ViewBindings.findChildViewById(rootView, id);
      if (textOptionA == null) {
        break missingId;
      }

      id = R.id.text_option_b;
      TextView textOptionB = ViewBindings.findChildViewById(rootView, id);
      if (textOptionB == null) {
        break missingId;
      }

      id = R.id.text_option_c;
      TextView textOptionC = ViewBindings.findChildViewById(rootView, id);
      if (textOptionC == null) {
        break missingId;
      }

      id = R.id.text_question;
      TextView textQuestion = ViewBindings.findChildViewById(rootView, id);
      if (textQuestion == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a FrameLayout. A root of another type
      // throws ClassCastException here, even though all eleven lookups succeeded.
      return new FragmentCheckInGameBinding((FrameLayout) rootView, buttonClose, imgBackground,
          layoutOptionA, layoutOptionB, layoutOptionC, recyclerView, testCheckInCount, textOptionA,
          textOptionB, textOptionC, textQuestion);
    }
    // Reached only through break, so id still holds the id that failed. getResourceName turns it
    // into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

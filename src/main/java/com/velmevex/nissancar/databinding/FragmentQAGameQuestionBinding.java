/*
 * Wraps an inflated question layout rooted in a FrameLayout and exposes ten of its views as final
 * fields: four option cards, four option texts, a question-number text and a question text. The
 * inflate overloads inflate the layout and pass it to bind. bind, which also works on a view
 * inflated elsewhere, resolves all ten views before it calls the private constructor. A returned
 * instance therefore always holds every view, and none of the fields can be reassigned.
 */
package com.velmevex.nissancar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velmevex.nissancar.R;

public final class FragmentQAGameQuestionBinding implements ViewBinding {
  /**
   * Private root, exposed through getRoot with FrameLayout as the return type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView layoutOptionA;

  @NonNull
  public final CardView layoutOptionB;

  @NonNull
  public final CardView layoutOptionC;

  @NonNull
  public final CardView layoutOptionD;

  @NonNull
  public final TextView testQuestionNo;

  @NonNull
  public final TextView textOptionA;

  @NonNull
  public final TextView textOptionB;

  @NonNull
  public final TextView textOptionC;

  @NonNull
  public final TextView textOptionD;

  @NonNull
  public final TextView textQuestion;

  /**
   * Reached only from bind, in this parameter order. Most parameters share a type, so swapped
   * arguments would compile silently.
   */
  private FragmentQAGameQuestionBinding(@NonNull FrameLayout rootView,
      @NonNull CardView layoutOptionA, @NonNull CardView layoutOptionB,
      @NonNull CardView layoutOptionC, @NonNull CardView layoutOptionD,
      @NonNull TextView testQuestionNo, @NonNull TextView textOptionA, @NonNull TextView textOptionB,
      @NonNull TextView textOptionC, @NonNull TextView textOptionD, @NonNull TextView textQuestion) {
    this.rootView = rootView;
    this.layoutOptionA = layoutOptionA;
    this.layoutOptionB = layoutOptionB;
    this.layoutOptionC = layoutOptionC;
    this.layoutOptionD = layoutOptionD;
    this.testQuestionNo = testQuestionNo;
    this.textOptionA = textOptionA;
    this.textOptionB = textOptionB;
    this.textOptionC = textOptionC;
    this.textOptionD = textOptionD;
    this.textQuestion = textQuestion;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQAGameQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut that inflates without a parent, so the root has no parent layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQAGameQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that the returned view is the layout root, the view that bind needs.
    // With attach set to true, inflate would return the parent.
    View root = inflater.inflate(R.layout.fragment_q_a_game_question, parent, false);
    // parent is nullable only when attachToParent is false. A null parent with true fails in
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQAGameQuestionBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    // A null lookup jumps out of this block with id naming the view just tried. Falling through to
    // the return means all ten were found.
    missingId: {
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

      id = R.id.layout_option_d;
      CardView layoutOptionD = ViewBindings.findChildViewById(rootView, id);
      if (layoutOptionD == null) {
        break missingId;
      }

      id = R.id.test_question_no;
      TextView testQuestionNo = ViewBindings.findChildViewById(rootView, id);
      if (testQuestionNo == null) {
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

      id = R.id.text_option_d;
      TextView textOptionD = ViewBindings.findChildViewById(rootView, id);
      if (textOptionD == null) {
        break missingId;
      }

      id = R.id.text_question;
      TextView textQuestion = ViewBindings.findChildViewById(rootView, id);
      if (textQuestion == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a FrameLayout.
      return new FragmentQAGameQuestionBinding((FrameLayout) rootView, layoutOptionA, layoutOptionB,
          layoutOptionC, layoutOptionD, testQuestionNo, textOptionA, textOptionB, textOptionC,
          textOptionD, textQuestion);
    }
    // The ID is turned into its resource name for the message. For example, a missing
    // text_question reports that name, but only if all nine earlier lookups succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

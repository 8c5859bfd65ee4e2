/*
 * Wraps an inflated question layout whose root is a FrameLayout and exposes fourteen of its views
 * as final fields: four option cards, four option texts, four answer images, a question-number
 * text and a question text. Callers either pass an already inflated view to bind, or call an
 * inflate overload, which inflates the layout and hands the result to bind. bind finds every view
 * before the private constructor runs, so an instance exists only when all fourteen were found.
 * The fields never change after construction.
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

public final class FragmentQAGameQuestion2Binding implements ViewBinding {
  /**
   * The layout root is private and reachable only through getRoot, which returns it typed as
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imgAnswerA;

  @NonNull
  public final ImageView imgAnswerB;

  @NonNull
  public final ImageView imgAnswerC;

  @NonNull
  public final ImageView imgAnswerD;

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
   * Private, so bind is the only way to build an instance. Several arguments share a type, so a
   * call with reordered arguments would still compile but would put views in the wrong fields.
   */
  private FragmentQAGameQuestion2Binding(@NonNull FrameLayout rootView,
      @NonNull ImageView imgAnswerA, @NonNull ImageView imgAnswerB, @NonNull ImageView imgAnswerC,
      @NonNull ImageView imgAnswerD, @NonNull CardView layoutOptionA,
      @NonNull CardView layoutOptionB, @NonNull CardView layoutOptionC,
      @NonNull CardView layoutOptionD, @NonNull TextView testQuestionNo,
      @NonNull TextView textOptionA, @NonNull TextView textOptionB, @NonNull TextView textOptionC,
      @NonNull TextView textOptionD, @NonNull TextView textQuestion) {
    // Each field is assigned once here from a view that bind has already checked for null, which
    // is what keeps the @NonNull marks true.
    this.rootView = rootView;
    this.imgAnswerA = imgAnswerA;
    this.imgAnswerB = imgAnswerB;
    this.imgAnswerC = imgAnswerC;
    this.imgAnswerD = imgAnswerD;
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
  public static FragmentQAGameQuestion2Binding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the root gets no layout params from a parent and
    // stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQAGameQuestion2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and attaches by hand below. Inflating with attach set to
    // true would return the parent instead of the layout root, and bind would then search and cast
    // the wrong view.
    View root = inflater.inflate(R.layout.fragment_q_a_game_question2, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQAGameQuestion2Binding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    // Any failed lookup breaks out of this labelled block with id still holding the ID just tried.
    // Reaching the return at the end means every lookup succeeded.
    missingId: {
      id = R.id.img_answer_a;
      ImageView imgAnswerA = ViewBindings.findChildViewById(rootView, id);
      if (imgAnswerA == null) {
        break missingId;
      }

      id = R.id.img_answer_b;
      ImageView imgAnswerB = ViewBindings.findChildViewById(rootView, id);
      if (imgAnswerB == null) {
        break missingId;
      }

      id = R.id.img_answer_c;
      ImageView imgAnswerC = ViewBindings.findChildViewById(rootView, id);
      if (imgAnswerC == null) {
        break missingId;
      }

      id = R.id.img_answer_d;
      ImageView imgAnswerD = ViewBindings.findChildViewById(rootView, id);
      if (imgAnswerD == null) {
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

      // The cast assumes the layout root is a FrameLayout. Any other root type fails here with a
      // ClassCastException rather than the missing-view error.
      return new FragmentQAGameQuestion2Binding((FrameLayout) rootView, imgAnswerA, imgAnswerB,
          imgAnswerC, imgAnswerD, layoutOptionA, layoutOptionB, layoutOptionC, layoutOptionD,
          testQuestionNo, textOptionA, textOptionB, textOptionC, textOptionD, textQuestion);
    }
    // Example: if the lookups up to text_option_b succeed but text_option_c is absent, id equals
    // R.id.text_option_c and the message names that resource. Only the first missing view in
    // lookup order is reported, even when several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

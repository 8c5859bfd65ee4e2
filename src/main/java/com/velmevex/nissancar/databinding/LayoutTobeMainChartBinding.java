package com.velmevex.nissancar.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBindings;

import com.velmevex.nissancar.R;
import com.velmevex.view.widget.ChartView;
import com.velmevex.view.widget.FakeSpinnerButton;

/**
 * Holds the views of one chart layout so callers reach them through fields instead of repeated
 * lookups. Every field is set once in the constructor and never reassigned.
 */
public final class LayoutTobeMainChartBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ChartView chartView;

  @NonNull
  public final TextView eighthText;

  @NonNull
  public final TextView fifthText;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView fourthText;

  @NonNull
  public final TextView ninthText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView seventhText;

  @NonNull
  public final TextView sixthText;

  @NonNull
  public final FakeSpinnerButton spinnerButton;

  @NonNull
  public final TextView tenthText;

  @NonNull
  public final TextView thirdText;

  /**
   * Eleven TextViews share this parameter list, so swapping two arguments still compiles. The call
   * in bind must keep this exact order, which differs from the field order above.
   */
  private LayoutTobeMainChartBinding(@NonNull LinearLayout rootView,
      @NonNull TextView firstText, @NonNull TextView secondText, @NonNull TextView thirdText,
      @NonNull TextView fourthText, @NonNull TextView fifthText, @NonNull TextView sixthText,
      @NonNull TextView seventhText, @NonNull ChartView chartView,
      @NonNull FakeSpinnerButton spinnerButton, @NonNull TextView eighthText,
      @NonNull TextView ninthText, @NonNull TextView tenthText) {
    this.rootView = rootView;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
    this.fifthText = fifthText;
    this.sixthText = sixthText;
    this.seventhText = seventhText;
    this.chartView = chartView;
    this.spinnerButton = spinnerButton;
    this.eighthText = eighthText;
    this.ninthText = ninthText;
    this.tenthText = tenthText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Checks every required child in a fixed order and stops at the first null result from ViewBindings.findChildViewById.
   * The NullPointerException then names that id, and later ids are never tried. The root must be a
   * LinearLayout, or the final cast throws ClassCastException.
   */
  @NonNull
  public static LayoutTobeMainChartBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id tried last, and the code after this block reports it.
    missingId: {
      id = R.id.first_text;
      TextView firstText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.second_text;
      TextView secondText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.third_text;
      TextView thirdText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      id = R.id.fourth_text;
      TextView fourthText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fourthText == null) {
        break missingId;
      }

      id = R.id.fifth_text;
      TextView fifthText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fifthText == null) {
        break missingId;
      }

      id = R.id.sixth_text;
      TextView sixthText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sixthText == null) {
        break missingId;
      }

      id = R.id.seventh_text;
      TextView seventhText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (seventhText == null) {
        break missingId;
      }

      // The chart and spinner are checked between seventh_text and eighth_text. That order decides
      // which id is reported when several are missing.
      id = R.id.chart_view;
      ChartView chartView = (ChartView) ViewBindings.findChildViewById(rootView, id);
      if (chartView == null) {
        break missingId;
      }

      id = R.id.spinner_button;
      FakeSpinnerButton spinnerButton = (FakeSpinnerButton) ViewBindings.findChildViewById(rootView, id);
      if (spinnerButton == null) {
        break missingId;
      }

      id = R.id.eighth_text;
      TextView eighthText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (eighthText == null) {
        break missingId;
      }

      id = R.id.ninth_text;
      TextView ninthText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ninthText == null) {
        break missingId;
      }

      id = R.id.tenth_text;
      TextView tenthText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tenthText == null) {
        break missingId;
      }

      return new LayoutTobeMainChartBinding((LinearLayout) rootView, firstText, secondText,
          thirdText, fourthText, fifthText, sixthText, seventhText, chartView, spinnerButton,
          eighthText, ninthText, tenthText);
    }
    // getResourceName throws Resources.NotFoundException if the id has no entry in this view's
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

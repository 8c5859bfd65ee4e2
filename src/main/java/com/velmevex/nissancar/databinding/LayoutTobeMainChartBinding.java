/*
 * Holds typed references to the views of a chart layout whose root is a LinearLayout: a ChartView,
 * a FakeSpinnerButton and ten TextViews. The private constructor is reached only from bind, which
 * resolves twelve children by resource id and passes them in by position. getRoot hands back the
 * same view that bind received, so one binding stays tied to one view tree, and a new tree needs a
 * new bind call.
 */
package com.velmevex.nissancar.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBindings;

import com.velmevex.nissancar.R;
import com.velmevex.view.widget.ChartView;
import com.velmevex.view.widget.FakeSpinnerButton;

public final class LayoutTobeMainChartBinding {
  /**
   * Private and final, so callers reach it only through getRoot, which returns the object given to
   * bind after the cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ChartView chartView;

  @NonNull
  public final TextView tvChartInfo;

  @NonNull
  public final TextView tvDay5;

  @NonNull
  public final TextView tvDay1;

  @NonNull
  public final TextView tvDay4;

  /**
   * Typed as a TextView and filled from the ninth_text lookup, so changing the view class in the
   * layout means changing this field and its line in bind together.
   */
  @NonNull
  public final TextView layoutNoData;

  @NonNull
  public final TextView tvDay2;

  @NonNull
  public final TextView tvDay7;

  @NonNull
  public final TextView tvDay6;

  @NonNull
  public final FakeSpinnerButton spinnerChartType;

  @NonNull
  public final TextView tenthText;

  @NonNull
  public final TextView tvDay3;

  /**
   * Parameters run in a different order from the field declarations, and ten of them are
   * TextViews, so bind must pass them in exactly this order; swapping two still compiles but puts
   * the wrong views in the fields.
   */
  private LayoutTobeMainChartBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvDay1, @NonNull TextView tvDay2, @NonNull TextView tvDay3,
      @NonNull TextView tvDay4, @NonNull TextView tvDay5, @NonNull TextView tvDay6,
      @NonNull TextView tvDay7, @NonNull ChartView chartView,
      @NonNull FakeSpinnerButton spinnerChartType, @NonNull TextView tvChartInfo,
      @NonNull TextView layoutNoData, @NonNull TextView tenthText) {
    this.rootView = rootView;
    this.tvDay1 = tvDay1;
    this.tvDay2 = tvDay2;
    this.tvDay3 = tvDay3;
    this.tvDay4 = tvDay4;
    this.tvDay5 = tvDay5;
    this.tvDay6 = tvDay6;
    this.tvDay7 = tvDay7;
    this.chartView = chartView;
    this.spinnerChartType = spinnerChartType;
    this.tvChartInfo = tvChartInfo;
    this.layoutNoData = layoutNoData;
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
    missingId: {
      id = R.id.first_text;
      // findChildViewById is generic and this assignment casts its result, so a view with this id
      // but of another class throws ClassCastException here instead of reaching the null check.
      TextView tvDay1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDay1 == null) {
        break missingId;
      }

      id = R.id.second_text;
      TextView tvDay2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDay2 == null) {
        break missingId;
      }

      id = R.id.third_text;
      TextView tvDay3 = ViewBindings.findChildViewById(rootView, id);
      if (tvDay3 == null) {
        break missingId;
      }

      id = R.id.fourth_text;
      TextView tvDay4 = ViewBindings.findChildViewById(rootView, id);
      if (tvDay4 == null) {
        break missingId;
      }

      id = R.id.fifth_text;
      TextView tvDay5 = ViewBindings.findChildViewById(rootView, id);
      if (tvDay5 == null) {
        break missingId;
      }

      id = R.id.sixth_text;
      TextView tvDay6 = ViewBindings.findChildViewById(rootView, id);
      if (tvDay6 == null) {
        break missingId;
      }

      id = R.id.seventh_text;
      TextView tvDay7 = ViewBindings.findChildViewById(rootView, id);
      if (tvDay7 == null) {
        break missingId;
      }

      id = R.id.chart_view;
      ChartView chartView = ViewBindings.findChildViewById(rootView, id);
      if (chartView == null) {
        break missingId;
      }

      id = R.id.spinner_button;
      FakeSpinnerButton spinnerChartType = ViewBindings.findChildViewById(rootView, id);
      if (spinnerChartType == null) {
        break missingId;
      }

      id = R.id.eighth_text;
      TextView tvChartInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvChartInfo == null) {
        break missingId;
      }

      id = R.id.ninth_text;
      TextView layoutNoData = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoData == null) {
        break missingId;
      }

      id = R.id.tenth_text;
      TextView tenthText = ViewBindings.findChildViewById(rootView, id);
      if (tenthText == null) {
        break missingId;
      }

      // Reached only after all twelve lookups returned non-null.
      return new LayoutTobeMainChartBinding((LinearLayout) rootView, tvDay1, tvDay2,
          tvDay3, tvDay4, tvDay5, tvDay6, tvDay7, chartView, spinnerChartType,
          tvChartInfo, layoutNoData, tenthText);
    }
    // id still holds the last lookup tried: if second_text is absent, the break leaves id =
    // R.id.second_text, so the message gives that entry's resource name and says nothing about the
    // ten ids after it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

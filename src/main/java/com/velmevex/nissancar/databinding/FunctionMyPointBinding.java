/*
 * Binds the function_my_point tree: a ScrollView root and five children, namely the car spinner, a
 * check box, two text views and a history container. bind finds the children below the root in
 * that order and builds the holder only if all five are found. The inflate overloads create the
 * tree first and then call bind.
 */
package com.velmevex.nissancar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.velmevex.nissancar.R;
import com.velmevex.view.widget.TitleSpinnerButton;

/**
 * Holds the function_my_point views: plate spinner, default-car check, point total, last maintenance date and the point history rows.
 */
public final class FunctionMyPointBinding {
  private final ScrollView rootView;

  public final TitleSpinnerButton carSpinner;
  public final CheckBox defaultCarCheck;
  public final TextView pointText;
  public final TextView lastMaintenanceText;
  /**
   * Bound as a bare LinearLayout; the history rows inside it have no fields here, so code that
   * shows them works with its children directly.
   */
  public final LinearLayout historyLayout;

  private FunctionMyPointBinding(ScrollView rootView, TitleSpinnerButton carSpinner, CheckBox defaultCarCheck, TextView pointText, TextView lastMaintenanceText, LinearLayout historyLayout) {
    this.rootView = rootView;
    this.carSpinner = carSpinner;
    this.defaultCarCheck = defaultCarCheck;
    this.pointText = pointText;
    this.lastMaintenanceText = lastMaintenanceText;
    this.historyLayout = historyLayout;
  }

  public ScrollView getRoot() {
    return rootView;
  }

  public static FunctionMyPointBinding inflate(LayoutInflater inflater) {
    // Detached inflate: null parent and no attach, so addView is never called on null.
    return inflate(inflater, null, false);
  }

  public static FunctionMyPointBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // parent only feeds layout params to the inflater; the addView below attaches, and it throws
    // on a null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.function_my_point, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FunctionMyPointBinding bind(View rootView) {
    int id;
    // Assigning id before each lookup lets the single throw site report whichever child broke the
    // chain; a missing point_text, for example, leaves id at R.id.point_text and skips the last
    // two lookups.
    missingId: {
      id = R.id.car_spinner;
      TitleSpinnerButton carSpinner = ViewBindings.findChildViewById(rootView, id);
      if (carSpinner == null) {
        break missingId;
      }

      id = R.id.default_car_check;
      CheckBox defaultCarCheck = ViewBindings.findChildViewById(rootView, id);
      if (defaultCarCheck == null) {
        break missingId;
      }

      id = R.id.point_text;
      TextView pointText = ViewBindings.findChildViewById(rootView, id);
      if (pointText == null) {
        break missingId;
      }

      id = R.id.last_maintenance_text;
      TextView lastMaintenanceText = ViewBindings.findChildViewById(rootView, id);
      if (lastMaintenanceText == null) {
        break missingId;
      }

      id = R.id.history_layout;
      LinearLayout historyLayout = ViewBindings.findChildViewById(rootView, id);
      if (historyLayout == null) {
        break missingId;
      }

      // The root must be a ScrollView; another root type throws ClassCastException here.
      return new FunctionMyPointBinding((ScrollView) rootView, carSpinner, defaultCarCheck, pointText, lastMaintenanceText, historyLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Maps function_car_information to five TextView fields. inflate builds the layout and calls bind,
 * which looks up the five views below the root in alphabetical field order. It stops at the first
 * view not found and throws with its resource name; success needs all five plus a LinearLayout
 * root.
 */
package com.velmevex.nissancar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.velmevex.nissancar.R;

/**
 * Holds function_car_information: the plate, the engine number, the last service and the service promotion.
 */
public final class FunctionCarInformationBinding {
  private final LinearLayout rootView;

  public final TextView textEngineNo;

  public final TextView textLastService;

  public final TextView textPlateNo;

  public final TextView textPromotionBrief;

  public final TextView textPromotionTitle;

  /**
   * Private, so instances come only from bind, after every field has been checked non-null.
   */
  private FunctionCarInformationBinding(LinearLayout rootView, TextView textEngineNo, TextView textLastService,
      TextView textPlateNo, TextView textPromotionBrief, TextView textPromotionTitle) {
    this.rootView = rootView;
    this.textEngineNo = textEngineNo;
    this.textLastService = textLastService;
    this.textPlateNo = textPlateNo;
    this.textPromotionBrief = textPromotionBrief;
    this.textPromotionTitle = textPromotionTitle;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static FunctionCarInformationBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater gets parent for layout params but never attaches; the explicit addView does
    // that, and it dereferences parent, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.function_car_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FunctionCarInformationBinding bind(View rootView) {
    int id;
    // The labeled block gives every lookup one shared exit: a null result breaks out with id still
    // set to that lookup, e.g. R.id.text_plate_no when engine number and last service were found
    // but the plate was not, so text_promotion_brief and text_promotion_title are never searched.
    missingId: {
      id = R.id.text_engine_no;
      TextView textEngineNo = ViewBindings.findChildViewById(rootView, id);
      if (textEngineNo == null) {
        break missingId;
      }

      id = R.id.text_last_service;
      TextView textLastService = ViewBindings.findChildViewById(rootView, id);
      if (textLastService == null) {
        break missingId;
      }

      id = R.id.text_plate_no;
      TextView textPlateNo = ViewBindings.findChildViewById(rootView, id);
      if (textPlateNo == null) {
        break missingId;
      }

      id = R.id.text_promotion_brief;
      TextView textPromotionBrief = ViewBindings.findChildViewById(rootView, id);
      if (textPromotionBrief == null) {
        break missingId;
      }

      id = R.id.text_promotion_title;
      TextView textPromotionTitle = ViewBindings.findChildViewById(rootView, id);
      if (textPromotionTitle == null) {
        break missingId;
      }

      // Casting to LinearLayout throws ClassCastException if the layout root is another type, even
      // when all five children were found.
      return new FunctionCarInformationBinding((LinearLayout) rootView, textEngineNo, textLastService, textPlateNo,
          textPromotionBrief, textPromotionTitle);
    }
    // Reached only through a break, so id is always the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

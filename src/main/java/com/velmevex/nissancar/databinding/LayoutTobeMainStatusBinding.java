/*
 * Binds a status layout rooted in a ConstraintLayout, turning thirty-six id lookups into typed
 * references that callers read as public fields. bind walks the ids in one fixed order, leaves the
 * labeled block at the first miss and throws with that id's resource name; if every view is found,
 * it hands them to the private constructor by position. getRoot returns the view passed to bind,
 * cast to ConstraintLayout. Several fields are filled from ids that differ from their names, so
 * check the lookup order in bind, not the field order, to see which view a field holds.
 */
package com.velmevex.nissancar.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import com.velmevex.nissancar.R;
import com.velmevex.view.widget.CarInfoLayout;
import com.velmevex.view.widget.ElectronicDashboard;
import com.velmevex.view.widget.IconInfoView;

/**
 * Holds the views of the status layout: five CarInfoLayouts, six IconInfoViews, the batteryStateView, and
 * the panels and text views around them. Every field is final and set only in the constructor.
 */
public final class LayoutTobeMainStatusBinding {
  /**
   * Reached only through getRoot; it is the argument of bind after the ConstraintLayout cast, and
   * it is filled separately from constraintRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CarInfoLayout infoAverageConsumption;

  @NonNull
  public final CarInfoLayout infoBatteryStatus;

  @NonNull
  public final CarInfoLayout infoMileage;

  @NonNull
  public final CarInfoLayout infoRange;

  @NonNull
  public final CarInfoLayout infoExtra;

  /**
   * Filled by the constraint_root lookup, separately from rootView; code that needs the layout
   * root should call getRoot rather than assume this field is that root.
   */
  @NonNull
  public final ConstraintLayout constraintRoot;

  /**
   * Typed as ElectronicDashboard and filled from the dashboard id.
   */
  @NonNull
  public final ElectronicDashboard batteryStateView;

  /**
   * Declared as plain View, so a view of any class carrying the divider id satisfies the lookup
   * without a ClassCastException.
   */
  @NonNull
  public final View divider;

  /**
   * Filled from first_panel; statusContent below comes from second_panel.
   */
  @NonNull
  public final LinearLayout statusHeader;

  @NonNull
  public final IconInfoView alertBattery;

  @NonNull
  public final IconInfoView alertOilPressure;

  /**
   * Filled from icon_info3, while the other alert fields come from btn_dashboard_ ids.
   */
  @NonNull
  public final IconInfoView alertTemperature;

  @NonNull
  public final IconInfoView alertTirePressure;

  @NonNull
  public final IconInfoView alertWaterTemp;

  /**
   * Filled from icon_info6, which is looked up late, after the tire text views.
   */
  @NonNull
  public final IconInfoView iconInfo6;

  @NonNull
  public final ImageView btnStatusRefresh;

  /**
   * evInfoLayout, warningLights and tireWarning come from panel3, panel4 and panel5, in that
   * order.
   */
  @NonNull
  public final LinearLayout evInfoLayout;

  @NonNull
  public final LinearLayout warningLights;

  @NonNull
  public final LinearLayout tireWarning;

  /**
   * The three RelativeLayouts are filled from relativeLayout_1 through relativeLayout_3.
   */
  @NonNull
  public final RelativeLayout relativeLayout1;

  @NonNull
  public final RelativeLayout relativeLayout2;

  @NonNull
  public final RelativeLayout relativeLayout3;

  @NonNull
  public final LinearLayout statusContent;

  @NonNull
  public final TextView tvTireFrontRight;

  @NonNull
  public final TextView tvTireRearLeft;

  @NonNull
  public final TextView tvTireRearRight;

  @NonNull
  public final TextView evInfoTitle;

  @NonNull
  public final TextView text14;

  /**
   * tvChargeState, tvChargeTime and tvLastUpdate are filled from text4, text5 and text6;
   * tvNoWarning follows from text7.
   */
  @NonNull
  public final TextView tvChargeState;

  @NonNull
  public final TextView tvChargeTime;

  @NonNull
  public final TextView tvLastUpdate;

  @NonNull
  public final TextView tvNoWarning;

  @NonNull
  public final TextView tvNotice;

  /**
   * The four tire fields map to text9 through text12 in the order front left, front right, rear
   * left, rear right.
   */
  @NonNull
  public final TextView tvTireFrontLeft;

  /**
   * Filled from status_text.
   */
  @NonNull
  public final TextView thirdText;

  @NonNull
  public final TextView titleText;

  /**
   * Parameter order differs from field order, and bind passes thirteen TextViews and five
   * LinearLayouts by position, so swapping two of the same type still compiles but puts a view in
   * the wrong field.
   */
  private LayoutTobeMainStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView titleText, @NonNull LinearLayout statusHeader, @NonNull ImageView btnStatusRefresh,
      @NonNull LinearLayout statusContent, @NonNull TextView thirdText,
      @NonNull CarInfoLayout infoAverageConsumption, @NonNull CarInfoLayout infoBatteryStatus,
      @NonNull CarInfoLayout infoMileage, @NonNull CarInfoLayout infoRange,
      @NonNull CarInfoLayout infoExtra, @NonNull ElectronicDashboard batteryStateView,
      @NonNull IconInfoView alertBattery, @NonNull IconInfoView alertOilPressure,
      @NonNull IconInfoView alertTemperature, @NonNull IconInfoView alertTirePressure,
      @NonNull IconInfoView alertWaterTemp, @NonNull TextView tvChargeState, @NonNull TextView tvChargeTime,
      @NonNull TextView tvLastUpdate, @NonNull LinearLayout evInfoLayout, @NonNull LinearLayout warningLights,
      @NonNull TextView tvNoWarning, @NonNull TextView tvNotice, @NonNull RelativeLayout relativeLayout1,
      @NonNull RelativeLayout relativeLayout2, @NonNull RelativeLayout relativeLayout3,
      @NonNull TextView tvTireFrontLeft, @NonNull TextView tvTireFrontRight, @NonNull TextView tvTireRearLeft,
      @NonNull TextView tvTireRearRight, @NonNull TextView evInfoTitle, @NonNull IconInfoView iconInfo6,
      @NonNull View divider, @NonNull LinearLayout tireWarning,
      @NonNull ConstraintLayout constraintRoot, @NonNull TextView text14) {
    // Every final field must be assigned exactly once here, so adding a view means a new field, a
    // new parameter, a new assignment and a new lookup in bind.
    this.rootView = rootView;
    this.infoAverageConsumption = infoAverageConsumption;
    this.infoBatteryStatus = infoBatteryStatus;
    this.infoMileage = infoMileage;
    this.infoRange = infoRange;
    this.infoExtra = infoExtra;
    this.constraintRoot = constraintRoot;
    this.batteryStateView = batteryStateView;
    this.divider = divider;
    this.statusHeader = statusHeader;
    this.alertBattery = alertBattery;
    this.alertOilPressure = alertOilPressure;
    this.alertTemperature = alertTemperature;
    this.alertTirePressure = alertTirePressure;
    this.alertWaterTemp = alertWaterTemp;
    this.iconInfo6 = iconInfo6;
    this.btnStatusRefresh = btnStatusRefresh;
    this.evInfoLayout = evInfoLayout;
    this.warningLights = warningLights;
    this.tireWarning = tireWarning;
    this.relativeLayout1 = relativeLayout1;
    this.relativeLayout2 = relativeLayout2;
    this.relativeLayout3 = relativeLayout3;
    this.statusContent = statusContent;
    this.tvTireFrontRight = tvTireFrontRight;
    this.tvTireRearLeft = tvTireRearLeft;
    this.tvTireRearRight = tvTireRearRight;
    this.evInfoTitle = evInfoTitle;
    this.text14 = text14;
    this.tvChargeState = tvChargeState;
    this.tvChargeTime = tvChargeTime;
    this.tvLastUpdate = tvLastUpdate;
    this.tvNoWarning = tvNoWarning;
    this.tvNotice = tvNotice;
    this.tvTireFrontLeft = tvTireFrontLeft;
    this.thirdText = thirdText;
    this.titleText = titleText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTobeMainStatusBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the throw after it can read the id of whichever lookup
    // failed.
    int id;
    // Each break skips straight to the throw below; the block can only be left normally through
    // its return, so the throw runs only on a miss.
    missingId: {
      id = R.id.title_text;
      // The generic return is cast on assignment, so a view with this id of the wrong class throws
      // ClassCastException here and never reaches the null check.
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.first_panel;
      LinearLayout statusHeader = ViewBindings.findChildViewById(rootView, id);
      if (statusHeader == null) {
        break missingId;
      }

      id = R.id.btn_refresh;
      // Only the view reference is kept; nothing in this class attaches a click listener to it.
      ImageView btnStatusRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnStatusRefresh == null) {
        break missingId;
      }

      id = R.id.second_panel;
      LinearLayout statusContent = ViewBindings.findChildViewById(rootView, id);
      if (statusContent == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      // carInfo_1 to carInfo_5 feed infoAverageConsumption, infoBatteryStatus, infoMileage,
      // infoRange and infoExtra in order, so renumbering an id shifts which field receives which
      // view.
      id = R.id.carInfo_1;
      CarInfoLayout infoAverageConsumption = ViewBindings.findChildViewById(rootView, id);
      if (infoAverageConsumption == null) {
        break missingId;
      }

      id = R.id.carInfo_2;
      CarInfoLayout infoBatteryStatus = ViewBindings.findChildViewById(rootView, id);
      if (infoBatteryStatus == null) {
        break missingId;
      }

      id = R.id.carInfo_3;
      CarInfoLayout infoMileage = ViewBindings.findChildViewById(rootView, id);
      if (infoMileage == null) {
        break missingId;
      }

      id = R.id.carInfo_4;
      CarInfoLayout infoRange = ViewBindings.findChildViewById(rootView, id);
      if (infoRange == null) {
        break missingId;
      }

      id = R.id.carInfo_5;
      CarInfoLayout infoExtra = ViewBindings.findChildViewById(rootView, id);
      if (infoExtra == null) {
        break missingId;
      }

      id = R.id.dashboard;
      ElectronicDashboard batteryStateView = ViewBindings.findChildViewById(rootView, id);
      if (batteryStateView == null) {
        break missingId;
      }

      id = R.id.btn_dashboard_battery;
      // Five IconInfoViews are resolved in a row here: battery, oil pressure, icon_info3, tire
      // pressure and water temperature; icon_info6 comes much later.
      IconInfoView alertBattery = ViewBindings.findChildViewById(rootView, id);
      if (alertBattery == null) {
        break missingId;
      }

      id = R.id.btn_dashboard_oil_pressure;
      IconInfoView alertOilPressure = ViewBindings.findChildViewById(rootView, id);
      if (alertOilPressure == null) {
        break missingId;
      }

      id = R.id.icon_info3;
      IconInfoView alertTemperature = ViewBindings.findChildViewById(rootView, id);
      if (alertTemperature == null) {
        break missingId;
      }

      id = R.id.btn_dashboard_tire_pressure;
      IconInfoView alertTirePressure = ViewBindings.findChildViewById(rootView, id);
      if (alertTirePressure == null) {
        break missingId;
      }

      id = R.id.btn_dashboard_water_temp;
      IconInfoView alertWaterTemp = ViewBindings.findChildViewById(rootView, id);
      if (alertWaterTemp == null) {
        break missingId;
      }

      id = R.id.text4;
      TextView tvChargeState = ViewBindings.findChildViewById(rootView, id);
      if (tvChargeState == null) {
        break missingId;
      }

      id = R.id.text5;
      TextView tvChargeTime = ViewBindings.findChildViewById(rootView, id);
      if (tvChargeTime == null) {
        break missingId;
      }

      id = R.id.text6;
      TextView tvLastUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvLastUpdate == null) {
        break missingId;
      }

      id = R.id.panel3;
      LinearLayout evInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (evInfoLayout == null) {
        break missingId;
      }

      id = R.id.panel4;
      LinearLayout warningLights = ViewBindings.findChildViewById(rootView, id);
      if (warningLights == null) {
        break missingId;
      }

      id = R.id.text7;
      TextView tvNoWarning = ViewBindings.findChildViewById(rootView, id);
      if (tvNoWarning == null) {
        break missingId;
      }

      id = R.id.tv_notice;
      TextView tvNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvNotice == null) {
        break missingId;
      }

      id = R.id.relativeLayout_1;
      RelativeLayout relativeLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout1 == null) {
        break missingId;
      }

      id = R.id.relativeLayout_2;
      RelativeLayout relativeLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout2 == null) {
        break missingId;
      }

      id = R.id.relativeLayout_3;
      RelativeLayout relativeLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout3 == null) {
        break missingId;
      }

      id = R.id.text9;
      TextView tvTireFrontLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvTireFrontLeft == null) {
        break missingId;
      }

      id = R.id.text10;
      TextView tvTireFrontRight = ViewBindings.findChildViewById(rootView, id);
      if (tvTireFrontRight == null) {
        break missingId;
      }

      id = R.id.text11;
      TextView tvTireRearLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvTireRearLeft == null) {
        break missingId;
      }

      id = R.id.text12;
      TextView tvTireRearRight = ViewBindings.findChildViewById(rootView, id);
      if (tvTireRearRight == null) {
        break missingId;
      }

      id = R.id.text13;
      TextView evInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (evInfoTitle == null) {
        break missingId;
      }

      id = R.id.icon_info6;
      IconInfoView iconInfo6 = ViewBindings.findChildViewById(rootView, id);
      if (iconInfo6 == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.panel5;
      LinearLayout tireWarning = ViewBindings.findChildViewById(rootView, id);
      if (tireWarning == null) {
        break missingId;
      }

      id = R.id.constraint_root;
      // The child with id constraint_root must be a ConstraintLayout, or this assignment throws
      // ClassCastException.
      ConstraintLayout constraintRoot = ViewBindings.findChildViewById(rootView, id);
      if (constraintRoot == null) {
        break missingId;
      }

      id = R.id.text14;
      // Last of the thirty-six lookups; the object is built only after it succeeds.
      TextView text14 = ViewBindings.findChildViewById(rootView, id);
      if (text14 == null) {
        break missingId;
      }

      // The cast runs after every child lookup, so a root that is not a ConstraintLayout but holds
      // all the ids throws ClassCastException only here.
      return new LayoutTobeMainStatusBinding((ConstraintLayout) rootView, titleText, statusHeader,
          btnStatusRefresh, statusContent, thirdText, infoAverageConsumption, infoBatteryStatus, infoMileage, infoRange, infoExtra,
          batteryStateView, alertBattery, alertOilPressure, alertTemperature, alertTirePressure, alertWaterTemp, tvChargeState, tvChargeTime, tvLastUpdate,
          evInfoLayout, warningLights, tvNoWarning, tvNotice, relativeLayout1, relativeLayout2, relativeLayout3, tvTireFrontLeft,
          tvTireFrontRight, tvTireRearLeft, tvTireRearRight, evInfoTitle, iconInfo6, divider, tireWarning, constraintRoot, text14);
    }
    // Example: if panel4 is absent, the first twenty lookups succeed, the break leaves id =
    // R.id.panel4 and the message names it; the fifteen ids after it are never tried, so a layout
    // missing several views reports only the first one in this order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the ScrollView-rooted car-information screen to forty-seven required child views: image
 * views, text views, linear layouts, a reservation Button and a TitleSpinnerButton. inflate
 * creates the tree from function_your_car_information and passes it to bind. bind looks up every
 * child in a fixed order and stops at the first one that is absent, throwing NullPointerException
 * with that id's resource name. Otherwise it passes all forty-seven views, in that same order, to
 * the private constructor. Every public field is final and set only there, so any instance a
 * caller holds has every view in place.
 */
package com.velmevex.nissancar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.velmevex.nissancar.R;
import com.velmevex.view.widget.TitleSpinnerButton;

/**
 * Instances come only from bind, directly or through inflate, because the constructor is private;
 * there is no way to build one with a view left out.
 */
public final class FunctionYourCarInformationBinding {
  /**
   * Held privately and exposed through getRoot, which is the view a caller attaches or sets as
   * content; the public fields are all descendants of it.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * airFilterImage, airFilterMeneralmaintenanceImage, basicDiagnosisTamInspectionImage and
   * batteryImage are the only ImageView fields; other fields with Image in their name are typed as
   * TextView.
   */
  @NonNull
  public final ImageView airFilterImage;

  @NonNull
  public final ImageView airFilterMeneralmaintenanceImage;

  @NonNull
  public final TextView areYouReadyTextView;

  @NonNull
  public final ImageView basicDiagnosisTamInspectionImage;

  @NonNull
  public final ImageView batteryImage;

  /**
   * TitleSpinnerButton comes from com.velmevex.view.widget, so the element with id
   * car_spinner_button in the layout must be that class or a subclass for the lookup's assignment
   * to succeed.
   */
  @NonNull
  public final TitleSpinnerButton carSpinnerButton;

  @NonNull
  public final LinearLayout cautionBoxLayout;

  @NonNull
  public final LinearLayout contentsLayout;

  /**
   * createReservationButton is the only plain Button bound in this screen.
   */
  @NonNull
  public final Button createReservationButton;

  @NonNull
  public final TextView diagnosisTamTextView;

  @NonNull
  public final TextView expiredTextView;

  /**
   * Matches the id number_ofCarSwitch_text_view, whose spelling differs from the other number_of_
   * ids; renaming either side breaks the lookup.
   */
  @NonNull
  public final TextView numberOfCarSwitchTextView;

  @NonNull
  public final TextView numberOfCarTextView;

  @NonNull
  public final TextView numberOfReservationTextView;

  @NonNull
  public final TextView numberOfReservationTitleTextView;

  @NonNull
  public final TextView numberOfServiceTextView;

  @NonNull
  public final TextView numberOfServiceTitleTextView;

  @NonNull
  public final TextView ruleMaintenanceTextView;

  @NonNull
  public final TextView ruleMaintenanceTitleTextView;

  @NonNull
  public final TextView ruleServiceTextView;

  @NonNull
  public final TextView ruleServiceTitleTextView;

  @NonNull
  public final TextView ruleTypeMaintenanceTextView;

  @NonNull
  public final TextView ruleTypeServiceTextView;

  @NonNull
  public final TextView safetyCheckTextView;

  @NonNull
  public final TextView safetyCheckTitleTextView;

  @NonNull
  public final TextView statusTextView;

  @NonNull
  public final LinearLayout switchCarLayout;

  /**
   * textView1 to textView16 match text_view_1 to text_view_16 by number, but textView13 to
   * textView16 are looked up and passed last, after workImage, so in the constructor they do not
   * follow textView12.
   */
  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView textView9;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView textView12;

  /**
   * tireImage and workImage are bound as TextView even though their ids end in image, so the
   * elements with those ids in the layout must be TextViews or subclasses.
   */
  @NonNull
  public final TextView tireImage;

  @NonNull
  public final TextView tireRaionDirectionBalanceTextView;

  @NonNull
  public final TextView tireRepairTextView;

  @NonNull
  public final TextView workImage;

  @NonNull
  public final TextView textView13;

  @NonNull
  public final TextView textView14;

  @NonNull
  public final TextView textView15;

  @NonNull
  public final TextView textView16;

  /**
   * The forty-eight parameters are matched by position to the arguments in bind, and thirty-eight
   * of them are TextViews, so swapping two TextView parameters here or in bind still compiles but
   * puts the wrong view in a field. Any new view has to be added in the same place in the field
   * list, this parameter list, the assignments, the lookups and the final call.
   */
  private FunctionYourCarInformationBinding(@NonNull ScrollView rootView,
      @NonNull ImageView airFilterImage, @NonNull ImageView airFilterMeneralmaintenanceImage,
      @NonNull TextView areYouReadyTextView, @NonNull ImageView basicDiagnosisTamInspectionImage,
      @NonNull ImageView batteryImage, @NonNull TitleSpinnerButton carSpinnerButton,
      @NonNull LinearLayout cautionBoxLayout, @NonNull LinearLayout contentsLayout,
      @NonNull Button createReservationButton, @NonNull TextView diagnosisTamTextView,
      @NonNull TextView expiredTextView, @NonNull TextView numberOfCarSwitchTextView,
      @NonNull TextView numberOfCarTextView, @NonNull TextView numberOfReservationTextView,
      @NonNull TextView numberOfReservationTitleTextView, @NonNull TextView numberOfServiceTextView,
      @NonNull TextView numberOfServiceTitleTextView, @NonNull TextView ruleMaintenanceTextView,
      @NonNull TextView ruleMaintenanceTitleTextView, @NonNull TextView ruleServiceTextView,
      @NonNull TextView ruleServiceTitleTextView, @NonNull TextView ruleTypeMaintenanceTextView,
      @NonNull TextView ruleTypeServiceTextView, @NonNull TextView safetyCheckTextView,
      @NonNull TextView safetyCheckTitleTextView, @NonNull TextView statusTextView,
      @NonNull LinearLayout switchCarLayout, @NonNull TextView textView1,
      @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4,
      @NonNull TextView textView5, @NonNull TextView textView6, @NonNull TextView textView7,
      @NonNull TextView textView8, @NonNull TextView textView9, @NonNull TextView textView10,
      @NonNull TextView textView11, @NonNull TextView textView12, @NonNull TextView tireImage,
      @NonNull TextView tireRaionDirectionBalanceTextView, @NonNull TextView tireRepairTextView,
      @NonNull TextView workImage, @NonNull TextView textView13, @NonNull TextView textView14,
      @NonNull TextView textView15, @NonNull TextView textView16) {
    this.rootView = rootView;
    this.airFilterImage = airFilterImage;
    this.airFilterMeneralmaintenanceImage = airFilterMeneralmaintenanceImage;
    this.areYouReadyTextView = areYouReadyTextView;
    this.basicDiagnosisTamInspectionImage = basicDiagnosisTamInspectionImage;
    this.batteryImage = batteryImage;
    this.carSpinnerButton = carSpinnerButton;
    this.cautionBoxLayout = cautionBoxLayout;
    this.contentsLayout = contentsLayout;
    this.createReservationButton = createReservationButton;
    this.diagnosisTamTextView = diagnosisTamTextView;
    this.expiredTextView = expiredTextView;
    this.numberOfCarSwitchTextView = numberOfCarSwitchTextView;
    this.numberOfCarTextView = numberOfCarTextView;
    this.numberOfReservationTextView = numberOfReservationTextView;
    this.numberOfReservationTitleTextView = numberOfReservationTitleTextView;
    this.numberOfServiceTextView = numberOfServiceTextView;
    this.numberOfServiceTitleTextView = numberOfServiceTitleTextView;
    this.ruleMaintenanceTextView = ruleMaintenanceTextView;
    this.ruleMaintenanceTitleTextView = ruleMaintenanceTitleTextView;
    this.ruleServiceTextView = ruleServiceTextView;
    this.ruleServiceTitleTextView = ruleServiceTitleTextView;
    this.ruleTypeMaintenanceTextView = ruleTypeMaintenanceTextView;
    this.ruleTypeServiceTextView = ruleTypeServiceTextView;
    this.safetyCheckTextView = safetyCheckTextView;
    this.safetyCheckTitleTextView = safetyCheckTitleTextView;
    this.statusTextView = statusTextView;
    this.switchCarLayout = switchCarLayout;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.textView9 = textView9;
    this.textView10 = textView10;
    this.textView11 = textView11;
    this.textView12 = textView12;
    this.tireImage = tireImage;
    this.tireRaionDirectionBalanceTextView = tireRaionDirectionBalanceTextView;
    this.tireRepairTextView = tireRepairTextView;
    this.workImage = workImage;
    this.textView13 = textView13;
    this.textView14 = textView14;
    this.textView15 = textView15;
    this.textView16 = textView16;
  }

  /**
   * Returns the ScrollView passed to the constructor, which is the same object bind received as
   * rootView.
   */
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * attachToParent set to true requires a non-null parent, because the root is attached through
   * parent.addView after inflation.
   */
  @NonNull
  public static FunctionYourCarInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params for the root from parent
    // while leaving it detached; the root is added to parent only below and only on request.
    View root = inflater.inflate(R.layout.function_your_car_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can be called on a view inflated elsewhere, as long as its root is a ScrollView and it
   * contains all forty-seven ids; inflate uses this same method, so both paths apply the same
   * checks.
   */
  @NonNull
  public static FunctionYourCarInformationBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its id can be reported.
    int id;
    // The labeled block lets any of the forty-seven null checks jump past the final return to the
    // shared error path. id is set before each lookup, so at the break it names the view that was
    // missing. For example, if only status_text_view is absent, the twenty-five lookups before it
    // succeed, id is left at R.id.status_text_view, and that name appears in the exception.
    missingId: {
      id = R.id.air_filter_image;
      // Each lookup's declared type must match the element in the layout or one of its supertypes;
      // a view of another type throws ClassCastException at the assignment instead of the
      // missing-view NullPointerException.
      ImageView airFilterImage = ViewBindings.findChildViewById(rootView, id);
      if (airFilterImage == null) {
        break missingId;
      }

      id = R.id.air_filter_meneralmaintenance_image;
      ImageView airFilterMeneralmaintenanceImage = ViewBindings.findChildViewById(rootView, id);
      if (airFilterMeneralmaintenanceImage == null) {
        break missingId;
      }

      id = R.id.are_you_ready_text_view;
      TextView areYouReadyTextView = ViewBindings.findChildViewById(rootView, id);
      if (areYouReadyTextView == null) {
        break missingId;
      }

      id = R.id.basic_diagnosis_tam_inspection_image;
      ImageView basicDiagnosisTamInspectionImage = ViewBindings.findChildViewById(rootView, id);
      if (basicDiagnosisTamInspectionImage == null) {
        break missingId;
      }

      id = R.id.battery_image;
      ImageView batteryImage = ViewBindings.findChildViewById(rootView, id);
      if (batteryImage == null) {
        break missingId;
      }

      id = R.id.car_spinner_button;
      // The local is typed TitleSpinnerButton, so a plain Button or spinner with this id fails the
      // assignment rather than returning null.
      TitleSpinnerButton carSpinnerButton = ViewBindings.findChildViewById(rootView, id);
      if (carSpinnerButton == null) {
        break missingId;
      }

      id = R.id.caution_box_layout;
      LinearLayout cautionBoxLayout = ViewBindings.findChildViewById(rootView, id);
      if (cautionBoxLayout == null) {
        break missingId;
      }

      id = R.id.contents_layout;
      LinearLayout contentsLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentsLayout == null) {
        break missingId;
      }

      id = R.id.create_reservation_button;
      Button createReservationButton = ViewBindings.findChildViewById(rootView, id);
      if (createReservationButton == null) {
        break missingId;
      }

      id = R.id.diagnosis_tam_text_view;
      TextView diagnosisTamTextView = ViewBindings.findChildViewById(rootView, id);
      if (diagnosisTamTextView == null) {
        break missingId;
      }

      id = R.id.expired_text_view;
      TextView expiredTextView = ViewBindings.findChildViewById(rootView, id);
      if (expiredTextView == null) {
        break missingId;
      }

      // The id keeps its mixed-case spelling; the field it fills is numberOfCarSwitchTextView.
      id = R.id.number_ofCarSwitch_text_view;
      TextView numberOfCarSwitchTextView = ViewBindings.findChildViewById(rootView, id);
      if (numberOfCarSwitchTextView == null) {
        break missingId;
      }

      id = R.id.number_of_car_text_view;
      TextView numberOfCarTextView = ViewBindings.findChildViewById(rootView, id);
      if (numberOfCarTextView == null) {
        break missingId;
      }

      id = R.id.number_of_reservation_text_view;
      TextView numberOfReservationTextView = ViewBindings.findChildViewById(rootView, id);
      if (numberOfReservationTextView == null) {
        break missingId;
      }

      id = R.id.number_of_reservation_title_text_view;
      TextView numberOfReservationTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (numberOfReservationTitleTextView == null) {
        break missingId;
      }

      id = R.id.number_of_service_text_view;
      TextView numberOfServiceTextView = ViewBindings.findChildViewById(rootView, id);
      if (numberOfServiceTextView == null) {
        break missingId;
      }

      id = R.id.number_of_service_title_text_view;
      TextView numberOfServiceTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (numberOfServiceTitleTextView == null) {
        break missingId;
      }

      id = R.id.rule_maintenance_text_view;
      TextView ruleMaintenanceTextView = ViewBindings.findChildViewById(rootView, id);
      if (ruleMaintenanceTextView == null) {
        break missingId;
      }

      id = R.id.rule_maintenance_title_text_view;
      TextView ruleMaintenanceTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (ruleMaintenanceTitleTextView == null) {
        break missingId;
      }

      id = R.id.rule_service_text_view;
      TextView ruleServiceTextView = ViewBindings.findChildViewById(rootView, id);
      if (ruleServiceTextView == null) {
        break missingId;
      }

      id = R.id.rule_service_title_text_view;
      TextView ruleServiceTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (ruleServiceTitleTextView == null) {
        break missingId;
      }

      id = R.id.rule_type_maintenance_text_view;
      TextView ruleTypeMaintenanceTextView = ViewBindings.findChildViewById(rootView, id);
      if (ruleTypeMaintenanceTextView == null) {
        break missingId;
      }

      id = R.id.rule_type_service_text_view;
      TextView ruleTypeServiceTextView = ViewBindings.findChildViewById(rootView, id);
      if (ruleTypeServiceTextView == null) {
        break missingId;
      }

      id = R.id.safety_check_text_view;
      TextView safetyCheckTextView = ViewBindings.findChildViewById(rootView, id);
      if (safetyCheckTextView == null) {
        break missingId;
      }

      id = R.id.safety_check_title_text_view;
      TextView safetyCheckTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (safetyCheckTitleTextView == null) {
        break missingId;
      }

      id = R.id.status_text_view;
      TextView statusTextView = ViewBindings.findChildViewById(rootView, id);
      if (statusTextView == null) {
        break missingId;
      }

      id = R.id.switch_car_layout;
      LinearLayout switchCarLayout = ViewBindings.findChildViewById(rootView, id);
      if (switchCarLayout == null) {
        break missingId;
      }

      // text_view_1 to text_view_12 are looked up in numeric order, but the sequence breaks after
      // text_view_12 and resumes with text_view_13 only after work_image.
      id = R.id.text_view_1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.text_view_2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.text_view_3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.text_view_4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.text_view_5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.text_view_6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.text_view_7;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.text_view_8;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      id = R.id.text_view_9;
      TextView textView9 = ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      id = R.id.text_view_10;
      TextView textView10 = ViewBindings.findChildViewById(rootView, id);
      if (textView10 == null) {
        break missingId;
      }

      id = R.id.text_view_11;
      TextView textView11 = ViewBindings.findChildViewById(rootView, id);
      if (textView11 == null) {
        break missingId;
      }

      id = R.id.text_view_12;
      TextView textView12 = ViewBindings.findChildViewById(rootView, id);
      if (textView12 == null) {
        break missingId;
      }

      id = R.id.tire_image;
      // tire_image is bound as a TextView, so the view with that id must be a TextView or a
      // subclass for this assignment to succeed.
      TextView tireImage = ViewBindings.findChildViewById(rootView, id);
      if (tireImage == null) {
        break missingId;
      }

      id = R.id.tire_raion_direction_balance_text_view;
      TextView tireRaionDirectionBalanceTextView = ViewBindings.findChildViewById(rootView, id);
      if (tireRaionDirectionBalanceTextView == null) {
        break missingId;
      }

      id = R.id.tire_repair_text_view;
      TextView tireRepairTextView = ViewBindings.findChildViewById(rootView, id);
      if (tireRepairTextView == null) {
        break missingId;
      }

      id = R.id.work_image;
      // work_image is typed as TextView in the same way as tire_image.
      TextView workImage = ViewBindings.findChildViewById(rootView, id);
      if (workImage == null) {
        break missingId;
      }

      // text_view_13 to text_view_16 are looked up last, so if one of them and an earlier view are
      // both missing, the earlier one is the one reported.
      id = R.id.text_view_13;
      TextView textView13 = ViewBindings.findChildViewById(rootView, id);
      if (textView13 == null) {
        break missingId;
      }

      id = R.id.text_view_14;
      TextView textView14 = ViewBindings.findChildViewById(rootView, id);
      if (textView14 == null) {
        break missingId;
      }

      id = R.id.text_view_15;
      TextView textView15 = ViewBindings.findChildViewById(rootView, id);
      if (textView15 == null) {
        break missingId;
      }

      id = R.id.text_view_16;
      TextView textView16 = ViewBindings.findChildViewById(rootView, id);
      if (textView16 == null) {
        break missingId;
      }

      // The argument list follows the lookup order, not the numeric order of the textView fields,
      // and must stay in step with the constructor's parameter list. The cast requires the layout
      // root to be a ScrollView or it throws ClassCastException.
      return new FunctionYourCarInformationBinding((ScrollView) rootView, airFilterImage,
          airFilterMeneralmaintenanceImage, areYouReadyTextView, basicDiagnosisTamInspectionImage,
          batteryImage, carSpinnerButton, cautionBoxLayout, contentsLayout, createReservationButton,
          diagnosisTamTextView, expiredTextView, numberOfCarSwitchTextView, numberOfCarTextView,
          numberOfReservationTextView, numberOfReservationTitleTextView, numberOfServiceTextView,
          numberOfServiceTitleTextView, ruleMaintenanceTextView, ruleMaintenanceTitleTextView,
          ruleServiceTextView, ruleServiceTitleTextView, ruleTypeMaintenanceTextView,
          ruleTypeServiceTextView, safetyCheckTextView, safetyCheckTitleTextView, statusTextView,
          switchCarLayout, textView1, textView2, textView3, textView4, textView5, textView6,
          textView7, textView8, textView9, textView10, textView11, textView12, tireImage,
          tireRaionDirectionBalanceTextView, tireRepairTextView, workImage, textView13, textView14,
          textView15, textView16);
    }
    // Reached only through a break, so id is always the first missing view in lookup order.
    // getResourceName gives its package:type/entry name, for example one ending in
    // id/status_text_view, which is easier to trace than the raw int.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id is reported; a layout missing several views will show the next one
    // only after the first is added back.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

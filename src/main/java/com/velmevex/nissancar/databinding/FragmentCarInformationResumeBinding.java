/*
 * Keeps direct references to the thirty child views of the fragment_car_information_resume layout
 * and to its LinearLayout root, so callers reach them through fields instead of repeated id
 * lookups. Callers get an instance in one of two ways. inflate builds the view tree from the
 * layout resource and then hands it to bind. bind can also be called on a tree that already
 * exists. bind resolves the ids one at a time in a fixed order, and it either builds the object
 * from all of them or throws naming the first id it could not find. All fields are final, so an
 * instance keeps pointing at the one tree it was bound to.
 */
package com.velmevex.nissancar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.velmevex.nissancar.R;

public final class FragmentCarInformationResumeBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot. It is typed LinearLayout because bind casts the root
   * it receives to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout buttonReplacementRecordMore;

  @NonNull
  public final MaterialCardView buttonSelectCar;

  @NonNull
  public final ImageView iconReplacementRecordArrow;

  @NonNull
  public final ImageView imageCar;

  /**
   * Each of the four wheel positions (left or right, ahead or rear) has one image for tires and
   * one for brake pads. That gives eight ImageViews here, matched by eight TextViews further down,
   * and each view is looked up under its own id.
   */
  @NonNull
  public final ImageView imageLeftAheadBrakePads;

  @NonNull
  public final ImageView imageLeftAheadTire;

  @NonNull
  public final ImageView imageLeftRearBrakePads;

  @NonNull
  public final ImageView imageLeftRearTire;

  @NonNull
  public final ImageView imageRightAheadBrakePads;

  @NonNull
  public final ImageView imageRightAheadTire;

  @NonNull
  public final ImageView imageRightRearBrakePads;

  @NonNull
  public final ImageView imageRightRearTire;

  @NonNull
  public final LinearLayout layoutReplacementRecord;

  @NonNull
  public final LinearLayout layoutReplacementRecordSuggestion;

  /**
   * Four RecyclerViews are bound, but nothing here gives them an adapter or layout manager. The
   * code that uses this binding must supply those.
   */
  @NonNull
  public final RecyclerView recyclerViewPartsData;

  @NonNull
  public final RecyclerView recyclerViewReplacementRecord;

  @NonNull
  public final RecyclerView recyclerViewReplacementRecordSuggestion;

  @NonNull
  public final RecyclerView recyclerViewWaitingRepair;

  @NonNull
  public final Spinner spinnerCar;

  @NonNull
  public final TextView textBatteryStatus;

  @NonNull
  public final TextView textBatteryVoltage;

  @NonNull
  public final TextView textLeftAheadBrakePads;

  @NonNull
  public final TextView textLeftAheadTire;

  @NonNull
  public final TextView textLeftRearBrakePads;

  @NonNull
  public final TextView textLeftRearTire;

  @NonNull
  public final TextView textRightAheadBrakePads;

  @NonNull
  public final TextView textRightAheadTire;

  @NonNull
  public final TextView textRightRearBrakePads;

  @NonNull
  public final TextView textRightRearTire;

  /**
   * Typed as plain View, so callers get only the base View methods unless they cast.
   */
  @NonNull
  public final View viewLineReplacementRecordSuggestion;

  /**
   * Private, so the only way to get an instance is through bind, directly or via inflate, and bind
   * has already checked every argument for null. The constructor itself does no checks.
   */
  private FragmentCarInformationResumeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout buttonReplacementRecordMore,
      @NonNull MaterialCardView buttonSelectCar, @NonNull ImageView iconReplacementRecordArrow,
      @NonNull ImageView imageCar, @NonNull ImageView imageLeftAheadBrakePads,
      @NonNull ImageView imageLeftAheadTire, @NonNull ImageView imageLeftRearBrakePads,
      @NonNull ImageView imageLeftRearTire, @NonNull ImageView imageRightAheadBrakePads,
      @NonNull ImageView imageRightAheadTire, @NonNull ImageView imageRightRearBrakePads,
      @NonNull ImageView imageRightRearTire, @NonNull LinearLayout layoutReplacementRecord,
      @NonNull LinearLayout layoutReplacementRecordSuggestion,
      @NonNull RecyclerView recyclerViewPartsData,
      @NonNull RecyclerView recyclerViewReplacementRecord,
      @NonNull RecyclerView recyclerViewReplacementRecordSuggestion,
      @NonNull RecyclerView recyclerViewWaitingRepair, @NonNull Spinner spinnerCar,
      @NonNull TextView textBatteryStatus, @NonNull TextView textBatteryVoltage,
      @NonNull TextView textLeftAheadBrakePads, @NonNull TextView textLeftAheadTire,
      @NonNull TextView textLeftRearBrakePads, @NonNull TextView textLeftRearTire,
      @NonNull TextView textRightAheadBrakePads, @NonNull TextView textRightAheadTire,
      @NonNull TextView textRightRearBrakePads, @NonNull TextView textRightRearTire,
      @NonNull View viewLineReplacementRecordSuggestion) {
    // Plain field assignments. Many parameters share a type, so if the argument order in bind
    // drifts from this list, the code still compiles but wires the wrong view into a field.
    this.rootView = rootView;
    this.buttonReplacementRecordMore = buttonReplacementRecordMore;
    this.buttonSelectCar = buttonSelectCar;
    this.iconReplacementRecordArrow = iconReplacementRecordArrow;
    this.imageCar = imageCar;
    this.imageLeftAheadBrakePads = imageLeftAheadBrakePads;
    this.imageLeftAheadTire = imageLeftAheadTire;
    this.imageLeftRearBrakePads = imageLeftRearBrakePads;
    this.imageLeftRearTire = imageLeftRearTire;
    this.imageRightAheadBrakePads = imageRightAheadBrakePads;
    this.imageRightAheadTire = imageRightAheadTire;
    this.imageRightRearBrakePads = imageRightRearBrakePads;
    this.imageRightRearTire = imageRightRearTire;
    this.layoutReplacementRecord = layoutReplacementRecord;
    this.layoutReplacementRecordSuggestion = layoutReplacementRecordSuggestion;
    this.recyclerViewPartsData = recyclerViewPartsData;
    this.recyclerViewReplacementRecord = recyclerViewReplacementRecord;
    this.recyclerViewReplacementRecordSuggestion = recyclerViewReplacementRecordSuggestion;
    this.recyclerViewWaitingRepair = recyclerViewWaitingRepair;
    this.spinnerCar = spinnerCar;
    this.textBatteryStatus = textBatteryStatus;
    this.textBatteryVoltage = textBatteryVoltage;
    this.textLeftAheadBrakePads = textLeftAheadBrakePads;
    this.textLeftAheadTire = textLeftAheadTire;
    this.textLeftRearBrakePads = textLeftRearBrakePads;
    this.textLeftRearTire = textLeftRearTire;
    this.textRightAheadBrakePads = textRightAheadBrakePads;
    this.textRightAheadTire = textRightAheadTire;
    this.textRightRearBrakePads = textRightRearBrakePads;
    this.textRightRearTire = textRightRearTire;
    this.viewLineReplacementRecordSuggestion = viewLineReplacementRecordSuggestion;
  }

  /**
   * Returns the very LinearLayout that was passed to bind, not a copy. Adding it to a container
   * places the bound tree itself there.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Form with no parent. Without a parent the inflater makes no layout parameters for the root and
   * attaches it nowhere, so the caller must add the returned root to a hierarchy.
   */
  @NonNull
  public static FragmentCarInformationResumeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCarInformationResumeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so the inflater can build the root's layout parameters from it. The literal
    // false stops the inflater from attaching the root itself, and any attaching is done by hand
    // just below.
    View root = inflater.inflate(R.layout.fragment_car_information_resume, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException. When it is false, a null parent is allowed.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach. If an id is missing, the exception comes after the root has
    // already been added to parent.
    return bind(root);
  }

  /**
   * Works on any already inflated tree, not only one from inflate. rootView must be a
   * LinearLayout, but that cast happens only after all thirty lookups have succeeded, so a missing
   * id is reported before a wrong root class is.
   */
  @NonNull
  public static FragmentCarInformationResumeBinding bind(@NonNull View rootView) {
    // Every required child view must exist; the first missing id is reported.
    int id;
    // The labeled block lets each failed lookup jump straight to the throw below, with id still
    // holding the failing id. The block never falls through to the throw on success, because it
    // ends in a return.
    missingId: {
      // Lookups run in this order, so when several ids are missing the earliest one is reported.
      // For example, if both button_select_car and spinner_car are absent, only button_select_car
      // appears in the message. findChildViewById searches the views below rootView, so a view
      // nested deep in the tree is still found.
      id = R.id.button_replacement_record_more;
      LinearLayout buttonReplacementRecordMore = ViewBindings.findChildViewById(rootView, id);
      if (buttonReplacementRecordMore == null) {
        break missingId;
      }

      id = R.id.button_select_car;
      // The result is cast to the declared type on assignment. If a view with this id is of a
      // different class, a ClassCastException is thrown here instead of the missing-id report.
      MaterialCardView buttonSelectCar = ViewBindings.findChildViewById(rootView, id);
      if (buttonSelectCar == null) {
        break missingId;
      }

      id = R.id.icon_replacement_record_arrow;
      ImageView iconReplacementRecordArrow = ViewBindings.findChildViewById(rootView, id);
      if (iconReplacementRecordArrow == null) {
        break missingId;
      }

      id = R.id.image_car;
      ImageView imageCar = ViewBindings.findChildViewById(rootView, id);
      if (imageCar == null) {
        break missingId;
      }

      id = R.id.image_left_ahead_brake_pads;
      ImageView imageLeftAheadBrakePads = ViewBindings.findChildViewById(rootView, id);
      if (imageLeftAheadBrakePads == null) {
        break missingId;
      }

      id = R.id.image_left_ahead_tire;
      ImageView imageLeftAheadTire = ViewBindings.findChildViewById(rootView, id);
      if (imageLeftAheadTire == null) {
        break missingId;
      }

      id = R.id.image_left_rear_brake_pads;
      ImageView imageLeftRearBrakePads = ViewBindings.findChildViewById(rootView, id);
      if (imageLeftRearBrakePads == null) {
        break missingId;
      }

      id = R.id.image_left_rear_tire;
      ImageView imageLeftRearTire = ViewBindings.findChildViewById(rootView, id);
      if (imageLeftRearTire == null) {
        break missingId;
      }

      id = R.id.image_right_ahead_brake_pads;
      ImageView imageRightAheadBrakePads = ViewBindings.findChildViewById(rootView, id);
      if (imageRightAheadBrakePads == null) {
        break missingId;
      }

      id = R.id.image_right_ahead_tire;
      ImageView imageRightAheadTire = ViewBindings.findChildViewById(rootView, id);
      if (imageRightAheadTire == null) {
        break missingId;
      }

      id = R.id.image_right_rear_brake_pads;
      ImageView imageRightRearBrakePads = ViewBindings.findChildViewById(rootView, id);
      if (imageRightRearBrakePads == null) {
        break missingId;
      }

      id = R.id.image_right_rear_tire;
      ImageView imageRightRearTire = ViewBindings.findChildViewById(rootView, id);
      if (imageRightRearTire == null) {
        break missingId;
      }

      id = R.id.layout_replacement_record;
      LinearLayout layoutReplacementRecord = ViewBindings.findChildViewById(rootView, id);
      if (layoutReplacementRecord == null) {
        break missingId;
      }

      id = R.id.layout_replacement_record_suggestion;
      LinearLayout layoutReplacementRecordSuggestion = ViewBindings.findChildViewById(rootView, id);
      if (layoutReplacementRecordSuggestion == null) {
        break missingId;
      }

      id = R.id.recycler_view_parts_data;
      RecyclerView recyclerViewPartsData = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewPartsData == null) {
        break missingId;
      }

      id = R.id.recycler_view_replacement_record;
      RecyclerView recyclerViewReplacementRecord = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewReplacementRecord == null) {
        break missingId;
      }

      id = R.id.recycler_view_replacement_record_suggestion;
      RecyclerView recyclerViewReplacementRecordSuggestion = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewReplacementRecordSuggestion == null) {
        break missingId;
      }

      id = R.id.recycler_view_waiting_repair;
      RecyclerView recyclerViewWaitingRepair = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewWaitingRepair == null) {
        break missingId;
      }

      // Only the Spinner view is bound here; its adapter and selection listener are left to the
      // caller.
      id = R.id.spinner_car;
      Spinner spinnerCar = ViewBindings.findChildViewById(rootView, id);
      if (spinnerCar == null) {
        break missingId;
      }

      id = R.id.text_battery_status;
      TextView textBatteryStatus = ViewBindings.findChildViewById(rootView, id);
      if (textBatteryStatus == null) {
        break missingId;
      }

      id = R.id.text_battery_voltage;
      TextView textBatteryVoltage = ViewBindings.findChildViewById(rootView, id);
      if (textBatteryVoltage == null) {
        break missingId;
      }

      id = R.id.text_left_ahead_brake_pads;
      TextView textLeftAheadBrakePads = ViewBindings.findChildViewById(rootView, id);
      if (textLeftAheadBrakePads == null) {
        break missingId;
      }

      id = R.id.text_left_ahead_tire;
      TextView textLeftAheadTire = ViewBindings.findChildViewById(rootView, id);
      if (textLeftAheadTire == null) {
        break missingId;
      }

      id = R.id.text_left_rear_brake_pads;
      TextView textLeftRearBrakePads = ViewBindings.findChildViewById(rootView, id);
      if (textLeftRearBrakePads == null) {
        break missingId;
      }

      id = R.id.text_left_rear_tire;
      TextView textLeftRearTire = ViewBindings.findChildViewById(rootView, id);
      if (textLeftRearTire == null) {
        break missingId;
      }

      id = R.id.text_right_ahead_brake_pads;
      TextView textRightAheadBrakePads = ViewBindings.findChildViewById(rootView, id);
      if (textRightAheadBrakePads == null) {
        break missingId;
      }

      id = R.id.text_right_ahead_tire;
      TextView textRightAheadTire = ViewBindings.findChildViewById(rootView, id);
      if (textRightAheadTire == null) {
        break missingId;
      }

      id = R.id.text_right_rear_brake_pads;
      TextView textRightRearBrakePads = ViewBindings.findChildViewById(rootView, id);
      if (textRightRearBrakePads == null) {
        break missingId;
      }

      id = R.id.text_right_rear_tire;
      TextView textRightRearTire = ViewBindings.findChildViewById(rootView, id);
      if (textRightRearTire == null) {
        break missingId;
      }

      // Last lookup. Reaching the return below means all thirty ids resolved to views.
      id = R.id.view_line_replacement_record_suggestion;
      View viewLineReplacementRecordSuggestion = ViewBindings.findChildViewById(rootView, id);
      if (viewLineReplacementRecordSuggestion == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only at this point, and the arguments follow the
      // constructor's parameter order one for one.
      return new FragmentCarInformationResumeBinding((LinearLayout) rootView,
          buttonReplacementRecordMore, buttonSelectCar, iconReplacementRecordArrow, imageCar,
          imageLeftAheadBrakePads, imageLeftAheadTire, imageLeftRearBrakePads, imageLeftRearTire,
          imageRightAheadBrakePads, imageRightAheadTire, imageRightRearBrakePads, imageRightRearTire,
          layoutReplacementRecord, layoutReplacementRecordSuggestion, recyclerViewPartsData,
          recyclerViewReplacementRecord, recyclerViewReplacementRecordSuggestion,
          recyclerViewWaitingRepair, spinnerCar, textBatteryStatus, textBatteryVoltage,
          textLeftAheadBrakePads, textLeftAheadTire, textLeftRearBrakePads, textLeftRearTire,
          textRightAheadBrakePads, textRightAheadTire, textRightRearBrakePads, textRightRearTire,
          viewLineReplacementRecordSuggestion);
    }
    // getResourceName turns the numeric id into its full package:type/entry name. The message then
    // reads like "Missing required view with ID: com.velmevex.nissancar:id/image_car" instead of a
    // bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound object.
    // Nothing here catches the exception, so it goes to whoever called bind or inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

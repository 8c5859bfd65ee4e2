/*
 * Maps the views of the fragment_car_information_main layout onto typed public fields, so other
 * code can reach them without doing its own ID lookups. A caller either inflates the layout
 * through one of the two inflate methods or hands an already inflated root to bind. Both routes
 * end in bind, which finds each required child by its ID and passes them all to the private
 * constructor. The root must be a LinearLayout because bind casts it to that type. When any
 * required child is missing, no binding is built and a NullPointerException names the ID that was
 * not found.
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

/**
 * Instances exist only through bind, since the constructor is private. Each one holds final
 * references to the layout's root and its required children, so a binding describes the view tree
 * as it stood when bind ran.
 */
public final class FragmentCarInformationMainBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot; its LinearLayout type matches the cast that
   * bind applies to the view it is given.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The public fields are never reassigned after construction, and bind builds an instance only
   * after every lookup has returned a view, so none of them is null on a binding a caller
   * receives.
   */
  @NonNull
  public final LinearLayout buttonExtendedWarrantyMore;

  @NonNull
  public final LinearLayout buttonLastServiceMore;

  @NonNull
  public final LinearLayout buttonManual;

  @NonNull
  public final LinearLayout buttonMyPolicy;

  @NonNull
  public final LinearLayout buttonRecallInformation;

  @NonNull
  public final LinearLayout buttonRecallMore;

  /**
   * Declared as MaterialCardView rather than LinearLayout like most of the other button fields.
   * The view with this ID in the layout must therefore be a MaterialCardView, or bind fails with a
   * ClassCastException when it assigns the looked-up view.
   */
  @NonNull
  public final MaterialCardView buttonSelectCar;

  @NonNull
  public final MaterialCardView buttonWarrantyReservation;

  @NonNull
  public final ImageView iconDiscount;

  @NonNull
  public final ImageView iconExtendedWarranty;

  @NonNull
  public final ImageView iconMapUpdate;

  @NonNull
  public final ImageView iconRecallMore;

  @NonNull
  public final ImageView iconRegularMaintenance;

  @NonNull
  public final MaterialCardView layoutDiscount;

  @NonNull
  public final LinearLayout layoutDiscountTitle;

  @NonNull
  public final MaterialCardView layoutExtendedWarranty;

  @NonNull
  public final LinearLayout layoutExtendedWarrantyTitle;

  @NonNull
  public final MaterialCardView layoutLastService;

  @NonNull
  public final LinearLayout layoutLastServiceTitle;

  @NonNull
  public final MaterialCardView layoutManual;

  @NonNull
  public final MaterialCardView layoutMapUpdate;

  @NonNull
  public final LinearLayout layoutMapUpdateTitle;

  @NonNull
  public final MaterialCardView layoutRecall;

  @NonNull
  public final LinearLayout layoutRecallTitle;

  @NonNull
  public final MaterialCardView layoutRegularMaintenance;

  @NonNull
  public final LinearLayout layoutRegularMaintenanceTitle;

  /**
   * Only the reference is held here. This class attaches no adapter or layout manager, so the list
   * shows no items until code using the binding sets them.
   */
  @NonNull
  public final RecyclerView recyclerViewExtendedWarranty;

  /**
   * As with the list above, no adapter or selection listener is set by this class, so the spinner
   * has no entries until one is supplied by the code using the binding.
   */
  @NonNull
  public final Spinner spinnerCar;

  @NonNull
  public final TextView textDiscount;

  @NonNull
  public final TextView textLastServiceAdvisor;

  @NonNull
  public final TextView textLastServiceDate;

  @NonNull
  public final TextView textLastServiceDealer;

  @NonNull
  public final TextView textLastServiceMechanic;

  @NonNull
  public final TextView textLastServiceOdo;

  @NonNull
  public final TextView textMapUpdateStatus;

  @NonNull
  public final TextView textRecallMore;

  @NonNull
  public final TextView textRecallStatus;

  @NonNull
  public final TextView textRegularMaintenanceBonus;

  @NonNull
  public final TextView textRegularMaintenanceSuggestion;

  @NonNull
  public final TextView textTitleRegularMaintenance;

  @NonNull
  public final TextView textVehicleBonus;

  /**
   * Private, so bind is the only way to build one. The arguments come in the same order as the
   * field declarations and are stored without checks, because bind has already rejected any null
   * lookup before calling it.
   */
  private FragmentCarInformationMainBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout buttonExtendedWarrantyMore, @NonNull LinearLayout buttonLastServiceMore,
      @NonNull LinearLayout buttonManual, @NonNull LinearLayout buttonMyPolicy,
      @NonNull LinearLayout buttonRecallInformation, @NonNull LinearLayout buttonRecallMore,
      @NonNull MaterialCardView buttonSelectCar, @NonNull MaterialCardView buttonWarrantyReservation,
      @NonNull ImageView iconDiscount, @NonNull ImageView iconExtendedWarranty,
      @NonNull ImageView iconMapUpdate, @NonNull ImageView iconRecallMore,
      @NonNull ImageView iconRegularMaintenance, @NonNull MaterialCardView layoutDiscount,
      @NonNull LinearLayout layoutDiscountTitle,
      @NonNull MaterialCardView layoutExtendedWarranty,
      @NonNull LinearLayout layoutExtendedWarrantyTitle,
      @NonNull MaterialCardView layoutLastService, @NonNull LinearLayout layoutLastServiceTitle,
      @NonNull MaterialCardView layoutManual, @NonNull MaterialCardView layoutMapUpdate,
      @NonNull LinearLayout layoutMapUpdateTitle, @NonNull MaterialCardView layoutRecall,
      @NonNull LinearLayout layoutRecallTitle,
      @NonNull MaterialCardView layoutRegularMaintenance,
      @NonNull LinearLayout layoutRegularMaintenanceTitle,
      @NonNull RecyclerView recyclerViewExtendedWarranty, @NonNull Spinner spinnerCar,
      @NonNull TextView textDiscount, @NonNull TextView textLastServiceAdvisor,
      @NonNull TextView textLastServiceDate, @NonNull TextView textLastServiceDealer,
      @NonNull TextView textLastServiceMechanic, @NonNull TextView textLastServiceOdo,
      @NonNull TextView textMapUpdateStatus, @NonNull TextView textRecallMore,
      @NonNull TextView textRecallStatus, @NonNull TextView textRegularMaintenanceBonus,
      @NonNull TextView textRegularMaintenanceSuggestion,
      @NonNull TextView textTitleRegularMaintenance, @NonNull TextView textVehicleBonus) {
    this.rootView = rootView;
    this.buttonExtendedWarrantyMore = buttonExtendedWarrantyMore;
    this.buttonLastServiceMore = buttonLastServiceMore;
    this.buttonManual = buttonManual;
    this.buttonMyPolicy = buttonMyPolicy;
    this.buttonRecallInformation = buttonRecallInformation;
    this.buttonRecallMore = buttonRecallMore;
    this.buttonSelectCar = buttonSelectCar;
    this.buttonWarrantyReservation = buttonWarrantyReservation;
    this.iconDiscount = iconDiscount;
    this.iconExtendedWarranty = iconExtendedWarranty;
    this.iconMapUpdate = iconMapUpdate;
    this.iconRecallMore = iconRecallMore;
    this.iconRegularMaintenance = iconRegularMaintenance;
    this.layoutDiscount = layoutDiscount;
    this.layoutDiscountTitle = layoutDiscountTitle;
    this.layoutExtendedWarranty = layoutExtendedWarranty;
    this.layoutExtendedWarrantyTitle = layoutExtendedWarrantyTitle;
    this.layoutLastService = layoutLastService;
    this.layoutLastServiceTitle = layoutLastServiceTitle;
    this.layoutManual = layoutManual;
    this.layoutMapUpdate = layoutMapUpdate;
    this.layoutMapUpdateTitle = layoutMapUpdateTitle;
    this.layoutRecall = layoutRecall;
    this.layoutRecallTitle = layoutRecallTitle;
    this.layoutRegularMaintenance = layoutRegularMaintenance;
    this.layoutRegularMaintenanceTitle = layoutRegularMaintenanceTitle;
    this.recyclerViewExtendedWarranty = recyclerViewExtendedWarranty;
    this.spinnerCar = spinnerCar;
    this.textDiscount = textDiscount;
    this.textLastServiceAdvisor = textLastServiceAdvisor;
    this.textLastServiceDate = textLastServiceDate;
    this.textLastServiceDealer = textLastServiceDealer;
    this.textLastServiceMechanic = textLastServiceMechanic;
    this.textLastServiceOdo = textLastServiceOdo;
    this.textMapUpdateStatus = textMapUpdateStatus;
    this.textRecallMore = textRecallMore;
    this.textRecallStatus = textRecallStatus;
    this.textRegularMaintenanceBonus = textRegularMaintenanceBonus;
    this.textRegularMaintenanceSuggestion = textRegularMaintenanceSuggestion;
    this.textTitleRegularMaintenance = textTitleRegularMaintenance;
    this.textVehicleBonus = textVehicleBonus;
  }

  /**
   * Returns the same root object on every call: the view passed to bind, or the freshly inflated
   * top view when an inflate method was used.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the result sits outside any hierarchy. With
   * no parent the inflater cannot build layout params for the root, so the caller decides where
   * and how the view is added.
   */
  @NonNull
  public static FragmentCarInformationMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, is passed to the inflater so the root's layout attributes can become
   * layout params; attaching is handled separately below.
   */
  @NonNull
  public static FragmentCarInformationMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attachToParent is true. LayoutInflater returns
    // the parent rather than the layout's own root when it attaches, and bind needs that root, so
    // the view is added by hand afterwards instead.
    View root = inflater.inflate(R.layout.fragment_car_information_main, parent, false);
    // With attachToParent true the parent must be non-null, since addView is called on it
    // directly. A null parent with attachToParent false is the case the one-argument inflate uses.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so the binding wraps the same views whether or not they were
    // added to the parent.
    return bind(root);
  }

  /**
   * Takes a view that already holds the inflated layout and collects its required children in a
   * fixed order, returning a binding only when all are found. The view itself must be a
   * LinearLayout, since it is cast once every lookup succeeds.
   */
  @NonNull
  public static FragmentCarInformationMainBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends the block
    // and its ID is reported below.
    int id;
    // The block can end only through the return at its bottom or through a break, so the
    // statements after it run solely when some lookup came back null.
    missingId: {
      // Reordering these lookups changes which ID is reported when several are absent. For
      // example, if both spinner_car and text_discount were missing, spinner_car is named, because
      // its lookup runs first and text_discount is never tried.
      id = R.id.button_extended_warranty_more;
      // findChildViewById is generic, so the assignment casts its result to the declared local
      // type. A view with this ID but of another type throws ClassCastException here instead of
      // being treated as missing.
      LinearLayout buttonExtendedWarrantyMore = ViewBindings.findChildViewById(rootView, id);
      if (buttonExtendedWarrantyMore == null) {
        break missingId;
      }

      id = R.id.button_last_service_more;
      LinearLayout buttonLastServiceMore = ViewBindings.findChildViewById(rootView, id);
      if (buttonLastServiceMore == null) {
        break missingId;
      }

      id = R.id.button_manual;
      LinearLayout buttonManual = ViewBindings.findChildViewById(rootView, id);
      if (buttonManual == null) {
        break missingId;
      }

      id = R.id.button_my_policy;
      LinearLayout buttonMyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (buttonMyPolicy == null) {
        break missingId;
      }

      id = R.id.button_recall_information;
      LinearLayout buttonRecallInformation = ViewBindings.findChildViewById(rootView, id);
      if (buttonRecallInformation == null) {
        break missingId;
      }

      id = R.id.button_recall_more;
      LinearLayout buttonRecallMore = ViewBindings.findChildViewById(rootView, id);
      if (buttonRecallMore == null) {
        break missingId;
      }

      id = R.id.button_select_car;
      MaterialCardView buttonSelectCar = ViewBindings.findChildViewById(rootView, id);
      if (buttonSelectCar == null) {
        break missingId;
      }

      id = R.id.button_warranty_reservation;
      MaterialCardView buttonWarrantyReservation = ViewBindings.findChildViewById(rootView, id);
      if (buttonWarrantyReservation == null) {
        break missingId;
      }

      id = R.id.icon_discount;
      ImageView iconDiscount = ViewBindings.findChildViewById(rootView, id);
      if (iconDiscount == null) {
        break missingId;
      }

      id = R.id.icon_extended_warranty;
      ImageView iconExtendedWarranty = ViewBindings.findChildViewById(rootView, id);
      if (iconExtendedWarranty == null) {
        break missingId;
      }

      id = R.id.icon_map_update;
      ImageView iconMapUpdate = ViewBindings.findChildViewById(rootView, id);
      if (iconMapUpdate == null) {
        break missingId;
      }

      id = R.id.icon_recall_more;
      ImageView iconRecallMore = ViewBindings.findChildViewById(rootView, id);
      if (iconRecallMore == null) {
        break missingId;
      }

      id = R.id.icon_regular_maintenance;
      ImageView iconRegularMaintenance = ViewBindings.findChildViewById(rootView, id);
      if (iconRegularMaintenance == null) {
        break missingId;
      }

      id = R.id.layout_discount;
      MaterialCardView layoutDiscount = ViewBindings.findChildViewById(rootView, id);
      if (layoutDiscount == null) {
        break missingId;
      }

      id = R.id.layout_discount_title;
      LinearLayout layoutDiscountTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutDiscountTitle == null) {
        break missingId;
      }

      id = R.id.layout_extended_warranty;
      MaterialCardView layoutExtendedWarranty = ViewBindings.findChildViewById(rootView, id);
      if (layoutExtendedWarranty == null) {
        break missingId;
      }

      id = R.id.layout_extended_warranty_title;
      LinearLayout layoutExtendedWarrantyTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutExtendedWarrantyTitle == null) {
        break missingId;
      }

      id = R.id.layout_last_service;
      MaterialCardView layoutLastService = ViewBindings.findChildViewById(rootView, id);
      if (layoutLastService == null) {
        break missingId;
      }

      id = R.id.layout_last_service_title;
      LinearLayout layoutLastServiceTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutLastServiceTitle == null) {
        break missingId;
      }

      id = R.id.layout_manual;
      MaterialCardView layoutManual = ViewBindings.findChildViewById(rootView, id);
      if (layoutManual == null) {
        break missingId;
      }

      id = R.id.layout_map_update;
      MaterialCardView layoutMapUpdate = ViewBindings.findChildViewById(rootView, id);
      if (layoutMapUpdate == null) {
        break missingId;
      }

      id = R.id.layout_map_update_title;
      LinearLayout layoutMapUpdateTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutMapUpdateTitle == null) {
        break missingId;
      }

      id = R.id.layout_recall;
      MaterialCardView layoutRecall = ViewBindings.findChildViewById(rootView, id);
      if (layoutRecall == null) {
        break missingId;
      }

      id = R.id.layout_recall_title;
      LinearLayout layoutRecallTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutRecallTitle == null) {
        break missingId;
      }

      id = R.id.layout_regular_maintenance;
      MaterialCardView layoutRegularMaintenance = ViewBindings.findChildViewById(rootView, id);
      if (layoutRegularMaintenance == null) {
        break missingId;
      }

      id = R.id.layout_regular_maintenance_title;
      LinearLayout layoutRegularMaintenanceTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutRegularMaintenanceTitle == null) {
        break missingId;
      }

      // Like every other lookup, this checks only that a view with this ID exists and has the
      // declared type; nothing about the list's contents or setup is examined.
      id = R.id.recycler_view_extended_warranty;
      RecyclerView recyclerViewExtendedWarranty = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewExtendedWarranty == null) {
        break missingId;
      }

      id = R.id.spinner_car;
      Spinner spinnerCar = ViewBindings.findChildViewById(rootView, id);
      if (spinnerCar == null) {
        break missingId;
      }

      id = R.id.text_discount;
      TextView textDiscount = ViewBindings.findChildViewById(rootView, id);
      if (textDiscount == null) {
        break missingId;
      }

      id = R.id.text_last_service_advisor;
      TextView textLastServiceAdvisor = ViewBindings.findChildViewById(rootView, id);
      if (textLastServiceAdvisor == null) {
        break missingId;
      }

      id = R.id.text_last_service_date;
      TextView textLastServiceDate = ViewBindings.findChildViewById(rootView, id);
      if (textLastServiceDate == null) {
        break missingId;
      }

      id = R.id.text_last_service_dealer;
      TextView textLastServiceDealer = ViewBindings.findChildViewById(rootView, id);
      if (textLastServiceDealer == null) {
        break missingId;
      }

      id = R.id.text_last_service_mechanic;
      TextView textLastServiceMechanic = ViewBindings.findChildViewById(rootView, id);
      if (textLastServiceMechanic == null) {
        break missingId;
      }

      id = R.id.text_last_service_odo;
      TextView textLastServiceOdo = ViewBindings.findChildViewById(rootView, id);
      if (textLastServiceOdo == null) {
        break missingId;
      }

      id = R.id.text_map_update_status;
      TextView textMapUpdateStatus = ViewBindings.findChildViewById(rootView, id);
      if (textMapUpdateStatus == null) {
        break missingId;
      }

      id = R.id.text_recall_more;
      TextView textRecallMore = ViewBindings.findChildViewById(rootView, id);
      if (textRecallMore == null) {
        break missingId;
      }

      id = R.id.text_recall_status;
      TextView textRecallStatus = ViewBindings.findChildViewById(rootView, id);
      if (textRecallStatus == null) {
        break missingId;
      }

      id = R.id.text_regular_maintenance_bonus;
      TextView textRegularMaintenanceBonus = ViewBindings.findChildViewById(rootView, id);
      if (textRegularMaintenanceBonus == null) {
        break missingId;
      }

      id = R.id.text_regular_maintenance_suggestion;
      TextView textRegularMaintenanceSuggestion = ViewBindings.findChildViewById(rootView, id);
      if (textRegularMaintenanceSuggestion == null) {
        break missingId;
      }

      id = R.id.text_title_regular_maintenance;
      TextView textTitleRegularMaintenance = ViewBindings.findChildViewById(rootView, id);
      if (textTitleRegularMaintenance == null) {
        break missingId;
      }

      // This is the last required child, so reaching the return below means every lookup above
      // found a view.
      id = R.id.text_vehicle_bonus;
      TextView textVehicleBonus = ViewBindings.findChildViewById(rootView, id);
      if (textVehicleBonus == null) {
        break missingId;
      }

      // The root is cast only now, after all children are found. A root of the wrong type that
      // also lacks a child reports the missing ID, while one with every child present fails here
      // with ClassCastException.
      return new FragmentCarInformationMainBinding((LinearLayout) rootView,
          buttonExtendedWarrantyMore, buttonLastServiceMore, buttonManual, buttonMyPolicy,
          buttonRecallInformation, buttonRecallMore, buttonSelectCar, buttonWarrantyReservation,
          iconDiscount, iconExtendedWarranty, iconMapUpdate, iconRecallMore, iconRegularMaintenance,
          layoutDiscount, layoutDiscountTitle, layoutExtendedWarranty,
          layoutExtendedWarrantyTitle, layoutLastService, layoutLastServiceTitle, layoutManual,
          layoutMapUpdate, layoutMapUpdateTitle, layoutRecall, layoutRecallTitle,
          layoutRegularMaintenance, layoutRegularMaintenanceTitle, recyclerViewExtendedWarranty,
          spinnerCar, textDiscount, textLastServiceAdvisor, textLastServiceDate,
          textLastServiceDealer, textLastServiceMechanic, textLastServiceOdo, textMapUpdateStatus,
          textRecallMore, textRecallStatus, textRegularMaintenanceBonus,
          textRegularMaintenanceSuggestion, textTitleRegularMaintenance, textVehicleBonus);
    }
    // The id here is the last one tried, which is the first missing view in lookup order.
    // getResourceName gives the full "package:type/entry" form, so the message reads like "Missing
    // required view with ID: com.velmevex.nissancar:id/spinner_car".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the NonNull contract of bind, so callers never need
    // a null check on its result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

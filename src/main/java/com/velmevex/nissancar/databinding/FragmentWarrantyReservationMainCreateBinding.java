/*
 * Binds the warranty reservation creation layout to typed references, so callers reach its
 * thirty-nine public fields without repeated lookups. Either inflate overload builds the layout
 * and hands its root to bind, or a caller passes an already inflated root to bind directly. The
 * constructor is private, so every instance passes through bind's checks. bind resolves each view
 * by id in a fixed order and stops at the first one missing, so a finished binding has every field
 * set. The binding holds only these references and the root, and it builds the nested
 * complete-section binding from the included layout's own root.
 */
package com.velmevex.nissancar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.velmevex.nissancar.R;

public final class FragmentWarrantyReservationMainCreateBinding implements ViewBinding {
  /**
   * The root given to bind, cast to LinearLayout; it is private and reached only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is a MaterialCardView, not a Button, so the submit control in this layout is a card.
   */
  @NonNull
  public final MaterialCardView buttonSubmit;

  /**
   * These six cards are separate views from the Spinner fields whose names pair with them; bind
   * looks up each card and each spinner by its own id.
   */
  @NonNull
  public final MaterialCardView cardViewBookingDate;

  @NonNull
  public final MaterialCardView cardViewBookingTime;

  @NonNull
  public final MaterialCardView cardViewCity;

  @NonNull
  public final MaterialCardView cardViewDistrict;

  @NonNull
  public final MaterialCardView cardViewServicePlant;

  @NonNull
  public final MaterialCardView cardViewServicePlantType;

  /**
   * No input rules are applied here, so text is read from these five EditText views exactly as the
   * layout and the user leave it.
   */
  @NonNull
  public final EditText editInputEmail;

  @NonNull
  public final EditText editInputMileage;

  @NonNull
  public final EditText editInputName;

  @NonNull
  public final EditText editInputPhone;

  @NonNull
  public final EditText editInputService;

  /**
   * Holds the nested binding, not the included View. Its root is the view found by id
   * included_layout_complete, and its own fields come from its bind.
   */
  @NonNull
  public final IncludeWarrantyReservationMainCompleteBinding includedLayoutComplete;

  @NonNull
  public final LinearLayout layoutAddFavoriteService;

  /**
   * Despite the layout prefix, these three are MaterialCardView instances, so they offer card
   * setters such as stroke and elevation rather than LinearLayout ones.
   */
  @NonNull
  public final MaterialCardView layoutInputEmail;

  @NonNull
  public final MaterialCardView layoutInputName;

  @NonNull
  public final MaterialCardView layoutInputPhone;

  /**
   * A NestedScrollView found below the LinearLayout root, so it is a different view from the one
   * getRoot returns.
   */
  @NonNull
  public final NestedScrollView layoutMain;

  /**
   * This class sets no adapter, so the list shows no items until a caller attaches one.
   */
  @NonNull
  public final RecyclerView recyclerViewSelectService;

  /**
   * This is the first of ten Spinner fields. None gets an adapter or selection listener here, so
   * each stays empty until a caller supplies an adapter.
   */
  @NonNull
  public final Spinner spinnerBookingDate;

  @NonNull
  public final Spinner spinnerBookingTime;

  @NonNull
  public final Spinner spinnerCity;

  @NonNull
  public final Spinner spinnerDistrict;

  @NonNull
  public final Spinner spinnerIsWaiting;

  @NonNull
  public final Spinner spinnerServicePlant;

  @NonNull
  public final Spinner spinnerServicePlantType;

  @NonNull
  public final Spinner spinnerServiceSpecialist;

  @NonNull
  public final Spinner spinnerTechnician;

  @NonNull
  public final Spinner spinnerWarrantyItems;

  /**
   * It is typed ImageView, so despite its name it has no checked state of its own; any on/off
   * value must be tracked outside this view.
   */
  @NonNull
  public final ImageView switchAddFavoriteService;

  /**
   * This is the first of nine TextView fields, and this class writes no text into any of them.
   */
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
  public final TextView textNote;

  @NonNull
  public final TextView textOtherService;

  @NonNull
  public final TextView textServicePlantAddress;

  @NonNull
  public final TextView textServicePlantPhone;

  /**
   * Only bind can create an instance, and only after all thirty-nine views have been found
   * non-null; the constructor just stores each argument.
   */
  private FragmentWarrantyReservationMainCreateBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView buttonSubmit, @NonNull MaterialCardView cardViewBookingDate,
      @NonNull MaterialCardView cardViewBookingTime, @NonNull MaterialCardView cardViewCity,
      @NonNull MaterialCardView cardViewDistrict, @NonNull MaterialCardView cardViewServicePlant,
      @NonNull MaterialCardView cardViewServicePlantType, @NonNull EditText editInputEmail,
      @NonNull EditText editInputMileage, @NonNull EditText editInputName,
      @NonNull EditText editInputPhone, @NonNull EditText editInputService,
      @NonNull IncludeWarrantyReservationMainCompleteBinding includedLayoutComplete,
      @NonNull LinearLayout layoutAddFavoriteService, @NonNull MaterialCardView layoutInputEmail,
      @NonNull MaterialCardView layoutInputName, @NonNull MaterialCardView layoutInputPhone,
      @NonNull NestedScrollView layoutMain, @NonNull RecyclerView recyclerViewSelectService,
      @NonNull Spinner spinnerBookingDate, @NonNull Spinner spinnerBookingTime,
      @NonNull Spinner spinnerCity, @NonNull Spinner spinnerDistrict,
      @NonNull Spinner spinnerIsWaiting, @NonNull Spinner spinnerServicePlant,
      @NonNull Spinner spinnerServicePlantType, @NonNull Spinner spinnerServiceSpecialist,
      @NonNull Spinner spinnerTechnician, @NonNull Spinner spinnerWarrantyItems,
      @NonNull ImageView switchAddFavoriteService, @NonNull TextView textLastServiceAdvisor,
      @NonNull TextView textLastServiceDate, @NonNull TextView textLastServiceDealer,
      @NonNull TextView textLastServiceMechanic, @NonNull TextView textLastServiceOdo,
      @NonNull TextView textNote, @NonNull TextView textOtherService,
      @NonNull TextView textServicePlantAddress, @NonNull TextView textServicePlantPhone) {
    this.rootView = rootView;
    this.buttonSubmit = buttonSubmit;
    this.cardViewBookingDate = cardViewBookingDate;
    this.cardViewBookingTime = cardViewBookingTime;
    this.cardViewCity = cardViewCity;
    this.cardViewDistrict = cardViewDistrict;
    this.cardViewServicePlant = cardViewServicePlant;
    this.cardViewServicePlantType = cardViewServicePlantType;
    this.editInputEmail = editInputEmail;
    this.editInputMileage = editInputMileage;
    this.editInputName = editInputName;
    this.editInputPhone = editInputPhone;
    this.editInputService = editInputService;
    this.includedLayoutComplete = includedLayoutComplete;
    this.layoutAddFavoriteService = layoutAddFavoriteService;
    this.layoutInputEmail = layoutInputEmail;
    this.layoutInputName = layoutInputName;
    this.layoutInputPhone = layoutInputPhone;
    this.layoutMain = layoutMain;
    this.recyclerViewSelectService = recyclerViewSelectService;
    this.spinnerBookingDate = spinnerBookingDate;
    this.spinnerBookingTime = spinnerBookingTime;
    this.spinnerCity = spinnerCity;
    this.spinnerDistrict = spinnerDistrict;
    this.spinnerIsWaiting = spinnerIsWaiting;
    this.spinnerServicePlant = spinnerServicePlant;
    this.spinnerServicePlantType = spinnerServicePlantType;
    this.spinnerServiceSpecialist = spinnerServiceSpecialist;
    this.spinnerTechnician = spinnerTechnician;
    this.spinnerWarrantyItems = spinnerWarrantyItems;
    this.switchAddFavoriteService = switchAddFavoriteService;
    this.textLastServiceAdvisor = textLastServiceAdvisor;
    this.textLastServiceDate = textLastServiceDate;
    this.textLastServiceDealer = textLastServiceDealer;
    this.textLastServiceMechanic = textLastServiceMechanic;
    this.textLastServiceOdo = textLastServiceOdo;
    this.textNote = textNote;
    this.textOtherService = textOtherService;
    this.textServicePlantAddress = textServicePlantAddress;
    this.textServicePlantPhone = textServicePlantPhone;
  }

  /**
   * Returns the view given to bind, which from either inflate overload is the inflated layout root
   * rather than the parent.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment. With a null parent, the root's layout_ attributes
   * yield no layout params until the view is added to a container.
   */
  @NonNull
  public static FragmentWarrantyReservationMainCreateBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, because parent.addView is
   * then called on it.
   */
  @NonNull
  public static FragmentWarrantyReservationMainCreateBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, because inflating with true would return the parent and
    // bind needs the layout root. The parent, when given, still supplies layout params for the
    // root.
    View root = inflater.inflate(R.layout.fragment_warranty_reservation_main_create, parent, false);
    if (attachToParent) {
      // Adds the root once, after inflation, so getRoot still returns the layout root rather than
      // the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the layout's LinearLayout root, or the final cast throws ClassCastException
   * after every lookup has succeeded. Each id is searched among rootView's descendants, not the
   * root itself.
   */
  @NonNull
  public static FragmentWarrantyReservationMainCreateBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id set for the error below.
    int id;
    // Checks run top to bottom, so when several views are missing, only the earliest in this order
    // is reported.
    missingId: {
      id = R.id.button_submit;
      MaterialCardView buttonSubmit = ViewBindings.findChildViewById(rootView, id);
      if (buttonSubmit == null) {
        break missingId;
      }

      id = R.id.card_view_booking_date;
      MaterialCardView cardViewBookingDate = ViewBindings.findChildViewById(rootView, id);
      if (cardViewBookingDate == null) {
        break missingId;
      }

      id = R.id.card_view_booking_time;
      MaterialCardView cardViewBookingTime = ViewBindings.findChildViewById(rootView, id);
      if (cardViewBookingTime == null) {
        break missingId;
      }

      // For example, if both card_view_city and text_note are missing, the first three lookups
      // succeed and this fourth one breaks with id still set to card_view_city. The error names
      // card_view_city, and text_note is never checked.
      id = R.id.card_view_city;
      MaterialCardView cardViewCity = ViewBindings.findChildViewById(rootView, id);
      if (cardViewCity == null) {
        break missingId;
      }

      id = R.id.card_view_district;
      MaterialCardView cardViewDistrict = ViewBindings.findChildViewById(rootView, id);
      if (cardViewDistrict == null) {
        break missingId;
      }

      id = R.id.card_view_service_plant;
      MaterialCardView cardViewServicePlant = ViewBindings.findChildViewById(rootView, id);
      if (cardViewServicePlant == null) {
        break missingId;
      }

      id = R.id.card_view_service_plant_type;
      MaterialCardView cardViewServicePlantType = ViewBindings.findChildViewById(rootView, id);
      if (cardViewServicePlantType == null) {
        break missingId;
      }

      id = R.id.edit_input_email;
      EditText editInputEmail = ViewBindings.findChildViewById(rootView, id);
      if (editInputEmail == null) {
        break missingId;
      }

      id = R.id.edit_input_mileage;
      EditText editInputMileage = ViewBindings.findChildViewById(rootView, id);
      if (editInputMileage == null) {
        break missingId;
      }

      id = R.id.edit_input_name;
      EditText editInputName = ViewBindings.findChildViewById(rootView, id);
      if (editInputName == null) {
        break missingId;
      }

      id = R.id.edit_input_phone;
      EditText editInputPhone = ViewBindings.findChildViewById(rootView, id);
      if (editInputPhone == null) {
        break missingId;
      }

      id = R.id.edit_input_service;
      EditText editInputService = ViewBindings.findChildViewById(rootView, id);
      if (editInputService == null) {
        break missingId;
      }

      id = R.id.included_layout_complete;
      // Found as a plain View because only its presence is checked here; typed access comes from
      // the nested binding built next.
      View includedLayoutComplete = ViewBindings.findChildViewById(rootView, id);
      if (includedLayoutComplete == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so a failure inside it surfaces before
      // any later missing id in this layout is checked.
      IncludeWarrantyReservationMainCompleteBinding binding_includedLayoutComplete = IncludeWarrantyReservationMainCompleteBinding.bind(includedLayoutComplete);

      id = R.id.layout_add_favorite_service;
      LinearLayout layoutAddFavoriteService = ViewBindings.findChildViewById(rootView, id);
      if (layoutAddFavoriteService == null) {
        break missingId;
      }

      id = R.id.layout_input_email;
      MaterialCardView layoutInputEmail = ViewBindings.findChildViewById(rootView, id);
      if (layoutInputEmail == null) {
        break missingId;
      }

      id = R.id.layout_input_name;
      MaterialCardView layoutInputName = ViewBindings.findChildViewById(rootView, id);
      if (layoutInputName == null) {
        break missingId;
      }

      id = R.id.layout_input_phone;
      MaterialCardView layoutInputPhone = ViewBindings.findChildViewById(rootView, id);
      if (layoutInputPhone == null) {
        break missingId;
      }

      id = R.id.layout_main;
      NestedScrollView layoutMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutMain == null) {
        break missingId;
      }

      id = R.id.recycler_view_select_service;
      RecyclerView recyclerViewSelectService = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewSelectService == null) {
        break missingId;
      }

      id = R.id.spinner_booking_date;
      Spinner spinnerBookingDate = ViewBindings.findChildViewById(rootView, id);
      if (spinnerBookingDate == null) {
        break missingId;
      }

      id = R.id.spinner_booking_time;
      Spinner spinnerBookingTime = ViewBindings.findChildViewById(rootView, id);
      if (spinnerBookingTime == null) {
        break missingId;
      }

      id = R.id.spinner_city;
      Spinner spinnerCity = ViewBindings.findChildViewById(rootView, id);
      if (spinnerCity == null) {
        break missingId;
      }

      id = R.id.spinner_district;
      Spinner spinnerDistrict = ViewBindings.findChildViewById(rootView, id);
      if (spinnerDistrict == null) {
        break missingId;
      }

      id = R.id.spinner_is_waiting;
      Spinner spinnerIsWaiting = ViewBindings.findChildViewById(rootView, id);
      if (spinnerIsWaiting == null) {
        break missingId;
      }

      id = R.id.spinner_service_plant;
      Spinner spinnerServicePlant = ViewBindings.findChildViewById(rootView, id);
      if (spinnerServicePlant == null) {
        break missingId;
      }

      id = R.id.spinner_service_plant_type;
      Spinner spinnerServicePlantType = ViewBindings.findChildViewById(rootView, id);
      if (spinnerServicePlantType == null) {
        break missingId;
      }

      id = R.id.spinner_service_specialist;
      Spinner spinnerServiceSpecialist = ViewBindings.findChildViewById(rootView, id);
      if (spinnerServiceSpecialist == null) {
        break missingId;
      }

      id = R.id.spinner_technician;
      Spinner spinnerTechnician = ViewBindings.findChildViewById(rootView, id);
      if (spinnerTechnician == null) {
        break missingId;
      }

      id = R.id.spinner_warranty_items;
      Spinner spinnerWarrantyItems = ViewBindings.findChildViewById(rootView, id);
      if (spinnerWarrantyItems == null) {
        break missingId;
      }

      id = R.id.switch_add_favorite_service;
      ImageView switchAddFavoriteService = ViewBindings.findChildViewById(rootView, id);
      if (switchAddFavoriteService == null) {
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

      id = R.id.text_note;
      TextView textNote = ViewBindings.findChildViewById(rootView, id);
      if (textNote == null) {
        break missingId;
      }

      id = R.id.text_other_service;
      TextView textOtherService = ViewBindings.findChildViewById(rootView, id);
      if (textOtherService == null) {
        break missingId;
      }

      id = R.id.text_service_plant_address;
      TextView textServicePlantAddress = ViewBindings.findChildViewById(rootView, id);
      if (textServicePlantAddress == null) {
        break missingId;
      }

      id = R.id.text_service_plant_phone;
      TextView textServicePlantPhone = ViewBindings.findChildViewById(rootView, id);
      if (textServicePlantPhone == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups. Arguments must follow the constructor's
      // parameter order exactly: many neighbours share a type, so swapping two Spinners or
      // TextViews would still compile.
      return new FragmentWarrantyReservationMainCreateBinding((LinearLayout) rootView, buttonSubmit,
          cardViewBookingDate, cardViewBookingTime, cardViewCity, cardViewDistrict,
          cardViewServicePlant, cardViewServicePlantType, editInputEmail, editInputMileage,
          editInputName, editInputPhone, editInputService, binding_includedLayoutComplete,
          layoutAddFavoriteService, layoutInputEmail, layoutInputName, layoutInputPhone, layoutMain,
          recyclerViewSelectService, spinnerBookingDate, spinnerBookingTime, spinnerCity,
          spinnerDistrict, spinnerIsWaiting, spinnerServicePlant, spinnerServicePlantType,
          spinnerServiceSpecialist, spinnerTechnician, spinnerWarrantyItems,
          switchAddFavoriteService, textLastServiceAdvisor, textLastServiceDate,
          textLastServiceDealer, textLastServiceMechanic, textLastServiceOdo, textNote,
          textOtherService, textServicePlantAddress, textServicePlantPhone);
    }
    // Turns the failing id into its full resource name in package:type/entry form, for example
    // ending in id/card_view_city.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries that name, so the log shows which view the inflated layout lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

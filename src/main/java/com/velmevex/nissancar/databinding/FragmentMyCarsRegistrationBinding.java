/*
 * Gives typed, final access to twelve children of the fragment_my_cars_registration layout. These
 * are three EditTexts, four card views, three text views, a back image and a toolbar. Both inflate
 * overloads build the tree and hand its root to bind. bind searches for each child in declaration
 * order and throws a NullPointerException naming the first ID it cannot find. Otherwise it passes
 * all twelve views to the private constructor, so a returned binding never holds a null field.
 */
package com.velmevex.nissancar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.velmevex.nissancar.R;

public final class FragmentMyCarsRegistrationBinding implements ViewBinding {
  /**
   * bind casts the root view to LinearLayout; a root of another type throws ClassCastException
   * there.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView buttonSubmit;

  @NonNull
  public final ImageView buttonToolbarBack;

  /**
   * Each of the three EditText fields and each layout card is a separate view found by its own ID;
   * the code does not link any EditText to a card.
   */
  @NonNull
  public final EditText editInputIdCardNumber;

  @NonNull
  public final EditText editInputLicensePlate;

  @NonNull
  public final EditText editInputName;

  @NonNull
  public final MaterialCardView layoutInputIdCardNumber;

  @NonNull
  public final MaterialCardView layoutInputLicensePlate;

  @NonNull
  public final MaterialCardView layoutInputName;

  @NonNull
  public final TextView textInputIdCardNumber;

  @NonNull
  public final TextView textSubmit;

  @NonNull
  public final TextView textToolbarTitle;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Reached only from bind with all twelve views already found; every field is assigned exactly
   * once here.
   */
  private FragmentMyCarsRegistrationBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView buttonSubmit, @NonNull ImageView buttonToolbarBack,
      @NonNull EditText editInputIdCardNumber, @NonNull EditText editInputLicensePlate,
      @NonNull EditText editInputName, @NonNull MaterialCardView layoutInputIdCardNumber,
      @NonNull MaterialCardView layoutInputLicensePlate,
      @NonNull MaterialCardView layoutInputName, @NonNull TextView textInputIdCardNumber,
      @NonNull TextView textSubmit, @NonNull TextView textToolbarTitle, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.buttonSubmit = buttonSubmit;
    this.buttonToolbarBack = buttonToolbarBack;
    this.editInputIdCardNumber = editInputIdCardNumber;
    this.editInputLicensePlate = editInputLicensePlate;
    this.editInputName = editInputName;
    this.layoutInputIdCardNumber = layoutInputIdCardNumber;
    this.layoutInputLicensePlate = layoutInputLicensePlate;
    this.layoutInputName = layoutInputName;
    this.textInputIdCardNumber = textInputIdCardNumber;
    this.textSubmit = textSubmit;
    this.textToolbarTitle = textToolbarTitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attachToParent false, so no container layout parameters are
   * applied and nothing is attached.
   */
  @NonNull
  public static FragmentMyCarsRegistrationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent goes to the inflater only for layout parameters, and attaching is done afterwards by
   * addView. A true attachToParent therefore needs a non-null parent.
   */
  @NonNull
  public static FragmentMyCarsRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_my_cars_registration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyCarsRegistrationBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its ID.
    int id;
    // Each null lookup breaks here with id set to the failed ID, skipping the constructor. If only
    // toolbar is missing, the eleven earlier lookups run, and the message names toolbar. If
    // button_submit is missing, no other lookup runs at all.
    missingId: {
      id = R.id.button_submit;
      MaterialCardView buttonSubmit = ViewBindings.findChildViewById(rootView, id);
      if (buttonSubmit == null) {
        break missingId;
      }

      id = R.id.button_toolbar_back;
      ImageView buttonToolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonToolbarBack == null) {
        break missingId;
      }

      id = R.id.edit_input_id_card_number;
      EditText editInputIdCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (editInputIdCardNumber == null) {
        break missingId;
      }

      id = R.id.edit_input_license_plate;
      EditText editInputLicensePlate = ViewBindings.findChildViewById(rootView, id);
      if (editInputLicensePlate == null) {
        break missingId;
      }

      id = R.id.edit_input_name;
      EditText editInputName = ViewBindings.findChildViewById(rootView, id);
      if (editInputName == null) {
        break missingId;
      }

      // The card views are looked up after the EditTexts, so a layout missing both an EditText and
      // a card reports the EditText.
      id = R.id.layout_input_id_card_number;
      MaterialCardView layoutInputIdCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (layoutInputIdCardNumber == null) {
        break missingId;
      }

      id = R.id.layout_input_license_plate;
      MaterialCardView layoutInputLicensePlate = ViewBindings.findChildViewById(rootView, id);
      if (layoutInputLicensePlate == null) {
        break missingId;
      }

      id = R.id.layout_input_name;
      MaterialCardView layoutInputName = ViewBindings.findChildViewById(rootView, id);
      if (layoutInputName == null) {
        break missingId;
      }

      id = R.id.text_input_id_card_number;
      TextView textInputIdCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (textInputIdCardNumber == null) {
        break missingId;
      }

      id = R.id.text_submit;
      TextView textSubmit = ViewBindings.findChildViewById(rootView, id);
      if (textSubmit == null) {
        break missingId;
      }

      id = R.id.text_toolbar_title;
      TextView textToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (textToolbarTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The constructor's parameter order matches the lookup order here, so adding or removing a
      // view means changing the field, the constructor and this call together.
      return new FragmentMyCarsRegistrationBinding((LinearLayout) rootView, buttonSubmit,
          buttonToolbarBack, editInputIdCardNumber, editInputLicensePlate, editInputName,
          layoutInputIdCardNumber, layoutInputLicensePlate, layoutInputName, textInputIdCardNumber,
          textSubmit, textToolbarTitle, toolbar);
    }
    // Converts the numeric ID into its package:type/entry name so the exception message shows
    // which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

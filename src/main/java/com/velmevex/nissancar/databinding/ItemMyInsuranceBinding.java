/*
 * Binds one insurance row from item_my_insurance. It holds two MaterialCardView children (a
 * contact button and a card), an insurance container, and dealer, start and end date, company,
 * empty and content text views. inflate creates the views and delegates to bind, which finds the
 * nine children in declaration order and wraps them with the LinearLayout root. If any child is
 * absent, it throws a NullPointerException naming the first missing id. Fields keep their names as
 * given, including the test prefix, and are final once bound.
 */
package com.velmevex.nissancar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.velmevex.nissancar.R;

public final class ItemMyInsuranceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as a MaterialCardView, so the layout must use that class, or a subclass, for this id.
   */
  @NonNull
  public final MaterialCardView buttonContactMe;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final LinearLayout layoutInsurance;

  @NonNull
  public final TextView testDealer;

  @NonNull
  public final TextView testEndDate;

  @NonNull
  public final TextView testInsuranceCompany;

  @NonNull
  public final TextView testStartDate;

  @NonNull
  public final TextView textEmpty;

  @NonNull
  public final TextView textInsuranceContent;

  /**
   * Private; only bind calls it, with views already checked as non-null.
   */
  private ItemMyInsuranceBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView buttonContactMe, @NonNull MaterialCardView cardView,
      @NonNull LinearLayout layoutInsurance, @NonNull TextView testDealer,
      @NonNull TextView testEndDate, @NonNull TextView testInsuranceCompany,
      @NonNull TextView testStartDate, @NonNull TextView textEmpty,
      @NonNull TextView textInsuranceContent) {
    this.rootView = rootView;
    this.buttonContactMe = buttonContactMe;
    this.cardView = cardView;
    this.layoutInsurance = layoutInsurance;
    this.testDealer = testDealer;
    this.testEndDate = testEndDate;
    this.testInsuranceCompany = testInsuranceCompany;
    this.testStartDate = testStartDate;
    this.textEmpty = textEmpty;
    this.textInsuranceContent = textInsuranceContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyInsuranceBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the result is a detached view
    // tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyInsuranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned root is the row itself; the parent only provides
    // layout params. Attaching happens below, and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_my_insurance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyInsuranceBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // Nine sequential lookups share this block. Each failure breaks out with id still set, so the
    // error names only the first missing view. For example, if test_dealer and text_empty are both
    // missing, test_dealer is reported.
    missingId: {
      id = R.id.button_contact_me;
      MaterialCardView buttonContactMe = ViewBindings.findChildViewById(rootView, id);
      if (buttonContactMe == null) {
        break missingId;
      }

      id = R.id.card_view;
      // Typed as MaterialCardView too; a plain CardView under card_view would not match the
      // declared type.
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.layout_insurance;
      LinearLayout layoutInsurance = ViewBindings.findChildViewById(rootView, id);
      if (layoutInsurance == null) {
        break missingId;
      }

      id = R.id.test_dealer;
      TextView testDealer = ViewBindings.findChildViewById(rootView, id);
      if (testDealer == null) {
        break missingId;
      }

      id = R.id.test_end_date;
      TextView testEndDate = ViewBindings.findChildViewById(rootView, id);
      if (testEndDate == null) {
        break missingId;
      }

      id = R.id.test_insurance_company;
      TextView testInsuranceCompany = ViewBindings.findChildViewById(rootView, id);
      if (testInsuranceCompany == null) {
        break missingId;
      }

      id = R.id.test_start_date;
      TextView testStartDate = ViewBindings.findChildViewById(rootView, id);
      if (testStartDate == null) {
        break missingId;
      }

      id = R.id.text_empty;
      TextView textEmpty = ViewBindings.findChildViewById(rootView, id);
      if (textEmpty == null) {
        break missingId;
      }

      id = R.id.text_insurance_content;
      TextView textInsuranceContent = ViewBindings.findChildViewById(rootView, id);
      if (textInsuranceContent == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException, and only once
      // all nine children have been found.
      return new ItemMyInsuranceBinding((LinearLayout) rootView, buttonContactMe, cardView,
          layoutInsurance, testDealer, testEndDate, testInsuranceCompany, testStartDate, textEmpty,
          textInsuranceContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the views of the fragment_my_insurance_contact_me layout: a car selector
 * card, a submit card, three spinners and the toolbar with its back button and title. inflate
 * builds the layout and passes its root to bind, while bind can also be called on an existing
 * tree. bind checks eight descendant views one after another and throws on the first that is
 * absent, so a built instance never holds a null field.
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
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.velmevex.nissancar.R;

public final class FragmentMyInsuranceContactMeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView buttonSelectCar;

  @NonNull
  public final MaterialCardView buttonSubmit;

  @NonNull
  public final ImageView buttonToolbarBack;

  @NonNull
  public final Spinner spinnerCar;

  @NonNull
  public final Spinner spinnerContactTime;

  @NonNull
  public final Spinner spinnerQuestion;

  @NonNull
  public final TextView textToolbarTitle;

  @NonNull
  public final Toolbar toolbar;

  private FragmentMyInsuranceContactMeBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView buttonSelectCar, @NonNull MaterialCardView buttonSubmit,
      @NonNull ImageView buttonToolbarBack, @NonNull Spinner spinnerCar,
      @NonNull Spinner spinnerContactTime, @NonNull Spinner spinnerQuestion,
      @NonNull TextView textToolbarTitle, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.buttonSelectCar = buttonSelectCar;
    this.buttonSubmit = buttonSubmit;
    this.buttonToolbarBack = buttonToolbarBack;
    this.spinnerCar = spinnerCar;
    this.spinnerContactTime = spinnerContactTime;
    this.spinnerQuestion = spinnerQuestion;
    this.textToolbarTitle = textToolbarTitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyInsuranceContactMeBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form builds a detached view tree that the caller must add to a parent
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyInsuranceContactMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; when attachToParent is true the root is added below
    // instead, and a null parent then causes a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_my_insurance_contact_me, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyInsuranceContactMeBinding bind(@NonNull View rootView) {
    // Holds the id being checked, so the code after the block can name the view that was missing.
    int id;
    // Lookups run in a fixed order and stop at the first failure: if spinner_car and toolbar were
    // both absent, only spinner_car would be reported.
    missingId: {
      id = R.id.button_select_car;
      MaterialCardView buttonSelectCar = ViewBindings.findChildViewById(rootView, id);
      if (buttonSelectCar == null) {
        break missingId;
      }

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

      id = R.id.spinner_car;
      Spinner spinnerCar = ViewBindings.findChildViewById(rootView, id);
      if (spinnerCar == null) {
        break missingId;
      }

      id = R.id.spinner_contact_time;
      Spinner spinnerContactTime = ViewBindings.findChildViewById(rootView, id);
      if (spinnerContactTime == null) {
        break missingId;
      }

      id = R.id.spinner_question;
      Spinner spinnerQuestion = ViewBindings.findChildViewById(rootView, id);
      if (spinnerQuestion == null) {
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

      // Reached only when all eight lookups returned non-null. The cast requires the root to be a
      // LinearLayout, or a ClassCastException is thrown.
      return new FragmentMyInsuranceContactMeBinding((LinearLayout) rootView, buttonSelectCar,
          buttonSubmit, buttonToolbarBack, spinnerCar, spinnerContactTime, spinnerQuestion,
          textToolbarTitle, toolbar);
    }
    // Turns the integer id into its full resource name for the message, for example
    // com.velmevex.nissancar:id/spinner_question.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

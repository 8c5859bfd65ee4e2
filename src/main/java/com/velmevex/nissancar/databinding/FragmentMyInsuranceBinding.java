/*
 * Gives typed access to the views of the fragment_my_insurance layout, so callers do not have to
 * look each one up again. A caller either calls inflate, which builds the layout and hands the new
 * root to bind, or calls bind on a view tree it already has. bind looks up six descendant views in
 * a fixed order and constructs the object only when every one is found, which is why each field
 * can be marked non-null. All fields are final and are set once by the private constructor.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.velmevex.nissancar.R;

public final class FragmentMyInsuranceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView buttonSelectCar;

  @NonNull
  public final ImageView buttonToolbarBack;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Spinner spinnerCar;

  @NonNull
  public final TextView textToolbarTitle;

  @NonNull
  public final Toolbar toolbar;

  private FragmentMyInsuranceBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView buttonSelectCar, @NonNull ImageView buttonToolbarBack,
      @NonNull RecyclerView recyclerView, @NonNull Spinner spinnerCar,
      @NonNull TextView textToolbarTitle, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.buttonSelectCar = buttonSelectCar;
    this.buttonToolbarBack = buttonToolbarBack;
    this.recyclerView = recyclerView;
    this.spinnerCar = spinnerCar;
    this.textToolbarTitle = textToolbarTitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyInsuranceBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent from which to build layout parameters, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyInsuranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, but the parent is still passed so it can supply
    // layout parameters; attaching is then done by hand. If attachToParent is true and parent is
    // null, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_my_insurance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyInsuranceBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that, after any break, it still holds the id whose
    // lookup failed.
    int id;
    missingId: {
      id = R.id.button_select_car;
      MaterialCardView buttonSelectCar = ViewBindings.findChildViewById(rootView, id);
      if (buttonSelectCar == null) {
        break missingId;
      }

      id = R.id.button_toolbar_back;
      ImageView buttonToolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonToolbarBack == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.spinner_car;
      Spinner spinnerCar = ViewBindings.findChildViewById(rootView, id);
      if (spinnerCar == null) {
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

      // The root itself must be a LinearLayout; otherwise this cast throws ClassCastException even
      // when all six children were found.
      return new FragmentMyInsuranceBinding((LinearLayout) rootView, buttonSelectCar,
          buttonToolbarBack, recyclerView, spinnerCar, textToolbarTitle, toolbar);
    }
    // Reached only through a break. The message carries the full resource name, for example
    // com.velmevex.nissancar:id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

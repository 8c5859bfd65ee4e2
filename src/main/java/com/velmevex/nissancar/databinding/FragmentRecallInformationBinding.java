/*
 * Wraps an inflated screen layout rooted in a LinearLayout and exposes seven of its views: a
 * MaterialCardView, two images, a RecyclerView, a Spinner, a title text and a Toolbar. inflate
 * builds the layout and passes it to bind. bind also works on a root inflated elsewhere. It finds
 * all seven views before it calls the private constructor, so every field is set and non-null for
 * the life of the instance. The binding only holds references to these views and does not set up
 * adapters or listeners.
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

public final class FragmentRecallInformationBinding implements ViewBinding {
  /**
   * Private root; getRoot returns it as a LinearLayout, not a FrameLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView buttonSelectCar;

  @NonNull
  public final ImageView buttonToolbarBack;

  @NonNull
  public final ImageView imageEmptyData;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Spinner spinnerCar;

  @NonNull
  public final TextView textToolbarTitle;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Only bind constructs this class, passing the seven views in this order. The two ImageView
   * arguments would compile even if swapped.
   */
  private FragmentRecallInformationBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView buttonSelectCar, @NonNull ImageView buttonToolbarBack,
      @NonNull ImageView imageEmptyData, @NonNull RecyclerView recyclerView,
      @NonNull Spinner spinnerCar, @NonNull TextView textToolbarTitle, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.buttonSelectCar = buttonSelectCar;
    this.buttonToolbarBack = buttonToolbarBack;
    this.imageEmptyData = imageEmptyData;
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
  public static FragmentRecallInformationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the LinearLayout root is left detached and has no parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecallInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the return value as the layout root. With attach
    // set to true, the parent would come back and be bound instead.
    View root = inflater.inflate(R.layout.fragment_recall_information, parent, false);
    // A true flag with a null parent fails in addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecallInformationBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    // A null lookup leaves this block at once, with id still holding the ID just tried. Reaching
    // the return means all seven views were found.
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

      id = R.id.image_empty_data;
      ImageView imageEmptyData = ViewBindings.findChildViewById(rootView, id);
      if (imageEmptyData == null) {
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

      // Unlike the FrameLayout bindings, this cast needs a LinearLayout root, and any other root
      // type throws ClassCastException.
      return new FragmentRecallInformationBinding((LinearLayout) rootView, buttonSelectCar,
          buttonToolbarBack, imageEmptyData, recyclerView, spinnerCar, textToolbarTitle, toolbar);
    }
    // Example: if the spinner is absent, the message names spinner_car, and text_toolbar_title and
    // toolbar are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

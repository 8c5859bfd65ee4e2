/*
 * Binds the FAQ layout: two card buttons, a back image, a recycler list, two spinners, a title
 * text and a toolbar. Both inflate overloads feed the root into bind. bind resolves the eight
 * children in a fixed order and only then calls the private constructor, so every public field is
 * non-null once a binding exists. getRoot returns the LinearLayout under which the children were
 * found.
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

public final class FragmentFaqBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView buttonSelectSort;

  @NonNull
  public final MaterialCardView buttonSelectType;

  /**
   * An ImageView here, unlike the LinearLayout back control in the explore-more binding.
   */
  @NonNull
  public final ImageView buttonToolbarBack;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Spinner spinnerCategory;

  @NonNull
  public final Spinner spinnerSubCategory;

  @NonNull
  public final TextView textToolbarTitle;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so instances come only from bind, after every argument has been checked for null.
   */
  private FragmentFaqBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView buttonSelectSort, @NonNull MaterialCardView buttonSelectType,
      @NonNull ImageView buttonToolbarBack, @NonNull RecyclerView recyclerView,
      @NonNull Spinner spinnerCategory, @NonNull Spinner spinnerSubCategory,
      @NonNull TextView textToolbarTitle, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.buttonSelectSort = buttonSelectSort;
    this.buttonSelectType = buttonSelectType;
    this.buttonToolbarBack = buttonToolbarBack;
    this.recyclerView = recyclerView;
    this.spinnerCategory = spinnerCategory;
    this.spinnerSubCategory = spinnerSubCategory;
    this.textToolbarTitle = textToolbarTitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFaqBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attach step, so the root comes
    // back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFaqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only, and false keeps the inflater from adding the
    // view. addView below attaches it when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_faq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFaqBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // Java keeps labels apart from variables, so this label and the missingId string after the
    // block do not clash. A break skips the return and reaches the error path with id still
    // holding the failed lookup's ID.
    missingId: {
      id = R.id.button_select_sort;
      MaterialCardView buttonSelectSort = ViewBindings.findChildViewById(rootView, id);
      if (buttonSelectSort == null) {
        break missingId;
      }

      id = R.id.button_select_type;
      MaterialCardView buttonSelectType = ViewBindings.findChildViewById(rootView, id);
      if (buttonSelectType == null) {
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

      id = R.id.spinner_category;
      Spinner spinnerCategory = ViewBindings.findChildViewById(rootView, id);
      if (spinnerCategory == null) {
        break missingId;
      }

      id = R.id.spinner_sub_category;
      Spinner spinnerSubCategory = ViewBindings.findChildViewById(rootView, id);
      if (spinnerSubCategory == null) {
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

      // The cast assumes the root is a LinearLayout. Another root type fails here with
      // ClassCastException rather than with the missing-view message.
      return new FragmentFaqBinding((LinearLayout) rootView, buttonSelectSort, buttonSelectType,
          buttonToolbarBack, recyclerView, spinnerCategory, spinnerSubCategory, textToolbarTitle,
          toolbar);
    }
    // getResourceName gives the "package:type/entry" form, for example
    // "com.velmevex.nissancar:id/toolbar" when the toolbar lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

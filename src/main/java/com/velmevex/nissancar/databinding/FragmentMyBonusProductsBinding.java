/*
 * Gives typed, final access to the fragment_my_bonus_products layout's two card views, two
 * spinners and one RecyclerView. inflate builds the tree and passes the root to bind. bind
 * resolves every child by ID in declaration order and throws a NullPointerException naming the
 * first missing one, or else calls the private constructor. Fields are set once, so callers can
 * hold them for the life of the bound tree.
 */
package com.velmevex.nissancar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.velmevex.nissancar.R;

public final class FragmentMyBonusProductsBinding implements ViewBinding {
  /**
   * bind casts the root view to LinearLayout; a different root type throws ClassCastException
   * there.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView buttonSelectSort;

  @NonNull
  public final MaterialCardView buttonSelectType;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Spinner spinnerSort;

  @NonNull
  public final Spinner spinnerType;

  /**
   * Private, so bind is the only path in, and bind calls it only with all five views found.
   */
  private FragmentMyBonusProductsBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView buttonSelectSort, @NonNull MaterialCardView buttonSelectType,
      @NonNull RecyclerView recyclerView, @NonNull Spinner spinnerSort,
      @NonNull Spinner spinnerType) {
    this.rootView = rootView;
    this.buttonSelectSort = buttonSelectSort;
    this.buttonSelectType = buttonSelectType;
    this.recyclerView = recyclerView;
    this.spinnerSort = spinnerSort;
    this.spinnerType = spinnerType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching, so no container layout parameters are applied.
   */
  @NonNull
  public static FragmentMyBonusProductsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is passed to the inflater for layout parameters only; the view is added to it by hand
   * when attachToParent is true, which needs a non-null parent.
   */
  @NonNull
  public static FragmentMyBonusProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_my_bonus_products, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyBonusProductsBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its ID.
    int id;
    // A lookup that returns null breaks here with id holding its ID, so control skips the return.
    // For example, if button_select_sort and button_select_type are present but recycler_view is
    // not, the message names recycler_view and the spinners are never looked up.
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

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.spinner_sort;
      Spinner spinnerSort = ViewBindings.findChildViewById(rootView, id);
      if (spinnerSort == null) {
        break missingId;
      }

      id = R.id.spinner_type;
      Spinner spinnerType = ViewBindings.findChildViewById(rootView, id);
      if (spinnerType == null) {
        break missingId;
      }

      return new FragmentMyBonusProductsBinding((LinearLayout) rootView, buttonSelectSort,
          buttonSelectType, recyclerView, spinnerSort, spinnerType);
    }
    // Maps the numeric ID to its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

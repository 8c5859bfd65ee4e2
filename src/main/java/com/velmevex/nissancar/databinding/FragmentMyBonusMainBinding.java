/*
 * Gives typed, final access to the children of the fragment_my_bonus_main layout. Both inflate
 * overloads build the view tree and pass its root to bind. bind finds each child by ID and throws
 * a NullPointerException naming the first one it cannot find; otherwise it hands them all to the
 * private constructor, so an instance stays tied to one tree.
 */
package com.velmevex.nissancar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class FragmentMyBonusMainBinding implements ViewBinding {
  /**
   * Root of the bound tree; bind casts the incoming view to LinearLayout, so a root of any other
   * type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView buttonSelectCar;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Spinner spinnerCar;

  @NonNull
  public final TextView textMemberBonus;

  /**
   * Only bind calls this, and only after every lookup has returned a view, which is why each field
   * can be non-null.
   */
  private FragmentMyBonusMainBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView buttonSelectCar, @NonNull MaterialCardView cardView,
      @NonNull RecyclerView recyclerView, @NonNull Spinner spinnerCar,
      @NonNull TextView textMemberBonus) {
    this.rootView = rootView;
    this.buttonSelectCar = buttonSelectCar;
    this.cardView = cardView;
    this.recyclerView = recyclerView;
    this.spinnerCar = spinnerCar;
    this.textMemberBonus = textMemberBonus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is
   * attached to nothing.
   */
  @NonNull
  public static FragmentMyBonusMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater only so it can build fitting layout parameters, and attaching
   * is done by hand afterwards; parent must not be null when attachToParent is true.
   */
  @NonNull
  public static FragmentMyBonusMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_my_bonus_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyBonusMainBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its ID.
    int id;
    // A failed lookup breaks out of this block with id still holding that lookup's ID and skips
    // the return. If button_select_car is found but card_view is not, the later lookups never run
    // and the message names card_view.
    missingId: {
      id = R.id.button_select_car;
      MaterialCardView buttonSelectCar = ViewBindings.findChildViewById(rootView, id);
      if (buttonSelectCar == null) {
        break missingId;
      }

      id = R.id.card_view;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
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

      id = R.id.text_member_bonus;
      TextView textMemberBonus = ViewBindings.findChildViewById(rootView, id);
      if (textMemberBonus == null) {
        break missingId;
      }

      return new FragmentMyBonusMainBinding((LinearLayout) rootView, buttonSelectCar, cardView,
          recyclerView, spinnerCar, textMemberBonus);
    }
    // Converts the numeric ID to its package:type/entry name so the message shows which view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

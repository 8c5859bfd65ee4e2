/*
 * Gives typed access to six child views of the fragment_car_manual layout and to its LinearLayout
 * root. inflate creates the tree from the resource, attaches it to a parent only when asked, and
 * passes it to bind. bind looks up the six ids in a fixed order and throws with the name of the
 * first one that is missing. The fields are final, so an instance stays tied to the tree it was
 * built from.
 */
package com.velmevex.nissancar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.velmevex.nissancar.R;

public final class FragmentCarManualBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView buttonRegistration;

  @NonNull
  public final ImageView buttonToolbarBack;

  @NonNull
  public final LinearLayout layoutFooterFrame;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textToolbarTitle;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so instances come only from bind, which has already rejected any null view. Several
   * parameters are distinct widget types, but the argument order must still match the call in
   * bind.
   */
  private FragmentCarManualBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView buttonRegistration, @NonNull ImageView buttonToolbarBack,
      @NonNull LinearLayout layoutFooterFrame, @NonNull RecyclerView recyclerView,
      @NonNull TextView textToolbarTitle, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.buttonRegistration = buttonRegistration;
    this.buttonToolbarBack = buttonToolbarBack;
    this.layoutFooterFrame = layoutFooterFrame;
    this.recyclerView = recyclerView;
    this.textToolbarTitle = textToolbarTitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCarManualBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCarManualBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lets the inflater give the root layout parameters. The literal false leaves attaching
    // to the check below, so a null parent is fine unless attachToParent is true, in which case
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_car_manual, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so a missing id is reported after the root is already in
    // parent.
    return bind(root);
  }

  @NonNull
  public static FragmentCarManualBinding bind(@NonNull View rootView) {
    // Every required child view must exist; the first missing id is reported.
    int id;
    missingId: {
      // The order of these lookups decides which id is named when several are missing. If both
      // button_registration and toolbar are absent, button_registration is reported. A view of the
      // wrong class under an id fails at the assignment with a ClassCastException.
      id = R.id.button_registration;
      MaterialCardView buttonRegistration = ViewBindings.findChildViewById(rootView, id);
      if (buttonRegistration == null) {
        break missingId;
      }

      id = R.id.button_toolbar_back;
      ImageView buttonToolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonToolbarBack == null) {
        break missingId;
      }

      id = R.id.layout_footer_frame;
      LinearLayout layoutFooterFrame = ViewBindings.findChildViewById(rootView, id);
      if (layoutFooterFrame == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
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

      // Reached only when all six lookups succeeded. The root is cast to LinearLayout here, so a
      // root of another class throws ClassCastException after the ids were found.
      return new FragmentCarManualBinding((LinearLayout) rootView, buttonRegistration,
          buttonToolbarBack, layoutFooterFrame, recyclerView, textToolbarTitle, toolbar);
    }
    // id still holds the id that failed, and getResourceName turns it into a readable
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

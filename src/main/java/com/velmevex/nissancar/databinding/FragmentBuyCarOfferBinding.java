/*
 * Connects the fragment_buy_car_offer layout to typed references for a toolbar with its back image
 * and title and a RecyclerView, all under a LinearLayout root. inflate builds the tree and
 * delegates to bind, which looks up each child by id and builds the holder only when all are
 * present. A missing child makes bind throw a NullPointerException naming the first absent id.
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

import com.velmevex.nissancar.R;

public final class FragmentBuyCarOfferBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind stores the view it was given after casting it to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView buttonToolbarBack;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textToolbarTitle;

  @NonNull
  public final Toolbar toolbar;

  private FragmentBuyCarOfferBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView buttonToolbarBack, @NonNull RecyclerView recyclerView,
      @NonNull TextView textToolbarTitle, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.buttonToolbarBack = buttonToolbarBack;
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
  public static FragmentBuyCarOfferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBuyCarOfferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false gives the root parent-based layout params, and
    // attaching happens separately. A true attachToParent therefore needs a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.fragment_buy_car_offer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBuyCarOfferBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // A failed lookup breaks out with id still set to the missing view's id. For example, with
    // text_toolbar_title absent, the first two lookups pass and the message names
    // text_toolbar_title.
    missingId: {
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

      // The cast requires the bound view to be a LinearLayout; any other type throws
      // ClassCastException.
      return new FragmentBuyCarOfferBinding((LinearLayout) rootView, buttonToolbarBack,
          recyclerView, textToolbarTitle, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

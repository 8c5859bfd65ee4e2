/*
 * Binds the fragment_credit_card layout, exposing six named children as final fields: a card, the
 * toolbar back button, a footer LinearLayout, a RecyclerView, the toolbar title and the toolbar
 * itself. Both inflate overloads inflate the layout and call bind, which fills the fields. bind
 * finds each child by id in a fixed sequence, so it either builds a complete binding or throws a
 * NullPointerException naming the first id it could not find. getRoot returns the LinearLayout
 * root.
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

public final class FragmentCreditCardBinding implements ViewBinding {
  /**
   * Private and handed out only by getRoot. It is the view passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView buttonReceive;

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
   * Only bind calls this, and only after all six lookups returned non-null views.
   */
  private FragmentCreditCardBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView buttonReceive, @NonNull ImageView buttonToolbarBack,
      @NonNull LinearLayout layoutFooterFrame, @NonNull RecyclerView recyclerView,
      @NonNull TextView textToolbarTitle, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.buttonReceive = buttonReceive;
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
  public static FragmentCreditCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the view detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreditCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the layout root is returned. A non-null parent only contributes
    // its layout params here.
    View root = inflater.inflate(R.layout.fragment_credit_card, parent, false);
    // Attaching requires a non-null parent. With null, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a lookup failure surfaces only after the root is already
    // inside parent.
    return bind(root);
  }

  @NonNull
  public static FragmentCreditCardBinding bind(@NonNull View rootView) {
    // On the first view that is not found, break out with its id to report it.
    int id;
    // Any lookup that returns null breaks here and skips the return, so the constructor never
    // receives a null.
    missingId: {
      // button_receive is checked first. If it and toolbar are both missing, the exception names
      // button_receive.
      id = R.id.button_receive;
      MaterialCardView buttonReceive = ViewBindings.findChildViewById(rootView, id);
      if (buttonReceive == null) {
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

      // ClassCastException is thrown here if the root given to bind is not a LinearLayout.
      return new FragmentCreditCardBinding((LinearLayout) rootView, buttonReceive, buttonToolbarBack,
          layoutFooterFrame, recyclerView, textToolbarTitle, toolbar);
    }
    // id is the first failing id, turned into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed, final access to eight children of the fragment_my_cars layout: a toolbar, a back
 * image, two toolbar text views, a card, a footer LinearLayout, a tip text and a RecyclerView.
 * Both inflate overloads create the tree and defer to bind. bind looks up every child in a fixed
 * order and throws a NullPointerException naming the first absent ID. Otherwise it passes all
 * eight views to the private constructor, which stores them once.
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

public final class FragmentMyCarsBinding implements ViewBinding {
  /**
   * bind casts the root view to LinearLayout, so any other root type throws ClassCastException
   * before lookups begin.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView buttonRegistration;

  @NonNull
  public final ImageView buttonToolbarBack;

  /**
   * Declared as a TextView, so callers work with it through the TextView API even though its ID
   * names it a button.
   */
  @NonNull
  public final TextView buttonToolbarRight;

  /**
   * A LinearLayout child found by ID under the root; it is a separate view from rootView, though
   * both have the same type.
   */
  @NonNull
  public final LinearLayout layoutFooterFrame;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textTips;

  @NonNull
  public final TextView textToolbarTitle;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Called only from bind once every lookup has succeeded, which keeps every field non-null and
   * fixed for the life of the binding.
   */
  private FragmentMyCarsBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView buttonRegistration, @NonNull ImageView buttonToolbarBack,
      @NonNull TextView buttonToolbarRight, @NonNull LinearLayout layoutFooterFrame,
      @NonNull RecyclerView recyclerView, @NonNull TextView textTips,
      @NonNull TextView textToolbarTitle, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.buttonRegistration = buttonRegistration;
    this.buttonToolbarBack = buttonToolbarBack;
    this.buttonToolbarRight = buttonToolbarRight;
    this.layoutFooterFrame = layoutFooterFrame;
    this.recyclerView = recyclerView;
    this.textTips = textTips;
    this.textToolbarTitle = textToolbarTitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent and no attaching, so the root gets no layout parameters from a container.
   */
  @NonNull
  public static FragmentMyCarsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so the layout's own root is returned, then adds it to parent when
   * asked. parent must not be null if attachToParent is true.
   */
  @NonNull
  public static FragmentMyCarsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_my_cars, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyCarsBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its ID.
    int id;
    // A failed lookup breaks out with id holding that ID and skips the return. For example, if the
    // first four views are found but recycler_view is not, text_tips, text_toolbar_title and
    // toolbar are never searched and the message names recycler_view.
    missingId: {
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

      id = R.id.button_toolbar_right;
      TextView buttonToolbarRight = ViewBindings.findChildViewById(rootView, id);
      if (buttonToolbarRight == null) {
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

      id = R.id.text_tips;
      TextView textTips = ViewBindings.findChildViewById(rootView, id);
      if (textTips == null) {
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

      return new FragmentMyCarsBinding((LinearLayout) rootView, buttonRegistration,
          buttonToolbarBack, buttonToolbarRight, layoutFooterFrame, recyclerView, textTips,
          textToolbarTitle, toolbar);
    }
    // Converts the numeric ID into its package:type/entry name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

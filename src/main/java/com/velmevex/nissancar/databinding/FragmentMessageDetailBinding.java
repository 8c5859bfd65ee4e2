/*
 * Wraps the view tree of the fragment_message_detail layout in an object whose public final fields
 * hold its child views, so callers can reach each view without repeated lookups. Callers get an
 * instance in one of two ways: inflate builds the layout and hands its root to bind, or they call
 * bind directly on a view that already holds this layout. bind looks up seventeen required IDs in
 * a fixed order. If all are found, it passes them with the LinearLayout root to the private
 * constructor; otherwise it throws, naming the first ID it could not find. The fields never change
 * after construction.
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

public final class FragmentMessageDetailBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the view it receives to that class; getRoot returns
   * this same object on every call.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView button1;

  @NonNull
  public final MaterialCardView button2;

  @NonNull
  public final MaterialCardView button3;

  @NonNull
  public final ImageView buttonToolbarBack;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final ImageView imagePhoto;

  @NonNull
  public final LinearLayout layoutButton;

  /**
   * No adapter or layout manager is set here, so code using the binding must attach them before
   * the list can show items.
   */
  @NonNull
  public final RecyclerView recyclerViewPersonalMessage;

  @NonNull
  public final TextView textBtn1;

  @NonNull
  public final TextView textBtn2;

  @NonNull
  public final TextView textBtn3;

  @NonNull
  public final TextView textContent;

  @NonNull
  public final TextView textDate;

  @NonNull
  public final TextView textTips;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textToolbarTitle;

  @NonNull
  public final Toolbar toolbar;

  private FragmentMessageDetailBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView button1, @NonNull MaterialCardView button2,
      @NonNull MaterialCardView button3, @NonNull ImageView buttonToolbarBack,
      @NonNull MaterialCardView cardView, @NonNull ImageView imagePhoto,
      @NonNull LinearLayout layoutButton, @NonNull RecyclerView recyclerViewPersonalMessage,
      @NonNull TextView textBtn1, @NonNull TextView textBtn2, @NonNull TextView textBtn3,
      @NonNull TextView textContent, @NonNull TextView textDate, @NonNull TextView textTips,
      @NonNull TextView textTitle, @NonNull TextView textToolbarTitle, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.button1 = button1;
    this.button2 = button2;
    this.button3 = button3;
    this.buttonToolbarBack = buttonToolbarBack;
    this.cardView = cardView;
    this.imagePhoto = imagePhoto;
    this.layoutButton = layoutButton;
    this.recyclerViewPersonalMessage = recyclerViewPersonalMessage;
    this.textBtn1 = textBtn1;
    this.textBtn2 = textBtn2;
    this.textBtn3 = textBtn3;
    this.textContent = textContent;
    this.textDate = textDate;
    this.textTips = textTips;
    this.textTitle = textTitle;
    this.textToolbarTitle = textToolbarTitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): with no parent, the root gets no layout params from a
   * container and is not attached anywhere.
   */
  @NonNull
  public static FragmentMessageDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMessageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater returning the layout's own root rather than parent; parent,
    // when given, still supplies the root's layout params.
    View root = inflater.inflate(R.layout.fragment_message_detail, parent, false);
    // A true flag needs a non-null parent, because addView is called on it directly and a null
    // parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMessageDetailBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight to the error code below while id
    // still holds the failing ID; the return inside is reached only when all seventeen lookups
    // succeed.
    missingId: {
      // id is set before each lookup so that a break reports the right view. For example, if
      // button_1 and button_2 exist but button_3 does not, the third check breaks and the message
      // names button_3, even when later IDs are missing too.
      id = R.id.button_1;
      // findChildViewById searches below rootView for the ID; a null result means the bound view
      // tree lacks this view.
      MaterialCardView button1 = ViewBindings.findChildViewById(rootView, id);
      if (button1 == null) {
        break missingId;
      }

      id = R.id.button_2;
      MaterialCardView button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      id = R.id.button_3;
      MaterialCardView button3 = ViewBindings.findChildViewById(rootView, id);
      if (button3 == null) {
        break missingId;
      }

      id = R.id.button_toolbar_back;
      ImageView buttonToolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonToolbarBack == null) {
        break missingId;
      }

      id = R.id.card_view;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.image_photo;
      ImageView imagePhoto = ViewBindings.findChildViewById(rootView, id);
      if (imagePhoto == null) {
        break missingId;
      }

      id = R.id.layout_button;
      LinearLayout layoutButton = ViewBindings.findChildViewById(rootView, id);
      if (layoutButton == null) {
        break missingId;
      }

      id = R.id.recycler_view_personal_message;
      RecyclerView recyclerViewPersonalMessage = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewPersonalMessage == null) {
        break missingId;
      }

      id = R.id.text_btn_1;
      TextView textBtn1 = ViewBindings.findChildViewById(rootView, id);
      if (textBtn1 == null) {
        break missingId;
      }

      id = R.id.text_btn_2;
      TextView textBtn2 = ViewBindings.findChildViewById(rootView, id);
      if (textBtn2 == null) {
        break missingId;
      }

      id = R.id.text_btn_3;
      TextView textBtn3 = ViewBindings.findChildViewById(rootView, id);
      if (textBtn3 == null) {
        break missingId;
      }

      id = R.id.text_content;
      TextView textContent = ViewBindings.findChildViewById(rootView, id);
      if (textContent == null) {
        break missingId;
      }

      id = R.id.text_date;
      TextView textDate = ViewBindings.findChildViewById(rootView, id);
      if (textDate == null) {
        break missingId;
      }

      id = R.id.text_tips;
      TextView textTips = ViewBindings.findChildViewById(rootView, id);
      if (textTips == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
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

      // The cast throws ClassCastException if rootView is not a LinearLayout; it runs only after
      // every lookup succeeds, so a missing child is reported before a wrong root type.
      return new FragmentMessageDetailBinding((LinearLayout) rootView, button1, button2, button3,
          buttonToolbarBack, cardView, imagePhoto, layoutButton, recyclerViewPersonalMessage,
          textBtn1, textBtn2, textBtn3, textContent, textDate, textTips, textTitle,
          textToolbarTitle, toolbar);
    }
    // Turns the numeric ID into a readable resource name of the form package:id/entry for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing is returned partly bound: a missing required view always ends in this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the fragment_general_detail layout: a LinearLayout root plus fourteen child views, which
 * are four MaterialCardViews, two ImageViews, two nested LinearLayouts, five TextViews and an
 * androidx Toolbar. Each inflate overload inflates the layout and passes the tree to bind. bind
 * resolves the views one at a time and builds the holder through the private constructor only
 * after all fourteen are found. The public fields point straight at views in that one tree. A
 * later inflation creates new views, and an older binding still holds the earlier ones.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.velmevex.nissancar.R;

public final class FragmentGeneralDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The field name mirrors the layout id R.id.button_downlaod that bind looks up, spelling
   * included.
   */
  @NonNull
  public final MaterialCardView buttonDownlaod;

  @NonNull
  public final MaterialCardView buttonJoin;

  @NonNull
  public final MaterialCardView buttonMore;

  /**
   * Declared as an ImageView, not a button class, and this class sets no click listener on it.
   */
  @NonNull
  public final ImageView buttonToolbarBack;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final ImageView imagePhoto;

  @NonNull
  public final LinearLayout layoutButton;

  @NonNull
  public final LinearLayout layoutTopArea;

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

  /**
   * This is the appcompat Toolbar, not android.widget.Toolbar. If the layout element is some other
   * class, the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * Takes the root and fourteen views in field order. Same-typed parameters, such as the five
   * TextViews, compile in any order, so swapping two arguments would silently swap the fields.
   */
  private FragmentGeneralDetailBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView buttonDownlaod, @NonNull MaterialCardView buttonJoin,
      @NonNull MaterialCardView buttonMore, @NonNull ImageView buttonToolbarBack,
      @NonNull MaterialCardView cardView, @NonNull ImageView imagePhoto,
      @NonNull LinearLayout layoutButton, @NonNull LinearLayout layoutTopArea,
      @NonNull TextView textContent, @NonNull TextView textDate, @NonNull TextView textTips,
      @NonNull TextView textTitle, @NonNull TextView textToolbarTitle, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.buttonDownlaod = buttonDownlaod;
    this.buttonJoin = buttonJoin;
    this.buttonMore = buttonMore;
    this.buttonToolbarBack = buttonToolbarBack;
    this.cardView = cardView;
    this.imagePhoto = imagePhoto;
    this.layoutButton = layoutButton;
    this.layoutTopArea = layoutTopArea;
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

  @NonNull
  public static FragmentGeneralDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // A shortcut with no parent, which leaves the root detached and without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGeneralDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching waits for the explicit addView, and
    // that addView throws NullPointerException if attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.fragment_general_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGeneralDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup jumps out of this labeled block past the return. id still holds the failing
    // id, and only the first absent view in this order is reported.
    missingId: {
      // This is the first lookup. If button_downlaod is absent, the block is left at once, and the
      // thirteen later ids are never checked.
      id = R.id.button_downlaod;
      MaterialCardView buttonDownlaod = ViewBindings.findChildViewById(rootView, id);
      if (buttonDownlaod == null) {
        break missingId;
      }

      id = R.id.button_join;
      MaterialCardView buttonJoin = ViewBindings.findChildViewById(rootView, id);
      if (buttonJoin == null) {
        break missingId;
      }

      id = R.id.button_more;
      MaterialCardView buttonMore = ViewBindings.findChildViewById(rootView, id);
      if (buttonMore == null) {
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

      id = R.id.layout_top_area;
      LinearLayout layoutTopArea = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopArea == null) {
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

      // This is the last lookup. Reaching the return below means all fourteen ids resolved to
      // views of the declared types.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; a layout whose root is another class throws
      // ClassCastException here instead of the NullPointerException path.
      return new FragmentGeneralDetailBinding((LinearLayout) rootView, buttonDownlaod, buttonJoin,
          buttonMore, buttonToolbarBack, cardView, imagePhoto, layoutButton, layoutTopArea,
          textContent, textDate, textTips, textTitle, textToolbarTitle, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // This is reached only by a break. With a missing toolbar, for example, the message ends in
    // the full resource name of R.id.toolbar.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of the fragment_locations_main layout, so callers can reach
 * them without repeated lookups. A caller either inflates the layout through one of the two
 * inflate overloads, both of which end in bind, or passes an already inflated root straight to
 * bind. bind looks up seventeen views by id in a fixed order and stops at the first one it cannot
 * find, throwing with that view's resource name. Only when every lookup succeeds does it build the
 * binding, whose fields are all final and assigned once in the private constructor.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.velmevex.nissancar.R;

/**
 * Instances come only from bind, which null-checks every lookup, so each public view field is
 * non-null for the life of the binding.
 */
public final class FragmentLocationsMainBinding implements ViewBinding {
  /**
   * Outermost view of the inflated layout; it stays private and is exposed through getRoot, whose
   * return type is narrowed to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView buttonEditCommon;

  @NonNull
  public final MaterialCardView buttonMoreNews;

  @NonNull
  public final LinearLayout buttonOpenMyCommon;

  @NonNull
  public final MaterialCardView buttonSearch;

  @NonNull
  public final MaterialCardView buttonSelectSort;

  @NonNull
  public final MaterialCardView buttonSelectType;

  @NonNull
  public final ImageView imageViewMyCommonTop;

  @NonNull
  public final LinearLayout layoutAllCommon;

  @NonNull
  public final LinearLayout layoutAllCommonHerder;

  @NonNull
  public final LinearLayout layoutEmpty;

  @NonNull
  public final ConstraintLayout layoutFooterFrame;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView recyclerViewCommon;

  @NonNull
  public final Spinner spinnerCity;

  @NonNull
  public final Spinner spinnerDistrict;

  @NonNull
  public final TextView textMyCommonCount;

  @NonNull
  public final TextView textMyCommonCount2;

  /**
   * Private so that bind, which has already checked each view, is the only way to create a
   * binding.
   */
  private FragmentLocationsMainBinding(@NonNull LinearLayout rootView,
      @NonNull TextView buttonEditCommon, @NonNull MaterialCardView buttonMoreNews,
      @NonNull LinearLayout buttonOpenMyCommon, @NonNull MaterialCardView buttonSearch,
      @NonNull MaterialCardView buttonSelectSort, @NonNull MaterialCardView buttonSelectType,
      @NonNull ImageView imageViewMyCommonTop, @NonNull LinearLayout layoutAllCommon,
      @NonNull LinearLayout layoutAllCommonHerder, @NonNull LinearLayout layoutEmpty,
      @NonNull ConstraintLayout layoutFooterFrame, @NonNull RecyclerView recyclerView,
      @NonNull RecyclerView recyclerViewCommon, @NonNull Spinner spinnerCity,
      @NonNull Spinner spinnerDistrict, @NonNull TextView textMyCommonCount,
      @NonNull TextView textMyCommonCount2) {
    this.rootView = rootView;
    this.buttonEditCommon = buttonEditCommon;
    this.buttonMoreNews = buttonMoreNews;
    this.buttonOpenMyCommon = buttonOpenMyCommon;
    this.buttonSearch = buttonSearch;
    this.buttonSelectSort = buttonSelectSort;
    this.buttonSelectType = buttonSelectType;
    this.imageViewMyCommonTop = imageViewMyCommonTop;
    this.layoutAllCommon = layoutAllCommon;
    this.layoutAllCommonHerder = layoutAllCommonHerder;
    this.layoutEmpty = layoutEmpty;
    this.layoutFooterFrame = layoutFooterFrame;
    this.recyclerView = recyclerView;
    this.recyclerViewCommon = recyclerViewCommon;
    this.spinnerCity = spinnerCity;
    this.spinnerDistrict = spinnerDistrict;
    this.textMyCommonCount = textMyCommonCount;
    this.textMyCommonCount2 = textMyCommonCount2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static FragmentLocationsMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLocationsMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the layout's own root instead of
    // the parent, which bind needs; the parent is still used to build the root's layout
    // parameters.
    View root = inflater.inflate(R.layout.fragment_locations_main, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLocationsMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before searching, so breaking out of this block leaves id holding
    // the first missing view. For example, if button_search is absent, the three earlier lookups
    // succeed, id is R.id.button_search at the break, and the message ends in id/button_search.
    // Because the checks run in this order, a layout missing several views reports only the
    // earliest one listed.
    missingId: {
      id = R.id.button_edit_common;
      TextView buttonEditCommon = ViewBindings.findChildViewById(rootView, id);
      if (buttonEditCommon == null) {
        break missingId;
      }

      id = R.id.button_more_news;
      MaterialCardView buttonMoreNews = ViewBindings.findChildViewById(rootView, id);
      if (buttonMoreNews == null) {
        break missingId;
      }

      id = R.id.button_open_my_common;
      LinearLayout buttonOpenMyCommon = ViewBindings.findChildViewById(rootView, id);
      if (buttonOpenMyCommon == null) {
        break missingId;
      }

      id = R.id.button_search;
      MaterialCardView buttonSearch = ViewBindings.findChildViewById(rootView, id);
      if (buttonSearch == null) {
        break missingId;
      }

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

      id = R.id.image_view_my_common_top;
      ImageView imageViewMyCommonTop = ViewBindings.findChildViewById(rootView, id);
      if (imageViewMyCommonTop == null) {
        break missingId;
      }

      id = R.id.layout_all_common;
      LinearLayout layoutAllCommon = ViewBindings.findChildViewById(rootView, id);
      if (layoutAllCommon == null) {
        break missingId;
      }

      id = R.id.layout_all_common_herder;
      LinearLayout layoutAllCommonHerder = ViewBindings.findChildViewById(rootView, id);
      if (layoutAllCommonHerder == null) {
        break missingId;
      }

      id = R.id.layout_empty;
      LinearLayout layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }

      id = R.id.layout_footer_frame;
      ConstraintLayout layoutFooterFrame = ViewBindings.findChildViewById(rootView, id);
      if (layoutFooterFrame == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.recycler_view_common;
      RecyclerView recyclerViewCommon = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewCommon == null) {
        break missingId;
      }

      id = R.id.spinner_city;
      Spinner spinnerCity = ViewBindings.findChildViewById(rootView, id);
      if (spinnerCity == null) {
        break missingId;
      }

      id = R.id.spinner_district;
      Spinner spinnerDistrict = ViewBindings.findChildViewById(rootView, id);
      if (spinnerDistrict == null) {
        break missingId;
      }

      id = R.id.text_my_common_count;
      TextView textMyCommonCount = ViewBindings.findChildViewById(rootView, id);
      if (textMyCommonCount == null) {
        break missingId;
      }

      id = R.id.text_my_common_count2;
      TextView textMyCommonCount2 = ViewBindings.findChildViewById(rootView, id);
      if (textMyCommonCount2 == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded; the cast throws ClassCastException if
      // the supplied root is not a LinearLayout.
      return new FragmentLocationsMainBinding((LinearLayout) rootView, buttonEditCommon,
          buttonMoreNews, buttonOpenMyCommon, buttonSearch, buttonSelectSort, buttonSelectType,
          imageViewMyCommonTop, layoutAllCommon, layoutAllCommonHerder, layoutEmpty,
          layoutFooterFrame, recyclerView, recyclerViewCommon, spinnerCity, spinnerDistrict,
          textMyCommonCount, textMyCommonCount2);
    }
    // getResourceName turns the numeric id into its readable package:type/entry form for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the fragment_explore layout, whose root is a NestedScrollView rather than a LinearLayout.
 * The tree holds five MaterialCardViews, an ImageView, a LinearLayout and a ConstraintLayout,
 * three RecyclerViews, two TabLayouts and a ViewPager2. The inflate overloads build the tree and
 * pass its root to bind. Bind resolves each child by id and builds the binding only when none is
 * missing. One field, scrollViewMain, is not looked up at all and simply holds the root itself, so
 * it and getRoot return the same object.
 */
package com.velmevex.nissancar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;
import com.velmevex.nissancar.R;

public final class FragmentExploreBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialCardView buttonExperience;

  /**
   * Like the other card fields, it is required by bind; which listener, if any, it gets is left to
   * the caller.
   */
  @NonNull
  public final MaterialCardView buttonExploreMore;

  @NonNull
  public final MaterialCardView buttonMoreArticle;

  @NonNull
  public final MaterialCardView buttonMoreOffers;

  @NonNull
  public final MaterialCardView buttonReserve;

  @NonNull
  public final ImageView imageBanner;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final ConstraintLayout layoutHeaderContent;

  @NonNull
  public final RecyclerView recyclerViewArticles;

  @NonNull
  public final RecyclerView recyclerViewFunctions;

  @NonNull
  public final RecyclerView recyclerViewOffers;

  /**
   * Holds the same object as rootView, because bind assigns the root to it rather than searching
   * for a child.
   */
  @NonNull
  public final NestedScrollView scrollViewMain;

  @NonNull
  public final TabLayout tabLayoutMenu;

  @NonNull
  public final TabLayout tabLayoutVideoIndicator;

  @NonNull
  public final ViewPager2 viewPagerVideo;

  /**
   * Takes sixteen views, root first and then the fifteen fields in declaration order. Only bind
   * calls it, after every lookup has passed.
   */
  private FragmentExploreBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialCardView buttonExperience, @NonNull MaterialCardView buttonExploreMore,
      @NonNull MaterialCardView buttonMoreArticle, @NonNull MaterialCardView buttonMoreOffers,
      @NonNull MaterialCardView buttonReserve, @NonNull ImageView imageBanner,
      @NonNull LinearLayout layoutContent, @NonNull ConstraintLayout layoutHeaderContent,
      @NonNull RecyclerView recyclerViewArticles, @NonNull RecyclerView recyclerViewFunctions,
      @NonNull RecyclerView recyclerViewOffers, @NonNull NestedScrollView scrollViewMain,
      @NonNull TabLayout tabLayoutMenu, @NonNull TabLayout tabLayoutVideoIndicator,
      @NonNull ViewPager2 viewPagerVideo) {
    this.rootView = rootView;
    this.buttonExperience = buttonExperience;
    this.buttonExploreMore = buttonExploreMore;
    this.buttonMoreArticle = buttonMoreArticle;
    this.buttonMoreOffers = buttonMoreOffers;
    this.buttonReserve = buttonReserve;
    this.imageBanner = imageBanner;
    this.layoutContent = layoutContent;
    this.layoutHeaderContent = layoutHeaderContent;
    this.recyclerViewArticles = recyclerViewArticles;
    this.recyclerViewFunctions = recyclerViewFunctions;
    this.recyclerViewOffers = recyclerViewOffers;
    this.scrollViewMain = scrollViewMain;
    this.tabLayoutMenu = tabLayoutMenu;
    this.tabLayoutVideoIndicator = tabLayoutVideoIndicator;
    this.viewPagerVideo = viewPagerVideo;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExploreBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the scroll root is not attached and gets no layout params from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExploreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; the branch below does. It calls addView on parent, so
    // parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_explore, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExploreBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out of the block, leaving its id in `id`.
    int id;
    missingId: {
      // Lookups run in declaration order, and the first one that returns null decides which id is
      // reported. With both button_reserve and view_pager_video missing, the message names
      // button_reserve.
      id = R.id.button_experience;
      MaterialCardView buttonExperience = ViewBindings.findChildViewById(rootView, id);
      if (buttonExperience == null) {
        break missingId;
      }

      id = R.id.button_explore_more;
      MaterialCardView buttonExploreMore = ViewBindings.findChildViewById(rootView, id);
      if (buttonExploreMore == null) {
        break missingId;
      }

      id = R.id.button_more_article;
      MaterialCardView buttonMoreArticle = ViewBindings.findChildViewById(rootView, id);
      if (buttonMoreArticle == null) {
        break missingId;
      }

      // The resource id has a capital O in button_more_Offers while the field is buttonMoreOffers;
      // the layout's id must keep that exact spelling or bind throws here.
      id = R.id.button_more_Offers;
      MaterialCardView buttonMoreOffers = ViewBindings.findChildViewById(rootView, id);
      if (buttonMoreOffers == null) {
        break missingId;
      }

      id = R.id.button_reserve;
      MaterialCardView buttonReserve = ViewBindings.findChildViewById(rootView, id);
      if (buttonReserve == null) {
        break missingId;
      }

      id = R.id.image_banner;
      ImageView imageBanner = ViewBindings.findChildViewById(rootView, id);
      if (imageBanner == null) {
        break missingId;
      }

      id = R.id.layout_content;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_header_content;
      ConstraintLayout layoutHeaderContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeaderContent == null) {
        break missingId;
      }

      id = R.id.recycler_view_articles;
      RecyclerView recyclerViewArticles = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewArticles == null) {
        break missingId;
      }

      id = R.id.recycler_view_functions;
      RecyclerView recyclerViewFunctions = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewFunctions == null) {
        break missingId;
      }

      id = R.id.recycler_view_offers;
      RecyclerView recyclerViewOffers = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewOffers == null) {
        break missingId;
      }

      // No lookup and no null check: the root itself serves as this field. This line also leaves
      // id unchanged, so a later failure still reports the right view. If the root is not a
      // NestedScrollView, the cast throws ClassCastException here, before the tab and pager
      // lookups run.
      NestedScrollView scrollViewMain = (NestedScrollView) rootView;

      id = R.id.tab_layout_menu;
      TabLayout tabLayoutMenu = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutMenu == null) {
        break missingId;
      }

      id = R.id.tab_layout_video_indicator;
      TabLayout tabLayoutVideoIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutVideoIndicator == null) {
        break missingId;
      }

      id = R.id.view_pager_video;
      // Last lookup; reaching the constructor means all fourteen searched children exist under the
      // root.
      ViewPager2 viewPagerVideo = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerVideo == null) {
        break missingId;
      }

      return new FragmentExploreBinding((NestedScrollView) rootView, buttonExperience,
          buttonExploreMore, buttonMoreArticle, buttonMoreOffers, buttonReserve, imageBanner,
          layoutContent, layoutHeaderContent, recyclerViewArticles, recyclerViewFunctions,
          recyclerViewOffers, scrollViewMain, tabLayoutMenu, tabLayoutVideoIndicator,
          viewPagerVideo);
    }
    // Resolves the failing id to its resource name, so the message shows the view's name rather
    // than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

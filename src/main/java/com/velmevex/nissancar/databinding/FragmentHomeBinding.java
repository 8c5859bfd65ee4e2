/*
 * Wraps the fragment_home layout, whose root is a CoordinatorLayout, and exposes 27 of its
 * descendants as typed public fields. They include an AppBarLayout, a NestedScrollView, two
 * RecyclerViews, a ViewPager2, a TabLayout, and a Banner with a CircleIndicator from
 * com.youth.banner. Every instance passes through bind, whether reached from an inflate overload
 * or called directly on an existing tree. bind resolves the ids in a fixed order and stops at the
 * first one that is absent. It then throws a NullPointerException carrying that id's resource
 * name; otherwise it hands all 27 views to the private constructor. This class attaches no
 * adapter, listener or data to any view.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;
import com.velmevex.nissancar.R;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

public final class FragmentHomeBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot. bind casts the inflated root to CoordinatorLayout,
   * so the layout's root must be that class.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Its type comes from the com.youth.banner library. The layout element must be that class or a
   * subclass, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final Banner banner;

  @NonNull
  public final MaterialCardView buttonEnterSocial;

  /**
   * Declared as the androidx CardView while buttonEnterSocial is a MaterialCardView, so each
   * layout element must match its own declared type.
   */
  @NonNull
  public final CardView buttonUserNotification;

  @NonNull
  public final ImageView iconNotification;

  @NonNull
  public final ImageView imageNissanIcon;

  @NonNull
  public final ImageView imageUserPhoto;

  /**
   * Bound as a separate field from banner; nothing in this class connects the indicator to the
   * banner.
   */
  @NonNull
  public final CircleIndicator indicator;

  /**
   * Declared as AppBarLayout despite the layout prefix in its name, and resolved like any other
   * child.
   */
  @NonNull
  public final AppBarLayout layoutAccountInfo;

  @NonNull
  public final ConstraintLayout layoutBanner;

  @NonNull
  public final LinearLayout layoutContentFrame;

  @NonNull
  public final LinearLayout layoutCoupons;

  @NonNull
  public final LinearLayout layoutMemberPoints;

  @NonNull
  public final LinearLayout layoutShoppingCredit;

  /**
   * A CardView, unlike the five LinearLayout fields whose names share the layout prefix.
   */
  @NonNull
  public final CardView layoutUserItems;

  @NonNull
  public final LinearLayout layoutUserPhoto;

  /**
   * Neither RecyclerView gets an adapter or layout manager in this class; a holder must set both
   * before items appear.
   */
  @NonNull
  public final RecyclerView recyclerViewFunctions;

  @NonNull
  public final RecyclerView recyclerViewNews;

  @NonNull
  public final NestedScrollView scrollViewContent;

  /**
   * The TabLayout and viewPagerCars are bound as unrelated fields, and no tab-to-page linking
   * happens in this class.
   */
  @NonNull
  public final TabLayout tabLayoutCarsIndicator;

  @NonNull
  public final TextView textUserCoupons;

  @NonNull
  public final TextView textUserName;

  @NonNull
  public final TextView textUserPoints;

  @NonNull
  public final TextView textUserShoppingGold;

  @NonNull
  public final TextView textUserTag;

  @NonNull
  public final TextView textUserType;

  /**
   * Typed as plain View, so its lookup accepts an element of any View class, and only View methods
   * are reachable without a cast.
   */
  @NonNull
  public final View viewLineIcon;

  @NonNull
  public final ViewPager2 viewPagerCars;

  /**
   * Takes the root plus 27 views in alphabetical field order, the same order bind resolves them
   * in. Same-typed parameters, such as the six TextViews or the two RecyclerViews, would compile
   * if swapped and bind the wrong fields.
   */
  private FragmentHomeBinding(@NonNull CoordinatorLayout rootView, @NonNull Banner banner,
      @NonNull MaterialCardView buttonEnterSocial, @NonNull CardView buttonUserNotification,
      @NonNull ImageView iconNotification, @NonNull ImageView imageNissanIcon,
      @NonNull ImageView imageUserPhoto, @NonNull CircleIndicator indicator,
      @NonNull AppBarLayout layoutAccountInfo, @NonNull ConstraintLayout layoutBanner,
      @NonNull LinearLayout layoutContentFrame, @NonNull LinearLayout layoutCoupons,
      @NonNull LinearLayout layoutMemberPoints, @NonNull LinearLayout layoutShoppingCredit,
      @NonNull CardView layoutUserItems, @NonNull LinearLayout layoutUserPhoto,
      @NonNull RecyclerView recyclerViewFunctions, @NonNull RecyclerView recyclerViewNews,
      @NonNull NestedScrollView scrollViewContent, @NonNull TabLayout tabLayoutCarsIndicator,
      @NonNull TextView textUserCoupons, @NonNull TextView textUserName,
      @NonNull TextView textUserPoints, @NonNull TextView textUserShoppingGold,
      @NonNull TextView textUserTag, @NonNull TextView textUserType, @NonNull View viewLineIcon,
      @NonNull ViewPager2 viewPagerCars) {
    this.rootView = rootView;
    this.banner = banner;
    this.buttonEnterSocial = buttonEnterSocial;
    this.buttonUserNotification = buttonUserNotification;
    this.iconNotification = iconNotification;
    this.imageNissanIcon = imageNissanIcon;
    this.imageUserPhoto = imageUserPhoto;
    this.indicator = indicator;
    this.layoutAccountInfo = layoutAccountInfo;
    this.layoutBanner = layoutBanner;
    this.layoutContentFrame = layoutContentFrame;
    this.layoutCoupons = layoutCoupons;
    this.layoutMemberPoints = layoutMemberPoints;
    this.layoutShoppingCredit = layoutShoppingCredit;
    this.layoutUserItems = layoutUserItems;
    this.layoutUserPhoto = layoutUserPhoto;
    this.recyclerViewFunctions = recyclerViewFunctions;
    this.recyclerViewNews = recyclerViewNews;
    this.scrollViewContent = scrollViewContent;
    this.tabLayoutCarsIndicator = tabLayoutCarsIndicator;
    this.textUserCoupons = textUserCoupons;
    this.textUserName = textUserName;
    this.textUserPoints = textUserPoints;
    this.textUserShoppingGold = textUserShoppingGold;
    this.textUserTag = textUserTag;
    this.textUserType = textUserType;
    this.viewLineIcon = viewLineIcon;
    this.viewPagerCars = viewPagerCars;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, and attaching is done by the explicit addView.
    // That call throws NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping every later check. id keeps
    // the last attempted value, and that is the one reported.
    missingId: {
      // This is the first of 27 lookups. If the layout lacks R.id.banner, the exception names
      // banner even when other ids are missing too.
      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.button_enter_social;
      MaterialCardView buttonEnterSocial = ViewBindings.findChildViewById(rootView, id);
      if (buttonEnterSocial == null) {
        break missingId;
      }

      id = R.id.button_user_notification;
      CardView buttonUserNotification = ViewBindings.findChildViewById(rootView, id);
      if (buttonUserNotification == null) {
        break missingId;
      }

      id = R.id.icon_notification;
      ImageView iconNotification = ViewBindings.findChildViewById(rootView, id);
      if (iconNotification == null) {
        break missingId;
      }

      id = R.id.image_nissan_icon;
      ImageView imageNissanIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageNissanIcon == null) {
        break missingId;
      }

      id = R.id.image_user_photo;
      ImageView imageUserPhoto = ViewBindings.findChildViewById(rootView, id);
      if (imageUserPhoto == null) {
        break missingId;
      }

      id = R.id.indicator;
      // CircleIndicator is a library type. The layout element must be that class or the assignment
      // throws ClassCastException rather than breaking to the missing-id path.
      CircleIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.layout_account_info;
      // A type mismatch here surfaces as ClassCastException, while an absent id takes the break.
      AppBarLayout layoutAccountInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutAccountInfo == null) {
        break missingId;
      }

      id = R.id.layout_banner;
      ConstraintLayout layoutBanner = ViewBindings.findChildViewById(rootView, id);
      if (layoutBanner == null) {
        break missingId;
      }

      id = R.id.layout_content_frame;
      LinearLayout layoutContentFrame = ViewBindings.findChildViewById(rootView, id);
      if (layoutContentFrame == null) {
        break missingId;
      }

      id = R.id.layout_coupons;
      LinearLayout layoutCoupons = ViewBindings.findChildViewById(rootView, id);
      if (layoutCoupons == null) {
        break missingId;
      }

      id = R.id.layout_member_points;
      LinearLayout layoutMemberPoints = ViewBindings.findChildViewById(rootView, id);
      if (layoutMemberPoints == null) {
        break missingId;
      }

      id = R.id.layout_shopping_credit;
      LinearLayout layoutShoppingCredit = ViewBindings.findChildViewById(rootView, id);
      if (layoutShoppingCredit == null) {
        break missingId;
      }

      id = R.id.layout_user_items;
      CardView layoutUserItems = ViewBindings.findChildViewById(rootView, id);
      if (layoutUserItems == null) {
        break missingId;
      }

      id = R.id.layout_user_photo;
      LinearLayout layoutUserPhoto = ViewBindings.findChildViewById(rootView, id);
      if (layoutUserPhoto == null) {
        break missingId;
      }

      id = R.id.recycler_view_functions;
      RecyclerView recyclerViewFunctions = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewFunctions == null) {
        break missingId;
      }

      id = R.id.recycler_view_news;
      RecyclerView recyclerViewNews = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewNews == null) {
        break missingId;
      }

      id = R.id.scroll_view_content;
      // The NestedScrollView is resolved by id like any other descendant, even if other bound
      // views are nested inside it.
      NestedScrollView scrollViewContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewContent == null) {
        break missingId;
      }

      id = R.id.tab_layout_cars_indicator;
      TabLayout tabLayoutCarsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutCarsIndicator == null) {
        break missingId;
      }

      id = R.id.text_user_coupons;
      TextView textUserCoupons = ViewBindings.findChildViewById(rootView, id);
      if (textUserCoupons == null) {
        break missingId;
      }

      id = R.id.text_user_name;
      TextView textUserName = ViewBindings.findChildViewById(rootView, id);
      if (textUserName == null) {
        break missingId;
      }

      id = R.id.text_user_points;
      TextView textUserPoints = ViewBindings.findChildViewById(rootView, id);
      if (textUserPoints == null) {
        break missingId;
      }

      id = R.id.text_user_shopping_gold;
      TextView textUserShoppingGold = ViewBindings.findChildViewById(rootView, id);
      if (textUserShoppingGold == null) {
        break missingId;
      }

      id = R.id.text_user_tag;
      TextView textUserTag = ViewBindings.findChildViewById(rootView, id);
      if (textUserTag == null) {
        break missingId;
      }

      id = R.id.text_user_type;
      TextView textUserType = ViewBindings.findChildViewById(rootView, id);
      if (textUserType == null) {
        break missingId;
      }

      id = R.id.view_line_icon;
      // Because the target type is View, this lookup fails only when the id is absent, never on a
      // class mismatch.
      View viewLineIcon = ViewBindings.findChildViewById(rootView, id);
      if (viewLineIcon == null) {
        break missingId;
      }

      // This is the last lookup. Passing it means all 27 ids resolved, and the block falls through
      // to the return.
      id = R.id.view_pager_cars;
      ViewPager2 viewPagerCars = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerCars == null) {
        break missingId;
      }

      // The CoordinatorLayout cast is the final check. A root of another class throws
      // ClassCastException here after all child lookups have already succeeded.
      return new FragmentHomeBinding((CoordinatorLayout) rootView, banner, buttonEnterSocial,
          buttonUserNotification, iconNotification, imageNissanIcon, imageUserPhoto, indicator,
          layoutAccountInfo, layoutBanner, layoutContentFrame, layoutCoupons, layoutMemberPoints,
          layoutShoppingCredit, layoutUserItems, layoutUserPhoto, recyclerViewFunctions,
          recyclerViewNews, scrollViewContent, tabLayoutCarsIndicator, textUserCoupons,
          textUserName, textUserPoints, textUserShoppingGold, textUserTag, textUserType,
          viewLineIcon, viewPagerCars);
    }
    // This is reached only by a break from the block above. getResourceName turns the numeric id
    // into its package:type/entry form, e.g. the name of R.id.view_pager_cars if that view was the
    // one missing.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException, not a custom type, so callers that
    // catch it cannot tell it apart from other null failures except by the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

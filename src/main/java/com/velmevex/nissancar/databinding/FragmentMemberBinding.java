/*
 * Binds the member screen layout to typed fields, so callers reach each child view without their
 * own lookups. Both inflate methods end in bind. bind resolves all twenty-eight child views by
 * resource ID and passes them, with the root, to the private constructor. Every field is final and
 * set once, so a binding stays tied to the view tree it was built from. If any required view is
 * absent, bind throws and no partly filled binding is returned.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;
import com.velmevex.nissancar.R;

/**
 * Implementing ViewBinding lets generic code that knows only that interface get the root view
 * through getRoot.
 */
public final class FragmentMemberBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot; its type is LinearLayout because bind casts
     * the root to that class.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * The button-prefixed fields are LinearLayout or ImageView instances, not Button widgets, so
     * click listeners and state go on the container or image itself.
     */
    @NonNull
    public final LinearLayout buttonBadge;

    @NonNull
    public final LinearLayout buttonCollect;

    @NonNull
    public final LinearLayout buttonMessage;

    @NonNull
    public final ImageView buttonNotify;

    @NonNull
    public final LinearLayout buttonPost;

    @NonNull
    public final ImageView buttonRecommendedCode;

    @NonNull
    public final ImageView buttonSettings;

    @NonNull
    public final ImageView imageUserPhoto;

    @NonNull
    public final LinearLayout layoutCoupons;

    @NonNull
    public final LinearLayout layoutMemberPoints;

    @NonNull
    public final LinearLayout layoutShoppingCredit;

    /**
     * layoutUserItems is typed as a plain CardView while layoutUserType is a MaterialCardView;
     * each field has exactly the type bind looked it up as.
     */
    @NonNull
    public final CardView layoutUserItems;

    @NonNull
    public final MaterialCardView layoutUserType;

    @NonNull
    public final RecyclerView recyclerViewOtherFunctions;

    @NonNull
    public final RecyclerView recyclerViewServices;

    @NonNull
    public final NestedScrollView scrollViewContent;

    @NonNull
    public final TabLayout tabLayoutCarsIndicator;

    @NonNull
    public final TextView textBadge;

    @NonNull
    public final TextView textCollect;

    @NonNull
    public final TextView textMessage;

    @NonNull
    public final TextView textPost;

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
     * Nothing in this class connects this pager to tabLayoutCarsIndicator; any syncing of tabs and
     * pages has to be set up by whoever uses the binding.
     */
    @NonNull
    public final ViewPager2 viewPagerCars;

    /**
     * Private, so bind is the only way to build an instance; the long argument list must stay in
     * the same order as the call in bind.
     */
    private FragmentMemberBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout buttonBadge,
            @NonNull LinearLayout buttonCollect, @NonNull LinearLayout buttonMessage,
            @NonNull ImageView buttonNotify, @NonNull LinearLayout buttonPost,
            @NonNull ImageView buttonRecommendedCode, @NonNull ImageView buttonSettings,
            @NonNull ImageView imageUserPhoto, @NonNull LinearLayout layoutCoupons,
            @NonNull LinearLayout layoutMemberPoints, @NonNull LinearLayout layoutShoppingCredit,
            @NonNull CardView layoutUserItems, @NonNull MaterialCardView layoutUserType,
            @NonNull RecyclerView recyclerViewOtherFunctions, @NonNull RecyclerView recyclerViewServices,
            @NonNull NestedScrollView scrollViewContent, @NonNull TabLayout tabLayoutCarsIndicator,
            @NonNull TextView textBadge, @NonNull TextView textCollect, @NonNull TextView textMessage,
            @NonNull TextView textPost, @NonNull TextView textUserCoupons, @NonNull TextView textUserName,
            @NonNull TextView textUserPoints, @NonNull TextView textUserShoppingGold,
            @NonNull TextView textUserTag, @NonNull TextView textUserType, @NonNull ViewPager2 viewPagerCars) {
        // No null checks are made here; the non-null guarantee comes from bind having rejected
        // every missing view before calling.
        this.rootView = rootView;
        this.buttonBadge = buttonBadge;
        this.buttonCollect = buttonCollect;
        this.buttonMessage = buttonMessage;
        this.buttonNotify = buttonNotify;
        this.buttonPost = buttonPost;
        this.buttonRecommendedCode = buttonRecommendedCode;
        this.buttonSettings = buttonSettings;
        this.imageUserPhoto = imageUserPhoto;
        this.layoutCoupons = layoutCoupons;
        this.layoutMemberPoints = layoutMemberPoints;
        this.layoutShoppingCredit = layoutShoppingCredit;
        this.layoutUserItems = layoutUserItems;
        this.layoutUserType = layoutUserType;
        this.recyclerViewOtherFunctions = recyclerViewOtherFunctions;
        this.recyclerViewServices = recyclerViewServices;
        this.scrollViewContent = scrollViewContent;
        this.tabLayoutCarsIndicator = tabLayoutCarsIndicator;
        this.textBadge = textBadge;
        this.textCollect = textCollect;
        this.textMessage = textMessage;
        this.textPost = textPost;
        this.textUserCoupons = textUserCoupons;
        this.textUserName = textUserName;
        this.textUserPoints = textUserPoints;
        this.textUserShoppingGold = textUserShoppingGold;
        this.textUserTag = textUserTag;
        this.textUserType = textUserType;
        this.viewPagerCars = viewPagerCars;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the same object that bind received, so it is the top of the inflated tree.
        return rootView;
    }

    @NonNull
    public static FragmentMemberBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root's layout attributes are not turned into LayoutParams and
        // nothing is attached; the caller must add getRoot() to a hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attach is always false here so inflate returns the new root rather than the parent. A
        // non-null parent is still used to build the root's LayoutParams.
        View root = inflater.inflate(R.layout.fragment_member, parent, false);
        // When attachToParent is true the parent must not be null, or addView fails with a
        // NullPointerException; null is only usable together with false.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMemberBinding bind(@NonNull View rootView) {
        // Holds the resource ID being looked up; after a break it still names the view that was
        // not found, which the exception message below depends on.
        int id;
        // Any failed lookup jumps straight to the throw with one break. Views are checked in a
        // fixed order and the first missing one stops the search, so only that one is reported.
        // For example, if button_badge is found but button_collect is not, id equals
        // R.id.button_collect at the break and the message names that resource.
        missingId: {
            id = R.id.button_badge;
            // findChildViewById searches the views below rootView, not rootView itself. The result
            // is cast to the declared local type, so a view with this ID but a different class
            // fails with ClassCastException rather than returning null.
            LinearLayout buttonBadge = ViewBindings.findChildViewById(rootView, id);
            if (buttonBadge == null) {
                break missingId;
            }

            id = R.id.button_collect;
            LinearLayout buttonCollect = ViewBindings.findChildViewById(rootView, id);
            if (buttonCollect == null) {
                break missingId;
            }

            id = R.id.button_message;
            LinearLayout buttonMessage = ViewBindings.findChildViewById(rootView, id);
            if (buttonMessage == null) {
                break missingId;
            }

            id = R.id.button_notify;
            ImageView buttonNotify = ViewBindings.findChildViewById(rootView, id);
            if (buttonNotify == null) {
                break missingId;
            }

            id = R.id.button_post;
            LinearLayout buttonPost = ViewBindings.findChildViewById(rootView, id);
            if (buttonPost == null) {
                break missingId;
            }

            id = R.id.button_recommended_code;
            ImageView buttonRecommendedCode = ViewBindings.findChildViewById(rootView, id);
            if (buttonRecommendedCode == null) {
                break missingId;
            }

            id = R.id.button_settings;
            ImageView buttonSettings = ViewBindings.findChildViewById(rootView, id);
            if (buttonSettings == null) {
                break missingId;
            }

            id = R.id.image_user_photo;
            ImageView imageUserPhoto = ViewBindings.findChildViewById(rootView, id);
            if (imageUserPhoto == null) {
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
            // A MaterialCardView with this ID would also pass, since it extends CardView.
            CardView layoutUserItems = ViewBindings.findChildViewById(rootView, id);
            if (layoutUserItems == null) {
                break missingId;
            }

            id = R.id.layout_user_type;
            // This lookup is stricter than the one above: a plain CardView with this ID would fail
            // the cast.
            MaterialCardView layoutUserType = ViewBindings.findChildViewById(rootView, id);
            if (layoutUserType == null) {
                break missingId;
            }

            id = R.id.recycler_view_other_functions;
            RecyclerView recyclerViewOtherFunctions = ViewBindings.findChildViewById(rootView, id);
            if (recyclerViewOtherFunctions == null) {
                break missingId;
            }

            id = R.id.recycler_view_services;
            RecyclerView recyclerViewServices = ViewBindings.findChildViewById(rootView, id);
            if (recyclerViewServices == null) {
                break missingId;
            }

            id = R.id.scroll_view_content;
            NestedScrollView scrollViewContent = ViewBindings.findChildViewById(rootView, id);
            if (scrollViewContent == null) {
                break missingId;
            }

            id = R.id.tab_layout_cars_indicator;
            TabLayout tabLayoutCarsIndicator = ViewBindings.findChildViewById(rootView, id);
            if (tabLayoutCarsIndicator == null) {
                break missingId;
            }

            id = R.id.text_badge;
            TextView textBadge = ViewBindings.findChildViewById(rootView, id);
            if (textBadge == null) {
                break missingId;
            }

            id = R.id.text_collect;
            TextView textCollect = ViewBindings.findChildViewById(rootView, id);
            if (textCollect == null) {
                break missingId;
            }

            id = R.id.text_message;
            TextView textMessage = ViewBindings.findChildViewById(rootView, id);
            if (textMessage == null) {
                break missingId;
            }

            id = R.id.text_post;
            TextView textPost = ViewBindings.findChildViewById(rootView, id);
            if (textPost == null) {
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

            // Final lookup; getting past this check means every one of the twenty-eight views was
            // found.
            id = R.id.view_pager_cars;
            ViewPager2 viewPagerCars = ViewBindings.findChildViewById(rootView, id);
            if (viewPagerCars == null) {
                break missingId;
            }

            // The cast assumes the root of the layout is a LinearLayout; binding a different root
            // that happens to contain all these IDs throws ClassCastException here, after every
            // lookup has succeeded.
            return new FragmentMemberBinding((LinearLayout) rootView, buttonBadge, buttonCollect, buttonMessage,
                    buttonNotify, buttonPost, buttonRecommendedCode, buttonSettings, imageUserPhoto, layoutCoupons,
                    layoutMemberPoints, layoutShoppingCredit, layoutUserItems, layoutUserType, recyclerViewOtherFunctions,
                    recyclerViewServices, scrollViewContent, tabLayoutCarsIndicator, textBadge, textCollect, textMessage,
                    textPost, textUserCoupons, textUserName, textUserPoints, textUserShoppingGold, textUserTag,
                    textUserType, viewPagerCars);
        }
        // Reached only through a break. getResourceName turns the numeric ID into its full
        // "package:type/entry" name, so a missing button_collect gives "Missing required view with
        // ID: com.velmevex.nissancar:id/button_collect".
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}

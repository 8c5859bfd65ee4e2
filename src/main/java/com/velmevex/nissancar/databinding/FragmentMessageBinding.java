/*
 * Binds the six child views of the fragment_message layout, including a TabLayout and a
 * ViewPager2, under a LinearLayout root. Both inflate overloads funnel into bind, which checks
 * each ID in turn and builds an instance only when every view is present, so no field of a built
 * binding is null. The first absent view stops binding with a NullPointerException carrying its
 * resource name.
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
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.velmevex.nissancar.R;

public final class FragmentMessageBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView buttonToolbarBack;

    @NonNull
    public final TextView buttonToolbarRight;

    @NonNull
    public final TabLayout tabLayoutMenu;

    @NonNull
    public final TextView textToolbarTitle;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Private and reached only from bind once all six views are known to be non-null; it stores
     * them without further checks.
     */
    private FragmentMessageBinding(@NonNull LinearLayout rootView, @NonNull ImageView buttonToolbarBack,
            @NonNull TextView buttonToolbarRight, @NonNull TabLayout tabLayoutMenu,
            @NonNull TextView textToolbarTitle, @NonNull Toolbar toolbar, @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.buttonToolbarBack = buttonToolbarBack;
        this.buttonToolbarRight = buttonToolbarRight;
        this.tabLayoutMenu = tabLayoutMenu;
        this.textToolbarTitle = textToolbarTitle;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
      }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true with a null parent makes parent.addView throw a NullPointerException
     * after inflation.
     */
    @NonNull
    public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attach set to false keeps the return value as the layout root rather than
        // parent, which is what bind must search.
        View root = inflater.inflate(R.layout.fragment_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMessageBinding bind(@NonNull View rootView) {
        int id;
        // id is assigned before each lookup, so after a break it names the view that was missing;
        // the views after it are not searched.
        missingId: {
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

          id = R.id.tab_layout_menu;
          TabLayout tabLayoutMenu = ViewBindings.findChildViewById(rootView, id);
          if (tabLayoutMenu == null) {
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

          // Uses the ID exactly as view_Pager; a layout that declares a differently cased name
          // would count as missing here.
          id = R.id.view_Pager;
          ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
          if (viewPager == null) {
            break missingId;
          }

          // A root of any class other than LinearLayout throws ClassCastException at this cast,
          // only after every lookup has passed.
          return new FragmentMessageBinding((LinearLayout) rootView, buttonToolbarBack,
              buttonToolbarRight, tabLayoutMenu, textToolbarTitle, toolbar, viewPager);
        }
        // Reached only by a break; getResourceName renders the ID in package:type/name form, so a
        // missing tab_layout_menu reports a name ending in id/tab_layout_menu.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

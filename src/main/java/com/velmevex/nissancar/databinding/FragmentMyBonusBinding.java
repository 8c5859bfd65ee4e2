/*
 * Binds the fragment_my_bonus layout: a LinearLayout root holding a toolbar, a back ImageView, a
 * right-hand TextView, a title TextView, a TabLayout and a ViewPager2. inflate creates the view
 * tree and passes it to bind. bind looks up the six children in field order and fails on the first
 * one absent, so a returned instance always has every field set. The TabLayout and ViewPager2 are
 * only held here; nothing in this class connects them, so any linking of tabs to pages must happen
 * in the code using the binding.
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

public final class FragmentMyBonusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView buttonToolbarBack;

  /**
   * Typed as TextView, unlike the ImageView back control, so callers set text and click listeners
   * on a TextView here.
   */
  @NonNull
  public final TextView buttonToolbarRight;

  @NonNull
  public final TabLayout tabLayoutMenu;

  @NonNull
  public final TextView textToolbarTitle;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Found under the ID view_Pager, whose spelling differs in case from this field name; a rename
   * in the layout must be matched in bind.
   */
  @NonNull
  public final ViewPager2 viewPager;

  private FragmentMyBonusBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView buttonToolbarBack, @NonNull TextView buttonToolbarRight,
      @NonNull TabLayout tabLayoutMenu, @NonNull TextView textToolbarTitle,
      @NonNull Toolbar toolbar, @NonNull ViewPager2 viewPager) {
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
  public static FragmentMyBonusBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a container until something
    // attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyBonusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_my_bonus, parent, false);
    // A true flag with a null parent throws NullPointerException at addView, so true must come
    // with a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyBonusBinding bind(@NonNull View rootView) {
    int id;
    // Each failed check breaks out of this block with id left at the failing ID, skipping the
    // constructor call.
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

      // This is the last lookup, so reaching the return below means all six views were found.
      id = R.id.view_Pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new FragmentMyBonusBinding((LinearLayout) rootView, buttonToolbarBack,
          buttonToolbarRight, tabLayoutMenu, textToolbarTitle, toolbar, viewPager);
    }
    // Example: if tab_layout_menu is absent, the first two lookups succeed, the third breaks with
    // id set to R.id.tab_layout_menu, and that resource name appears in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the fragment_beginner_guide layout to typed fields: a root LinearLayout holding a
 * ViewPager2, a close icon, and a next card with its label. Both inflate overloads inflate the
 * layout and pass its root to bind, which requires all four children before building the binding.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.card.MaterialCardView;
import com.velmevex.nissancar.R;

public final class FragmentBeginnerGuideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView buttonNext;

  @NonNull
  public final ImageView iconClose;

  @NonNull
  public final TextView textNext;

  /**
   * Only the pager widget is held here; its pages and adapter are not part of this binding.
   */
  @NonNull
  public final ViewPager2 viewPager;

  private FragmentBeginnerGuideBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView buttonNext, @NonNull ImageView iconClose,
      @NonNull TextView textNext, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.buttonNext = buttonNext;
    this.iconClose = iconClose;
    this.textNext = textNext;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBeginnerGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBeginnerGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the return value is the layout root, which bind expects; any attaching
    // happens in the next step and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_beginner_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBeginnerGuideBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out
    // so that its resource name can be reported.
    int id;
    // A failed lookup exits here with id set to it; if only view_pager is absent, the three
    // earlier lookups pass and the error names the resource for R.id.view_pager.
    missingId: {
      id = R.id.button_next;
      MaterialCardView buttonNext = ViewBindings.findChildViewById(rootView, id);
      if (buttonNext == null) {
        break missingId;
      }

      id = R.id.icon_close;
      ImageView iconClose = ViewBindings.findChildViewById(rootView, id);
      if (iconClose == null) {
        break missingId;
      }

      id = R.id.text_next;
      TextView textNext = ViewBindings.findChildViewById(rootView, id);
      if (textNext == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // All four children were found; the root must be a LinearLayout or this cast throws
      // ClassCastException.
      return new FragmentBeginnerGuideBinding((LinearLayout) rootView, buttonNext, iconClose,
          textNext, viewPager);
    }
    // Turns the failing id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the view_electronic_dashboard layout, whose root is a RelativeLayout holding an icon, a
 * panel, a divider and three TextViews. inflate always passes the new root to bind, which checks
 * six ids in a fixed order, throws naming the first one absent, and otherwise builds the binding.
 */
package com.velmevex.nissancar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;

import com.velmevex.nissancar.R;

public final class ViewElectronicDashboardBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final LinearLayout panel;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView text3;

  /**
   * text1, text2 and text3 are all TextViews passed by position, so their order in bind decides
   * which view each field holds.
   */
  private ViewElectronicDashboardBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView iconImage, @NonNull LinearLayout panel, @NonNull View divider,
      @NonNull TextView text1, @NonNull TextView text2, @NonNull TextView text3) {
    this.rootView = rootView;
    this.divider = divider;
    this.iconImage = iconImage;
    this.panel = panel;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
  }

  @NonNull
  public static ViewElectronicDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and attaches by hand, so a non-null parent still yields layout params
    // for the root.
    View root = inflater.inflate(R.layout.view_electronic_dashboard, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewElectronicDashboardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dashboard_icon;
      // iconImage comes from dashboard_icon and divider from dashboard_divider, while panel uses
      // the plain panel id.
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.panel;
      LinearLayout panel = ViewBindings.findChildViewById(rootView, id);
      if (panel == null) {
        break missingId;
      }

      id = R.id.dashboard_divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // dashboard_text1 to dashboard_text3 fill text1 to text3, in order.
      id = R.id.dashboard_text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.dashboard_text2;
      TextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.dashboard_text3;
      TextView text3 = ViewBindings.findChildViewById(rootView, id);
      if (text3 == null) {
        break missingId;
      }

      return new ViewElectronicDashboardBinding((RelativeLayout) rootView, iconImage, panel,
          divider, text1, text2, text3);
    }
    // Example: if dashboard_divider is absent, id equals R.id.dashboard_divider and the three text
    // lookups are skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the fragment_dashboarddetail layout to typed view references. inflate builds the view tree
 * and hands its root to bind, which resolves the four required children by ID and passes them to
 * the private constructor. A caller gets either a binding whose fields are all non-null or a
 * NullPointerException naming the first child that could not be found. As a result, getRoot and
 * the public fields need no null checks.
 */
package com.velmevex.nissancar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.velmevex.nissancar.R;

public final class FragmentDashboarddetailBinding {
  private final RelativeLayout rootView;

  public final TextView titleText;

  public final ImageView iconImage;

  public final LinearLayout contentLayout;

  public final TextView subtitleText;

  /**
   * Private, so an instance can only come from bind after all four lookups have succeeded.
   */
  private FragmentDashboarddetailBinding(RelativeLayout rootView, TextView titleText,
      ImageView iconImage, LinearLayout contentLayout, TextView subtitleText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.iconImage = iconImage;
    this.contentLayout = contentLayout;
    this.subtitleText = subtitleText;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragmentDashboarddetailBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root, with layout params taken
    // from parent, rather than parent itself, and bind needs that root. Attaching is done by hand
    // below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_dashboarddetail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentDashboarddetailBinding bind(View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.v7f08011e;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.v7f0803cf;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // The root is cast only after every child is found. A root of another class passes all
      // lookups and then throws ClassCastException.
      return new FragmentDashboarddetailBinding((RelativeLayout) rootView, titleText,
          iconImage, contentLayout, subtitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

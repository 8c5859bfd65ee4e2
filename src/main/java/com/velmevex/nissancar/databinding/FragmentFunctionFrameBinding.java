/*
 * Binds fragment_function_frame, a RelativeLayout holding a FrameLayout container, a title, two
 * inner RelativeLayouts, a switch image, a divider and an included advertise layout. bind resolves
 * each child in a fixed order and stops at the first absent one with a NullPointerException naming
 * it. For the included part, bind nests a LayoutAdvertiseBinding instead of a plain view. inflate
 * inflates without attaching, optionally adds the root to parent itself, and then calls bind.
 */
package com.velmevex.nissancar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.velmevex.nissancar.R;

public final class FragmentFunctionFrameBinding {
  private final RelativeLayout rootView;

  public final FrameLayout fragmentContainer;

  public final TextView titleText;

  /**
   * Holds a second binding object rather than a view, so the advertise layout's own children are
   * reached through it.
   */
  public final LayoutAdvertiseBinding layoutAdvertise;

  public final ImageView imgSwitch;

  public final RelativeLayout rightLayout;

  public final RelativeLayout leftLayout;

  public final View dividerView;

  /**
   * Private; callers get an instance only from bind, so every field here is non-null.
   */
  private FragmentFunctionFrameBinding(RelativeLayout rootView,
      FrameLayout fragmentContainer, TextView titleText,
      LayoutAdvertiseBinding layoutAdvertise, ImageView imgSwitch,
      RelativeLayout rightLayout, RelativeLayout leftLayout, View dividerView) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.titleText = titleText;
    this.layoutAdvertise = layoutAdvertise;
    this.imgSwitch = imgSwitch;
    this.rightLayout = rightLayout;
    this.leftLayout = leftLayout;
    this.dividerView = dividerView;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragmentFunctionFrameBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout's root view. A null parent combined with
    // attachToParent true throws at addView before any binding happens.
    View root = inflater.inflate(R.layout.fragment_function_frame, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentFunctionFrameBinding bind(View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.v7f080184;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.v7f080185;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.v7f0801f1;
      // Looked up as a plain View because only its existence is checked here. Its own children are
      // resolved by LayoutAdvertiseBinding.bind below.
      View layoutAdvertise = ViewBindings.findChildViewById(rootView, id);
      if (layoutAdvertise == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so any exception from LayoutAdvertiseBinding.bind
      // surfaces before a missing imgSwitch or later view would be reported.
      LayoutAdvertiseBinding layoutAdvertiseBinding = LayoutAdvertiseBinding.bind(layoutAdvertise);

      id = R.id.v7f0802a8;
      ImageView imgSwitch = ViewBindings.findChildViewById(rootView, id);
      if (imgSwitch == null) {
        break missingId;
      }

      id = R.id.v7f080304;
      RelativeLayout rightLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightLayout == null) {
        break missingId;
      }

      id = R.id.v7f0803d2;
      RelativeLayout leftLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftLayout == null) {
        break missingId;
      }

      id = R.id.v7f080489;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      // The RelativeLayout cast comes last. A wrongly typed root fails with ClassCastException
      // only after every child has been found.
      return new FragmentFunctionFrameBinding((RelativeLayout) rootView, fragmentContainer,
          titleText, layoutAdvertiseBinding, imgSwitch, rightLayout, leftLayout, dividerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

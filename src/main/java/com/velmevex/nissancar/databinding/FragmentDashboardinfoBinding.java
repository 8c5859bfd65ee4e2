/*
 * Binds the fragment_dashboardinfo layout. inflate creates the tree and delegates to bind, which
 * requires title_text, value_text, recycler_view and one divider view beneath the root. bind then
 * wraps them, with the LinearLayout root, in a holder whose fields are final. A missing child ends
 * the lookup with a NullPointerException carrying that child's resource name.
 */
package com.velmevex.nissancar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;

import com.velmevex.nissancar.R;

public final class FragmentDashboardinfoBinding {
  private final LinearLayout rootView;

  public final TextView titleText;

  public final TextView valueText;

  public final RecyclerView recyclerView;

  /**
   * Typed only as View, so the divider may be any widget class. Its ID resource is the same one
   * FragmentFunctionFrameBinding looks up for dividerView.
   */
  public final View bgDivider;

  private FragmentDashboardinfoBinding(LinearLayout rootView, TextView titleText, TextView valueText,
      RecyclerView recyclerView, View bgDivider) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.valueText = valueText;
    this.recyclerView = recyclerView;
    this.bgDivider = bgDivider;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentDashboardinfoBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Same unattached inflate as the other bindings: the returned view is the layout root, and
    // parent is used only for layout params unless attachToParent asks for addView.
    View root = inflater.inflate(R.layout.fragment_dashboardinfo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentDashboardinfoBinding bind(View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.value_text;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.v7f080489;
      View bgDivider = ViewBindings.findChildViewById(rootView, id);
      if (bgDivider == null) {
        break missingId;
      }

      // The LinearLayout cast throws ClassCastException if the layout's root element is another
      // class. The child lookups do not check the root's type.
      return new FragmentDashboardinfoBinding((LinearLayout) rootView, titleText, valueText, recyclerView,
          bgDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

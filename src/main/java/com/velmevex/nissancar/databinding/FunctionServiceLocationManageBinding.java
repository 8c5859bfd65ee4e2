/*
 * Binds a layout with a ConstraintLayout root to three required children: a fragment container, a
 * tab layout and a bottom divider view. inflate creates the tree and passes it to bind. bind looks
 * the children up in a fixed order and either builds the object with all three or throws
 * NullPointerException naming the first id it could not find. Callers read the public fields and
 * use getRoot as the view to display.
 */
package com.velmevex.nissancar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.velmevex.nissancar.R;

public final class FunctionServiceLocationManageBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final View viewDividerBottom;

  private FunctionServiceLocationManageBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView fragmentContainer, @NonNull TabLayout tabLayout,
      @NonNull View viewDividerBottom) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.tabLayout = tabLayout;
    this.viewDividerBottom = viewDividerBottom;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FunctionServiceLocationManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only to size the root's layout params; false keeps it detached
    // until addView, which is reached only when attachToParent is true and then requires parent to
    // be non-null.
    View root = inflater.inflate(R.layout.function_service_location_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FunctionServiceLocationManageBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its id can be reported.
    int id;
    // Each step stores its id before the lookup, so after a break the code below knows which view
    // was absent. For example, if tab_layout is missing, id holds R.id.tab_layout at the break and
    // the message ends with its resource name; fragment_container is checked first, so if both are
    // missing only fragment_container is reported.
    missingId: {
      id = R.id.fragment_container;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_divider_bottom;
      View viewDividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewDividerBottom == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameters; the cast needs the root to be a
      // ConstraintLayout or it throws ClassCastException.
      return new FunctionServiceLocationManageBinding((ConstraintLayout) rootView, fragmentContainer,
          tabLayout, viewDividerBottom);
    }
    // getResourceName turns the id into a package:type/entry name such as
    // com.velmevex.nissancar:id/tab_layout, which is easier to trace than the raw int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

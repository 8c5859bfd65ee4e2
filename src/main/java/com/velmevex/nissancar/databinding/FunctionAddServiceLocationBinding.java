/*
 * Gives typed access to function_add_service_location: two FakeSpinnerButton views, a LinearLayout
 * and a RecyclerView under a ConstraintLayout root. bind resolves them in order and throws for the
 * first missing id. The constructor maps them to the citySpinner, districtSpinner, linearLayout
 * and locationList fields.
 */
package com.velmevex.nissancar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;

import com.velmevex.nissancar.R;
import com.velmevex.view.widget.FakeSpinnerButton;

public final class FunctionAddServiceLocationBinding {
  private final ConstraintLayout rootView;

  public final FakeSpinnerButton citySpinner;

  public final FakeSpinnerButton districtSpinner;

  public final LinearLayout linearLayout;

  public final RecyclerView locationList;

  /**
   * Parameters are positional: the first FakeSpinnerButton becomes citySpinner and the second
   * becomes districtSpinner. bind therefore passes the view found for v7f0800e5 as the city
   * spinner and the one for v7f0800e6 as the district spinner, and swapping them compiles without
   * complaint.
   */
  private FunctionAddServiceLocationBinding(ConstraintLayout rootView,
      FakeSpinnerButton fakeSpinnerButton1, FakeSpinnerButton fakeSpinnerButton2,
      LinearLayout linearLayout, RecyclerView recyclerView) {
    this.rootView = rootView;
    this.citySpinner = fakeSpinnerButton1;
    this.districtSpinner = fakeSpinnerButton2;
    this.linearLayout = linearLayout;
    this.locationList = recyclerView;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FunctionAddServiceLocationBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.function_add_service_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FunctionAddServiceLocationBinding bind(View rootView) {
    // Looks up every required child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.v7f0800e5;
      FakeSpinnerButton fakeSpinnerButton1 = ViewBindings.findChildViewById(rootView, id);
      if (fakeSpinnerButton1 == null) {
        break missingId;
      }

      id = R.id.v7f0800e6;
      FakeSpinnerButton fakeSpinnerButton2 = ViewBindings.findChildViewById(rootView, id);
      if (fakeSpinnerButton2 == null) {
        break missingId;
      }

      id = R.id.v7f08023b;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.v7f080348;
      // The RecyclerView is only located here; this binding sets no adapter or layout manager.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new FunctionAddServiceLocationBinding((ConstraintLayout) rootView, fakeSpinnerButton1,
          fakeSpinnerButton2, linearLayout, recyclerView);
    }
    // id still holds whichever of the four lookups failed first, and getResourceName expands it
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

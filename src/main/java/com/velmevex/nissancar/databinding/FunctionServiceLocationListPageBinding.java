/*
 * Wraps an inflated service-location list layout whose root is a ScrollView and exposes its
 * list_layout LinearLayout as a typed field. inflate builds the view tree and always hands it to
 * bind, so both entry points run the same lookup. bind either returns an object whose listLayout
 * is set or throws, so listLayout is never null once an instance exists.
 */
package com.velmevex.nissancar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.velmevex.nissancar.R;

public final class FunctionServiceLocationListPageBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout listLayout;

  private FunctionServiceLocationListPageBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout listLayout) {
    this.rootView = rootView;
    this.listLayout = listLayout;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FunctionServiceLocationListPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build the root's layout params from parent
    // without attaching it; attaching happens only through addView below, so attachToParent set to
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.function_service_location_list_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FunctionServiceLocationListPageBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      id = R.id.list_layout;
      LinearLayout listLayout = ViewBindings.findChildViewById(rootView, id);
      if (listLayout == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ScrollView; any other root type throws
      // ClassCastException here.
      return new FunctionServiceLocationListPageBinding((ScrollView) rootView, listLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

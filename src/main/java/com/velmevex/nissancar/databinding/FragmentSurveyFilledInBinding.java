/*
 * Binds the fragment_survey_filled_in layout, holding an empty-data image and a RecyclerView under
 * a LinearLayout root. inflate builds the tree and passes it to bind, which requires both ids and
 * throws for the first absent one. Both fields are therefore set on any returned holder.
 */
package com.velmevex.nissancar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velmevex.nissancar.R;

public final class FragmentSurveyFilledInBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageEmptyData;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentSurveyFilledInBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageEmptyData, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.imageEmptyData = imageEmptyData;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSurveyFilledInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSurveyFilledInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. When attachToParent is true the root is added afterwards with
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_survey_filled_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSurveyFilledInBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.image_empty_data;
      ImageView imageEmptyData = ViewBindings.findChildViewById(rootView, id);
      if (imageEmptyData == null) {
        break missingId;
      }

      // recycler_view is the same id used by the shopping credit layout. The search is confined to
      // this rootView, so only this layout's list is bound.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new FragmentSurveyFilledInBinding((LinearLayout) rootView, imageEmptyData,
          recyclerView);
    }
    // If image_empty_data is absent, the first check breaks before recycler_view is looked up, and
    // the message names image_empty_data.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

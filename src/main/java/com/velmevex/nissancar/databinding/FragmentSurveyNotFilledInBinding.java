/*
 * Wraps the fragment_survey_not_filled_in layout: inflate builds the view tree, and bind finds the
 * image_empty_data and recycler_view children and stores them with the LinearLayout root. Both
 * inflate overloads end in bind, so every instance has all three references set.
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

@SuppressWarnings("all")
public final class FragmentSurveyNotFilledInBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageEmptyData;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentSurveyNotFilledInBinding(@NonNull LinearLayout rootView,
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
  public static FragmentSurveyNotFilledInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSurveyNotFilledInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view but still lets parent supply layout
    // parameters. Attachment is done by addView below, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_survey_not_filled_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSurveyNotFilledInBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break leaves id naming the first child that was
    // not found. If image_empty_data is missing, recycler_view is never looked up.
    missingId: {
      id = R.id.image_empty_data;
      ImageView imageEmptyData = ViewBindings.findChildViewById(rootView, id);
      if (imageEmptyData == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast only after both children are found, and rootView must be a LinearLayout.
      return new FragmentSurveyNotFilledInBinding((LinearLayout) rootView, imageEmptyData,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the fragment_message_personal layout, whose LinearLayout root holds an ImageView and a
 * RecyclerView, and exposes both as final fields. inflate builds the layout and passes its root to
 * bind. bind finds image_empty_data first and then recycler_view, so callers either get both views
 * or an exception naming the first one absent.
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

public final class FragmentMessagePersonalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This class sets neither the image's visibility nor the list's adapter; callers switching
   * between them must do so after binding.
   */
  @NonNull
  public final ImageView imageEmptyData;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentMessagePersonalBinding(@NonNull LinearLayout rootView,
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
  public static FragmentMessagePersonalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMessagePersonalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_message_personal, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMessagePersonalBinding bind(@NonNull View rootView) {
    int id;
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

      return new FragmentMessagePersonalBinding((LinearLayout) rootView, imageEmptyData,
          recyclerView);
    }
    // id holds the last ID tried, which is the missing one; if both views are absent, only
    // image_empty_data is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

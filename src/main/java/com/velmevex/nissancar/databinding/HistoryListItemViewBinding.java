/*
 * Binds a list-item layout with a LinearLayout root to its three text views: a count title, a
 * count and a title. Either inflate overload creates the tree and passes it to bind, which finds
 * the three views in order or throws NullPointerException naming the first one missing. The
 * one-argument inflate is a shortcut for inflating with no parent and no attaching.
 */
package com.velmevex.nissancar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.velmevex.nissancar.R;

public final class HistoryListItemViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView countTitleTextView;

  @NonNull
  public final TextView countTextView;

  @NonNull
  public final TextView titleTextView;

  private HistoryListItemViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView countTitleTextView, @NonNull TextView countTextView,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.countTitleTextView = countTitleTextView;
    this.countTextView = countTextView;
    this.titleTextView = titleTextView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryListItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no container to build layout params from, so the root's
    // layout_ attributes from the layout file are not applied until the view is added to a parent
    // that supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistoryListItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, parent only shapes the root's layout params; addView below attaches it, so
    // attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.history_list_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoryListItemViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its id can be reported.
    int id;
    // id is set before each lookup so a break leaves it naming the missing view. For example, if
    // only title_text_view is absent, both count views are found, id ends as R.id.title_text_view,
    // and its resource name is put in the message below.
    missingId: {
      id = R.id.count_title_text_view;
      TextView countTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (countTitleTextView == null) {
        break missingId;
      }

      id = R.id.count_text_view;
      TextView countTextView = ViewBindings.findChildViewById(rootView, id);
      if (countTextView == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout or it throws ClassCastException.
      // All three arguments are TextViews, so they must stay in the constructor's order or fields
      // get the wrong views without any compile error.
      return new HistoryListItemViewBinding((LinearLayout) rootView, countTitleTextView,
          countTextView, titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

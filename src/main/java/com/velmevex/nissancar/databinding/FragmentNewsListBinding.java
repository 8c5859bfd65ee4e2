/*
 * Wraps the news list layout as a FrameLayout root with one required RecyclerView. inflate takes
 * an explicit parent and attach flag, creates the tree unattached, adds it to parent only when
 * asked and returns bind's result.
 */
package com.velmevex.nissancar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBindings;

import androidx.recyclerview.widget.RecyclerView;
import com.velmevex.nissancar.R;

/**
 * Holds the fragment_news_list root and the list of one news tab. bind rejects a missing list.
 */
public final class FragmentNewsListBinding {
  private final FrameLayout rootView;

  public final RecyclerView recyclerView;

  private FragmentNewsListBinding(FrameLayout rootView, RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Callers always supply parent and attachToParent; parent may be null only when attachToParent
   * is false.
   */
  public static FragmentNewsListBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_news_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentNewsListBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new FragmentNewsListBinding((FrameLayout) rootView, recyclerView);
    }
    // Reached only when recycler_view is absent, so id still holds that id and the message names
    // it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the road info layout: a RelativeLayout root holding an ImageView and two RecyclerViews.
 * inflate always takes a parent and an attach flag, builds the tree detached, adds it when asked
 * and hands it to bind. bind throws on the first id it cannot find.
 */
package com.velmevex.nissancar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.velmevex.nissancar.R;

/**
 * Binds fragment_roadinfo: the helper overlay image, the vertical section list (recyclerView) and
 * the horizontal highway list (recyclerView2), all required.
 */
public final class FragmentRoadinfoBinding {
  private final RelativeLayout rootView;

  public final ImageView imageView;

  public final RecyclerView recyclerView;

  public final RecyclerView recyclerView2;

  private FragmentRoadinfoBinding(RelativeLayout rootView, ImageView imageView,
      RecyclerView recyclerView, RecyclerView recyclerView2) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.recyclerView = recyclerView;
    this.recyclerView2 = recyclerView2;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * parent is read only for layout params and, when attachToParent is true, for addView, so it
   * must be non-null in that case.
   */
  public static FragmentRoadinfoBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_roadinfo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentRoadinfoBinding bind(View rootView) {
    int id;
    missingId: {
      // imageView is checked first and then the two lists, so a layout lacking both imageView and
      // recyclerView2 reports imageView.
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.recyclerView2;
      RecyclerView recyclerView2 = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView2 == null) {
        break missingId;
      }

      // The cast requires fragment_roadinfo's root to be a RelativeLayout; any other root type
      // throws ClassCastException here.
      return new FragmentRoadinfoBinding((RelativeLayout) rootView, imageView, recyclerView,
          recyclerView2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds the map fragment layout: a FrameLayout root and one required MapView. inflate creates the
 * tree detached and attaches it when asked. bind then finds the MapView by id and either returns
 * the holder or throws.
 */
package com.velmevex.nissancar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBindings;

import com.google.android.gms.maps.MapView;
import com.velmevex.nissancar.R;

/**
 * Holds the fragment_nissan_map root and its Google map view. bind rejects a missing map view.
 */
public final class FragmentNissanMapBinding {
  private final FrameLayout rootView;

  public final MapView mapView;

  private FragmentNissanMapBinding(FrameLayout rootView, MapView mapView) {
    this.rootView = rootView;
    this.mapView = mapView;
  }

  public FrameLayout getRoot() {
    return rootView;
  }

  public static FragmentNissanMapBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_nissan_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentNissanMapBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.map_view;
      // A view under map_view that is of another class fails here with ClassCastException, not
      // with the missing-view error.
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      // The root cast means fragment_nissan_map must have a FrameLayout as its root element.
      return new FragmentNissanMapBinding((FrameLayout) rootView, mapView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the fragment_tvcam layout: two ImageView buttons and an MjpegSurfaceView.
 * bind looks up the three children in order and throws for the first one missing. The binding only
 * stores references and starts no stream itself.
 */
package com.velmevex.nissancar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBindings;

import com.github.niqdev.mjpeg.MjpegSurfaceView;

import com.velmevex.nissancar.R;

public final class FragmentTvcamBinding {
  private final RelativeLayout rootView;

  public final ImageView btnPrev;

  public final ImageView btnNext;

  /**
   * Held as MjpegSurfaceView, so the lookup in bind fails with ClassCastException if mjpeg_view is
   * any other kind of view.
   */
  public final MjpegSurfaceView mjpegView;

  private FragmentTvcamBinding(RelativeLayout rootView, ImageView btnPrev,
      ImageView btnNext, MjpegSurfaceView mjpegView) {
    this.rootView = rootView;
    this.btnPrev = btnPrev;
    this.btnNext = btnNext;
    this.mjpegView = mjpegView;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragmentTvcamBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_tvcam, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentTvcamBinding bind(View rootView) {
    // Looks up every required child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.btn_prev;
      ImageView btnPrev = ViewBindings.findChildViewById(rootView, id);
      if (btnPrev == null) {
        break missingId;
      }

      id = R.id.btn_next;
      ImageView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.mjpeg_view;
      MjpegSurfaceView mjpegView = ViewBindings.findChildViewById(rootView, id);
      if (mjpegView == null) {
        break missingId;
      }

      // Reached only if btn_prev, btn_next and mjpeg_view were all found. Otherwise the first
      // absent one, checked in that order, is named in the exception below.
      return new FragmentTvcamBinding((RelativeLayout) rootView, btnPrev, btnNext,
          mjpegView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

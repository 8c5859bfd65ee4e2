/*
 * Wraps an already-inflated advert layout, rooted in a RelativeLayout, holding its close control,
 * picture, circle indicator and RecyclerView. There is no inflate method: the caller supplies a
 * root view, and bind resolves the four children by id, throwing on the first one missing.
 */
package com.velmevex.nissancar.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;

import com.velmevex.nissancar.R;

import me.relex.circleindicator.CircleIndicator2;

/**
 * Binds layout_advertise, the advert carousel included in fragment_function_frame: the adverts'
 * RecyclerView, its CircleIndicator2, the advert image (opens the advert's link) and the button
 * (its id is close: it hides the carousel).
 */
public final class LayoutAdvertiseBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView button;

  @NonNull
  public final ImageView image;

  @NonNull
  public final CircleIndicator2 indicator;

  @NonNull
  public final RecyclerView recyclerView;

  private LayoutAdvertiseBinding(@NonNull RelativeLayout rootView, @NonNull TextView button,
      @NonNull ImageView image, @NonNull CircleIndicator2 indicator,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.button = button;
    this.image = image;
    this.indicator = indicator;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAdvertiseBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The field named button is a TextView found under the id close, so code that touches
      // binding.button is working with that close view.
      id = R.id.close;
      TextView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.indicator;
      // The lookup is generic, so the view under indicator must really be a CircleIndicator2, or
      // the assignment fails with a ClassCastException.
      CircleIndicator2 indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Reached only when all four views resolved; the root must also be a RelativeLayout for the
      // cast to succeed.
      return new LayoutAdvertiseBinding((RelativeLayout) rootView, button, image, indicator,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps an inflated fragment_tobe_code tree and exposes the button and the PIN view inside it.
 * inflate creates the tree and defers to bind, which looks up both children below the root, button
 * first, and returns a holder only when both exist.
 */
package com.velmevex.nissancar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import com.velmevex.nissancar.R;
import com.velmevex.view.widget.PinView;

/**
 * Holds the fragment_tobe_code root: the PIN entry and the send button. bind rejects any missing child.
 */
public final class FragmentTobeCodeBinding {
  private final LinearLayout rootView;

  public final Button button;

  public final PinView pinView;

  private FragmentTobeCodeBinding(LinearLayout rootView, Button button, PinView pinView) {
    this.rootView = rootView;
    this.button = button;
    this.pinView = pinView;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentTobeCodeBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent only supplies layout params here; attaching happens separately below, so a null
    // parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.fragment_tobe_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentTobeCodeBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.pin_view;
      PinView pinView = ViewBindings.findChildViewById(rootView, id);
      if (pinView == null) {
        break missingId;
      }

      return new FragmentTobeCodeBinding((LinearLayout) rootView, button, pinView);
    }
    // id still holds the lookup that failed, so when only the PIN view is absent getResourceName
    // yields a name of the form package:id/pin_view for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

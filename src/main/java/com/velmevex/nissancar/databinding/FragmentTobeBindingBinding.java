/*
 * Wraps an inflated fragment_tobe_binding tree and exposes its two buttons and the plate spinner
 * as final fields, so callers reach them without repeated lookups. inflate builds the tree and
 * hands it to bind. bind resolves each child once and either returns a complete holder or throws,
 * so a holder never carries a null child.
 */
package com.velmevex.nissancar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import com.velmevex.nissancar.R;
import com.velmevex.view.widget.TitleSpinnerButton;

/**
 * Holds the fragment_tobe_binding root: the plate spinner, the start-using button and the start-binding
 * button. bind rejects any missing child.
 */
public final class FragmentTobeBindingBinding {
  private final LinearLayout rootView;

  public final Button button;

  public final Button button2;

  public final TitleSpinnerButton spinnerButton;

  private FragmentTobeBindingBinding(LinearLayout rootView, Button button, Button button2,
      TitleSpinnerButton spinnerButton) {
    this.rootView = rootView;
    this.button = button;
    this.button2 = button2;
    this.spinnerButton = spinnerButton;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentTobeBindingBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent lets the inflater build layout params from it, while attachment is left to
    // the addView below; with attachToParent true and a null parent, that addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_tobe_binding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentTobeBindingBinding bind(View rootView) {
    int id;
    // Each step stores its id before the lookup, so a break leaves id naming the first missing
    // child; for example, if button is found but button2 is absent, id is R.id.v7f080068 and the
    // message names that resource.
    missingId: {
      id = R.id.v7f080075;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.v7f080068;
      Button button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      id = R.id.spinner_button;
      TitleSpinnerButton spinnerButton = ViewBindings.findChildViewById(rootView, id);
      if (spinnerButton == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new FragmentTobeBindingBinding((LinearLayout) rootView, button, button2, spinnerButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

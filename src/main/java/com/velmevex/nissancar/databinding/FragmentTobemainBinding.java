/*
 * Binds fragment_tobemain, a ScrollView whose five included layouts each get their own binding.
 * bind finds each include root by id and immediately hands it to that layout's bind, so the nested
 * bindings are built in order. A failure inside an include stops the process before any later
 * include is looked up. The holder exposes the nested bindings rather than individual views.
 */
package com.velmevex.nissancar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.viewbinding.ViewBindings;

import com.velmevex.nissancar.R;

public final class FragmentTobemainBinding {
  private final ScrollView rootView;

  public final FragmentTobeGpsInfoBinding gpsInfoBinding;

  public final LayoutTobeMainBtBinding btBinding;

  public final LayoutTobeMainButtonsBinding buttonsBinding;

  public final LayoutTobeMainChartBinding chartBinding;

  public final LayoutTobeMainStatusBinding statusBinding;

  private FragmentTobemainBinding(ScrollView rootView,
      FragmentTobeGpsInfoBinding gpsInfoBinding,
      LayoutTobeMainBtBinding btBinding,
      LayoutTobeMainButtonsBinding buttonsBinding,
      LayoutTobeMainChartBinding chartBinding,
      LayoutTobeMainStatusBinding statusBinding) {
    this.rootView = rootView;
    this.gpsInfoBinding = gpsInfoBinding;
    this.btBinding = btBinding;
    this.buttonsBinding = buttonsBinding;
    this.chartBinding = chartBinding;
    this.statusBinding = statusBinding;
  }

  public ScrollView getRoot() {
    return rootView;
  }

  public static FragmentTobemainBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_tobemain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentTobemainBinding bind(View rootView) {
    // Binds each included layout; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.v7f0801a2;
      // Looked up as a plain View because only the include root is needed here; the nested bind
      // deals with its type.
      View gpsInfoBinding = ViewBindings.findChildViewById(rootView, id);
      if (gpsInfoBinding == null) {
        break missingId;
      }
      // FragmentTobeGpsInfoBinding.bind throws its own NullPointerException for a missing child
      // inside this include, and a ClassCastException if the include root is not a RelativeLayout.
      // Neither is caught here, so such errors name the inner view rather than v7f0801a2.
      FragmentTobeGpsInfoBinding binding_gpsInfoBinding = FragmentTobeGpsInfoBinding.bind(gpsInfoBinding);

      id = R.id.v7f0801a3;
      View btBinding = ViewBindings.findChildViewById(rootView, id);
      if (btBinding == null) {
        break missingId;
      }
      LayoutTobeMainBtBinding binding_btBinding = LayoutTobeMainBtBinding.bind(btBinding);

      id = R.id.v7f0801a4;
      View buttonsBinding = ViewBindings.findChildViewById(rootView, id);
      if (buttonsBinding == null) {
        break missingId;
      }
      LayoutTobeMainButtonsBinding binding_buttonsBinding = LayoutTobeMainButtonsBinding.bind(buttonsBinding);

      id = R.id.v7f0801a5;
      View chartBinding = ViewBindings.findChildViewById(rootView, id);
      if (chartBinding == null) {
        break missingId;
      }
      LayoutTobeMainChartBinding binding_chartBinding = LayoutTobeMainChartBinding.bind(chartBinding);

      id = R.id.v7f0801a6;
      View statusBinding = ViewBindings.findChildViewById(rootView, id);
      if (statusBinding == null) {
        break missingId;
      }
      LayoutTobeMainStatusBinding binding_statusBinding = LayoutTobeMainStatusBinding.bind(statusBinding);

      // The cast happens only after all five nested bindings exist. A root other than a ScrollView
      // throws ClassCastException.
      return new FragmentTobemainBinding((ScrollView) rootView, binding_gpsInfoBinding,
          binding_btBinding, binding_buttonsBinding, binding_chartBinding, binding_statusBinding);
    }
    // Reached only when an include root itself is absent, so the message names one of the five
    // include ids.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds the three Buttons of a LinearLayout: location query, remote lock and remote unlock. Only
 * bind is offered; it resolves the buttons by id in that order on an already-inflated root and
 * returns the binding only if all three exist.
 */
package com.velmevex.nissancar.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import com.velmevex.nissancar.R;

/**
 * Holds layout_tobe_main_buttons: remote door lock and unlock, and the car location query.
 */
public final class LayoutTobeMainButtonsBinding {
  private final LinearLayout rootView;

  public final Button btnQueryLocation;

  public final Button btnRemoteLock;

  public final Button btnRemoteUnlock;

  private LayoutTobeMainButtonsBinding(LinearLayout rootView, Button btnQueryLocation, Button btnRemoteLock, Button btnRemoteUnlock) {
    this.rootView = rootView;
    this.btnQueryLocation = btnQueryLocation;
    this.btnRemoteLock = btnRemoteLock;
    this.btnRemoteUnlock = btnRemoteUnlock;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /** Bound only through the <include> of layout_tobe_main_buttons in fragment_tobemain. */
  public static LayoutTobeMainButtonsBinding bind(View rootView) {
    // Each lookup writes its id first, so a break from the labeled block leaves id pointing at the
    // missing button.
    int id;
    missingId: {
      id = R.id.btn_query_location;
      Button btnQueryLocation = ViewBindings.findChildViewById(rootView, id);
      if (btnQueryLocation == null) {
        break missingId;
      }

      id = R.id.btn_remote_lock;
      Button btnRemoteLock = ViewBindings.findChildViewById(rootView, id);
      if (btnRemoteLock == null) {
        break missingId;
      }

      id = R.id.btn_remote_unlock;
      Button btnRemoteUnlock = ViewBindings.findChildViewById(rootView, id);
      if (btnRemoteUnlock == null) {
        break missingId;
      }

      // The root must be a LinearLayout; if it is not, the cast throws ClassCastException instead
      // of the missing-view error.
      return new LayoutTobeMainButtonsBinding((LinearLayout) rootView, btnQueryLocation, btnRemoteLock, btnRemoteUnlock);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the four views of the fragment_service_unavailable layout to typed fields. The inflate
 * overloads build the tree and pass its root to bind. bind looks up buttonRelaunch,
 * imgServiceUnavailabel, textMsg and textRelaunch in that order, and throws NullPointerException
 * naming the first one it cannot find. A returned binding therefore holds only non-null views and
 * sets nothing on them.
 */
package com.velmevex.nissancar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velmevex.nissancar.R;

public final class FragmentServiceUnavailableBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as CardView, so a view under this id that is not a CardView or a subclass makes bind
   * throw ClassCastException.
   */
  @NonNull
  public final CardView buttonRelaunch;

  @NonNull
  public final ImageView imgServiceUnavailabel;

  @NonNull
  public final TextView textMsg;

  @NonNull
  public final TextView textRelaunch;

  private FragmentServiceUnavailableBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView buttonRelaunch, @NonNull ImageView imgServiceUnavailabel,
      @NonNull TextView textMsg, @NonNull TextView textRelaunch) {
    this.rootView = rootView;
    this.buttonRelaunch = buttonRelaunch;
    this.imgServiceUnavailabel = imgServiceUnavailabel;
    this.textMsg = textMsg;
    this.textRelaunch = textRelaunch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentServiceUnavailableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentServiceUnavailableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attachment happens below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_service_unavailable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentServiceUnavailableBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view for the error message.
    int id;
    missingId: {
      // First lookup, so a missing button_relaunch is reported even if later views are absent too.
      id = R.id.button_relaunch;
      CardView buttonRelaunch = ViewBindings.findChildViewById(rootView, id);
      if (buttonRelaunch == null) {
        break missingId;
      }

      id = R.id.img_service_unavailabel;
      ImageView imgServiceUnavailabel = ViewBindings.findChildViewById(rootView, id);
      if (imgServiceUnavailabel == null) {
        break missingId;
      }

      id = R.id.text_msg;
      TextView textMsg = ViewBindings.findChildViewById(rootView, id);
      if (textMsg == null) {
        break missingId;
      }

      id = R.id.text_relaunch;
      TextView textRelaunch = ViewBindings.findChildViewById(rootView, id);
      if (textRelaunch == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a ConstraintLayout.
      return new FragmentServiceUnavailableBinding((ConstraintLayout) rootView, buttonRelaunch,
          imgServiceUnavailabel, textMsg, textRelaunch);
    }
    // For example, with text_msg missing, id is R.id.text_msg and the message ends with
    // id/text_msg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

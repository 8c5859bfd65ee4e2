/*
 * Binds the progress_hud layout, whose root is a LinearLayout holding messageText and iconImage.
 * Both inflate overloads end in bind, which finds the two children by id, throws naming the first
 * missing one, and otherwise builds the binding.
 */
package com.velmevex.nissancar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;

import com.velmevex.nissancar.R;

public final class ProgressHudBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView messageText;

  private ProgressHudBinding(@NonNull LinearLayout rootView, @NonNull TextView messageText,
      @NonNull ImageView iconImage) {
    this.rootView = rootView;
    this.messageText = messageText;
    this.iconImage = iconImage;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressHudBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with no attach, so the root stays detached and gets no layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressHudBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach forced to false and attaches by hand below, so the returned root is
    // always the layout's own root view; a non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.progress_hud, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressHudBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.message_text;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.icon_image;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      return new ProgressHudBinding((LinearLayout) rootView, messageText, iconImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

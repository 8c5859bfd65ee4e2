/*
 * Binds the view_iconinfo layout: a RelativeLayout root holding icon, text and badgeIcon. inflate
 * creates the view and hands it to bind, which resolves the three ids in order and throws with the
 * resource name of the first one absent.
 */
package com.velmevex.nissancar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;

import com.velmevex.nissancar.R;

public final class ViewIconinfoBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView badgeIcon;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView text;

  /**
   * icon and badgeIcon are both ImageViews passed by position, so swapping them in bind would
   * still compile and mix them up.
   */
  private ViewIconinfoBinding(@NonNull RelativeLayout rootView, @NonNull ImageView icon,
      @NonNull TextView text, @NonNull ImageView badgeIcon) {
    this.rootView = rootView;
    this.badgeIcon = badgeIcon;
    this.icon = icon;
    this.text = text;
  }

  @NonNull
  public static ViewIconinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_iconinfo, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewIconinfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.badge_icon;
      // A view with id badge_icon that is not an ImageView throws ClassCastException on this
      // assignment.
      ImageView badgeIcon = ViewBindings.findChildViewById(rootView, id);
      if (badgeIcon == null) {
        break missingId;
      }

      // The cast to RelativeLayout runs only after all three children were found.
      return new ViewIconinfoBinding((RelativeLayout) rootView, icon, text, badgeIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

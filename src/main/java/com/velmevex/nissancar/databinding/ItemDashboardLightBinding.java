/*
 * Binds the item_dashboard_light layout, whose LinearLayout root holds a single icon. inflate
 * builds the tree and calls bind. bind returns an instance only when the image_icon view is found,
 * and otherwise throws with that id's resource name.
 */
package com.velmevex.nissancar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velmevex.nissancar.R;

public final class ItemDashboardLightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageIcon;

  /**
   * Private, so the only path to an instance is bind, which has already checked that the icon
   * exists.
   */
  private ItemDashboardLightBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageIcon) {
    this.rootView = rootView;
    this.imageIcon = imageIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDashboardLightBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to build layout parameters from; the caller adds the root
    // to a container afterwards.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDashboardLightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must be non-null when attachToParent is true, since addView is called on it; passing
    // false here stops the inflater from attaching the view itself.
    View root = inflater.inflate(R.layout.item_dashboard_light, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDashboardLightBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its resource name can be reported below.
    int id;
    missingId: {
      id = R.id.image_icon;
      // An id present on a view that is not an ImageView throws ClassCastException on this
      // assignment instead of breaking out.
      ImageView imageIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageIcon == null) {
        break missingId;
      }

      // The root is cast to LinearLayout without a check; a root of another class throws here.
      return new ItemDashboardLightBinding((LinearLayout) rootView, imageIcon);
    }
    // With only one lookup, the missing id reported is always image_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

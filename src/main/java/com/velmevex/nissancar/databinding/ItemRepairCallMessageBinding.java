/*
 * Wraps an inflated item_repair_call_message tree whose root is a LinearLayout and keeps
 * references to its three TextViews. inflate builds the tree and delegates to bind, which looks up
 * each text view by id in a fixed order. If one is absent, bind throws, naming that view;
 * otherwise it returns an object whose fields stay fixed.
 */
package com.velmevex.nissancar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velmevex.nissancar.R;

public final class ItemRepairCallMessageBinding implements ViewBinding {
  /**
   * Same view that inflate produced or bind received; bind casts it to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textDate;

  @NonNull
  public final TextView textMore;

  @NonNull
  public final TextView textTitle;

  private ItemRepairCallMessageBinding(@NonNull LinearLayout rootView, @NonNull TextView textDate,
      @NonNull TextView textMore, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.textDate = textDate;
    this.textMore = textMore;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRepairCallMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRepairCallMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept apart from inflation so the call yields the item root rather than the
    // parent; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_repair_call_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRepairCallMessageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Each step records its id before the lookup. For example, if text_more is absent, text_date
      // succeeds, id becomes text_more, and the break reports that name.
      id = R.id.text_date;
      TextView textDate = ViewBindings.findChildViewById(rootView, id);
      if (textDate == null) {
        break missingId;
      }

      id = R.id.text_more;
      TextView textMore = ViewBindings.findChildViewById(rootView, id);
      if (textMore == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      return new ItemRepairCallMessageBinding((LinearLayout) rootView, textDate, textMore,
          textTitle);
    }
    // Reached only by a break, so at most one missing view is reported even when several are
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the date, points and title text views of one bonus-statistics row inflated
 * from item_my_bonus_statistics. The inflate methods create the view tree and delegate to bind,
 * which checks the three children in turn. If all three are present it wraps them with the
 * LinearLayout root; otherwise it throws for the first one missing.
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

public final class ItemMyBonusStatisticsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textDate;

  @NonNull
  public final TextView textPoints;

  @NonNull
  public final TextView textTitle;

  private ItemMyBonusStatisticsBinding(@NonNull LinearLayout rootView, @NonNull TextView textDate,
      @NonNull TextView textPoints, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.textDate = textDate;
    this.textPoints = textPoints;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyBonusStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and no container layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyBonusStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; addView below does that only on request, and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_my_bonus_statistics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyBonusStatisticsBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // The labeled block is the single exit for all three failure cases; on a break, id identifies
    // the view that was not found.
    missingId: {
      id = R.id.text_date;
      TextView textDate = ViewBindings.findChildViewById(rootView, id);
      if (textDate == null) {
        break missingId;
      }

      id = R.id.text_points;
      TextView textPoints = ViewBindings.findChildViewById(rootView, id);
      if (textPoints == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // Casting to LinearLayout assumes the layout's root element is one; any other type throws
      // ClassCastException here.
      return new ItemMyBonusStatisticsBinding((LinearLayout) rootView, textDate, textPoints,
          textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

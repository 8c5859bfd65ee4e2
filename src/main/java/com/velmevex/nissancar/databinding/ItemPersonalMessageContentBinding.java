/*
 * Binds the title and value text views of one personal-message content row from
 * item_personal_message_content. Its fields and checks match those of the parts-record row, but it
 * inflates its own layout file. bind checks text_title, then text_value, and throws a
 * NullPointerException naming the first id it cannot find.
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

public final class ItemPersonalMessageContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textValue;

  private ItemPersonalMessageContentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textTitle, @NonNull TextView textValue) {
    this.rootView = rootView;
    this.textTitle = textTitle;
    this.textValue = textValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPersonalMessageContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent layout params applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPersonalMessageContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params; addView attaches afterward when asked to, and throws
    // NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.item_personal_message_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPersonalMessageContentBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // The break leaves id as the failed lookup. When both views are absent, text_title is the one
    // reported.
    missingId: {
      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.text_value;
      TextView textValue = ViewBindings.findChildViewById(rootView, id);
      if (textValue == null) {
        break missingId;
      }

      // Requires a LinearLayout root; any other root type throws ClassCastException here.
      return new ItemPersonalMessageContentBinding((LinearLayout) rootView, textTitle, textValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

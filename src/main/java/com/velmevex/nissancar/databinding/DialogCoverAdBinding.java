/*
 * Gives typed access to the dialog_cover_ad layout: a FrameLayout root with two required ImageView
 * children. inflate creates the views and calls bind. bind finds each child by id and throws a
 * NullPointerException naming the first one that is absent.
 */
package com.velmevex.nissancar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velmevex.nissancar.R;

/**
 * Holds the views of R.layout.dialog_cover_ad: the ad picture and its close button.
 */
public final class DialogCoverAdBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView buttonClose;

  @NonNull
  public final ImageView imageAd;

  private DialogCoverAdBinding(@NonNull FrameLayout rootView, @NonNull ImageView buttonClose,
      @NonNull ImageView imageAd) {
    this.rootView = rootView;
    this.buttonClose = buttonClose;
    this.imageAd = imageAd;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCoverAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCoverAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate from attaching early, so addView below runs at most once. With
    // attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.dialog_cover_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCoverAdBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // buttonClose is looked up before imageAd, so when both are missing the message reports
      // button_close.
      id = R.id.button_close;
      ImageView buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.image_ad;
      ImageView imageAd = ViewBindings.findChildViewById(rootView, id);
      if (imageAd == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast, while the children may sit at any depth
      // below it.
      return new DialogCoverAdBinding((FrameLayout) rootView, buttonClose, imageAd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

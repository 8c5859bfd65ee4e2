/*
 * Turns the launch layout into a typed holder of its root and three required child views. inflate
 * builds the tree unattached, optionally adds it to a parent, then passes it to bind. bind looks
 * each child up by id and either fills the private constructor or throws, naming the first id it
 * could not find.
 */
package com.velmevex.nissancar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velmevex.nissancar.R;

/**
 * Holds the views of R.layout.activity_launch: the splash, and the policy panel (layoutWebView with
 * myWebView and buttonConfirm) that slides in when a new policy must be signed.
 */
public final class ActivityLaunchBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout main;

  @NonNull
  public final LinearLayout layoutWebView;

  @NonNull
  public final WebView myWebView;

  @NonNull
  public final Button buttonConfirm;

  private ActivityLaunchBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout layoutWebView,
      @NonNull WebView myWebView, @NonNull Button buttonConfirm) {
    this.rootView = rootView;
    // main and getRoot return the same FrameLayout object, not a separate container.
    this.main = rootView;
    this.layoutWebView = layoutWebView;
    this.myWebView = myWebView;
    this.buttonConfirm = buttonConfirm;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLaunchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLaunchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false here lets parent supply only layout params, and attaching happens below. A true
    // attachToParent with a null parent fails in addView with a NullPointerException.
    View root = inflater.inflate(R.layout.activity_launch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLaunchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each id is stored before its lookup, so a break leaves id holding the first view that
      // could not be found.
      id = R.id.layout_web_view;
      LinearLayout layoutWebView = ViewBindings.findChildViewById(rootView, id);
      if (layoutWebView == null) {
        break missingId;
      }

      id = R.id.myWebView;
      WebView myWebView = ViewBindings.findChildViewById(rootView, id);
      if (myWebView == null) {
        break missingId;
      }

      id = R.id.button_confirm;
      Button buttonConfirm = ViewBindings.findChildViewById(rootView, id);
      if (buttonConfirm == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a FrameLayout, or bind throws
      // ClassCastException.
      return new ActivityLaunchBinding((FrameLayout) rootView, layoutWebView, myWebView,
          buttonConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

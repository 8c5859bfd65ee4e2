/*
 * Binds the fragment_social layout, giving typed access to a web view, a swipe-refresh container,
 * a service-unavailable panel and its image, and a message text, all under a LinearLayout root.
 * Callers obtain an instance through either inflate overload or through bind on a view that is
 * already inflated. Every path runs the same checks in bind, so a holder exists only when all five
 * views were found.
 */
package com.velmevex.nissancar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velmevex.nissancar.R;

public final class FragmentSocialBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgServiceUnavailabel;

  @NonNull
  public final ConstraintLayout layoutServiceUnavailabel;

  @NonNull
  public final WebView myWebView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView textMsg;

  /**
   * Each argument is stored once in a final field; nothing here checks for null, which is left to
   * bind.
   */
  private FragmentSocialBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgServiceUnavailabel,
      @NonNull ConstraintLayout layoutServiceUnavailabel, @NonNull WebView myWebView,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView textMsg) {
    this.rootView = rootView;
    this.imgServiceUnavailabel = imgServiceUnavailabel;
    this.layoutServiceUnavailabel = layoutServiceUnavailabel;
    this.myWebView = myWebView;
    this.swipeRefresh = swipeRefresh;
    this.textMsg = textMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSocialBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the view is neither attached nor sized against a container's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSocialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater. The root is added by addView below instead,
    // so a true flag with a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.fragment_social, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSocialBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookups run in this fixed order and the first null stops the rest, so when several views
      // are missing the order decides which id the error reports.
      id = R.id.img_service_unavailabel;
      ImageView imgServiceUnavailabel = ViewBindings.findChildViewById(rootView, id);
      if (imgServiceUnavailabel == null) {
        break missingId;
      }

      id = R.id.layout_service_unavailabel;
      ConstraintLayout layoutServiceUnavailabel = ViewBindings.findChildViewById(rootView, id);
      if (layoutServiceUnavailabel == null) {
        break missingId;
      }

      id = R.id.myWebView;
      WebView myWebView = ViewBindings.findChildViewById(rootView, id);
      if (myWebView == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.text_msg;
      TextView textMsg = ViewBindings.findChildViewById(rootView, id);
      if (textMsg == null) {
        break missingId;
      }

      return new FragmentSocialBinding((LinearLayout) rootView, imgServiceUnavailabel,
          layoutServiceUnavailabel, myWebView, swipeRefresh, textMsg);
    }
    // getResourceName converts the int id into its package:type/entry form for the message. bind
    // therefore either returns a full holder or throws, and never returns null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

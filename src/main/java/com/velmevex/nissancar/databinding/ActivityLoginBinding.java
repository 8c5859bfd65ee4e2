/*
 * Maps the login layout onto a holder with a LinearLayout root and six required children: the
 * header group with its three controls, plus two FrameLayout containers. inflate creates the tree
 * without attaching it, attaches it only on request and delegates to bind. bind resolves the
 * children in a fixed order and throws if any is absent, so a returned binding never holds a null
 * view.
 */
package com.velmevex.nissancar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velmevex.nissancar.R;

/**
 * Binding for activity_login, shared by the two login hosts: the old view.activity.RealLoginActivity
 * uses the header (back, title, right button) and places its pages in content_main; the app's
 * activities.LoginActivity hides the header and stacks its screens in container.
 */
public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout layoutHeader;

  @NonNull
  public final ImageView ivHeaderBack;

  @NonNull
  public final TextView tvHeaderTitle;

  @NonNull
  public final Button btnHeaderRight;

  /**
   * contentMain and container are both required by bind, so the layout must keep both ids even
   * when a host uses only one of them.
   */
  @NonNull
  public final FrameLayout contentMain;

  @NonNull
  public final FrameLayout container;

  private ActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout layoutHeader,
      @NonNull ImageView ivHeaderBack, @NonNull TextView tvHeaderTitle,
      @NonNull Button btnHeaderRight, @NonNull FrameLayout contentMain,
      @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.layoutHeader = layoutHeader;
    this.ivHeaderBack = ivHeaderBack;
    this.tvHeaderTitle = tvHeaderTitle;
    this.btnHeaderRight = btnHeaderRight;
    this.contentMain = contentMain;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent, so the root gets no layout params from a parent and
    // is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true, so parent must be non-null here or addView
      // throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is the single exit for failures. Every null lookup breaks out with id
    // still set to the view being sought, and only a full pass reaches the return inside it.
    missingId: {
      id = R.id.layout_header;
      RelativeLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.iv_header_back;
      ImageView ivHeaderBack = ViewBindings.findChildViewById(rootView, id);
      if (ivHeaderBack == null) {
        break missingId;
      }

      id = R.id.tv_header_title;
      TextView tvHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderTitle == null) {
        break missingId;
      }

      id = R.id.btn_header_right;
      Button btnHeaderRight = ViewBindings.findChildViewById(rootView, id);
      if (btnHeaderRight == null) {
        break missingId;
      }

      id = R.id.content_main;
      FrameLayout contentMain = ViewBindings.findChildViewById(rootView, id);
      if (contentMain == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      return new ActivityLoginBinding((LinearLayout) rootView, layoutHeader, ivHeaderBack,
          tvHeaderTitle, btnHeaderRight, contentMain, container);
    }
    // getResourceName turns the numeric id back into its package:type/entry form, for example one
    // ending in id/tv_header_title when that view is the first one missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

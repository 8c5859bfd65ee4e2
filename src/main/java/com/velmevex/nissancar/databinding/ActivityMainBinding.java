/*
 * Wraps the main layout as a FrameLayout root plus three required children found by id: two
 * FrameLayout hosts and a plain View. The inflate overloads produce the tree and delegate to bind.
 * bind can also be used on an already inflated root, and it throws rather than return a partial
 * binding.
 */
package com.velmevex.nissancar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velmevex.nissancar.R;

/**
 * Holds the views of R.layout.activity_main, shared by both MainActivity classes: the Kotlin one
 * stacks its screens in container, the older Java one in main_frame and shows coverView while busy.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout main;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final FrameLayout mainFrame;

  /**
   * coverView is typed as a plain View, so bind accepts any view class under that id.
   */
  @NonNull
  public final View coverView;

  private ActivityMainBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container,
      @NonNull FrameLayout mainFrame, @NonNull View coverView) {
    this.rootView = rootView;
    // main is an alias of rootView, so getRoot and main reach the same FrameLayout.
    this.main = rootView;
    this.container = container;
    this.mainFrame = mainFrame;
    this.coverView = coverView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run container, then main_frame, then coverView. If container and coverView are
      // both absent, the exception names container.
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.main_frame;
      FrameLayout mainFrame = ViewBindings.findChildViewById(rootView, id);
      if (mainFrame == null) {
        break missingId;
      }

      id = R.id.coverView;
      View coverView = ViewBindings.findChildViewById(rootView, id);
      if (coverView == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; the cast needs the layout root to be a
      // FrameLayout.
      return new ActivityMainBinding((FrameLayout) rootView, container, mainFrame, coverView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

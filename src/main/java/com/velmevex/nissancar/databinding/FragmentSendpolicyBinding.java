/*
 * Wraps the send policy layout as a LinearLayout root with two required FakeSpinnerButton views
 * and a Button. inflate creates the views and calls bind, which resolves the ids and throws on the
 * first absent one. The class does not implement ViewBinding.
 */
package com.velmevex.nissancar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.velmevex.nissancar.R;
import com.velmevex.view.widget.FakeSpinnerButton;

/**
 * Holds the views of fragment_sendpolicy: the inquiry type and contact time pickers and the send button.
 */
public final class FragmentSendpolicyBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * fakeSpinnerButton2 comes before fakeSpinnerButton in the fields, the constructor and the
   * lookups, so when both are missing the error names fakeSpinnerButton2.
   */
  @NonNull
  public final FakeSpinnerButton fakeSpinnerButton2;

  @NonNull
  public final FakeSpinnerButton fakeSpinnerButton;

  @NonNull
  public final Button button;

  /**
   * The two FakeSpinnerButton parameters share a type, so swapping them would compile but would
   * bind each field to the other view.
   */
  private FragmentSendpolicyBinding(@NonNull LinearLayout rootView, @NonNull FakeSpinnerButton fakeSpinnerButton2, @NonNull FakeSpinnerButton fakeSpinnerButton, @NonNull Button button) {
    this.rootView = rootView;
    this.fakeSpinnerButton2 = fakeSpinnerButton2;
    this.fakeSpinnerButton = fakeSpinnerButton;
    this.button = button;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSendpolicyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSendpolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is not attached during inflation. The later addView is the only attach and requires
    // parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_sendpolicy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSendpolicyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fakeSpinnerButton2;
      FakeSpinnerButton fakeSpinnerButton2 = ViewBindings.findChildViewById(rootView, id);
      if (fakeSpinnerButton2 == null) {
        break missingId;
      }

      id = R.id.fakeSpinnerButton;
      FakeSpinnerButton fakeSpinnerButton = ViewBindings.findChildViewById(rootView, id);
      if (fakeSpinnerButton == null) {
        break missingId;
      }

      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // Reached only when all three lookups return views, and the root must be a LinearLayout for
      // the cast.
      return new FragmentSendpolicyBinding((LinearLayout) rootView, fakeSpinnerButton2, fakeSpinnerButton, button);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the fragment_mypolicy layout to a LinearLayout root and five required children, one of
 * them a custom TitleSpinnerButton and one a RecyclerView. The class does not implement
 * ViewBinding, so it cannot be passed where a ViewBinding is expected. inflate builds the tree and
 * optionally attaches it, then bind looks each child up and either constructs the holder or
 * throws.
 */
package com.velmevex.nissancar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.velmevex.nissancar.R;
import com.velmevex.view.widget.TitleSpinnerButton;

/**
 * Holds the views of fragment_mypolicy: plate spinner, car model, the "no policy" note with its contact button, and the policy list.
 */
public final class FragmentMypolicyBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleSpinnerButton spinnerButton;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final Button button;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentMypolicyBinding(@NonNull LinearLayout rootView, @NonNull TitleSpinnerButton spinnerButton, @NonNull TextView textView, @NonNull TextView textView2, @NonNull Button button, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.spinnerButton = spinnerButton;
    this.textView = textView;
    this.textView2 = textView2;
    this.button = button;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMypolicyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMypolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the LinearLayout root take layout params
    // from parent. parent may be null here only when attachToParent is false.
    View root = inflater.inflate(R.layout.fragment_mypolicy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMypolicyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The five lookups run in this order: spinnerButton, textView, textView2, button,
      // recyclerView. The first null result aborts the block with id pointing at that view.
      id = R.id.spinnerButton;
      TitleSpinnerButton spinnerButton = ViewBindings.findChildViewById(rootView, id);
      if (spinnerButton == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.button;
      // The generic lookup is cast at this assignment, so a view of another class under
      // R.id.button throws ClassCastException instead of being treated as missing.
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The arguments follow the field order, and the root cast requires fragment_mypolicy's root
      // element to be a LinearLayout.
      return new FragmentMypolicyBinding((LinearLayout) rootView, spinnerButton, textView, textView2, button, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the online repair layout: a LinearLayout root, a TitleSpinnerButton, two TextViews and
 * three LinearLayouts, all required. Instances come only from bind, which the inflate overloads
 * call after creating the tree. The private constructor just stores what bind found, and the class
 * does not implement ViewBinding.
 */
package com.velmevex.nissancar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.velmevex.nissancar.R;
import com.velmevex.view.widget.TitleSpinnerButton;

/**
 * Holds the views of fragment_online_repair: the plate spinner, the "no orders" panel and the order list.
 */
public final class FragmentOnlineRepairBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleSpinnerButton spinnerButton;

  @NonNull
  public final TextView textView;

  /**
   * linearLayout, linearLayout2 and linearLayout3 are all non-null after bind, so callers may use
   * them without null checks.
   */
  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final LinearLayout linearLayout3;

  private FragmentOnlineRepairBinding(@NonNull LinearLayout rootView, @NonNull TitleSpinnerButton spinnerButton, @NonNull TextView textView, @NonNull LinearLayout linearLayout, @NonNull TextView textView2, @NonNull LinearLayout linearLayout2, @NonNull LinearLayout linearLayout3) {
    this.rootView = rootView;
    this.spinnerButton = spinnerButton;
    this.textView = textView;
    this.linearLayout = linearLayout;
    this.textView2 = textView2;
    this.linearLayout2 = linearLayout2;
    this.linearLayout3 = linearLayout3;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnlineRepairBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the returned root is detached and has no
    // layout params taken from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnlineRepairBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_online_repair, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnlineRepairBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups follow the field order, mixing view types. Each one stores its id first, so the
      // failure path below reports the missing view; for example, it names linearLayout2 when only
      // that view is absent.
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

      id = R.id.linearLayout;
      // A view with this id that is not a LinearLayout throws ClassCastException at this
      // assignment rather than taking the missing-view path.
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.linearLayout3;
      LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3 == null) {
        break missingId;
      }

      return new FragmentOnlineRepairBinding((LinearLayout) rootView, spinnerButton, textView, linearLayout, textView2, linearLayout2, linearLayout3);
    }
    // The numeric id is turned back into its resource name so the exception text is readable, such
    // as a name ending in id/textView2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

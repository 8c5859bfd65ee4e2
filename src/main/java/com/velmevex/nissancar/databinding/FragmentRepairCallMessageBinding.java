/*
 * Gives typed access to the four views of the fragment_repair_call_message layout, whose root must
 * be a LinearLayout. Either inflate method leads to bind. bind looks up the toolbar back button,
 * the recycler view, the toolbar title and the toolbar in that order, and returns a binding only
 * if all four exist. The first missing one ends the search with a NullPointerException that names
 * its id.
 */
package com.velmevex.nissancar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velmevex.nissancar.R;

public final class FragmentRepairCallMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView buttonToolbarBack;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textToolbarTitle;

  @NonNull
  public final Toolbar toolbar;

  private FragmentRepairCallMessageBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView buttonToolbarBack, @NonNull RecyclerView recyclerView,
      @NonNull TextView textToolbarTitle, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.buttonToolbarBack = buttonToolbarBack;
    this.recyclerView = recyclerView;
    this.textToolbarTitle = textToolbarTitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRepairCallMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent, so the inflated root stays detached and its layout_ attributes are
    // not applied yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRepairCallMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only for layout params. Attaching happens below, so bind always receives
    // the inflated root and not the parent.
    View root = inflater.inflate(R.layout.fragment_repair_call_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRepairCallMessageBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below if its view is missing.
    int id;
    missingId: {
      id = R.id.button_toolbar_back;
      ImageView buttonToolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonToolbarBack == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      // The lookup is scoped to rootView, so the recycler_view id that fragment_select_car_image
      // also uses does not clash with this one.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.text_toolbar_title;
      TextView textToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (textToolbarTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // If toolbar were absent, id would still be R.id.toolbar and the error would name it.
      // Reaching this line means all four views were found, and only the root cast can still fail.
      return new FragmentRepairCallMessageBinding((LinearLayout) rootView, buttonToolbarBack,
          recyclerView, textToolbarTitle, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

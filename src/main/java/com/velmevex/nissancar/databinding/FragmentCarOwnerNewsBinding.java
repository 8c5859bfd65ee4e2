/*
 * Gives typed access to four child views of the fragment_car_owner_news layout and to its
 * LinearLayout root. inflate builds the tree from the resource, attaches it to a parent on
 * request, and passes it to bind. bind resolves the four ids in order and either builds the object
 * or throws naming the first id it could not find.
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

public final class FragmentCarOwnerNewsBinding implements ViewBinding {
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

  /**
   * Private, so bind is the only source of instances, and it has already made sure no argument is
   * null.
   */
  private FragmentCarOwnerNewsBinding(@NonNull LinearLayout rootView,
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
  public static FragmentCarOwnerNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCarOwnerNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for the root's layout parameters and never attaches. If
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_car_owner_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCarOwnerNewsBinding bind(@NonNull View rootView) {
    // Every required child view must exist; the first missing id is reported.
    int id;
    missingId: {
      // The lookup order decides which id is reported when several are missing, for example
      // button_toolbar_back before toolbar. A view of another class under the same id throws
      // ClassCastException on assignment.
      id = R.id.button_toolbar_back;
      ImageView buttonToolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonToolbarBack == null) {
        break missingId;
      }

      id = R.id.recycler_view;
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

      // Reached only after all four lookups returned views. The cast requires the root itself to
      // be a LinearLayout.
      return new FragmentCarOwnerNewsBinding((LinearLayout) rootView, buttonToolbarBack,
          recyclerView, textToolbarTitle, toolbar);
    }
    // getResourceName converts the failing numeric id into its full resource name, so the message
    // shows a name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Inflates or wraps the fragment_shopping_credit layout and holds typed references to its toolbar,
 * back and right toolbar views, title and gold text views, and list. Both inflate overloads end in
 * bind. bind looks up each required child by id and either builds the holder or throws, so every
 * public field is non-null once an instance exists.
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

public final class FragmentShoppingCreditBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot. bind casts the given view to LinearLayout,
   * so a root of another type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView buttonToolbarBack;

  @NonNull
  public final TextView buttonToolbarRight;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textToolbarTitle;

  @NonNull
  public final TextView textUserShoppingGold;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so instances come only from bind after every lookup has succeeded.
   */
  private FragmentShoppingCreditBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView buttonToolbarBack, @NonNull TextView buttonToolbarRight,
      @NonNull RecyclerView recyclerView, @NonNull TextView textToolbarTitle,
      @NonNull TextView textUserShoppingGold, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.buttonToolbarBack = buttonToolbarBack;
    this.buttonToolbarRight = buttonToolbarRight;
    this.recyclerView = recyclerView;
    this.textToolbarTitle = textToolbarTitle;
    this.textUserShoppingGold = textUserShoppingGold;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShoppingCreditBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout attributes are not resolved against any
    // container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShoppingCreditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater only uses parent for layout params, and attaching is done
    // separately below. Passing attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_shopping_credit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShoppingCreditBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.button_toolbar_back;
      ImageView buttonToolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonToolbarBack == null) {
        break missingId;
      }

      id = R.id.button_toolbar_right;
      TextView buttonToolbarRight = ViewBindings.findChildViewById(rootView, id);
      if (buttonToolbarRight == null) {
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

      id = R.id.text_user_shopping_gold;
      TextView textUserShoppingGold = ViewBindings.findChildViewById(rootView, id);
      if (textUserShoppingGold == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all six lookups returned views; the cast requires the layout root to be
      // a LinearLayout.
      return new FragmentShoppingCreditBinding((LinearLayout) rootView, buttonToolbarBack,
          buttonToolbarRight, recyclerView, textToolbarTitle, textUserShoppingGold, toolbar);
    }
    // id still holds the value of the lookup that failed. For example, if button_toolbar_back is
    // found but button_toolbar_right is absent, id equals R.id.button_toolbar_right and the
    // message names that resource, so only the first missing view is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

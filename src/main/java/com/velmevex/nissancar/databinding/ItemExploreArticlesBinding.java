/*
 * Binds the item_explore_articles layout, whose root is a LinearLayout, to four required children:
 * two ImageViews and two TextViews. inflate creates the tree, optionally attaches it, and passes
 * the root to bind, which finds each child by id and returns a holder only when all four are
 * present.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velmevex.nissancar.R;

public final class ItemExploreArticlesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageAuthor;

  @NonNull
  public final ImageView imagePhoto;

  @NonNull
  public final TextView textAuthor;

  @NonNull
  public final TextView textTitle;

  private ItemExploreArticlesBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageAuthor, @NonNull ImageView imagePhoto, @NonNull TextView textAuthor,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.imageAuthor = imageAuthor;
    this.imagePhoto = imagePhoto;
    this.textAuthor = textAuthor;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExploreArticlesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes on the root element are not turned into layout
    // parameters, and the view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExploreArticlesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_explore_articles, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExploreArticlesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.image_author;
      // Each lookup assigns id first, so that a break leaves the failing id for the message below.
      ImageView imageAuthor = ViewBindings.findChildViewById(rootView, id);
      if (imageAuthor == null) {
        break missingId;
      }

      id = R.id.image_photo;
      ImageView imagePhoto = ViewBindings.findChildViewById(rootView, id);
      if (imagePhoto == null) {
        break missingId;
      }

      id = R.id.text_author;
      TextView textAuthor = ViewBindings.findChildViewById(rootView, id);
      if (textAuthor == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      return new ItemExploreArticlesBinding((LinearLayout) rootView, imageAuthor, imagePhoto,
          textAuthor, textTitle);
    }
    // getResourceName throws Resources.NotFoundException if the id is unknown to the resources, in
    // place of the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

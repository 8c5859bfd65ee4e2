/*
 * Gives typed access to the views of the item_home_news layout: a card with a photo, a title, a
 * view-more label, and like and view counts, each count wrapped in its own LinearLayout. The
 * inflate methods create that layout and pass its root to bind. bind finds all eight children by
 * ID before constructing the object, so a binding exists only when every field can be set. If a
 * child is missing, no object is built and a NullPointerException names that ID.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velmevex.nissancar.R;

public final class ItemHomeNewsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView imagePhoto;

  @NonNull
  public final LinearLayout layoutLikeCount;

  @NonNull
  public final LinearLayout layoutViewCount;

  @NonNull
  public final TextView textLikeCount;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textViewCount;

  @NonNull
  public final TextView textViewMore;

  /**
   * Private, so instances come only from bind, which has already checked each argument for null.
   */
  private ItemHomeNewsBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardView,
      @NonNull ImageView imagePhoto, @NonNull LinearLayout layoutLikeCount,
      @NonNull LinearLayout layoutViewCount, @NonNull TextView textLikeCount,
      @NonNull TextView textTitle, @NonNull TextView textViewCount,
      @NonNull TextView textViewMore) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.imagePhoto = imagePhoto;
    this.layoutLikeCount = layoutLikeCount;
    this.layoutViewCount = layoutViewCount;
    this.textLikeCount = textLikeCount;
    this.textTitle = textTitle;
    this.textViewCount = textViewCount;
    this.textViewMore = textViewMore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeNewsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching; the result has no container layout
    // parameters until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the news item's root rather than parent, while
    // parent, if given, still provides layout parameters.
    View root = inflater.inflate(R.layout.item_home_news, parent, false);
    // attachToParent set to true with a null parent ends in a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeNewsBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID being searched; for example, if layout_view_count is absent, the
    // block exits with id equal to R.id.layout_view_count, and text_like_count and the views after
    // it are not searched.
    missingId: {
      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.image_photo;
      ImageView imagePhoto = ViewBindings.findChildViewById(rootView, id);
      if (imagePhoto == null) {
        break missingId;
      }

      id = R.id.layout_like_count;
      LinearLayout layoutLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (layoutLikeCount == null) {
        break missingId;
      }

      id = R.id.layout_view_count;
      LinearLayout layoutViewCount = ViewBindings.findChildViewById(rootView, id);
      if (layoutViewCount == null) {
        break missingId;
      }

      id = R.id.text_like_count;
      TextView textLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (textLikeCount == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.text_view_count;
      TextView textViewCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewCount == null) {
        break missingId;
      }

      id = R.id.text_view_more;
      TextView textViewMore = ViewBindings.findChildViewById(rootView, id);
      if (textViewMore == null) {
        break missingId;
      }

      // Casting rootView to ConstraintLayout here means a root of another type fails with
      // ClassCastException only after all lookups pass.
      return new ItemHomeNewsBinding((ConstraintLayout) rootView, cardView, imagePhoto,
          layoutLikeCount, layoutViewCount, textLikeCount, textTitle, textViewCount, textViewMore);
    }
    // Converts the failed ID to its package:id/name form so the exception says which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
